package b.b.a.a;

import b.b.a.q;

/**
 * Converts a String into a Long.
 */
public class LongConverter extends AbstractConverter<Long> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Long a(final String input) {
        try {
            // Values outside the long range, e.g. "9223372036854775808", also fail.
            return Long.parseLong(input);
        } catch (final NumberFormatException e) {
            throw new q(conversionError(input, "a long"));
        }
    }
}
