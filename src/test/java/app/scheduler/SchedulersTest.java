/*
 * Checks that Schedulers.getScheduler passes its new-thread scheduler through the RxJavaPlugins
 * new-thread hook on every call, so a hook that is set or cleared later still takes effect.
 * resetHooks clears the global hooks after each test.
 */
package app.scheduler;

import static org.junit.Assert.assertSame;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ImmediateThinScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;

public class SchedulersTest {

    @After
    public void resetHooks() {
        RxJavaPlugins.reset();
    }

    @Test
    public void getSchedulerHonoursTheInstalledHookOnEachCall() {
        assertSame(NewThreadScheduler.class, Schedulers.getScheduler().getClass());
        Scheduler replacement = ImmediateThinScheduler.INSTANCE;
        // The handler swaps only the class's own scheduler and returns any other scheduler
        // unchanged.
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> s == Schedulers.scheduler ? replacement : s);
        assertSame(replacement, Schedulers.getScheduler());
        // Clearing the hook must bring back the original scheduler object itself.
        RxJavaPlugins.setNewThreadSchedulerHandler(null);
        assertSame(Schedulers.scheduler, Schedulers.getScheduler());
    }
}
