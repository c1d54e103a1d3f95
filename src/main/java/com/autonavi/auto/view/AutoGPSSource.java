/*
 * Draws a row of per-satellite bitmaps along the top edge, one for each of up to 11 satellites. It
 * uses the same slot layout as the bar chart, so each image is centered where the matching bar
 * sits when both views share a width and label size. Slots are filled first from satellites and
 * then, if fewer than 11, from backupSatellites. The satelliteIndex field is the slot cursor
 * shared by both drawSatellites calls.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GpsSatellite;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.minimap.R;

import unnamed.Logger2;

public class AutoGPSSource extends View {

	Context context;
	private int viewHeight = 0;
	private int viewWidth = 0;

	GpsSatellite[] satellites = null;
	GpsSatellite[] backupSatellites = null;

	int barWidth = 0;
	int barInset = 0;
	int leftMargin = 10;
	int baseY = 0;
	private int labelSize = 0;
	private int satelliteIndex = 0;

	public AutoGPSSource(Context context) {
		super(context);
		this.context = context;
	}

	public AutoGPSSource(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public AutoGPSSource(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		viewHeight = this.getHeight();
		viewWidth = this.getWidth();
		labelSize = getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen_30);
		barWidth = (viewWidth - labelSize) / 11;

		leftMargin = labelSize + 10;
		baseY = viewHeight * 6 / 7;
		// Half a slot, matching the bar width of the chart, so barInset / 2 is the center of a
		// bar.
		barInset = barWidth * 3 / 6;

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);

		satelliteIndex = 0;
		int satCount = 0;
		if (satellites != null) {
			satCount = satellites.length;
			drawSatellites(canvas, paint, satellites);
		}

		// Backup images resume at the current slot and read the backup array at that same
		// position, skipping its earlier entries.
		if (satCount < 11 && backupSatellites != null) {
			drawSatellites(canvas, paint, backupSatellites);
		}
	}

	private void drawSatellites(Canvas canvas, Paint paint, GpsSatellite[] satellites) {
		if (satellites == null)
			return;

		int satCount = satellites.length;
		// Stops at the end of the array or after 11 slots, whichever comes first.
		for (; satelliteIndex < satCount && satelliteIndex < 11; satelliteIndex++) {
			GpsSatellite aSatellite = satellites[satelliteIndex];
			int prn = aSatellite.getPrn();
			float cNo = aSatellite.getSnr();
			Logger2.log("chz.d", "Satellite cNo= {?}", cNo);

			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);

			// The image is chosen by PRN and drawn at y 0, centered horizontally on the bar's
			// center line.
			Bitmap bitmap = AutoGPSInfo.getImageByCno(context, prn);
			canvas.drawBitmap(bitmap, leftMargin + barWidth * satelliteIndex + barInset/2 - bitmap.getWidth()/2, 0, paint);
		}
	}
}
