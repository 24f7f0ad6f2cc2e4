package b.b.a.a;

import b.b.a.q;

/**
 * Converts a String into a Float.
 */
public class FloatConverter extends AbstractConverter<Float> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Float a(final String input) {
        try {
            // Values beyond float range become Infinity instead of failing, e.g. "1e40".
            return Float.parseFloat(input);
        } catch (final NumberFormatException e) {
            throw new q(conversionError(input, "a float"));
        }
    }
}
