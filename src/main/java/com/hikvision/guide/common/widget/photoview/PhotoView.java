/*
 * Each touch event passes through a GestureDetector, a ScaleGestureDetector and a
 * RotationGestureDetector, which change the anim matrix or the state fields (scale, degrees,
 * translateX and translateY, the two pivots). applyTransform then puts base times anim on the
 * image and records where the picture is. When the fingers lift, onUp snaps the angle, predicts
 * where the picture settles and queues a translation back inside the view. Transform plays those
 * animations one frame at a time, rebuilding the anim matrix from the state fields each frame.
 */
package com.hikvision.guide.common.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.Scroller;

import app.photoview.gesture.ClickRunner;
import app.photoview.gesture.GestureListener;
import app.photoview.gesture.PhotoViewWrapper;
import app.photoview.gesture.RotationGestureDetector;

/**
 * Image view for one PDF page: double-tap zoom, drag, fling, pinch zoom and two-finger rotation.
 * The picture is fitted to the view (the base matrix); the gestures act on a second matrix (the
 * anim matrix) applied after it. The gesture classes in app.photoview.gesture reach the state
 * through the static accessors below.
 */
public class PhotoView extends ImageView {

    /**
     * Pinches clamp scale to the range 1 to 2.5, so the picture never shrinks below its fitted
     * size.
     */
    private static final float MAX_SCALE = 2.5f;
    /**
     * Read only by the gesture classes, through getRotateThreshold.
     */
    private static final float ROTATE_THRESHOLD = 35f;
    /**
     * Milliseconds for every Scroller animation started by withScale, withRotate and
     * withTranslate; a fling follows the OverScroller's own timing.
     */
    private static final int ANIM_DURATION = 340;

    /**
     * The fit of the drawable into the view, set only by initBase.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds every gesture change; the picture is drawn with baseMatrix followed by this one.
     */
    private final Matrix animMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch matrix used by onUp to predict the settled picture, and lent to the gesture classes.
     */
    private final Matrix tmpMatrix = new Matrix();

    private final RectF widgetRect = new RectF();
    /**
     * The picture after the base fit only, in view coordinates; imgRect and the predictions are
     * mapped from it.
     */
    private final RectF baseRect = new RectF();
    /**
     * Where the picture is now: baseRect mapped through the anim matrix, refreshed by each
     * applyTransform.
     */
    private final RectF imgRect = new RectF();
    private final RectF tmpRect = new RectF();
    /**
     * Keeps its value while overTranslated is true, because computeBounds returns early then.
     */
    private final RectF boundsRect = new RectF();

    private final PointF scaleCenter = new PointF();
    private final PointF rotateCenter = new PointF();

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private RotationGestureDetector rotationDetector;
    private Transform transform;
    private Runnable clickRunnable;

    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;

    private int overScrollDistance;
    private int maxResistance;

    /**
     * False while the view or the drawable has no size; onTouchEvent and onUp then skip resync and
     * settling.
     */
    private boolean hasBase;
    private boolean scaledUp;
    private boolean multiTouch;
    private boolean rotating;
    private boolean overTranslated;
    /**
     * Set by applyTransform; the end of Transform.run closes edge slivers only on an axis where
     * the picture overflows the view.
     */
    private boolean largeWidth;
    private boolean largeHeight;

    private float scale = 1f;
    private float degrees;
    private float pendingRotation;
    /**
     * Whole-pixel offsets applied last in rebuildAnimMatrix; animations add per-frame deltas to
     * them.
     */
    private int translateX;
    private int translateY;
    /**
     * Half the fitted picture's width and height, used to put the picture's centre on a pivot.
     */
    private float baseOffsetX;
    private float baseOffsetY;

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setImageMatrix only takes effect under ScaleType.MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        Context context = getContext();
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // Without quick scale a double tap followed by a drag does not zoom, which leaves double
        // taps to the GestureListener.
        scaleDetector.setQuickScaleEnabled(false);
        rotationDetector = new RotationGestureDetector(new PhotoViewWrapper(this));
        transform = new Transform(context);
        clickRunnable = new ClickRunner(this);
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0 this is 60 px, and maxResistance is 280 px; both casts truncate.
        overScrollDistance = (int) (density * 30);
        maxResistance = (int) (density * 140);
        initBase();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may call this before the fields above exist.
        if (transform != null) {
            initBase();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        widgetRect.set(0, 0, w, h);
        initBase();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // onTouchEvent never passes events to super, so the framework's click handling does not
        // run; the gesture classes read these listeners through getClickListener and
        // getLongClickListener.
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
        longClickListener = l;
    }

    /** Fits the drawable to the view, centred, and clears every gesture. */
    private void initBase() {
        // Stops animations first, so a frame already posted cannot rebuild the anim matrix from
        // the old fields.
        transform.stop();
        baseMatrix.reset();
        animMatrix.reset();
        scale = 1f;
        degrees = 0f;
        pendingRotation = 0f;
        translateX = 0;
        translateY = 0;
        scaledUp = false;

        Drawable drawable = getDrawable();
        int w = getWidth();
        int h = getHeight();
        int dw = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int dh = drawable == null ? 0 : drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size reports -1, so its bounds are used instead.
        if (drawable != null && (dw <= 0 || dh <= 0)) {
            dw = drawable.getBounds().width();
            dh = drawable.getBounds().height();
        }
        hasBase = w > 0 && h > 0 && dw > 0 && dh > 0;
        if (!hasBase) {
            baseRect.setEmpty();
            imgRect.setEmpty();
            baseOffsetX = 0;
            baseOffsetY = 0;
            setImageMatrix(baseMatrix);
            return;
        }

        // Example: a 1080 x 1920 view and a 2000 x 1000 drawable give fit 0.54, a 1080 x 540
        // picture moved down by (1920 - 540) / 2 = 690, so baseRect is (0, 690, 1080, 1230) and
        // the offsets are 540 and 270.
        float fit = Math.min((float) w / dw, (float) h / dh);
        baseMatrix.postScale(fit, fit);
        baseMatrix.postTranslate((w - dw * fit) / 2f, (h - dh * fit) / 2f);
        baseRect.set(0, 0, dw, dh);
        baseMatrix.mapRect(baseRect);
        baseOffsetX = baseRect.width() / 2;
        baseOffsetY = baseRect.height() / 2;
        scaleCenter.set(w / 2f, h / 2f);
        rotateCenter.set(scaleCenter);
        applyTransform(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only ever sets multiTouch; clearing it is left to setMultiTouch.
        if (event.getPointerCount() >= 2) {
            multiTouch = true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each gesture has to turn past the threshold on its own.
            pendingRotation = 0f;
        }
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        // resync zeroes the translation and moves the pivots that running frames build on, so it
        // waits while an animation runs.
        if (end && hasBase && !transform.isRunning) {
            // Before a fling animates from the state fields, make them match the picture again.
            resync();
        }
        gestureDetector.onTouchEvent(event);
        rotationDetector.handleTouch(event);
        scaleDetector.onTouchEvent(event);
        if (rotating) {
            // The rotation detector only turns the anim matrix; show it.
            applyTransform(this);
        }
        if (end) {
            // Runs after the detectors, so any animation they started on this event makes it
            // return early.
            onUp();
        }
        return true;
    }

    /**
     * Re-expresses the anim matrix as the base picture centred where the picture now is, scaled and
     * rotated about that centre: drags store whole pixels in translateX / translateY and pinches
     * scale about their focus, so the fields drift from the matrix during a gesture.
     */
    private void resync() {
        // Example: imgRect (100, 200, 1180, 740) gives the centre (640, 470); with the translation
        // zeroed, rebuildAnimMatrix then draws the base picture centred at that point, scaled and
        // rotated about it.
        float cx = imgRect.left + imgRect.width() / 2;
        float cy = imgRect.top + imgRect.height() / 2;
        scaleCenter.set(cx, cy);
        rotateCenter.set(cx, cy);
        translateX = 0;
        translateY = 0;
    }

    /**
     * End of a gesture without a fling: snaps the rotation to a multiple of 90 degrees and animates
     * the picture back inside the view's edges.
     */
    private void onUp() {
        if (!hasBase || transform.isRunning) {
            return;
        }
        if (rotating || degrees % 90 != 0) {
            // Java's % keeps the dividend's sign: 140 gives 90 with remainder 50, so 180; 130
            // stays 90; -50 gives 0 with remainder -50, so -90.
            float toDegrees = (int) (degrees / 90) * 90;
            float remainder = degrees % 90;
            if (remainder > 45) {
                toDegrees += 90;
            } else if (remainder < -45) {
                toDegrees -= 90;
            }
            // The animation starts from the current angle cut to whole degrees, while degrees
            // takes the target now, so the prediction below uses the final angle.
            transform.withRotate((int) degrees, (int) toDegrees);
            degrees = toDegrees;
        }

        // Builds the matrix rebuildAnimMatrix would make with zero translation; with both pivots
        // at one point, the order of scale and rotation does not change the result.
        resync();
        float cx = scaleCenter.x;
        float cy = scaleCenter.y;
        tmpMatrix.reset();
        tmpMatrix.postTranslate(-baseRect.left, -baseRect.top);
        tmpMatrix.postTranslate(cx - baseOffsetX, cy - baseOffsetY);
        tmpMatrix.postScale(scale, scale, cx, cy);
        tmpMatrix.postRotate(degrees, cx, cy);
        tmpMatrix.mapRect(tmpRect, baseRect);

        adjustTranslate(this, tmpRect);
        // Started even when nothing was queued; run then finds no scroller active, clears
        // isRunning and only closes edge slivers.
        transform.start();
    }

    /** Whether a drag by distance (as GestureDetector gives it) keeps the picture over the view. */
    public boolean canScrollX(float distance) {
        if (imgRect.width() <= widgetRect.width()) {
            return false;
        }
        // Example: left at -20 and a drag of -30 would put left at 10 and open a gap, so the drag
        // is refused.
        if (distance < 0 && Math.round(imgRect.left) - distance >= widgetRect.left) {
            return false;
        }
        return !(distance > 0 && Math.round(imgRect.right) - distance <= widgetRect.right);
    }

    public boolean canScrollY(float distance) {
        if (imgRect.height() <= widgetRect.height()) {
            return false;
        }
        if (distance < 0 && Math.round(imgRect.top) - distance >= widgetRect.top) {
            return false;
        }
        return !(distance > 0 && Math.round(imgRect.bottom) - distance <= widgetRect.bottom);
    }

    /** Puts base and anim matrix on the image and records where the picture now is. */
    public static void applyTransform(PhotoView view) {
        view.drawMatrix.set(view.baseMatrix);
        // postConcat puts the anim matrix after the base fit, so gestures act in view coordinates.
        view.drawMatrix.postConcat(view.animMatrix);
        view.setImageMatrix(view.drawMatrix);
        view.animMatrix.mapRect(view.imgRect, view.baseRect);
        view.largeWidth = view.imgRect.width() > view.widgetRect.width();
        view.largeHeight = view.imgRect.height() > view.widgetRect.height();
    }

    /**
     * Starts a translation that brings rect (where the picture will be) back: centred along an axis
     * where it is not larger than the view, edge to edge where it is.
     */
    public static void adjustTranslate(PhotoView view, RectF rect) {
        RectF widget = view.widgetRect;
        int tx = 0;
        int ty = 0;
        if (rect.width() <= widget.width()) {
            // Example: view width 1080 and a rect 800 wide at left 300; the centred left is 140,
            // so tx is 160 and the picture is moved 160 to the left.
            tx = Math.round(rect.left - (widget.width() - rect.width()) / 2);
        } else if (rect.left > widget.left) {
            // A large picture with a gap on the left: left at 50 gives tx 50, which moves it flush
            // with the edge.
            tx = Math.round(rect.left - widget.left);
        } else if (rect.right < widget.right) {
            tx = Math.round(rect.right - widget.right);
        }
        if (rect.height() <= widget.height()) {
            ty = Math.round(rect.top - (widget.height() - rect.height()) / 2);
        } else if (rect.top > widget.top) {
            ty = Math.round(rect.top - widget.top);
        } else if (rect.bottom < widget.bottom) {
            ty = Math.round(rect.bottom - widget.bottom);
        }
        if (tx != 0 || ty != 0) {
            // Ends any fling, since run would otherwise add the fling's movement and this
            // translation together.
            view.transform.scroller.abortAnimation();
            view.transform.withTranslate(-tx, -ty);
        }
    }

    /** The part of the view the picture covers, once per drag past the edges. */
    public static void computeBounds(PhotoView view) {
        if (view.overTranslated) {
            return;
        }
        // setIntersect leaves boundsRect unchanged when the rectangles do not meet, so it is
        // emptied here.
        if (!view.boundsRect.setIntersect(view.widgetRect, view.imgRect)) {
            view.boundsRect.setEmpty();
        }
    }

    /** Drag distance damped by how far the picture is already past its bounds. */
    public static float resistX(PhotoView view, float overScroll, float distance) {
        return view.resist(overScroll, distance);
    }

    public static float resistY(PhotoView view, float overScroll, float distance) {
        return view.resist(overScroll, distance);
    }

    private float resist(float overScroll, float distance) {
        // Example: maxResistance 280 and overScroll 70 give 210 / 280 = 0.75, so a drag of 10
        // moves 7.5; from 280 onward the factor is 0.
        return distance * Math.max(0f, (maxResistance - Math.abs(overScroll)) / maxResistance);
    }

    private void rebuildAnimMatrix() {
        animMatrix.reset();
        // These three steps put the base picture's centre on rotateCenter: in the fit example, (0,
        // -690) + (540, 960) - (540, 270) is (0, 0) when the pivot is the view centre.
        animMatrix.postTranslate(-baseRect.left, -baseRect.top);
        animMatrix.postTranslate(rotateCenter.x, rotateCenter.y);
        animMatrix.postTranslate(-baseOffsetX, -baseOffsetY);
        animMatrix.postRotate(degrees, rotateCenter.x, rotateCenter.y);
        // initBase and resync put both pivots on one point; the gesture classes can move them
        // apart through the accessors.
        animMatrix.postScale(scale, scale, scaleCenter.x, scaleCenter.y);
        animMatrix.postTranslate(translateX, translateY);
        applyTransform(this);
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous scale event, not to the start of the pinch.
            float factor = detector.getScaleFactor();
            if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                return false;
            }
            // Example: scale 2 and factor 1.5 would reach 3, which clamps to 2.5, so only 1.25 is
            // applied.
            float target = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
            factor = target / scale;
            scale = target;
            // Posted onto the current matrix about the focus, so the fields stop describing the
            // matrix until resync.
            animMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            applyTransform(PhotoView.this);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // A following double tap zooms out from a pinched-up picture.
            scaledUp = scale > 1f;
        }
    }

    /** Animation runner: fling, translation, scale and rotation steps, one per frame. */
    public class Transform implements Runnable {
        /**
         * run moves the picture by the change in the fling's position, so whoever starts a fling
         * must set lastFlingX and lastFlingY to its start position.
         */
        public final OverScroller scroller;
        public int lastFlingX;
        public int lastFlingY;
        /**
         * Cleared by stop and when run finds every scroller finished; onTouchEvent and onUp both
         * check it.
         */
        public boolean isRunning;

        private final Scroller translateScroller;
        private final Scroller scaleScroller;
        private final Scroller rotateScroller;
        private int lastTranslateX;
        private int lastTranslateY;
        private float scaleFrom;
        private float scaleTo;

        Transform(Context context) {
            scroller = new OverScroller(context);
            translateScroller = new Scroller(context);
            scaleScroller = new Scroller(context);
            rotateScroller = new Scroller(context);
        }

        /**
         * Scroller positions are ints, so progress runs from 0 to 10000 and run maps it to scale:
         * from 1 to 2.5, progress 5000 gives 1.75. The clock starts here, so start should follow.
         */
        public void withScale(float from, float to) {
            scaleFrom = from;
            scaleTo = to;
            scaleScroller.startScroll(0, 0, 10000, 0, ANIM_DURATION);
        }

        public void withRotate(int from, int to) {
            rotateScroller.startScroll(from, 0, to - from, 0, ANIM_DURATION);
        }

        void withTranslate(int dx, int dy) {
            // run takes its deltas from 0, where the scroll begins.
            lastTranslateX = 0;
            lastTranslateY = 0;
            translateScroller.startScroll(0, 0, dx, dy, ANIM_DURATION);
        }

        public void start() {
            // Removes a copy already posted, so only one run is scheduled per frame.
            removeCallbacks(this);
            isRunning = true;
            postOnAnimation(this);
        }

        public void stop() {
            removeCallbacks(this);
            scroller.abortAnimation();
            translateScroller.abortAnimation();
            scaleScroller.abortAnimation();
            rotateScroller.abortAnimation();
            isRunning = false;
        }

        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            boolean active = false;
            // Each scroller still moving updates its field, and all of them feed one rebuild.
            if (scaleScroller.computeScrollOffset()) {
                scale = scaleFrom + (scaleTo - scaleFrom) * scaleScroller.getCurrX() / 10000f;
                active = true;
            }
            if (translateScroller.computeScrollOffset()) {
                // Adds the step since the last frame: positions -40, -100, -160 add -40, -60, -60.
                translateX += translateScroller.getCurrX() - lastTranslateX;
                translateY += translateScroller.getCurrY() - lastTranslateY;
                lastTranslateX = translateScroller.getCurrX();
                lastTranslateY = translateScroller.getCurrY();
                active = true;
            }
            if (scroller.computeScrollOffset()) {
                translateX += scroller.getCurrX() - lastFlingX;
                translateY += scroller.getCurrY() - lastFlingY;
                lastFlingX = scroller.getCurrX();
                lastFlingY = scroller.getCurrY();
                active = true;
            }
            if (rotateScroller.computeScrollOffset()) {
                degrees = rotateScroller.getCurrX();
                active = true;
            }
            if (active) {
                rebuildAnimMatrix();
                // At least one scroller is still moving, so another frame is posted.
                postOnAnimation(this);
                return;
            }
            isRunning = false;
            // Whole-pixel translations can leave a sliver between a large picture and the edge.
            boolean fix = false;
            if (largeWidth) {
                if (imgRect.left > widgetRect.left) {
                    // Rounding up closes the gap fully: a 0.4 px gap moves the picture 1 px.
                    translateX -= (int) Math.ceil(imgRect.left - widgetRect.left);
                    fix = true;
                } else if (imgRect.right < widgetRect.right) {
                    translateX += (int) Math.ceil(widgetRect.right - imgRect.right);
                    fix = true;
                }
            }
            if (largeHeight) {
                if (imgRect.top > widgetRect.top) {
                    translateY -= (int) Math.ceil(imgRect.top - widgetRect.top);
                    fix = true;
                } else if (imgRect.bottom < widgetRect.bottom) {
                    translateY += (int) Math.ceil(widgetRect.bottom - imgRect.bottom);
                    fix = true;
                }
            }
            if (fix) {
                rebuildAnimMatrix();
            }
        }
    }

    // Accessors for app.photoview.gesture.

    public static Transform getTransform(PhotoView view) {
        return view.transform;
    }

    public static RectF getImgRect(PhotoView view) {
        return view.imgRect;
    }

    public static RectF getWidgetRect(PhotoView view) {
        return view.widgetRect;
    }

    public static RectF getBaseRect(PhotoView view) {
        return view.baseRect;
    }

    public static RectF getBoundsRect(PhotoView view) {
        return view.boundsRect;
    }

    public static RectF getTmpRect(PhotoView view) {
        return view.tmpRect;
    }

    public static Matrix getTmpMatrix(PhotoView view) {
        return view.tmpMatrix;
    }

    public static Matrix getAnimMatrix(PhotoView view) {
        return view.animMatrix;
    }

    public static PointF getScaleCenter(PhotoView view) {
        return view.scaleCenter;
    }

    public static PointF getRotateCenter(PhotoView view) {
        return view.rotateCenter;
    }

    public static float getScale(PhotoView view) {
        return view.scale;
    }

    public static float getMaxScale(PhotoView view) {
        return MAX_SCALE;
    }

    public static float getDegrees(PhotoView view) {
        return view.degrees;
    }

    public static void setDegrees(PhotoView view, float degrees) {
        view.degrees = degrees;
    }

    public static float getPendingRotation(PhotoView view) {
        return view.pendingRotation;
    }

    public static void setPendingRotation(PhotoView view, float degrees) {
        view.pendingRotation = degrees;
    }

    public static float getRotateThreshold(PhotoView view) {
        return ROTATE_THRESHOLD;
    }

    public static int getTranslateX(PhotoView view) {
        return view.translateX;
    }

    public static void setTranslateX(PhotoView view, int translateX) {
        // Like setTranslateY and setDegrees, this only stores; the next rebuildAnimMatrix uses the
        // value.
        view.translateX = translateX;
    }

    public static int getTranslateY(PhotoView view) {
        return view.translateY;
    }

    public static void setTranslateY(PhotoView view, int translateY) {
        view.translateY = translateY;
    }

    public static float getBaseOffsetX(PhotoView view) {
        return view.baseOffsetX;
    }

    public static float getBaseOffsetY(PhotoView view) {
        return view.baseOffsetY;
    }

    public static int getOverScrollDistance(PhotoView view) {
        return view.overScrollDistance;
    }

    public static boolean isScaledUp(PhotoView view) {
        return view.scaledUp;
    }

    public static void setScaledUp(PhotoView view, boolean scaledUp) {
        view.scaledUp = scaledUp;
    }

    public static boolean isMultiTouch(PhotoView view) {
        return view.multiTouch;
    }

    public static void setMultiTouch(PhotoView view, boolean multiTouch) {
        view.multiTouch = multiTouch;
    }

    public static boolean isRotating(PhotoView view) {
        return view.rotating;
    }

    public static void setRotating(PhotoView view, boolean rotating) {
        view.rotating = rotating;
    }

    public static void setOverTranslated(PhotoView view, boolean overTranslated) {
        // While true, computeBounds keeps its previous result.
        view.overTranslated = overTranslated;
    }

    /** True once a drag has gone past the edges: further drags are free, with resistance. */
    public static boolean canFreeScroll(PhotoView view) {
        return view.overTranslated;
    }

    public static boolean isLargeWidth(PhotoView view) {
        return view.largeWidth;
    }

    public static boolean isLargeHeight(PhotoView view) {
        return view.largeHeight;
    }

    public static OnClickListener getClickListener(PhotoView view) {
        return view.clickListener;
    }

    public static OnLongClickListener getLongClickListener(PhotoView view) {
        return view.longClickListener;
    }

    public static Runnable getClickRunnable(PhotoView view) {
        return view.clickRunnable;
    }
}
