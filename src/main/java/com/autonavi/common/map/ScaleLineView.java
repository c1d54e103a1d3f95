/*
 * Draws the map scale bar: a distance label above a horizontal line with a short tick at each end,
 * aligned to the right or left padding, with an optional icon at the bottom edge. The label and
 * the length come from cruiseInfoProvider, and nothing is drawn until it reports ready.
 * setNightMode swaps the line and text colours, which onDraw reads on the next draw.
 */
package com.autonavi.common.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.gbl.map.MapScale;

import unnamed.CruiseInfoProvider;
import unnamed.DisplayUtil;
import unnamed.Logger;

public class ScaleLineView extends View {
  public float offset = 0.0F;
  public CruiseInfoProvider cruiseInfoProvider;
  public int lineLength = 0;
  /**
   * Chooses the side the label, the line and the icon are drawn against.
   */
  public boolean alignRight = true;
  public int lineColor = -1726276835;
  public int textColor = 1728053247;
  Context context;
  private Bitmap iconBitmap = null;
  /**
   * Extra gap between the label baseline and the line.
   */
  private int textMargin = 0;

  public ScaleLineView(Context context) {
    this(context, null, 0);
  }

  public ScaleLineView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScaleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    Resources res = this.getResources();
    this.textMargin = res.getDimensionPixelSize(R.dimen.scaline_text_line_margin);
  }

  public final void setNightMode(boolean nightMode) {
    if (nightMode) {
      this.lineColor = -2134321693;
      this.textColor = 1714896208;
    } else {
      this.lineColor = -1726276835;
      this.textColor = 1728053247;
    }

  }

  protected void onDraw(Canvas canvas) {
    if (this.cruiseInfoProvider != null && this.cruiseInfoProvider.isReady()) {
      int zoomLevel = this.cruiseInfoProvider.getZoomLevel();
      int iconHeight = 0;
      int lineY;
      if (this.iconBitmap != null && !this.iconBitmap.isRecycled()) {
        iconHeight = this.iconBitmap.getHeight();
      }

      // Distance of the line above the view's bottom: the icon height, plus the bottom padding,
      // plus 2dp.
      lineY = iconHeight + this.getPaddingBottom() + DisplayUtil.dpToPx(this.context, 2);
      int height = this.getHeight();
      int width = this.getWidth();
      int lineWidth = this.lineLength;
      int scale = MapScale.getScale(this.cruiseInfoProvider.getScaleOffset(), this.cruiseInfoProvider.getScaleRatio(), zoomLevel);
      String getDesc;
      // Whole kilometres are shown in km and anything else in metres, so 2000 becomes "2" with the
      // km string and 500 becomes "500" with the metre string.
      if (scale % 1000 == 0) {
        int kilometers = scale / 1000;
        getDesc = kilometers + DisplayUtil.getAppContext().getString(R.string.km);
      } else {
        getDesc = scale + DisplayUtil.getAppContext().getString(R.string.meter);
      }

      Logger.log("[mainmap]." + "ScaleLineView", "getDesc:{?}", new Object[]{getDesc});
      Paint mPaint = new Paint();
      mPaint.setTextSize(this.getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_20));
      mPaint.setColor(this.textColor);
      mPaint.setAntiAlias(true);
      int textLen = (int) mPaint.measureText(getDesc);
      // The line is widened to the text plus 6px when the text is longer. With the default length
      // of 0 and a 40px label, the line becomes 46px.
      if (lineWidth < textLen) {
        lineWidth = textLen + 6;
      }

      int textX = 0;
      if (this.alignRight) {
        textX = Math.min(width - this.getPaddingRight() - (lineWidth - (lineWidth - textLen >> 1)), width - textLen);
      } else {
        textX = this.getPaddingLeft();
      }

      mPaint.setColor(this.textColor);
      // The label baseline sits 5px plus textMargin above the line.
      canvas.drawText(getDesc, (float) textX, (float) (height - lineY - 5 - this.textMargin), mPaint);
      mPaint.setStrokeWidth(2.0F);
      mPaint.setColor(this.textColor);
      mPaint.setStrokeCap(Paint.Cap.SQUARE);
      if (this.alignRight) {
        int rightPadding = this.getPaddingRight() + 2;
        mPaint.setColor(this.lineColor);
        // Each end tick spans 2px above and 2px below the line.
        canvas.drawLine((float) (width - rightPadding - lineWidth), (float) (height - lineY) - 2.0F, (float) (width - rightPadding - lineWidth), (float) (height - lineY) + 2.0F, mPaint);
        canvas.drawLine((float) (width - rightPadding), (float) (height - lineY) - 2.0F, (float) (width - rightPadding), (float) (height - lineY) + 2.0F, mPaint);
        canvas.drawLine((float) (width - rightPadding - lineWidth), (float) (height - lineY), (float) (width - rightPadding), (float) (height - lineY), mPaint);
      } else {
        int leftPadding = this.getPaddingLeft() + 1;
        mPaint.setColor(this.lineColor);
        canvas.drawLine((float) (leftPadding + lineWidth), (float) (height - lineY) - 2.0F, (float) (leftPadding + lineWidth), (float) (height - lineY) + 2.0F, mPaint);
        canvas.drawLine((float) leftPadding, (float) (height - lineY) - 2.0F, (float) leftPadding, (float) (height - lineY) + 2.0F, mPaint);
        canvas.drawLine((float) (leftPadding + lineWidth), (float) (height - lineY), (float) leftPadding, (float) (height - lineY), mPaint);
      }

      if (this.iconBitmap != null && !this.iconBitmap.isRecycled()) {
        Paint p = new Paint();
        // The icon is pinned to the bottom padding and to the same side as the line.
        float left = this.alignRight ? (float) (this.getWidth() - this.iconBitmap.getWidth() - this.getPaddingRight()) : (float) this.getPaddingLeft();
        float top = (float) (this.getHeight() - this.getPaddingBottom() - this.iconBitmap.getHeight());
        canvas.drawBitmap(this.iconBitmap, left, top, p);
      }

      super.onDraw(canvas);
    }
  }
}
