package b.b.a.c;

import com.beust.jcommander.IValueValidator;

/**
 * Generic handler implementation which discards/ignores values
 * passed to its {@link IValueValidator#validate(String, Object)} method.
 *
 * @param <T> Type of value handled.
 */
public class NoOpGenericHandler<T> implements IValueValidator<T> {
    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(final String name, final T value) {
        // No Op
    }
}
