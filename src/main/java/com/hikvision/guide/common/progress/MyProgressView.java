/*
 * Draws a square circular progress indicator: a white ring outline, a blue arc for curProgress
 * over maxProgress, and optionally that ratio as a centered percentage. onMeasure makes the view
 * square from its width, onLayout sizes arcRect from that square, and onDraw reads arcRect and the
 * progress fields. setCurProgress triggers a redraw.
 */
package com.hikvision.guide.common.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.AppPreferences;

import java.text.DecimalFormat;

public class MyProgressView extends View {
	public Context context;

	public int maxProgress = 100;
	public int curProgress = 0;
	public String progressText;
	public boolean showText = true;

	public Paint bgPaint;
	public Paint textPaint;
	public Paint progressPaint;
	/**
	 * Formats a ratio as a percent with up to two decimals: 0.25 gives "25%", and 1/3 gives
	 * "33.33%".
	 */
	public DecimalFormat format = new DecimalFormat("#.##%");

	public RectF arcRect;

	public MyProgressView(Context context) {
		super(context);
		initPaints(context);
	}

	public final void initPaints(Context context) {
		this.context = context;
		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);// 抗锯齿
		bgPaint.setStyle(Paint.Style.STROKE);// 空心
		bgPaint.setColor(Color.WHITE);// 白色
		bgPaint.setStrokeWidth(AppPreferences.dpToPx(context, 8));// 画笔宽度

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);// 抗锯齿
		progressPaint.setStyle(Paint.Style.STROKE);// 空心
		progressPaint.setColor(Color.BLUE);// 蓝色
		progressPaint.setStrokeWidth(AppPreferences.dpToPx(context, 8));

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize((int) (20.0F * context.getResources().getDisplayMetrics().scaledDensity + 0.5F));// 字体大小

		arcRect = new RectF();
	}


	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//画圆环轮廓
		canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f,
				getWidth() / 2.0f - AppPreferences.dpToPx(context,20), bgPaint);
		//绘制当前进度
		float sweepAngle = (curProgress * 1.0f / maxProgress) * 360;
		// Starts at 270 degrees, the top of the ring, and sweeps clockwise. With 25 of 100, the
		// sweep is 0.25*360=90 degrees, a quarter ring. A maxProgress of zero makes the float
		// division give infinity or NaN rather than an exception.
		canvas.drawArc(arcRect, 270, sweepAngle, false, progressPaint);
		/*
		 * 绘制文字
		 */
		if (showText) {
			// When showText is true, replaces any text set through setProgressText.
			progressText= format.format(curProgress*1.0f / maxProgress);
			// Places the text baseline 10sp, in pixels, below the view center.
			int textHeight = (int) (10.0F * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
			int textWidth = (int) textPaint.measureText(progressText);
			// 绘制文字
			canvas.drawText(progressText, getWidth() / 2f - textWidth / 2.0f, getHeight() / 2.0f + textHeight, textPaint);
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Because onMeasure makes height equal width, the bottom works out to width minus the
		// inset. For a 400px view and an inset p, the rect runs from (p,p) to (400-p,400-p), which
		// matches the circle of radius 200-p.
		int twentyPx = AppPreferences.dpToPx(context, 20);
		// The arc bounds are inset 20dp from each edge of the view, matching the inset radius of the
		// outline circle.
		arcRect.set(twentyPx, twentyPx,
				getWidth()-twentyPx, (getHeight() / 2.0f + getWidth() / 2.0f) - twentyPx);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Uses the width spec for both sides, so the height spec is ignored and the view is always
		// square.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
	}

	public void setCurProgress(int progress) {
		this.curProgress = progress;
		invalidate();
	}

	/**
	 * Does not invalidate, so a new maximum shows only on the next redraw, such as after
	 * setCurProgress.
	 */
	public void setMaxProgress(int max) {
		this.maxProgress = max;
	}

	public void setProgressText(String text) {
		this.progressText = text;
	}


	public void setColorProgress(int colorProgress) {
	}

	public void setTextSize(int textSize) {
	}

	public void setColorText(int colorText) {
	}

	public MyProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints(context);
	}

}
