/*
 * Draws a colored outline behind its text. onDraw first paints the same string with a
 * fill-and-stroke paint in currentColor at strokeWidth, then lets the superclass draw the normal
 * text on top. currentColor follows night mode, switching between white by day and the color
 * passed to setNightColor.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.autonavi.navi.nightmode.widget.NightModeTextView;

public class AutoStrokeTextView extends NightModeTextView {

	public AutoStrokeTextView(Context context) {
		super(context);
	}

	public AutoStrokeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private TextPaint strokePaint;
	/**
	 * Outline width in pixels; it stays 0 until a caller sets it.
	 */
	public int strokeWidth;
	private int dayColor,nightColor;
    private int currentColor;
    public AutoStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

    /**
     * Both colors are 0 until this runs, which makes the outline fully transparent. The new color
     * shows at the next draw, since nothing is invalidated here.
     */
    public final void setNightColor(int nightColor) {
        this.dayColor = Color.WHITE;
        this.nightColor = nightColor;

        updateColor();
    }

    private void updateColor() {
        if (nightMode) {
            currentColor = this.nightColor;
        } else {
            currentColor = this.dayColor;
        }
    }

	boolean nightMode=false;//黑白天夜模式
	@Override
	public void processNightMode(boolean isNight) {
        this.nightMode = isNight;
        updateColor();

		super.processNightMode(isNight);
        // Invalidates so the outline is redrawn in the newly chosen color.
        invalidate();

	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (null==strokePaint) {
			strokePaint = new TextPaint();
		}
		TextPaint textPaint = getPaint();
		// Copies size, flags and typeface on every draw so the outline tracks any change to the
		// text paint.
		strokePaint.setTextSize(textPaint.getTextSize());
		strokePaint.setFlags(textPaint.getFlags());
		strokePaint.setTypeface(textPaint.getTypeface());
		
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		strokePaint.setColor((currentColor));
		// Scales the outline alpha by the text alpha; a color alpha of 255 with a text alpha of
		// 128 gives 128.
		strokePaint.setAlpha(Color.alpha(currentColor) * textPaint.getAlpha() / 255);
		strokePaint.setStrokeWidth(strokeWidth);
		
		CharSequence text = getText();
		// Draws horizontally centered in the full view width on the view's baseline, regardless of
		// gravity or padding.
		canvas.drawText(text.toString(),
                (getWidth() - strokePaint.measureText(text.toString())) / 2,
				getBaseline(), strokePaint);
		super.onDraw(canvas);
	}

}
