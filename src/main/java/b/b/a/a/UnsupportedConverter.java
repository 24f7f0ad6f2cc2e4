package b.b.a.a;

import com.beust.jcommander.IStringConverter;

/**
 * Place holder implementation which handles types where there is no
 * custom converter available for the type.  Always throws {@link UnsupportedOperationException}
 * when the {@link IStringConverter#convert(String)} invoked.
 */
public class UnsupportedConverter implements IStringConverter<Object> {

    /**
     * Creates a new instance.
     */
    public UnsupportedConverter() {
    }

    /**
     * Always throws {@link UnsupportedOperationException}
     *
     * @throws UnsupportedOperationException Always
     */
    @Override
    public Object convert(String input) {
        // Thrown for any input, including null; this is not the ParameterException the other converters raise.
        throw new UnsupportedOperationException();
    }
}
