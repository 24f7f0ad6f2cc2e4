package b.b.a.a;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.ParameterException;

import java.util.EnumSet;

/**
 * a {@link IStringConverter} that converts a {@link String} into one of the
 * values of an {@link Enum}.  If the string matches none of the
 * {@link Enum} values, not even in upper case, then a {@link ParameterException} is thrown.
 *
 * @param <T> Class for which to create a converter.
 */
public class EnumConverter<T extends Enum<T>> implements IStringConverter<T> {
    /**
     * The Enum class to convert string to
     */
    public final Class<T> enumType;

    /**
     * The name of the command line option.
     */
    public final String optionName;

    /**
     * @param optionName The name of the command line option
     * @param enumType   The type we are converting to.
     */
    public EnumConverter(final String optionName, final Class<T> enumType) {
        this.optionName = optionName;
        this.enumType = enumType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T convert(final String input) {
        // Attempt to convert the input to enum value
        try {
            // If both lookups fail, including on null input, a ParameterException is thrown that lists every
            // constant, e.g. "Allowed values:[RED, GREEN]".
            T result;
            // Exact, case-sensitive match is tried first.
            try {
                // Obtain an instance of the enum
                result = Enum.valueOf(this.enumType, input);
            }
            // Try conversion with uppercase option value
            catch (final IllegalArgumentException e) {
                // Fallback for lower- or mixed-case input: "red" matches RED. Null input throws
                // NullPointerException, which skips this catch.
                result = Enum.valueOf(this.enumType, input.toUpperCase());
            }
            return result;
        }
        // If the conversion still fails
        catch (final Exception f) {
            // return error message
            throw new ParameterException("Invalid value for " + optionName + " parameter. Allowed " +
                    "values:"
                    + EnumSet.<T>allOf(enumType));
        }
    }
}
