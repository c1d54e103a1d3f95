package com.autonavi.skin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import unnamed.DayNightListener;

/**
 * A skin text view that draws its text outlined: a stroke of one colour under a fill of
 * another, each with a day and a night value.
 */
public class SkinStrokeTextView extends SkinTextView implements DayNightListener {
    private int dayStrokeColor;
    private int nightStrokeColor;
    private int dayInnerColor;
    private int nightInnerColor;
    private int strokeColor;
    private int innerColor;
    private int strokeWidth;

    public SkinStrokeTextView(Context context) {
        super(context);
    }

    public SkinStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the day and night stroke colours (colour values). */
    public void setStrokeTextColor(int day, int night) {
        dayStrokeColor = day;
        nightStrokeColor = night;
    }

    /** Sets the day and night fill colours (colour values). */
    public void setInnerTextColor(int day, int night) {
        dayInnerColor = day;
        nightInnerColor = night;
    }

    /** Sets the stroke width in pixels; 0 draws plain text. */
    public void setStrokeTextWidth(int width) {
        strokeWidth = width;
        invalidate();
    }

    public void updateStrokeTextColor(boolean nightMode) {
        strokeColor = nightMode ? nightStrokeColor : dayStrokeColor;
        invalidate();
    }

    public void updateInnerTextColor(boolean nightMode) {
        innerColor = nightMode ? nightInnerColor : dayInnerColor;
        invalidate();
    }

    @Override
    public void onDayNightChanged(boolean isNight) {
        updateStrokeTextColor(isNight);
        updateInnerTextColor(isNight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (strokeWidth <= 0 || layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        Paint.Style style = paint.getStyle();
        float width = paint.getStrokeWidth();
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        layout.draw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(width);
        paint.setColor(innerColor);
        layout.draw(canvas);
        canvas.restore();
        paint.setStyle(style);
    }
}
