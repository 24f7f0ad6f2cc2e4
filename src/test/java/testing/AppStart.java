package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.data.QaRepository;
import app.util.AppPreferences;

import com.hikvision.guide.ui.activity.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as the launcher does and opens its screens from the main screen's cards.
 */
public final class AppStart {
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AppStart() {
    }

    /** The main screen, with the storage permissions granted or not; the app's statics start anew. */
    public static ActivityController<MainActivity> main(boolean storageGranted) {
        // Statics can outlive a test when Robolectric reuses its sandbox.
        AppPreferences.prefs = null;
        ReflectionHelpers.setStaticField(QaRepository.class, "instance", null);
        // False grants nothing; it does not revoke permissions granted earlier.
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Clicks a card of the main screen and starts the screen that it asked for. */
    public static <T extends Activity> ActivityController<T> open(MainActivity main, int cardId, Class<T> screen) {
        main.findViewById(cardId).performClick();
        idle();
        // Null here, meaning the card started nothing, fails with a NullPointerException.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from the started intent, so its extras reach the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        idle();
        return controller;
    }

    /** Runs what the main thread has due, background loads delivered to it included. */
    public static void idle() {
        // 50 rounds of idling plus 20 ms sleeps give background threads about 1 s of wall time to
        // post their results; idling alone would not wait for them.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than cutting the wait short.
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last sleep let in.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
