/*
 * Drives a PhotoView with synthetic touch streams and checks its picture rectangle, scale,
 * rotation and click callbacks through static accessors. setUp inflates the page layout into a
 * 400x600 frame with a 200x300 bitmap, so at scale 1 the picture fills the view. The helpers share
 * the fields t and down. Each event's time is the previous one plus a gap, and never earlier than
 * the looper clock. Every event of a gesture reports the time of that gesture's last ACTION_DOWN.
 * Tests idle the main looper after gestures so that posted animations and delayed clicks run.
 */
package com.hikvision.guide.common.widget.photoview;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.widget.FrameLayout;

import com.display.guide.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {
    private PhotoView v;
    /**
     * Time of the most recent synthetic event; it only ever grows within a test.
     */
    private long t;
    /**
     * Down time of the current gesture, which every later event of that gesture carries.
     */
    private long down;

    /** The manuals list's page view, 400x600, showing a 200x300 page: picture rect (0,0,400,600). */
    @Before
    public void setUp() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        v = (PhotoView) LayoutInflater.from(a).inflate(R.layout.item_pdf, root, false);
        root.addView(v, new FrameLayout.LayoutParams(400, 600));
        a.setContentView(root);
        v.setImageBitmap(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
        // Runs the layout pass and any posted work before a test touches the view.
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action, float x, float y, long after) {
        // For example, with t at 1000 and the clock at 1000, a gap of 50 gives 1050. After
        // idle(1000) has moved the clock to 2050, the next event takes the clock time instead.
        t = Math.max(t + after, SystemClock.uptimeMillis());
        if (action == ACTION_DOWN) down = t;
        v.dispatchTouchEvent(MotionEvent.obtain(down, t, action, x, y, 0));
    }

    private void doubleTap() {
        touch(ACTION_DOWN, 200, 300, 0);
        touch(ACTION_UP, 200, 300, 50);
        touch(ACTION_DOWN, 200, 300, 100);
        touch(ACTION_UP, 200, 300, 50);
        idle(1000);
    }

    /** Moves a finger put down at (200,300) left, 50 px every 100 ms. */
    private void moveLeft(int fromStep, int toStep) {
        // Step i puts the finger at x = 200 - 50i, so step 3 is at 50 and step 10 is at -300.
        for (int i = fromStep; i <= toStep; i++) touch(ACTION_MOVE, 200 - 50 * i, 300, 100);
    }

    /** Lifts the finger after a pause, so there is no fling. */
    private void lift(int step) {
        touch(ACTION_MOVE, 200 - 50 * step, 300, 200);
        touch(ACTION_UP, 200 - 50 * step, 300, 100);
        idle(1000);
    }

    /** Two fingers 300 px apart, turned deg degrees about the view's centre. */
    private void fingers(int action, double deg) {
        t = Math.max(t + 50, SystemClock.uptimeMillis());
        if (action == ACTION_DOWN) down = t;
        // ACTION_DOWN and the final ACTION_UP carry only the first pointer; pointer-down, move and
        // pointer-up events carry both.
        int n = action == ACTION_DOWN || action == ACTION_UP ? 1 : 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            // Pointer 1 sits 180 degrees from pointer 0 on a circle of radius 150 about (200,300).
            // For deg 0 that puts them at (350,300) and (50,300).
            pc[i].x = (float) (200 + 150 * Math.cos(Math.toRadians(deg + 180 * i)));
            pc[i].y = (float) (300 + 150 * Math.sin(Math.toRadians(deg + 180 * i)));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, t, action, n, pp, pc, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    private void assertImg(float l, float tp, float r, float b) {
        // Each edge is checked to within 1 px, with the whole rectangle as the failure message.
        RectF img = PhotoView.getImgRect(v);
        String s = img.toShortString();
        assertEquals(s, l, img.left, 1);
        assertEquals(s, tp, img.top, 1);
        assertEquals(s, r, img.right, 1);
        assertEquals(s, b, img.bottom, 1);
    }

    @Test
    public void doubleTapZoomsToTheMaximumAndBackWithoutAClick() {
        int[] clicks = new int[1];
        v.setOnClickListener(x -> clicks[0]++);

        doubleTap();
        assertEquals(2.5f, PhotoView.getScale(v), 0.001f);
        // At 2.5 times, the 400x600 picture becomes 1000x1500, centred on the tap at (200,300):
        // left 200 - 500 = -300, top 300 - 750 = -450.
        assertImg(-300, -450, 700, 1050);

        doubleTap();
        assertEquals(1f, PhotoView.getScale(v), 0.001f);
        assertImg(0, 0, 400, 600);
        // Both pairs of taps were consumed as double taps, so no single click was reported.
        assertEquals(0, clicks[0]);
    }

    @Test
    public void dragMovesOnlyAScaledUpPictureAndSpringsBackToTheEdge() {
        touch(ACTION_DOWN, 200, 300, 0);
        moveLeft(1, 3);
        lift(3);
        // At scale 1 the picture fills the view and the drag leaves it where it was.
        assertImg(0, 0, 400, 600);

        doubleTap();
        touch(ACTION_DOWN, 200, 300, 0);
        moveLeft(1, 5);
        // Five steps move the finger 250 px left, so the zoomed picture goes from -300..700 to
        // -550..450.
        assertImg(-550, -450, 450, 1050);
        moveLeft(6, 10);
        // Past the right edge the picture lags behind the finger, which would put it at 200.
        float right = PhotoView.getImgRect(v).right;
        assertTrue(String.valueOf(right), right > 250 && right < 400);
        lift(10);
        // Once lifted, the picture springs back so its right edge meets the view's right edge at
        // 400, with left at 400 - 1000 = -600.
        assertImg(-600, -450, 400, 1050);
    }

    @Test
    public void scrollAndResistanceRulesAtTheEdges() {
        // At scale 1 there is no overhang, so there is no room to scroll in either direction.
        assertFalse(v.canScrollX(1));
        assertFalse(v.canScrollY(-1));
        doubleTap(); // picture (-300,-450,700,1050)
        // The zoomed picture overhangs by 300 px on each side horizontally and by 450 px
        // vertically. Scrolling is allowed for amounts below the overhang and refused from the
        // overhang on.
        assertTrue(v.canScrollX(299));
        assertFalse(v.canScrollX(300));
        assertTrue(v.canScrollX(-299));
        assertFalse(v.canScrollX(-300));
        assertTrue(v.canScrollY(449));
        assertFalse(v.canScrollY(450));
        assertTrue(v.canScrollY(-449));
        assertFalse(v.canScrollY(-450));

        // 140 dp in pixels: the resistance range used below.
        float max = 140 * v.getResources().getDisplayMetrics().density;
        // With no offset yet, a move passes through whole. At half the range it is halved, -10
        // becoming -5. At twice the range nothing passes.
        assertEquals(10f, PhotoView.resistX(v, 0, 10), 0.001f);
        assertEquals(-5f, PhotoView.resistY(v, -max / 2, -10), 0.001f);
        assertEquals(0f, PhotoView.resistX(v, 2 * max, 10), 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoFingerTurnRotatesPastTheThresholdAndSnapsToARightAngle() {
        // Pointer index 1 is packed into the action's index bits, so these events add or lift the
        // second finger.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << ACTION_POINTER_INDEX_SHIFT);
        // 30 degrees, below the threshold; the next gesture starts counting afresh.
        fingers(ACTION_DOWN, -70);
        fingers(second, -70);
        for (int deg = -60; deg <= -40; deg += 10) fingers(ACTION_MOVE, deg);
        fingers(secondUp, -40);
        fingers(ACTION_UP, -40);
        idle(1000);

        fingers(ACTION_DOWN, -40);
        fingers(second, -40);
        for (int deg = -30; deg <= -10; deg += 10) fingers(ACTION_MOVE, deg);
        // A 30 degree turn from this gesture's start does not yet rotate the picture. The move to
        // 0, 40 degrees in, does.
        assertFalse(PhotoView.isRotating(v));
        assertImg(0, 0, 400, 600);
        fingers(ACTION_MOVE, 0);
        assertTrue(PhotoView.isRotating(v));
        for (int deg = 10; deg <= 50; deg += 10) fingers(ACTION_MOVE, deg);
        assertEquals(50f, PhotoView.getDegrees(v), 0.01f);
        fingers(secondUp, 50);
        fingers(ACTION_UP, 50);
        idle(1000);
        // On release, the 50 degrees snap to the nearest right angle, 90.
        assertEquals(90f, PhotoView.getDegrees(v), 0.01f);
        // Turned by 90 degrees, the 400x600 picture spans 600x400 about the view's centre
        // (200,300).
        assertImg(-100, 100, 500, 500);
    }

    @Test
    public void singleTapClicksAfterTheDelayAndLongPressLongClicks() {
        int[] clicks = new int[2];
        v.setOnClickListener(x -> clicks[0]++);
        v.setOnLongClickListener(x -> ++clicks[1] > 0);

        touch(ACTION_DOWN, 100, 100, 0);
        touch(ACTION_UP, 100, 100, 50);
        // The click does not fire on ACTION_UP. 100 ms later none has arrived, and by 500 ms one
        // has.
        idle(100);
        assertEquals(0, clicks[0]);
        idle(400);
        assertEquals(1, clicks[0]);

        touch(ACTION_DOWN, 100, 100, 0);
        // Holding the finger down for 1000 ms fires the long click. The up that follows adds no
        // ordinary click.
        idle(1000);
        assertEquals(1, clicks[1]);
        touch(ACTION_UP, 100, 100, 0);
        idle(1000);
        assertEquals(1, clicks[0]);
    }
}
