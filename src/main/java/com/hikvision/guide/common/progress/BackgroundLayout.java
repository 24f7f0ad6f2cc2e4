/*
 * Gives a LinearLayout a solid rectangular background whose corners can be rounded. Every change
 * to the color or the radius builds a new GradientDrawable and sets it as the background. Each
 * constructor starts from the resource default color and a zero radius.
 */
package com.hikvision.guide.common.progress;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.display.guide.R;

public class BackgroundLayout extends LinearLayout {

	public int backgroundColor;
	public float radius;

	public BackgroundLayout(Context context) {
		super(context);
		initDefaultBackground();
	}

	/**
	 * Keeps the current corner radius when the color changes, because the color goes into a new
	 * rounded drawable rather than a plain color fill.
	 */
	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		applyBackground(backgroundColor, radius);
	}

	/**
	 * Takes the radius in dp and stores it in pixels, rounded to the nearest one: at density 2,
	 * 8dp gives 8*2+0.5=16.5, which the cast cuts to 16.
	 */
	public void setRadius(float radius) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		this.radius = (int) (radius * scale + 0.5);
		applyBackground(backgroundColor, this.radius);
	}

	public final void initDefaultBackground() {
		// Keeps the resource color in backgroundColor, so a later setRadius draws with it.
		backgroundColor = getResources().getColor(R.color.progressBar_default_color);
		applyBackground(backgroundColor, this.radius);
	}

	public final void applyBackground(int backgroundColor, float radius) {
		GradientDrawable gd = new GradientDrawable();// 创建drawable
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setColor(backgroundColor);
		gd.setCornerRadius(radius);

		this.setBackground(gd);
	}

	public BackgroundLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initDefaultBackground();
	}

	public BackgroundLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDefaultBackground();
	}
}
