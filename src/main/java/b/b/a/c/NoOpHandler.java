package b.b.a.c;

import com.beust.jcommander.IParameterValidator;

/**
 * {@link IParameterValidator} implementation that discards all values passed
 * to its {@link IParameterValidator#validate(String, String)} method.
 */
public class NoOpHandler implements IParameterValidator {

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(final String name, final String value) {
        // No Op
    }
}
