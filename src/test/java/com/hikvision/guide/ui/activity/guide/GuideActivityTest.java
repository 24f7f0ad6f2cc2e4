/*
 * Opens the guide screen from the main screen through AppStart. It checks that the category list,
 * picture pager, dot indicator, title and intro text stay in step as the user pages, picks a
 * category or checks a dot. The second test installs a package through the shadow package manager
 * before opening, and the category list then has a third entry. shownPicture finds the page in
 * view and reads the model of the Glide request tagged on its image view.
 */
package com.hikvision.guide.ui.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.display.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.AppStart;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void categoriesPicturesDotsAndIntroFollowTheChosenCategory() {
        // The guide screen is reached by clicking rl_compass on a freshly started main screen.
        GuideActivity guide = AppStart.open(AppStart.main(true).get(), R.id.rl_compass, GuideActivity.class).get();
        LinearLayout categories = guide.findViewById(R.id.llItemContainer);
        ViewPager pager = guide.findViewById(R.id.vp_guide_pic);
        RadioGroup dots = guide.findViewById(R.id.rgNavIndex);
        TextView title = guide.findViewById(R.id.tvGuideTitle);
        TextView intro = guide.findViewById(R.id.tvPicIntro);

        // Only the two entries that need no installed package appear.
        assertEquals("static entries only", 2, categories.getChildCount());
        assertEquals("Interactive board", title.getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals("eboard/eboard_1.png", shownPicture(pager));
        assertTrue(intro.getText().toString().startsWith("Power on"));
        pager.setCurrentItem(2, false);
        AppStart.idle();
        assertEquals("eboard/eboard_3.png", shownPicture(pager));
        // The dots' ids match the page indexes, so showing page 2 checks the dot with id 2.
        assertEquals(2, dots.getCheckedRadioButtonId());
        assertTrue(intro.getText().toString().startsWith("Save"));

        categories.getChildAt(1).performClick();
        assertEquals("Digital signage", title.getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertTrue(intro.getText().toString().startsWith("Programs"));

        // Checking a dot moves the pager to that page and updates the intro with it.
        dots.check(1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(intro.getText().toString().startsWith("Playback"));

        guide.findViewById(R.id.tvExitApp).performClick();
        assertTrue(guide.isFinishing());
    }

    /** The picture that the page in view asked Glide for, below the copied pic folder. */
    private static String shownPicture(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one in view; the
            // other pages the pager keeps sit at other offsets.
            if (page.getLeft() == pager.getScrollX()) {
                Object request = page.findViewById(R.id.iv_guide_show)
                        .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
                // Glide stores its request as the view's tag, and the requested model is read from
                // that request's model field by reflection.
                String model = ReflectionHelpers.<Object>getField(request, "model").toString();
                // Keeps the part after "/pic/". A model ending in ".../pic/eboard/eboard_1.png"
                // gives "eboard/eboard_1.png".
                return model.substring(model.indexOf("/pic/") + "/pic/".length());
            }
        }
        // Null when no page lines up with the current scroll offset.
        return null;
    }

    @Test
    public void anEntryNeedingAPackageShowsOnceItIsInstalled() {
        PackageInfo viewer = new PackageInfo();
        viewer.packageName = "com.example.demo.viewer";
        viewer.applicationInfo = new ApplicationInfo();
        viewer.applicationInfo.packageName = viewer.packageName;
        // Once registered here, the package manager reports this package as installed to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(viewer);

        GuideActivity guide = AppStart.open(AppStart.main(true).get(), R.id.rl_compass, GuideActivity.class).get();
        // Two static entries plus the one that appears only when its package is installed.
        assertEquals(3, ((LinearLayout) guide.findViewById(R.id.llItemContainer)).getChildCount());
    }
}
