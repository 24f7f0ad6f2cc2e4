package app.util.concurrent;

import io.reactivex.exceptions.CompositeException;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionHelper {

    /**
     * Shared marker meaning no more exceptions are accepted; it is compared by identity, never
     * with equals.
     */
    public static final Throwable TERMINATED = new Terminated();

    /**
     * Add an exception to the atomic reference, combining it with an already
     * stored exception into a composite one.
     * @param atomicReference the shared reference where to add exceptions
     * @param exception the exception to add
     * @return false if the reference was already terminated
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> atomicReference, Throwable exception) {
        // Retries until the compare-and-set wins, so concurrent adders never lose an exception.
        for (;;) {
            Throwable current = atomicReference.get();
            // Terminated already
            if (current == TERMINATED) {
                return false;
            }

            Throwable update;
            //first exception?
            if (current == null) {
                update = exception;
            } else {
                // CompositeException flattens a stored composite, so adding a, b and c gives one
                // composite of a, b and c.
                update = new CompositeException(Arrays.asList(current, exception));
            }

            if (atomicReference.compareAndSet(current, update)) {
                return true;

            }
        }
    }

    /**
     * Terminates the shared atomic reference containing either null or a Throwable instance
     * with the special {@code TERMINATED} instance.
     * @param atomicReference the shared reference where to add exceptions
     * @return the last exception or null if no exception was recorded
     */
    public static <T> Throwable terminate(AtomicReference<Throwable> atomicReference) {
        Throwable ex = atomicReference.get();
        // Skips the write when already terminated; a repeated call then returns TERMINATED itself,
        // so callers must check for it.
        if (ex != TERMINATED) {
            ex = atomicReference.getAndSet(TERMINATED);
        }
        return ex;
    }

    static final class Terminated extends Throwable {
        public static final long serialVersionUID = -4649703670690200604L;
        public Terminated() {
            super("No further exceptions");
        }
        /**
         * The marker carries no stack trace, which keeps the shared static instance cheap to
         * build.
         */
        @Override
        public Throwable fillInStackTrace() {
            // Terminated, no stack trace needed
            return this;
        }
    }

    /**
     * Throws an Error, returns a RuntimeException as is and wraps any other throwable.
     */
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error)error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException)error;
        }
        // Checked throwables become the cause of a new unchecked exception.
        return new RuntimeException(error);
    }
}
