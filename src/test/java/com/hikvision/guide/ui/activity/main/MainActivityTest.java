/*
 * Tests the main screen started through AppStart.main. It covers copying the database, pictures
 * and PDF from the assets, guarded by preference flags so each copy runs once. It also covers the
 * question card shown only for Chinese, the snackbar after a storage denial whose action opens the
 * app settings, the about dialog, and exit. find walks the view tree depth first for a TextView
 * with an exact text and is used to reach the snackbar's views.
 */
package com.hikvision.guide.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.AppPreferences;

import com.display.guide.R;
import com.hikvision.guide.ui.activity.licence.LicenseInfoActivity;

import java.io.File;
import java.io.IOException;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testing.AppStart;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    @Config(qualifiers = "zh")
    public void startShowsTitleCardsAndIconsAndCopiesTheAssetsOnce() throws IOException {
        File data = new File(Environment.getDataDirectory(), "data/" + RuntimeEnvironment.getApplication().getPackageName());
        // The pic folder is removed first, so the pictures checked below must have been copied by
        // this start.
        TestActivityTest.delete(new File(data, "pic"));
        MainActivity main = AppStart.main(true).get();

        for (int id : new int[]{R.id.tv_common_title, R.id.tvAbout, R.id.tvExitApp, R.id.rl_compass,
                R.id.rl_introduce, R.id.rl_question}) {
            // Under the zh qualifier every one of these views, the question card included, is
            // visible.
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertTrue(new File(data, "databases/question.db").length() > 0);
        for (String picture : new String[]{"eboard/eboard_1.png", "eboard/eboard_2.png", "eboard/eboard_3.png",
                "focsign/focsign_1.png", "focsign/focsign_2.png", "viewer/viewer_1.png"}) {
            // assertCopied compares each picture asset with its copy in the data directory.
            TestActivityTest.assertCopied(main.getAssets(), "pic/" + picture, new File(data, "pic/" + picture));
        }
        File pdf = new File(data, "pdf/school.pdf");
        assertTrue(pdf.length() > 0);
        // All three flags are set once their copies have run.
        assertTrue(AppPreferences.getBoolean("updateDbFlag"));
        assertTrue(AppPreferences.getBoolean("updatePicFlag"));
        assertTrue(AppPreferences.getBoolean("updatePdfFlag"));

        assertTrue(pdf.delete());
        // With the flags set, loading again skips the copying, so the deleted PDF is not
        // recreated.
        main.loadFile();
        assertFalse("copied once", pdf.exists());
    }

    @Test
    public void questionCardOnlyInAChineseLocale() {
        MainActivity main = AppStart.main(true).get();
        // Without the zh qualifier the question card is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_question).getVisibility());
    }

    @Test
    public void deniedStorageShowsTheSnackbarWhoseActionOpensTheAppSettings() {
        MainActivity main = AppStart.main(false).get();
        // The denial is delivered directly, with request code 0 and a result for each storage
        // permission.
        main.onRequestPermissionsResult(0, AppStart.STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppStart.idle();

        // After a denial nothing is copied, so the database flag stays false.
        assertFalse(AppPreferences.getBoolean("updateDbFlag"));
        // The snackbar's action label and its message are found by their exact Chinese texts
        // anywhere in the window.
        View action = find(main.getWindow().getDecorView(), "设置");
        assertNotNull(find(main.getWindow().getDecorView(), "应用需使用文件读写权限，请通过！"));
        action.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The action opens the application details settings screen for this package.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void aGrantAfterTheRationaleCopiesTheFiles() {
        for (String permission : AppStart.STORAGE) {
            // With a rationale to show for each permission, the start takes the rationale path and
            // copies nothing yet.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, true);
        }
        MainActivity main = AppStart.main(false).get();
        // The request the activity made is replayed below with grants, using its own code and
        // permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertFalse(AppPreferences.getBoolean("updatePdfFlag"));

        // The grant is applied to the application before the result arrives, so the activity finds
        // the permissions held when it copies.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppStart.STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(AppPreferences.getBoolean("updateDbFlag"));
        assertTrue(AppPreferences.getBoolean("updatePicFlag"));
        assertTrue(AppPreferences.getBoolean("updatePdfFlag"));
    }

    @Test
    public void aboutDialogStoresTheSchemeCancelsAndOpensTheLicenceList() {
        MainActivity main = AppStart.main(true).get();

        main.findViewById(R.id.tvAbout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rbBoard).performClick();
        // 9 is the fallback read for an absent key. rbBoard stores 2 and rbDefault stores -1.
        assertEquals(2, AppPreferences.prefs.getInt("showFlag", 9));
        dialog.findViewById(R.id.rbDefault).performClick();
        assertEquals(-1, AppPreferences.prefs.getInt("showFlag", 9));
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without starting any screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.tvAbout).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvLicence).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LicenseInfoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitFinishesTheScreensAndEndsTheProcess() {
        MainActivity main = AppStart.main(true).get();
        LicenseInfoActivity licence = Robolectric.buildActivity(LicenseInfoActivity.class).setup().get();
        int[] exitStatus = {-1};
        // This manager lets every permission check pass. It records the status passed to
        // System.exit and then throws, so the test JVM keeps running. The finally block removes it
        // again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("the test keeps the JVM");
            }
        });
        try {
            main.findViewById(R.id.tvExitApp).performClick();
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        assertTrue(licence.isFinishing());
        // The exit button finished both open screens and asked to exit with status 0.
        assertEquals(0, exitStatus[0]);
    }

    static View find(View view, String text) {
        // contentEquals compares against the TextView's CharSequence as it is, so it also matches
        // text that is not a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when neither this view nor any view below it has that exact text.
        return null;
    }
}
