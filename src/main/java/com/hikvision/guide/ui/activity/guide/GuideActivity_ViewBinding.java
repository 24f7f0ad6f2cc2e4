/*
 * Binds the views of a GuideActivity layout to the activity's public fields, and releases them
 * again through the Unbinder contract. The constructor runs on the UI thread after the layout is
 * inflated, because each lookup needs its view to exist under source. unbind is then called once,
 * when the activity no longer needs the views.
 */
package com.hikvision.guide.ui.activity.guide;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.display.guide.R;

public  final class GuideActivity_ViewBinding implements Unbinder {
   public GuideActivity target;

     @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the ID is missing or the view has another type.
        // Some field names differ from their IDs: tvBack is bound to tvExitApp and radioGroupIndex
        // to rgNavIndex.
        target.llItemContainer =  Utils.findRequiredViewAsType(source, R.id.llItemContainer, "field 'llItemContainer'", LinearLayout.class);
        target.radioGroupIndex = Utils.findRequiredViewAsType(source, R.id.rgNavIndex, "field 'radioGroupIndex'", RadioGroup.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvExitApp, "field 'tvBack'", ImageView.class);
        target.vpGuidePic = Utils.findRequiredViewAsType(source, R.id.vp_guide_pic, "field 'vpGuidePic'", ViewPager.class);
        target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tvGuideTitle, "field 'tvGuideTitle'", TextView.class);
        target.tvPicIntro = Utils.findRequiredViewAsType(source, R.id.tvPicIntro, "field 'tvPicIntro'", TextView.class);

    }

    @Override
    public  void unbind() {
        GuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind throw. The lines after it drop the view
        // references so the activity does not keep them once unbound.
        this.target = null;

        target.llItemContainer = null;
        target.radioGroupIndex = null;
        target.tvBack = null;
        target.vpGuidePic = null;
        target.tvGuideTitle = null;
        target.tvPicIntro = null;

      
    }
}
