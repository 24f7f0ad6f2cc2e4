/*
 * Checks AppLog's five level methods and its two static switches, enabled and level, by reading
 * what reached android.util.Log through Robolectric's ShadowLog. The tag is the calling class's
 * simple name, and the message wraps the text with the caller's file, line and method. restore
 * sets enabled back to true and level to 1 after each test, because both are static and would
 * otherwise carry over into later tests.
 */
package app.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    @After
    public void restore() {
        AppLog.enabled = true;
        AppLog.level = 1;
    }

    @Test
    public void eachLevelReachesLogAtItsPriorityTaggedWithTheCaller() {
        AppLog.verbose("v");
        AppLog.log("d");
        AppLog.info("i");
        AppLog.warn("w");
        AppLog.error("e");

        List<LogItem> logs = ShadowLog.getLogsForTag("AppLogTest");
        int[] types = new int[logs.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = logs.get(i).type;
        }
        assertArrayEquals(new int[]{Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR}, types);
        String msg = logs.get(2).msg;
        // For info the message looks like [(AppLogTest.java:<line>).<method>]：【i】, with a
        // full-width colon and full-width brackets around the text.
        assertTrue(msg, msg.startsWith("[(AppLogTest.java:")
                && msg.endsWith(").eachLevelReachesLogAtItsPriorityTaggedWithTheCaller]：【i】"));
    }

    @Test
    public void nothingWhenDisabledOrBelowLevel() {
        // While disabled, even an error is dropped. With the level then at WARN, info is dropped
        // and warn is kept, so exactly one entry remains.
        AppLog.enabled = false;
        AppLog.error("off");
        AppLog.enabled = true;
        AppLog.level = Log.WARN;
        AppLog.info("below");
        AppLog.warn("kept");

        List<LogItem> logs = ShadowLog.getLogsForTag("AppLogTest");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.endsWith("【kept】"));
    }
}
