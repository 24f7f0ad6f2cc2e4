/*
 * Calls the photo view's click listener when one is set, as a Runnable that can be posted and
 * later removed.
 */
package app.photoview.gesture;

import com.hikvision.guide.common.widget.photoview.PhotoView;

public class ClickRunner implements Runnable {

    public final PhotoView photoView;

    public ClickRunner(PhotoView photoView) {
      this.photoView = photoView;
    }

    @Override
    public void run() {
      if (PhotoView.getClickListener(photoView) != null) {
        PhotoView.getClickListener(photoView).onClick(photoView);
      }
    }
  }
