package b.b.a.a;

import b.b.a.q;

import java.math.BigDecimal;

/**
 * Converts a String into a BigDecimal.
 */
public class BigDecimalConverter extends AbstractConverter<BigDecimal> {
    /**
     * {@inheritDoc}
     */
    @Override
    public BigDecimal a(final String input) {
        try {
            return new BigDecimal(input);
        } catch (final NumberFormatException e) {
            // Only NumberFormatException is mapped to q; other exceptions pass through unchanged.
            throw new q(conversionError(input, "a BigDecimal"));
        }
    }
}
