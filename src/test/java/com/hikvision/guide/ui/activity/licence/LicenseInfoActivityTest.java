package com.hikvision.guide.ui.activity.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.display.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class LicenseInfoActivityTest {

    @Test
    public void rowsOpenTheirLicenceTextOrWebPageOneAtATimeAndUpCloses() {
        LicenseInfoActivity activity = Robolectric.buildActivity(LicenseInfoActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_item);
        ListAdapter adapter = list.getAdapter();
        // The list holds one row per library, four in all.
        assertEquals(4, adapter.getCount());
        // A fresh row built with no convertView reflects which row the adapter holds open.
        View row = adapter.getView(0, null, list);
        assertEquals("gson", ((TextView) row.findViewById(R.id.soft_name)).getText().toString());

        row.findViewById(R.id.license_button).performClick();
        TextView text = adapter.getView(0, null, list).findViewById(R.id.license_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(text.getText().toString().contains("Apache License 2.0"));

        // Opening row 3 closes row 0, so only one row is open at a time.
        adapter.getView(3, null, list).findViewById(R.id.license_button).performClick();
        assertEquals(View.GONE, adapter.getView(0, null, list).findViewById(R.id.license_text).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(3, null, list).findViewById(R.id.license_text).getVisibility());

        // Tapping the name opens the web page rather than the text, and closes row 3.
        adapter.getView(1, null, list).findViewById(R.id.license_name).performClick();
        assertEquals(View.GONE, adapter.getView(3, null, list).findViewById(R.id.license_text).getVisibility());
        WebView web = adapter.getView(1, null, list).findViewById(R.id.license_web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://github.com/ReactiveX/RxJava", shadowOf(web).getLastLoadedUrl());

        // Up (home) finishes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
