package b.b.a.a;

import com.beust.jcommander.ParameterException;

import java.math.BigDecimal;

/**
 * Converts a String into a BigDecimal.
 */
public class BigDecimalConverter extends AbstractConverter<BigDecimal> {
    /**
     * {@inheritDoc}
     */
    @Override
    public BigDecimal convert(final String input) {
        try {
            return new BigDecimal(input);
        } catch (final NumberFormatException e) {
            // Only NumberFormatException is mapped to ParameterException; other exceptions pass through unchanged.
            throw new ParameterException(conversionError(input, "a BigDecimal"));
        }
    }
}
