package com.autonavi.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SatelliteBarParam;
import unnamed.SkinManager;

/**
 * GPS信号柱状图: one bar per satellite, as high as its signal, coloured by whether the fix uses
 * it, with the signal above and the satellite number and constellation icon below.
 */
public class CustomGpsBarGraphView extends SkinView {
    /** Signal drawn at full bar height, in dB. */
    private static final int MAX_SNR = 60;

    public List<SatelliteBarParam> histogramParams = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int usedColor;
    private int unusedColor;

    public CustomGpsBarGraphView(Context context) {
        this(context, null);
    }

    public CustomGpsBarGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGpsBarGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.custom_gps_text_size));
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.custom_gps_line_width));
        updateColors();
    }

    /** Takes the colours of the current day or night mode. */
    public void updateColors() {
        boolean night = SkinManager.getInstance().isNightMode();
        usedColor = getResources().getColor(night ? R.color.custom_gps_used_night : R.color.custom_gps_used_day, null);
        unusedColor = getResources().getColor(night ? R.color.custom_gps_unused_night : R.color.custom_gps_unused_day, null);
        textPaint.setColor(getResources().getColor(night ? R.color.custom_gps_text_night : R.color.custom_gps_text_day, null));
        linePaint.setColor(getResources().getColor(night ? R.color.custom_gps_line_night : R.color.custom_gps_line_day, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float textHeight = textPaint.getTextSize();
        int iconSize = getResources().getDimensionPixelSize(R.dimen.custom_gps_icon_size);
        // Below the axis: the number, then the icon. Above the bars: the signal value.
        float axisY = bottom - iconSize - textHeight * 1.5f;
        float barTop = top + textHeight * 1.5f;
        canvas.drawLine(left, axisY, right, axisY, linePaint);
        List<SatelliteBarParam> params = histogramParams;
        if (params == null || params.isEmpty()) {
            return;
        }
        int count = params.size();
        float slot = (right - left) / (float) count;
        float barWidth = slot * 0.5f;
        for (int i = 0; i < count; i++) {
            SatelliteBarParam param = params.get(i);
            float centerX = left + slot * (i + 0.5f);
            float level = Math.max(0, Math.min(param.snr, MAX_SNR)) / (float) MAX_SNR;
            float barY = axisY - (axisY - barTop) * level;
            barPaint.setColor(param.usedInFix ? usedColor : unusedColor);
            canvas.drawRect(centerX - barWidth / 2, barY, centerX + barWidth / 2, axisY, barPaint);
            canvas.drawText(String.valueOf(param.snr), centerX, barY - textHeight * 0.3f, textPaint);
            canvas.drawText(String.valueOf(param.prn), centerX, axisY + textHeight * 1.2f, textPaint);
            if (param.iconResId != 0) {
                Drawable icon = getResources().getDrawable(param.iconResId, null);
                int iconLeft = (int) (centerX - iconSize / 2f);
                int iconTop = (int) (axisY + textHeight * 1.5f);
                icon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
                icon.draw(canvas);
            }
        }
    }
}
