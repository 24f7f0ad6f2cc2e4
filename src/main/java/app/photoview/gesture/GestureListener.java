/*
 * Turns single-finger gestures on a photo view into changes of its transform state, reading and
 * writing that state through static PhotoView accessors. Double tap animates between scale 1 and
 * the maximum scale. Fling snaps any rotation to a multiple of 90 degrees and starts a scroller
 * bounded by how far the image extends past the view. Scroll moves the image, clamped to the view
 * edges or damped past its bounds. Single tap posts the click runnable after 250 ms, the next
 * touch down cancels it, and long press calls the long-click listener.
 */
package app.photoview.gesture;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.hikvision.guide.common.widget.photoview.PhotoView;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PhotoView photoView;

    public GestureListener(PhotoView photoView) {
      this.photoView = photoView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
      PhotoView.getTransform(photoView).stop();

      // Both pivots start at the image centre; zooming in then moves the scale centre to the tap
      // point.
      float cx = PhotoView.getImgRect(photoView).left + PhotoView.getImgRect(photoView).width() / 2;
      float cy = PhotoView.getImgRect(photoView).top + PhotoView.getImgRect(photoView).height() / 2;
      PhotoView.getScaleCenter(photoView).set(cx, cy);
      PhotoView.getRotateCenter(photoView).set(cx, cy);

      PhotoView.setTranslateX(photoView, 0);
      PhotoView.setTranslateY(photoView, 0);

      float startScale;
      float endScale;
      // When zoomed in, the tap returns the image to scale 1; otherwise it zooms to the maximum
      // scale about the tap, e.g. a tap at (100, 200) stays put on screen while the image grows.
      if (PhotoView.isScaledUp(photoView)) {
        startScale = PhotoView.getScale(photoView);
        endScale = 1f;
      } else {
        startScale = PhotoView.getScale(photoView);
        endScale = PhotoView.getMaxScale(photoView);
        PhotoView.getScaleCenter(photoView).set(e.getX(), e.getY());
      }

      // The tmp matrix rebuilds the image's placement at endScale: base rect to the origin, onto
      // the rotate centre less the base offset, rotate, scale about the scale centre, then add the
      // translation.
      Matrix imageMatrix = PhotoView.getTmpMatrix(photoView);

      imageMatrix.reset();
      imageMatrix.postTranslate(-PhotoView.getBaseRect(photoView).left, -PhotoView.getBaseRect(photoView).top);
      imageMatrix.postTranslate(PhotoView.getRotateCenter(photoView).x, PhotoView.getRotateCenter(photoView).y);
      imageMatrix.postTranslate(-PhotoView.getBaseOffsetX(photoView), -PhotoView.getBaseOffsetY(photoView));
      imageMatrix.postRotate(PhotoView.getDegrees(photoView), PhotoView.getRotateCenter(photoView).x, PhotoView.getRotateCenter(photoView).y);
      imageMatrix.postScale(endScale, endScale, PhotoView.getScaleCenter(photoView).x, PhotoView.getScaleCenter(photoView).y);
      imageMatrix.postTranslate(PhotoView.getTranslateX(photoView), PhotoView.getTranslateY(photoView));

      // The mapped rect is the image's bounds at the end scale, and adjustTranslate works from
      // those rather than from the current bounds.
      imageMatrix.mapRect(PhotoView.getTmpRect(photoView), PhotoView.getBaseRect(photoView));

      PhotoView.adjustTranslate(photoView, PhotoView.getTmpRect(photoView));

      // The flag flips before the animation starts, so the next double tap goes the other way even
      // if this animation is cut short.
      PhotoView.setScaledUp(photoView, !PhotoView.isScaledUp(photoView));
      PhotoView.getTransform(photoView).withScale(startScale, endScale);
      PhotoView.getTransform(photoView).start();

      return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
      // A new touch clears the per-gesture flags and cancels a pending click, so the second tap of
      // a double tap does not also fire a single click.
      PhotoView.setOverTranslated(photoView, false);
      PhotoView.setMultiTouch(photoView, false);
      PhotoView.setRotating(photoView, false);
      photoView.removeCallbacks(PhotoView.getClickRunnable(photoView));
      return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // A fling is ignored during multi-touch, when the image fits the view on both axes, or while
      // an animation runs.
      if (PhotoView.isMultiTouch(photoView)) {
        return false;
      }
      if (!PhotoView.isLargeWidth(photoView) && !PhotoView.isLargeHeight(photoView)) {
        return false;
      }
      if (PhotoView.getTransform(photoView).isRunning) {
        return false;
      }

      float flingX = velocityX;
      // An axis whose image edge already reaches or passes the view edge, after rounding, gets no
      // fling on that axis.
      if (Math.round(PhotoView.getImgRect(photoView).left) >= PhotoView.getWidgetRect(photoView).left
          || Math.round(PhotoView.getImgRect(photoView).right) <= PhotoView.getWidgetRect(photoView).right) {
        flingX = 0f;
      }

      float flingY = velocityY;
      if (Math.round(PhotoView.getImgRect(photoView).top) >= PhotoView.getWidgetRect(photoView).top
          || Math.round(PhotoView.getImgRect(photoView).bottom) <= PhotoView.getWidgetRect(photoView).bottom) {
        flingY = 0f;
      }

      // Rotation snaps to the nearest multiple of 90: 130 degrees has quotient 1 and remainder 40,
      // giving 90; 140 has remainder 50, giving 180; -140 has quotient -1 and remainder -50,
      // giving -180.
      if (PhotoView.isRotating(photoView) || PhotoView.getDegrees(photoView) % 90 != 0) {
        float rotation = (int) (PhotoView.getDegrees(photoView) / 90);
        if (PhotoView.getDegrees(photoView) % 90 > 45) {
          rotation = rotation * 90 + 90;
        } else if (PhotoView.getDegrees(photoView) % 90 < -45) {
          rotation = rotation * 90 - 90;
        } else {
          rotation = rotation * 90;
        }
        PhotoView.getTransform(photoView).withRotate((int) PhotoView.getDegrees(photoView), (int) rotation);
        PhotoView.setDegrees(photoView, rotation);
      }

      PhotoView.adjustTranslate(photoView, PhotoView.getImgRect(photoView));

      PhotoView.Transform transform = PhotoView.getTransform(photoView);

      // Negative flings start at Integer.MAX_VALUE so the scroller only moves downwards.
      transform.lastFlingX = (flingX < 0 ? Integer.MAX_VALUE : 0);
      // w is how far the image can still travel: its left overhang when flinging right, its right
      // overhang otherwise; e.g. left at -300 gives w = 300 and a range of 0 to 300.
      int w = (int) (flingX > 0 ? Math.abs(PhotoView.getImgRect(photoView).left)
          : PhotoView.getImgRect(photoView).right - PhotoView.getWidgetRect(photoView).right);
      int startX = flingX < 0 ? Integer.MAX_VALUE - w : 0;
      int endX = flingX < 0 ? Integer.MAX_VALUE : w;

      transform.lastFlingY = (flingY < 0 ? Integer.MAX_VALUE : 0);
      int h = (int) (flingY > 0 ? Math.abs(PhotoView.getImgRect(photoView).top)
          : PhotoView.getImgRect(photoView).bottom - PhotoView.getWidgetRect(photoView).bottom);
      int startY = flingY < 0 ? Integer.MAX_VALUE - h : 0;
      int endY = flingY < 0 ? Integer.MAX_VALUE : h;

      // An axis with no fling gets a range of 0 to 0, so the scroller cannot move it.
      if (flingX == 0) {
        startX = 0;
        endX = 0;
      }
      if (flingY == 0) {
        startY = 0;
        endY = 0;
      }
      // Overscroll is allowed only when the travel is at least twice the overscroll distance; e.g.
      // with 50, a w of 80 gets none.
      transform.scroller.fling(transform.lastFlingX, transform.lastFlingY, (int) flingX,
          (int) flingY, startX, endX, startY, endY,
          Math.abs(w) < PhotoView.getOverScrollDistance(photoView) * 2 ? 0 : PhotoView.getOverScrollDistance(photoView),
          Math.abs(h) < PhotoView.getOverScrollDistance(photoView) * 2 ? 0 : PhotoView.getOverScrollDistance(photoView));


      PhotoView.getTransform(photoView).start();
      return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
      if (PhotoView.getLongClickListener(photoView) != null) {
        PhotoView.getLongClickListener(photoView).onLongClick(photoView);
      }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      // A drag stops any running animation so the finger takes over.
      if (PhotoView.getTransform(photoView).isRunning) {
        PhotoView.getTransform(photoView).stop();
      }

      // When the image can scroll on this axis, the step is cut so the image edge stops at the
      // view edge; e.g. with the view's left at 0, left at -30 and distanceX -50 becomes -30,
      // leaving left at 0.
      if (photoView.canScrollX(distanceX)) {
        if (distanceX < 0
            && PhotoView.getImgRect(photoView).left - distanceX > PhotoView.getWidgetRect(photoView).left) {
          distanceX = PhotoView.getImgRect(photoView).left;
        }
        if (distanceX > 0
            && PhotoView.getImgRect(photoView).right - distanceX < PhotoView.getWidgetRect(photoView).right) {
          distanceX = PhotoView.getImgRect(photoView).right - PhotoView.getWidgetRect(photoView).right;
        }
        PhotoView.getAnimMatrix(photoView).postTranslate(-distanceX, 0);
        PhotoView.setTranslateX(photoView, (int) (PhotoView.getTranslateX(photoView) - distanceX));
      } else if (PhotoView.isLargeWidth(photoView) || PhotoView.isMultiTouch(photoView) || PhotoView.canFreeScroll(photoView)) {
        PhotoView.computeBounds(photoView);
        if (!PhotoView.isMultiTouch(photoView)) {
          if (distanceX < 0
              && PhotoView.getImgRect(photoView).left - distanceX > PhotoView.getBoundsRect(photoView).left) {
            distanceX = PhotoView.resistX(photoView, PhotoView.getImgRect(photoView).left - PhotoView.getBoundsRect(photoView).left, distanceX);
          }
          if (distanceX > 0
              && PhotoView.getImgRect(photoView).right - distanceX < PhotoView.getBoundsRect(photoView).right) {
            distanceX = PhotoView.resistX(photoView, PhotoView.getImgRect(photoView).right - PhotoView.getBoundsRect(photoView).right, distanceX);
          }
        }
        PhotoView.setTranslateX(photoView, (int) (PhotoView.getTranslateX(photoView) - distanceX));
        PhotoView.getAnimMatrix(photoView).postTranslate(-distanceX, 0);
        PhotoView.setOverTranslated(photoView, true);
      }

      // The vertical axis follows the same two cases as the horizontal one.
      if (photoView.canScrollY(distanceY)) {
        if (distanceY < 0
            && PhotoView.getImgRect(photoView).top - distanceY > PhotoView.getWidgetRect(photoView).top) {
          distanceY = PhotoView.getImgRect(photoView).top;
        }
        if (distanceY > 0
            && PhotoView.getImgRect(photoView).bottom - distanceY < PhotoView.getWidgetRect(photoView).bottom) {
          distanceY = PhotoView.getImgRect(photoView).bottom - PhotoView.getWidgetRect(photoView).bottom;
        }
        PhotoView.getAnimMatrix(photoView).postTranslate(0, -distanceY);
        PhotoView.setTranslateY(photoView, (int) (PhotoView.getTranslateY(photoView) - distanceY));
      } else if (PhotoView.isLargeHeight(photoView) || PhotoView.canFreeScroll(photoView) || PhotoView.isMultiTouch(photoView)) {
        PhotoView.computeBounds(photoView);
        if (!PhotoView.isMultiTouch(photoView)) {
          if (distanceY < 0
              && PhotoView.getImgRect(photoView).top - distanceY > PhotoView.getBoundsRect(photoView).top) {
            distanceY = PhotoView.resistY(photoView, PhotoView.getImgRect(photoView).top - PhotoView.getBoundsRect(photoView).top, distanceY);
          }
          if (distanceY > 0
              && PhotoView.getImgRect(photoView).bottom - distanceY < PhotoView.getBoundsRect(photoView).bottom) {
            distanceY = PhotoView.resistY(photoView, PhotoView.getImgRect(photoView).bottom - PhotoView.getBoundsRect(photoView).bottom, distanceY);
          }
        }
        PhotoView.getAnimMatrix(photoView).postTranslate(0, -distanceY);
        PhotoView.setTranslateY(photoView, (int) (PhotoView.getTranslateY(photoView) - distanceY));
        PhotoView.setOverTranslated(photoView, true);
      }
      // The transform is applied once, after both axes have added their steps to the anim matrix.
      PhotoView.applyTransform(photoView);
      return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      // The 250 ms delay gives the onDown of a following tap time to remove the click.
      photoView.postDelayed(PhotoView.getClickRunnable(photoView), 250);
      return false;
    }
  }
