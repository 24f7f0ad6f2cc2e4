package b.b.a.c;

import b.b.a.d_2;

/**
 * {@link d_2} implementation that discards all values passed
 * to its {@link d_2#a(String, String)} method.
 */
public class NoOpHandler implements d_2 {

    /**
     * {@inheritDoc}
     */
    @Override
    public void a(final String name, final String value) {
        // No Op
    }
}
