/*
 * Draws a ring split between a track arc and a red progress arc in the ratio progress / max.
 * setMax and setProgress store clamped values in volatile fields, and setProgress calls
 * postInvalidate. onDraw reads both values to divide 360 degrees between the two arcs.
 */
package com.autonavi.auto.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.R;

/**
 * 圆形进度条控件。
 * 
 */
public class RoundProgressBarView extends View {

	// 进度条控件使用的画笔
	private Paint paint;
	private Context context;
	// 进度条宽度
	private float strokeWidth;
	// 进度条两种颜色，进度颜色和围墙颜色，
	private int progressColor, trackColor;
	// 最大值
	private volatile int max;
	// 进度条当前进度值
	private volatile int progress;

	public RoundProgressBarView(Context context) {
		super(context);
		this.context = context;
		initPaint();
	}

	public RoundProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	public RoundProgressBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		progressColor = Color.RED;
		trackColor = getResources().getColor(R.color.no_auto_ui_37393D);
		strokeWidth = context.getResources().getDimension(R.dimen.auto_dimen2_6);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The circle is centred at half the width on both axes and inset by half the stroke, so
		// the stroke stays inside the view. A width of 100 and a stroke of 6 give centre 50,
		// radius 47 and an oval from 3 to 97.
		int pzX = getWidth() / 2;
		int radiusX = (int)(pzX - strokeWidth / 2.0f);
		// 以下是绘制圆环围墙
		paint.setAntiAlias(true); // 设置抗锯齿
		paint.setStrokeWidth(strokeWidth); // 设置园宽度
		paint.setColor(trackColor); // 设置颜色
		RectF oval = new RectF(pzX - radiusX,pzX - radiusX, pzX + radiusX, pzX + radiusX); // 定义圆的范围
		paint.setStyle(Paint.Style.STROKE);
		float trackAngleX, progressAngleX;
		// Integer division truncates, so progress 1 of 7 gives 51 degrees. The track runs
		// clockwise from 0 degrees (three o'clock) to trackAngleX, and the progress arc fills the
		// rest up to three o'clock. With progress 1 of 4, the progress arc covers the quarter from
		// twelve to three.
		progressAngleX = max == 0 ? 0 : (progress * 360) / max;
		trackAngleX = 360 - progressAngleX;
		canvas.drawArc(oval, 0, trackAngleX, false, paint); // 画出圆弧
		paint.setColor(progressColor);
		canvas.drawArc(oval, trackAngleX, progressAngleX, false, paint); // 画出圆弧
	}

	/**
	 * 获得进度条最大值
	 */
	public final synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度条最大值
	 * 
	 * @param max
	 *            最大值
	 */
	public final synchronized void setMax(int max) {
		// Negative values become 1. A max of 0 is kept, and onDraw then shows no progress.
		this.max = (max < 0 ? 1 : max);
	}

	/**
	 * 设置进度条当前进度值
	 * 
	 * @param progress
	 *            进度值
	 */
	public final synchronized void setProgress(int progress) {
		// Clamps against max as it is at the time of the call. postInvalidate lets this be called
		// from a non-UI thread.
		progress = (progress < 0 ? 0 : progress);
		progress = (progress > max ? max : progress);
		if (progress <= max) {
			this.progress = progress;
			postInvalidate(); // 函数： 调用onDraw()函数
		}
	}
}
