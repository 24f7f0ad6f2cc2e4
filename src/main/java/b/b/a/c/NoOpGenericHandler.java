package b.b.a.c;

import b.b.a.h;

/**
 * Generic handler implementation which discards/ignores values
 * passed to its {@link h#a(String, Object)} method.
 *
 * @param <T> Type of value handled.
 */
public class NoOpGenericHandler<T> implements h<T> {
    /**
     * {@inheritDoc}
     */
    @Override
    public void a(final String name, final T value) {
        // No Op
    }
}
