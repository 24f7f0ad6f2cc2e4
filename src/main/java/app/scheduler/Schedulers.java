package app.scheduler;

import app.common.util.AppPreferences;

import core.rx.Scheduler;
import core.rx.functions.Function;
import core.rx.internal.checks.ObjectHelper;
import core.rx.internal.schedulers.ComputationScheduler;
import core.rx.internal.schedulers.IoScheduler;
import core.rx.internal.schedulers.NewThreadScheduler;
import core.rx.internal.schedulers.SharedScheduler;
import core.rx.internal.schedulers.SingleScheduler;

import java.util.concurrent.Callable;

public final class Schedulers {
    /**
     * Holds the new-thread scheduler chosen when the class loads, after any init handler has
     * supplied it.
     */
    public static final Scheduler scheduler;
    static {
        // Each scheduler is created through its init handler when one is installed.
        IoCallable ioCallable = new IoCallable();
        ObjectHelper.requireNonNull(ioCallable, "Scheduler Callable can't be null");
        // An installed init handler gets the callable and supplies the scheduler; otherwise the
        // callable is called directly.
        Function initIoHandler = AppPreferences.initIoHandler;
        if (initIoHandler == null) {
            AppPreferences.callRequireNonNull(ioCallable);
        }
        else {
            AppPreferences.applyRequireNonNull(initIoHandler, ioCallable);
        }

        ComputationCallable computationCallable = new ComputationCallable();
        ObjectHelper.requireNonNull(computationCallable, "Scheduler Callable can't be null");
        Function initComputationHandler = AppPreferences.initComputationHandler;
        if (initComputationHandler == null) {
            AppPreferences.callRequireNonNull(computationCallable);
        }
        else {
            AppPreferences.applyRequireNonNull(initComputationHandler, computationCallable);
        }

        NewThreadCallable newThreadCallable = new NewThreadCallable();
        ObjectHelper.requireNonNull(newThreadCallable, "Scheduler Callable can't be null");
        Function initNewThreadHandler = AppPreferences.initNewThreadHandler;
        // This result is stored and does not change later; only the per-call hook in getScheduler
        // can replace what callers get.
        scheduler = initNewThreadHandler == null
                ? AppPreferences.callRequireNonNull(newThreadCallable)
                : AppPreferences.applyRequireNonNull(initNewThreadHandler, newThreadCallable);

        // Reading INSTANCE forces SharedScheduler's class initialization at this point.
        SharedScheduler sharedScheduler = SharedScheduler.INSTANCE;

        SingleCallable singleCallable = new SingleCallable();
        ObjectHelper.requireNonNull(singleCallable, "Scheduler Callable can't be null");
        Function initSingleHandler = AppPreferences.initSingleHandler;
        if (initSingleHandler == null) {
            AppPreferences.callRequireNonNull(singleCallable);
        }
        else {
            AppPreferences.applyRequireNonNull(initSingleHandler, singleCallable);
        }
    }

    /**
     * Reads the handler on every call, so installing or removing newThreadHandler takes effect
     * without reloading this class.
     */
    public static Scheduler getScheduler() {
        Scheduler s = scheduler;
        Function f = AppPreferences.newThreadHandler;
        if (f == null) {
            return s;
        }
        else {
            return (Scheduler) AppPreferences.apply(f, s);
        }
    }


    /**
     * The callables return holder fields, so each scheduler is built only when its holder class
     * first initializes, which the JVM does once and thread-safely.
     */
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
