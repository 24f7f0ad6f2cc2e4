/*
 * Shares one error slot among threads: addThrowable merges errors into a composite until terminate
 * seals the slot and returns what was collected.
 */
package app.util.concurrent;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {

    public static final long serialVersionUID = 3949248817947090603L;

    public boolean addThrowable(Throwable e) {
        return ExceptionHelper.addThrowable(this, e);
    }

    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }
}
