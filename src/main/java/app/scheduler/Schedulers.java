/*
 * Builds the default schedulers when the class loads and keeps only the new-thread one, in a
 * public field that getScheduler hands out. For each of the io, computation, new-thread and single
 * kinds, a small Callable reads a holder class whose static field constructs the scheduler, so
 * nothing is built until that callable is called. At load time each callable is either called
 * directly or passed to the matching RxJavaPlugins init handler. Both paths turn checked failures
 * into RuntimeExceptions and reject a null result.
 */
package app.scheduler;

import app.util.concurrent.ExceptionHelper;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class Schedulers {
    public static final Scheduler scheduler;
    static {
        // Each scheduler is created through its init handler when one is installed.
        IoCallable ioCallable = new IoCallable();
        ObjectHelper.requireNonNull(ioCallable, "Scheduler Callable can't be null");
        // Read once, during class loading, so a handler installed after this class has loaded does
        // not affect these initial schedulers.
        Function initIoHandler = RxJavaPlugins.getInitIoSchedulerHandler();
        if (initIoHandler == null) {
            // Calling the callable reads IoHolder.instance, which loads IoHolder and constructs
            // the IoScheduler here; the returned scheduler is not kept by this class.
            callRequireNonNull(ioCallable);
        }
        else {
            // The handler gets the callable itself rather than a scheduler, so it may call it for
            // the default or return a scheduler of its own.
            applyRequireNonNull(initIoHandler, ioCallable);
        }

        ComputationCallable computationCallable = new ComputationCallable();
        ObjectHelper.requireNonNull(computationCallable, "Scheduler Callable can't be null");
        Function initComputationHandler = RxJavaPlugins.getInitComputationSchedulerHandler();
        if (initComputationHandler == null) {
            callRequireNonNull(computationCallable);
        }
        else {
            applyRequireNonNull(initComputationHandler, computationCallable);
        }

        NewThreadCallable newThreadCallable = new NewThreadCallable();
        ObjectHelper.requireNonNull(newThreadCallable, "Scheduler Callable can't be null");
        Function initNewThreadHandler = RxJavaPlugins.getInitNewThreadSchedulerHandler();
        // Only this result is stored, and getScheduler always starts from it.
        scheduler = initNewThreadHandler == null
                ? callRequireNonNull(newThreadCallable)
                : applyRequireNonNull(initNewThreadHandler, newThreadCallable);

        // Calling instance() forces TrampolineScheduler's class initialization at this point.
        TrampolineScheduler.instance();

        SingleCallable singleCallable = new SingleCallable();
        ObjectHelper.requireNonNull(singleCallable, "Scheduler Callable can't be null");
        Function initSingleHandler = RxJavaPlugins.getInitSingleSchedulerHandler();
        if (initSingleHandler == null) {
            callRequireNonNull(singleCallable);
        }
        else {
            applyRequireNonNull(initSingleHandler, singleCallable);
        }
    }

    /**
     * Reads the handler on every call, so installing or removing the new-thread scheduler handler
     * (RxJavaPlugins.setNewThreadSchedulerHandler) takes effect without reloading this class.
     */
    public static Scheduler getScheduler() {
        Scheduler s = scheduler;
        Function f = RxJavaPlugins.getNewThreadSchedulerHandler();
        if (f == null) {
            return s;
        }
        else {
            // The stored scheduler is passed to the handler and its result is cast and returned;
            // the stored field itself is never replaced.
            return (Scheduler) apply(f, s);
        }
    }

    /**
     * RxJavaPlugins keeps these three helpers to itself: any failure is rethrown unchecked, and a
     * null scheduler is refused.
     */
    private static <T, R> R apply(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            // An Error is rethrown inside wrapOrThrow, a RuntimeException is thrown unchanged, and
            // a checked one such as IOException is thrown wrapped in a new RuntimeException.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    private static Scheduler callRequireNonNull(Callable<Scheduler> s) {
        try {
            // The NullPointerException from requireNonNull is a RuntimeException, so the catch
            // below throws it unchanged instead of wrapping it.
            return ObjectHelper.requireNonNull(s.call(), "Scheduler Callable result can't be null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    private static Scheduler applyRequireNonNull(Function<? super Callable<Scheduler>, ? extends Scheduler> f, Callable<Scheduler> s) {
        return ObjectHelper.requireNonNull(apply(f, s), "Scheduler Callable result can't be null");
    }


    static final class IoCallable implements Callable<Scheduler> {
        public IoCallable() {
        }

        @Override
        public Scheduler call() {
            return IoHolder.instance;
        }
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        public ComputationCallable() {
        }

        @Override
        public Scheduler call() {
            return ComputationHolder.instance;
        }
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        public NewThreadCallable() {
        }

        @Override
        public Scheduler call() {
            return NewThreadHolder.instance;
        }
    }

    static final class SingleCallable implements Callable<Scheduler> {
        public SingleCallable() {
        }

        @Override
        public Scheduler call() {
            return SingleHolder.instance;
        }
    }

    static final class IoHolder {
        /**
         * The JVM runs this initializer once, the first time instance is read, which keeps each
         * scheduler unbuilt until its callable is first called.
         */
        public static final Scheduler instance = new IoScheduler();
    }

    static final class ComputationHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    static final class NewThreadHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    static final class SingleHolder {
        public static final Scheduler instance = new SingleScheduler();
    }


}
