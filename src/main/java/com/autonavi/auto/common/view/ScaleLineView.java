/*
 * Draws a map scale bar: a caption from the TextProvider above a horizontal line with short end
 * ticks, aligned right or left inside the padding, with an optional bitmap below it. Callers push
 * scale and pixel length through updateScale, which drops tiny float changes. onDraw reads the
 * caption afresh on each pass and stores it in text, so the next updateScale can compare against
 * it. Colors come from setColors or setNightMode, and nothing is drawn until the provider reports
 * ready.
 */
package com.autonavi.auto.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.R;

import unnamed.DensityUtils;

public class ScaleLineView extends View {

    /**
     * Caption used by the last onDraw; updateScale compares the provider's current text with it to
     * skip redundant redraws.
     */
    private String text;
    public TextProvider callback;

    /**
     * Supplies the caption; while isReady returns false, onDraw paints nothing.
     */
    public interface TextProvider{
        public String getText();
        public boolean isReady();
    }

    /**
     * 比例尺
     */
    public float scale = 0;
    /**
     * 像素长度
     */
    public int pixelLength = 0;
    /**
     * 文本右对齐(否则为左对齐)
     */
    public boolean alignRight = true;
    /**Logo*/
    private Bitmap bitmap = null;
    /**主色调*/
    private int primaryColor = 0x991B1B1D;
    /**辅色调*/
    private int secondaryColor = 0x66FFFFFF;

    private int textOffset = 0;

    Context context;

    public ScaleLineView(Context context) {
        this(context, null);
    }

    public ScaleLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Extra lift of the caption above the bar, resolved once here from resources.
        textOffset = getResources().getDimensionPixelSize(R.dimen.auto_dimen2_3);
    }

    /**
     * With no provider the caption is empty, so text stays non-null and measures zero width.
     */
    private String getText(){
        if(callback != null){
            return callback.getText();
        }
        return "";
    }
    /**
     * 设置颜色
     */
    public final void setColors(int primary, int secondary) {
        primaryColor = primary;
        secondaryColor = secondary;
        //通知View重新绘制
        postInvalidate();
    }

    /**
     * 设置颜色
     */
    public final void setNightMode(boolean isNightMode) {
        if (isNightMode) {
            primaryColor = 0x80C8D5E3;
            secondaryColor = 0x66373D50;
        } else {
            primaryColor = 0x991B1B1D;
            secondaryColor = 0x66FFFFFF;
        }
        //通知View重新绘制
        postInvalidate();
    }

    /**
     * The map's view was resized (width x height px): the bar is laid out and drawn anew.
     */
    public final void onScaleChanged(int width, int height) {
        requestLayout();
        postInvalidate();
    }

    /**
     * 更新比例尺
     */
    public final void updateScale(float s, int pixel) {
        if (scale == s) return;
        // Fractional part of the new scale; when it is zero both filters below are bypassed, so
        // any change to a whole-number scale redraws.
        float v = s % 1;
        try {
            // Example: going from 12.5 to 12.5004 changes the scale by less than 0.001, so nothing
            // is stored or redrawn.
            if (0 != v && 0.001f > Math.abs(scale - s))//float精度,没到1就不画
                return;

            // Also skipped when the bar length moves by under 4 px and the caption equals the one
            // last drawn, e.g. 120 to 122 px with the same text.
            if(0 != v && 4 > Math.abs(pixelLength - pixel) && getText().equals(text)) {
                //像素和文本一样就不画了
                return;
            }

            //赋值新的
            pixelLength = pixel;
            scale = s;

            //通知View重新绘制
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**绘制比例尺*/
    @Override
    protected void onDraw(Canvas canvas) {
        if(callback == null || !callback.isReady()) {
            return;
        }
        int bottom = 0;
        if (null != bitmap && !bitmap.isRecycled()) {
            bottom = bitmap.getHeight();
        }

        //获得相对的距离
        bottom += getPaddingBottom() + DensityUtils.dipToPx(context,2);
        int y = getHeight();
        int x = getWidth();
        int pixel = pixelLength;

        text = getText();

        Paint paint = new Paint();
        paint.setTextSize(this.getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_20));
        paint.setColor(secondaryColor);
        paint.setAntiAlias(true);
        //获得文本长度
        int g = (int) paint.measureText(text);
        //获得大小
        if (pixel < g) {
            pixel = g + 6;
        }
        //获得x位置
        int tx;
        //获得距离
        if (alignRight) {
            tx = x - getPaddingRight() - g;
        } else {
            tx = getPaddingLeft();
        }
        //画字
        paint.setColor(primaryColor);
        // The baseline sits 5 px plus textOffset above the bar, so the caption clears the ticks,
        // which rise 2 px above it.
        canvas.drawText(text, tx, y - bottom - 5 - textOffset, paint);
        paint.setStrokeWidth(2f);
        paint.setColor(secondaryColor);
        //绘制尺标
        paint.setStrokeCap(Paint.Cap.SQUARE);
        if (alignRight) {
            //获得距离
            int xd = getPaddingRight() + 2;
            //绘制底线
            paint.setColor(primaryColor);
            // The bar's right end is anchored 2 px inside the right padding and the bar extends
            // leftwards by pixel; the two short lines are 4 px end ticks.
            canvas.drawLine(x - xd - pixel, y - bottom - 2, x - xd - pixel, y - bottom + 2, paint);
            canvas.drawLine(x - xd, y - bottom - 2, x - xd, y - bottom + 2, paint);
            canvas.drawLine(x - xd - pixel, y - bottom, x - xd, y - bottom, paint);
        } else {
            //获得距离
            int xd = getPaddingLeft() + 1;
            //绘制底线
            paint.setColor(primaryColor);
            // The right tick is kept at least 2 px inside the view edge.
            int xe = Math.min(x - 2, xd + pixel);
            canvas.drawLine(xe, y - bottom - 2, xe, y - bottom + 2, paint);
            canvas.drawLine(xd, y - bottom - 2, xd, y - bottom + 2, paint);
            canvas.drawLine(xd + pixel, y - bottom, xd, y - bottom, paint);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            Paint imgPaint = new Paint();

            float dstLeft;
            if (alignRight) {
                dstLeft = getWidth() - bitmap.getWidth() - getPaddingRight();
            } else {
                dstLeft = getPaddingLeft();
            }
            // The bitmap sits on the bottom padding, which is why its height was added to bottom
            // above.
            float dstTop = getHeight() - getPaddingBottom() - bitmap.getHeight();
            canvas.drawBitmap(bitmap, dstLeft, dstTop, imgPaint);
        }

        super.onDraw(canvas);
    }



}
