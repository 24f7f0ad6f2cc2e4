/*
 * Checks the log recorder and the crash handler that the application installs at start. The first
 * test writes three logcat-style lines from two process ids to the file named by LOGCAT_BUFFER,
 * restarts the recorder as process 31337, and expects only that process's lines in
 * /log/guide/_guide.log. The second test checks that CrashHandler passes an uncaught exception on
 * to the handler that was the default before it was installed.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.activity.CrashHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LogRecorderTest {

    @Test
    public void applicationRecordsOnlyThisProcessLines() throws Exception {
        // Robolectric has run BaseApplication.onCreate: crash handler installed, recorder started.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // The recorder the application started must have a thread that was already started.
        // Joining it, for up to ten seconds, lets it finish before the new lines are written.
        Thread first = LogRecorder.instance.logcatThread;
        assertNotEquals(Thread.State.NEW, first.getState());
        first.join(10000);

        String mark = "mark" + System.nanoTime();
        // Each line has date, time, pid, tid, level and tag. Both lines of this process carry pid
        // 31337, with tids 31340 and 31337, while the other line carries pid 4711, so the filter
        // must go by pid and not by thread id.
        String mine1 = "12-13 03:52:11.234 31337 31340 D Guide: started " + mark;
        String mine2 = "12-13 03:52:11.301 31337 31337 E Guide: failed " + mark;
        String other = "12-13 03:52:11.250 4711 4712 D Other: " + mark;
        File buffer = new File(System.getenv("LOGCAT_BUFFER"));
        Files.write(buffer.toPath(), Arrays.asList(mine1, other, mine2));
        try {
            // Setting the pid and clearing the instance makes onCreate start a new recorder that
            // sees the process as 31337.
            ShadowProcess.setPid(31337);
            LogRecorder.instance = null;
            RuntimeEnvironment.getApplication().onCreate();
            LogRecorder.instance.logcatThread.join(10000);
        } finally {
            // The buffer is deleted in finally, so a failed run leaves no lines behind for the
            // next one.
            buffer.delete();
        }

        // The log file may hold lines from other runs, so only lines with this run's unique mark
        // are compared. The other process's line must be absent, and the two kept lines must stay
        // in buffer order.
        List<String> recorded = Files.readAllLines(new File("/log/guide/_guide.log").toPath(),
                StandardCharsets.UTF_8).stream().filter(l -> l.contains(mark)).collect(Collectors.toList());
        assertEquals(Arrays.asList(mine1, mine2), recorded);
    }

    @Test
    public void crashHandlerHandsTheCrashOnToTheEarlierHandler() throws Exception {
        Throwable[] seen = new Throwable[1];
        // Set before CrashHandler is installed, so this is the earlier handler that CrashHandler
        // must pass the crash to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen[0] = e);
        CrashHandler.getInstance().install(RuntimeEnvironment.getApplication());
        RuntimeException crash = new RuntimeException("crash");
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        thread.join();
        assertSame(crash, seen[0]);
    }
}
