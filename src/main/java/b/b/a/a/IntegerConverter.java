/*
 * Converts a string to an Integer, mapping a NumberFormatException to a ParameterException.
 */
package b.b.a.a;

import com.beust.jcommander.ParameterException;

/**
 * Converts a String into a Integer.
 */
public class IntegerConverter extends AbstractConverter<Integer> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Integer convert(final String input) {
        try {
            // parseInt does not trim, so " 5" fails, and "2147483648" exceeds the int range and
            // fails too.
            return Integer.parseInt(input);
        } catch (final NumberFormatException e) {
            throw new ParameterException(conversionError(input, "an integer"));
        }
    }
}
