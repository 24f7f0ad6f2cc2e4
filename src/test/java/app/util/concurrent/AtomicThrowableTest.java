/*
 * Checks that AtomicThrowable keeps a single throwable as it is and folds later ones into a
 * CompositeException in arrival order. After terminate it refuses new throwables and returns
 * ExceptionHelper.TERMINATED on each later terminate. Here a, b and c give a composite of exactly
 * [a, b, c].
 */
package app.util.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.exceptions.CompositeException;

import java.util.Arrays;

import org.junit.Test;

public class AtomicThrowableTest {

    @Test
    public void combinesUntilTerminated() {
        AtomicThrowable errors = new AtomicThrowable();
        Throwable a = new IllegalStateException("a");
        Throwable b = new IllegalArgumentException("b");
        Throwable c = new RuntimeException("c");
        assertTrue(errors.addThrowable(a));
        // With one error held, get returns that throwable itself, not a composite that wraps it.
        assertSame(a, errors.get());
        assertTrue(errors.addThrowable(b));
        assertTrue(errors.addThrowable(c));

        Throwable collected = errors.terminate();
        assertEquals(Arrays.asList(a, b, c), ((CompositeException) collected).getExceptions());
        assertFalse(errors.addThrowable(new RuntimeException("late")));
        assertSame(ExceptionHelper.TERMINATED, errors.terminate());
    }
}
