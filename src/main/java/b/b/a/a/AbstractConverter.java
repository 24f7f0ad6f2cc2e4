package b.b.a.a;

import com.beust.jcommander.IStringConverter;

/**
 * Abstract {@link IStringConverter} base class.
 *
 * @param <T> Desired return type of {@link #convert(String)}
 */
public abstract class AbstractConverter<T> implements IStringConverter<T> {
    /**
     * The name of the string being converted (typically a parameter or option value name).
     */
    public String name;

    /**
     * Returns a String containing a conversion error message suitable for throwing to user.
     *
     * @param value The string that could not be converted.
     * @param to    A string describing what type the value could not be converted to.
     * @return conversion error message suitable for throwing to user.
     */
    public String conversionError(final String value, final String to) {
        // name is never set here, so it must be assigned first or the message shows "null".
        // Example: name "port", value "x", to "an integer" gives "port": couldn't convert "x" to
        // an integer.
        return "\"" + name + "\": couldn't convert \"" + value + "\" to " + to;
    }
}
