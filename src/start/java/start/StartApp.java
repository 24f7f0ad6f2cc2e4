/*
 * Launches the main screen under Robolectric from a plain main method and dumps its visible view
 * tree to standard output. main runs the single test method start through JUnitCore, prints each
 * failure's trace to standard error, and exits with 0 on success or 1 otherwise. start registers
 * the info-service binder, grants the storage permissions and builds MainActivity through its
 * setup lifecycle. It then runs the work queued on the main looper and walks the decor view with
 * print.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.guide.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.info.InfoServiceBinder;
import stubs.pdf.ShadowPdfRenderer;
import stubs.pdf.ShadowPdfRendererPage;

/**
 * Starts the app in Robolectric as the launcher does (the manifest's Application, then
 * MainActivity, with the stand-ins of stubs/) and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRendererPage.class})
public class StartApp {

    public static void main(String[] args) {
        // Running start through JUnitCore, rather than calling it directly, lets
        // RobolectricTestRunner set up the Android environment and the PDF renderer shadows named
        // in @Config.
        Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // This is done before the activity is built, so anything the screen does during setup sees
        // the registered binder.
        InfoServiceBinder.register();
        // The user grants the storage permission that the main screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs create, start and resume; idling the main looper then runs the tasks those
        // steps queued, so the printed tree reflects their results.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("MainActivity shows:");
        print(main.getWindow().getDecorView(), main.getResources());
    }

    // Walks depth-first, and an invisible view is skipped together with its whole subtree. A view
    // with an id prints its resource entry name, or the raw id number when the id is not a
    // resource, followed by its class and, for a TextView, its text. A TextView without an id
    // prints only its quoted text, indented further. Views with no id that are not text print
    // nothing, but their children are still visited.
    private static void print(View view, Resources resources) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            String name;
            try {
                name = resources.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                name = String.valueOf(view.getId());
            }
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("  " + name + " (" + view.getClass().getSimpleName() + ")" + text);
        } else if (view instanceof TextView) {
            System.out.println("    \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), resources);
            }
        }
    }
}
