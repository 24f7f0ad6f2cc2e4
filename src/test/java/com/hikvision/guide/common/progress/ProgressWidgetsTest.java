/*
 * Checks two progress widgets under Robolectric at xhdpi, where one dp is two pixels. The first
 * test lays out a progress view away from its parent's left edge. It records what the view draws
 * through a Canvas subclass that captures arcs and texts and still passes each call on. The second
 * test reads back the GradientDrawable that a rounded background layout holds as its radius and
 * colour change.
 */
package com.hikvision.guide.common.progress;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ProgressWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void progressViewDrawsItsPercentage() {
        MyProgressView view = new MyProgressView(context);
        view.setMaxProgress(100);
        // A current value of 25 out of a maximum of 100 is what yields the single "25%" text
        // asserted below.
        view.setCurProgress(25);
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        // The view sits 100 px from its parent's left edge. The expected oval below only matches
        // if the arc is placed in the view's own coordinates, starting at zero, and not in its
        // parent's.
        view.layout(100, 0, 500, 400); // not at its parent's left edge
        List<String> texts = new ArrayList<>();
        List<RectF> arcs = new ArrayList<>();
        // Each oval is copied into a new RectF so that later changes to the passed object cannot
        // alter what was recorded. Calling super keeps the drawing itself unchanged.
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                arcs.add(new RectF(oval));
                super.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        assertEquals(Collections.singletonList("25%"), texts);
        // 20 dp (40 px at xhdpi) inside the view's own bounds
        assertEquals(Collections.singletonList(new RectF(40, 40, 360, 360)), arcs);
    }

    @Test
    public void backgroundLayoutIsARoundedRectOfItsColour() {
        BackgroundLayout layout = new BackgroundLayout(context);
        assertEquals(0x99000000, ((GradientDrawable) layout.getBackground()).getColor().getDefaultColor());
        layout.setRadius(6); // dp, 2 px each at xhdpi
        // The default colour survives the radius change, so the drawable rebuilt for the new
        // radius keeps the earlier colour.
        assertEquals(0x99000000, ((GradientDrawable) layout.getBackground()).getColor().getDefaultColor());
        layout.setBackgroundColor(0xFF336699);
        GradientDrawable bg = (GradientDrawable) layout.getBackground();
        assertEquals(GradientDrawable.RECTANGLE, bg.getShape());
        assertEquals(0xFF336699, bg.getColor().getDefaultColor());
        // 6 dp times the xhdpi density of 2 gives the asserted 12 px corner radius.
        assertEquals(12f, bg.getCornerRadius(), 0f);
    }
}
