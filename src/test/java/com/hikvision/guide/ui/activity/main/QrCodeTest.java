/*
 * Checks which picture MainActivity puts in its download-APK image view after a connectivity
 * broadcast. For model DS-D6122TH-C/C with Wi-Fi connected at the loopback address, it shows a QR
 * code that decodes to a download URL on port 8282. With no active network it shows the hello
 * drawable, and model XY-100 shows the other drawable. connect clears the view, sets the active
 * network and broadcasts, so each check reads a picture set by that broadcast. shown and centre
 * turn drawables into bitmaps and compare one centre pixel.
 */
package com.hikvision.guide.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import com.display.guide.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import testing.AppStart;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    @Test
    public void connectivityChangeShowsTheDownloadCodeOnDsDevices() throws Exception {
        // Set before the activity is built, so the model is already in place for anything the app
        // reads from Build.
        ShadowBuild.setModel("DS-D6122TH-C/C");
        MainActivity main = AppStart.main(true).get();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) main.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        connect(main, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Bitmap code = shown(main);
        // A QR detector looks for a light quiet zone around the code, so the code is drawn 20 px
        // in from each edge of a white canvas 40 px larger; a 200 x 200 code becomes 240 x 240.
        Bitmap padded = Bitmap.createBitmap(code.getWidth() + 40, code.getHeight() + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(padded);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 20, 20, null);
        int[] pixels = new int[padded.getWidth() * padded.getHeight()];
        padded.getPixels(pixels, 0, padded.getWidth(), 0, 0, padded.getWidth(), padded.getHeight());
        // HybridBinarizer turns the ARGB pixels into black and white for QRCodeReader, and decode
        // throws if it finds no code, which fails the test.
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(padded.getWidth(), padded.getHeight(), pixels)))).getText();
        assertEquals("http://127.0.0.1:8282/download/app-focsign-guide.apk", url);

        // A null active network means no connection, so the view must fall back to the hello
        // picture.
        connect(main, null);
        // Comparing only the centre pixel tells the pictures apart even when the resource and the
        // drawn drawable differ in size.
        assertEquals(centre(R.drawable.hello, main), centre(shown(main)));
    }

    @Test
    public void otherDevicesShowTheOtherPicture() {
        ShadowBuild.setModel("XY-100");
        MainActivity main = AppStart.main(true).get();
        connect(main, null);
        assertEquals(centre(R.drawable.other, main), centre(shown(main)));
    }

    /**
     * Clearing the image first means shown() cannot pick up a picture left by an earlier
     * broadcast; AppStart.idle then runs the receiver and anything it posts to the main thread.
     */
    private static void connect(MainActivity main, NetworkInfo network) {
        ((ImageView) main.findViewById(R.id.iv_download_apk)).setImageDrawable(null);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(network);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.idle();
    }

    private static Bitmap shown(MainActivity main) {
        Drawable drawable = ((ImageView) main.findViewById(R.id.iv_download_apk)).getDrawable();
        // The bitmap takes the drawable's intrinsic size; a drawable without one reports -1, and
        // createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int centre(int drawable, MainActivity main) {
        return centre(BitmapFactory.decodeResource(main.getResources(), drawable));
    }

    private static int centre(Bitmap bitmap) {
        // For a 101 x 51 bitmap this reads pixel (50, 25).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
