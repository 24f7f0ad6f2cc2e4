/*
 * Converts a string to a Double, mapping a NumberFormatException to a ParameterException.
 */
package b.b.a.a;

import com.beust.jcommander.ParameterException;

/**
 * Converts a String into a Double.
 */
public class DoubleConverter extends AbstractConverter<Double> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Double convert(final String input) {
        try {
            return Double.parseDouble(input);
        } catch (final NumberFormatException e) {
            // A null input makes parseDouble throw NullPointerException, which passes through
            // unchanged.
            throw new ParameterException(conversionError(input, "a double"));
        }
    }
}
