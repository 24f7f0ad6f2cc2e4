/*
 * Holds a copy of an image's layout state: base, view, support and display rects, a pivot point,
 * rotation, scale and scale type. The constructor copies each rect and point into objects the
 * snapshot owns, so later changes to the arguments do not reach it.
 */
package app.photoview.gesture;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageSnapshot {
	public RectF baseRect = new RectF();
	public RectF viewRect = new RectF();
	public RectF supportRect = new RectF();
	public RectF displayRect = new RectF();
	public PointF pivot = new PointF();
	public float rotate;
	public float scale;
	
	public ImageView.ScaleType scaleType;

	public ImageSnapshot(RectF baseRect, RectF viewRect, RectF supportRect, RectF displayRect, PointF pivot, float rotate, float scale, ImageView.ScaleType scaleType) {
		this.baseRect.set(baseRect);
		this.viewRect.set(viewRect);
        this.supportRect.set(supportRect);
		this.scaleType = scaleType;
		this.rotate = rotate;
		this.scale = scale;
		this.displayRect.set(displayRect);
		this.pivot.set(pivot);
	}

}
