package b.b.a.a;

import com.beust.jcommander.ParameterException;

/**
 * Converts a String into a Boolean.
 */
public class BooleanConverter extends AbstractConverter<Boolean> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean convert(final String input) {
        // Local variables
        Boolean result;                 // Result to be returned

        // Check to see if input is valid
        if ("false".equalsIgnoreCase(input) || "true".equalsIgnoreCase(input))
            result = Boolean.parseBoolean(input);

            // Not a boolean.  Give up
        else
            throw new ParameterException(conversionError(input, "a boolean"));

        // Return result
        return result;
    }
}
