package com.autonavi.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SatelliteInfo;
import unnamed.SkinManager;

/**
 * GPS卫星分布图: the sky seen from the car, north up; rings at 0, 30 and 60 degrees of elevation,
 * and each satellite as a dot at its azimuth and elevation, filled when the fix uses it.
 */
public class CustomGpsSateliteView extends SkinView {

    public List<SatelliteInfo> satellites = new ArrayList<>();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomGpsSateliteView(Context context) {
        this(context, null);
    }

    public CustomGpsSateliteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGpsSateliteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDimension(R.dimen.custom_gps_line_width));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.custom_gps_text_size));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean night = SkinManager.getInstance().isNightMode();
        ringPaint.setColor(getResources().getColor(night ? R.color.custom_gps_line_night : R.color.custom_gps_line_day, null));
        textPaint.setColor(getResources().getColor(night ? R.color.custom_gps_text_night : R.color.custom_gps_text_day, null));
        int usedColor = getResources().getColor(night ? R.color.custom_gps_used_night : R.color.custom_gps_used_day, null);
        int unusedColor = getResources().getColor(night ? R.color.custom_gps_unused_night : R.color.custom_gps_unused_day, null);

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float dotRadius = getResources().getDimension(R.dimen.custom_gps_dot_radius);
        float radius = Math.min(width, height) / 2f - dotRadius;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        for (int ring = 1; ring <= 3; ring++) {
            canvas.drawCircle(cx, cy, radius * ring / 3f, ringPaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, ringPaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, ringPaint);

        List<SatelliteInfo> list = satellites;
        if (list == null) {
            return;
        }
        for (SatelliteInfo satellite : list) {
            float elevation = Math.max(0f, Math.min(90f, satellite.elevation));
            double azimuth = Math.toRadians(satellite.azimuth);
            float distance = radius * (90f - elevation) / 90f;
            float x = cx + (float) (distance * Math.sin(azimuth));
            float y = cy - (float) (distance * Math.cos(azimuth));
            dotPaint.setColor(satellite.usedInFix ? usedColor : unusedColor);
            canvas.drawCircle(x, y, dotRadius, dotPaint);
            canvas.drawText(String.valueOf(satellite.prn), x, y - dotRadius - textPaint.getTextSize() * 0.2f, textPaint);
        }
    }
}
