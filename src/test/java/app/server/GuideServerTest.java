/*
 * Starts the main screen with AppStart, takes the service it asked to start, checks that it is
 * HttpService, and runs it through create and startCommand. It then makes HTTP requests to port
 * 8282 on the loopback address. The bundled APK must come back byte for byte equal to the asset,
 * and the log path must return the log file's bytes. Any other download path must answer 404 with
 * a body that mentions 404. The service is destroyed in finally, so it does not outlive the test.
 */
package app.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hikvision.guide.code.HttpService;
import com.hikvision.guide.ui.activity.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import testing.AppStart;

@RunWith(RobolectricTestRunner.class)
public class GuideServerTest {

    @Test
    public void whileTheMainScreenLivesTheServerAnswersApkLogAndNotFound() throws Exception {
        MainActivity main = AppStart.main(true).get();
        // Robolectric records the intent passed to startService without running the service, so
        // the test builds the service from that same intent.
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(HttpService.class.getName(), start.getComponent().getClassName());
        ServiceController<HttpService> service = Robolectric.buildService(HttpService.class, start).create();
        service.startCommand(0, 1);
        try {
            byte[] apk = read(main.getAssets().open("app-focsign-guide.apk"));
            assertArrayEquals(apk, get("/download/app-focsign-guide.apk"));

            File log = new File("/log/guide/_guide.log");
            assertTrue(log.exists());
            // The file is read before the request is made, so the check assumes nothing is
            // appended to the log in between.
            assertArrayEquals(Files.readAllBytes(log.toPath()), get("/download/log"));

            HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:8282/download/other").openConnection();
            assertEquals(404, other.getResponseCode());
            // With a 404, getInputStream throws, so the body is read from the error stream
            // instead.
            assertTrue(new String(read(other.getErrorStream()), "UTF-8").contains("404"));
            other.disconnect();
        } finally {
            service.destroy();
        }
    }

    private static byte[] get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8282" + path).openConnection();
        try {
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 at the end of the stream, then closes the
     * stream; an empty stream gives an empty array.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
