/*
 * Converts a string to a Long, mapping a NumberFormatException to a ParameterException.
 */
package b.b.a.a;

import com.beust.jcommander.ParameterException;

/**
 * Converts a String into a Long.
 */
public class LongConverter extends AbstractConverter<Long> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Long convert(final String input) {
        try {
            // An optional sign is allowed, but a suffix fails: "10L" is rejected.
            return Long.parseLong(input);
        } catch (final NumberFormatException e) {
            throw new ParameterException(conversionError(input, "a long"));
        }
    }
}
