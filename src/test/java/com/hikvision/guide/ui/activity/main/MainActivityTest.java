package com.hikvision.guide.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import app.util.AppPreferences;

import com.display.guide.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppStart;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    @Config(qualifiers = "zh")
    public void startShowsTitleCardsAndIconsAndCopiesTheAssetsOnce() {
        MainActivity main = AppStart.main(true).get();

        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_common_title).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_question).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvAbout).getVisibility());
        String data = Environment.getDataDirectory() + "/data/" + main.getPackageName();
        assertTrue(new File(data + "/databases/question.db").length() > 0);
        assertTrue(new File(data + "/pdf/school.pdf").length() > 0);
        assertTrue(AppPreferences.getBoolean("updateDbFlag"));
        assertTrue(AppPreferences.getBoolean("updatePicFlag"));
        assertTrue(AppPreferences.getBoolean("updatePdfFlag"));
        System.out.println("DATA " + data + " " + main.getDatabasePath("question.db"));
    }

    @Test
    public void questionCardOnlyForChinese() {
        MainActivity main = AppStart.main(true).get();
        assertEquals(View.GONE, main.findViewById(R.id.rl_question).getVisibility());
    }
}
