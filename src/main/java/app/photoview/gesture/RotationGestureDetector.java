/*
 * Tracks two-finger rotation by comparing, across move events, the angle of the line between the
 * first two pointers. A pointer going down or up with exactly two pointers resets the reference
 * slope. Each move turns the slope change into degrees and adds it to the view's pending rotation.
 * Once that passes the view's threshold, rotating starts, and later changes go to the view's
 * degrees and anim matrix about the fingers' midpoint.
 */
package app.photoview.gesture;

import android.view.MotionEvent;

import com.hikvision.guide.common.widget.photoview.PhotoView;

public class RotationGestureDetector {

    public PhotoCallback listener;

    public float firstX;
    public float firstY;
    public float secondX;
    public float secondY;

    public float lastSlope;
    public float currentSlope;

    public RotationGestureDetector(PhotoCallback listener) {
        this.listener = listener;
    }

    /**
     * Also stores both pointers' positions for the rotation centre; vertically aligned pointers
     * give an infinite slope, which atan maps to ±90 degrees.
     */
    public final float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }

    public void handleTouch(MotionEvent event) {
        int nPointCount;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                nPointCount = event.getPointerCount();
                if (nPointCount == 2) {
                    lastSlope = computeSlope(event);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                nPointCount = event.getPointerCount();
                if (nPointCount > 1) {
                    currentSlope = computeSlope(event);
                    // Going from slope 1 (45°) to slope 0 gives -45 degrees; changes over 120
                    // degrees, as when the line crosses the vertical and atan jumps sign, are
                    // skipped but still update lastSlope.
                    double rotateAngle = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(lastSlope));
                    if (Math.abs(rotateAngle) <= 120) {
                        float degrees = (float) rotateAngle;
                        float centerX = (secondX + firstX) / 2;
                        float centerY = (secondY + firstY) / 2;
                        // The listener is expected to be the wrapper around the photo view.
                        PhotoViewWrapper wrapper = (PhotoViewWrapper) this.listener;
                        PhotoView view = wrapper.photoView;
                        PhotoView.setPendingRotation(view, PhotoView.getPendingRotation(view) + degrees);
                        if (PhotoView.isRotating(view)) {
                            PhotoView.setDegrees(view, PhotoView.getDegrees(view) + degrees);
                            PhotoView.getAnimMatrix(view).postRotate(degrees, centerX, centerY);
                        } else if (Math.abs(PhotoView.getPendingRotation(view)) >= PhotoView.getRotateThreshold(view)) {
                            // The pending amount is reset rather than applied, so turning the
                            // fingers up to the threshold does not rotate the image.
                            PhotoView.setRotating(view, true);
                            PhotoView.setPendingRotation(view, 0f);
                        }
                    }
                    lastSlope = currentSlope;
                }
                break;
        }
    }
}
