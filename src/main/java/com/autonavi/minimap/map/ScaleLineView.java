package com.autonavi.minimap.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The map's scale bar. The container stores the bar length the engine reports for the current
 * level (scaleLineLength, in pixels), the level it was drawn at, and the colour scheme; the view
 * draws a bar of that length along its bottom edge.
 */
public class ScaleLineView extends View {
    /** The map whose scale is shown. */
    public AutoMapView mapView;
    /** The level the bar was last drawn at. */
    public float precisionLevel;
    /** Length of the bar in pixels. */
    public int scaleLineLength;
    /** Colour scheme index from the engine: 0 dark bar on a light map, else light bar. */
    public int colorIndex;
    /** 1 when the view draws the bar itself, 0 when the engine draws it. */
    public int selfDraw = 1;
    /** The container that holds the bar. */
    public BaseMapContainer mapContainer;
    /** True while the bar sits at its default place in the container, false while it is moved aside. */
    public boolean defScaleLineMode;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleLineView(Context context) {
        super(context);
    }

    public ScaleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selfDraw == 0 || scaleLineLength <= 0) {
            return;
        }
        paint.setColor(colorIndex == 0 ? Color.DKGRAY : Color.WHITE);
        float stroke = Math.max(2f, getResources().getDisplayMetrics().density * 2f);
        paint.setStrokeWidth(stroke);
        float bottom = getHeight() - stroke;
        float left = getPaddingLeft();
        float right = left + scaleLineLength;
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, bottom, left, bottom - 3 * stroke, paint);
        canvas.drawLine(right, bottom, right, bottom - 3 * stroke, paint);
    }
}
