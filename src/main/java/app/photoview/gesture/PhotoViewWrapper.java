/*
 * Wraps a photo view as a PhotoCallback, which RotationGestureDetector casts back to reach the
 * view.
 */
package app.photoview.gesture;

import com.hikvision.guide.common.widget.photoview.PhotoView;

public class PhotoViewWrapper implements PhotoCallback {

    public final PhotoView photoView;

    public PhotoViewWrapper(PhotoView photoView) {
        this.photoView = photoView;
    }

}
