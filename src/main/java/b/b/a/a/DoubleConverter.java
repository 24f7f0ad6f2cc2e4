package b.b.a.a;

import b.b.a.q;

/**
 * Converts a String into a Double.
 */
public class DoubleConverter extends AbstractConverter<Double> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Double a(final String input) {
        try {
            // Accepts surrounding whitespace, "NaN", "Infinity" and a trailing d or f.
            return Double.parseDouble(input);
        } catch (final NumberFormatException e) {
            throw new q(conversionError(input, "a double"));
        }
    }
}
