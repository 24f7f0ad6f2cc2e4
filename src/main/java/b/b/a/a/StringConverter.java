package b.b.a.a;

import com.beust.jcommander.IStringConverter;

/**
 * Converter for {@link String}s (pass-through)
 */
public class StringConverter implements IStringConverter<String> {
    /**
     * {@inheritDoc}
     */
    @Override
    public String convert(final String input) {
        // Returned unchanged: no trimming, and null stays null.
        return input;
    }
}
