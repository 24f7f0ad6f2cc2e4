/*
 * Converts a string to a Float, mapping a NumberFormatException to a ParameterException.
 */
package b.b.a.a;

import com.beust.jcommander.ParameterException;

/**
 * Converts a String into a Float.
 */
public class FloatConverter extends AbstractConverter<Float> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Float convert(final String input) {
        try {
            // Values beyond float range do not fail: "1e40" yields Infinity.
            return Float.parseFloat(input);
        } catch (final NumberFormatException e) {
            throw new ParameterException(conversionError(input, "a float"));
        }
    }
}
