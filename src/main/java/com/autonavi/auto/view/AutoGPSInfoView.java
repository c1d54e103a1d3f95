/*
 * Draws a signal-strength bar chart for up to 11 GPS satellites. It has a colored scale column on
 * the left and dashed level lines at 20, 30 and 60. Each satellite gets one bar whose height
 * follows its signal-to-noise value, with its PRN number drawn under the bar. Each onDraw
 * recomputes every layout value from the current view size, draws the scale, then fills bar slots
 * from satellites and, if slots are left, from backupSatellites. The satelliteIndex field is the
 * slot cursor shared by the two drawSatellites calls, so it is reset to 0 before the first one.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.location.GpsSatellite;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.minimap.R;

import unnamed.Logger2;
import unnamed.PoiUtils;

public class AutoGPSInfoView extends View {

    /**
     * Never assigned in this class; these entries become filled bars, and a null array draws none.
     */
    GpsSatellite[] satellites = null;
    /**
     * Drawn as outlined bars in the middle color, and only into slots the primary array leaves
     * free.
     */
    GpsSatellite[] backupSatellites = null;

    /**
     * These serve both as scale labels and, parsed as integers, as the signal thresholds in
     * colorForCNo; the bar and label math divides by a fixed 60, which matches the last label.
     */
    private String[] scaleLabels = {"0", "20", "30", "60"};

    int barWidth = 0;
    int leftMargin = 10;
    int baseY = 0;
    int barGap = 0;
    int topY = 0;

    int barInset = 0;
    /**
     * Colors run from weakest to strongest; index i colors the scale band between scaleLabels[i]
     * and scaleLabels[i + 1].
     */
    private static final String[] barColors = {"#1c4c78", "#1069b3", "#0091ff"};

    private int viewHeight = 0;
    private int viewWidth = 0;
    /**
     * This is both the slot number and the array position being read, so it carries over from the
     * primary array into the backup array.
     */
    private int satelliteIndex = 0;
    private int graphHeight = 0;
    private int labelSize = 0;

    public AutoGPSInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoGPSInfoView(Context context) {
        this(context, null);
    }

    public AutoGPSInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewHeight = this.getHeight();
        viewWidth = this.getWidth();

        // 标尺文字大小
        labelSize = getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen_30);
        // The width after the label column is split into 11 equal slots, one per satellite; for
        // example, width 700 and labelSize 40 give 60-pixel slots.
        barWidth = (viewWidth - labelSize) / 11;

        leftMargin = labelSize + 10;
        // The graph spans from one seventh to six sevenths of the height, and the lower seventh
        // holds the PRN labels; with height 700, topY is 100, baseY 600 and graphHeight 500.
        baseY = viewHeight * 6 / 7;
        barGap = barWidth * 3 / 6;
        topY = viewHeight / 7;


        barInset = barWidth * 3 / 6;
        graphHeight = baseY - topY;

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        drawScale(canvas);

        satelliteIndex = 0;

        int satCount = 0;
        if (satellites != null) {
            satCount = satellites.length;
            drawSatellites(canvas, paint, satellites, true);
        }

        // Backup bars are drawn only when the primary array has fewer than 11 entries; with 4
        // primary entries, drawing resumes at slot 4 and reads backupSatellites[4], since the same
        // index serves both.
        if (satCount < 11 && backupSatellites != null) {
            drawSatellites(canvas, paint, backupSatellites, false);
        }

    }

    private void drawSatellites(Canvas canvas, Paint paint, GpsSatellite[] satellites, boolean active) {
        if (satellites == null)
            return;

        int satCount = satellites.length;
        // Stops at the end of the array or after 11 slots, whichever comes first.
        for (; satelliteIndex < satCount && satelliteIndex < 11; satelliteIndex++) {
            GpsSatellite aSatellite = satellites[satelliteIndex];
            int prn = aSatellite.getPrn();
            float cNo = aSatellite.getSnr();
            Logger2.log("chz.d", "Satellite cNo= {?}", cNo);
            // Primary bars are colored by signal band, while backup bars always use the middle
            // color.
            int fillColor = active ? colorForCNo(cNo) : Color.parseColor(barColors[1]);
            // Signal values are clamped to 0..60, with 60 reaching topY and 0 or less sitting on
            // baseY; with height 700 and cNo 45, 60 - 45 = 15 and 15 * 500 / 60 = 125, so the bar
            // top is at 100 + 125 = 225.
            int top = (int) (viewHeight / 7 + (cNo >= 60 ? 0 : (cNo > 0 && cNo < 60 ? 60 - cNo : 60)) * Math.abs(viewHeight * 6 / 7 - viewHeight / 7) / 60);

            Paint barPaint = new Paint();
            barPaint.setStyle(active ? Paint.Style.FILL : Paint.Style.STROKE);
            barPaint.setAntiAlias(true);
            barPaint.setColor(fillColor);
            // The bar fills the left half of its slot, because barGap is half of barWidth.
            canvas.drawRect(leftMargin + barWidth * satelliteIndex, top, leftMargin + barWidth * satelliteIndex + barGap, baseY, barPaint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // Centers the PRN label under the bar, halfway between baseY and the bottom edge of
            // the view.
            int x = leftMargin + barWidth * satelliteIndex + barGap / 2;
            int equalValue = barWidth;
            float y = baseY + (viewHeight - baseY) / 2;
            float radius = (viewHeight - baseY - PoiUtils.getBottomOffset(getContext())) / 2;
            Logger2.log("chz.d", "radius = {?},equalValue/2 = {?}", radius, equalValue / 2);
            // Caps the label size so it fits in a slot; with barWidth 60 the cap is 30 * 3 / 4 =
            // 22 in integer math.
            if (radius > equalValue / 2) {
                radius = equalValue / 2 * 3 / 4;
            }
            // The label box is a square of side 1.4 times the radius, centered on the label point.
            float left = (float) (x - radius * 1.4 / 2);
            float top1 = (float) (y - radius * 1.4 / 2);

            float right = (float) (x + radius * 1.4 / 2);
            float bottom = (float) (y + radius * 1.4 / 2);

            Shader lg = new LinearGradient(left, top1, left, bottom,
                    new int[]{ colorForCNo(cNo),
                            ((int) cNo <= Integer.parseInt(scaleLabels[0])) ? Color.parseColor("#b52e23") :
                                    ((int) cNo > Integer.parseInt(scaleLabels[0]) && (int) cNo < Integer.parseInt(scaleLabels[1])) ? Color.parseColor("#b52e23") :
                                            ((int) cNo >= Integer.parseInt(scaleLabels[1]) && (int) cNo < Integer.parseInt(scaleLabels[2])) ? Color.parseColor("#d97b1e") : Color.parseColor("#338c07")},
                    null, Shader.TileMode.CLAMP);
            paint.setShader(lg);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);


            Paint textPaint = new Paint();
            textPaint.setTextSize((float) (radius * 1.4));

            RectF rectF = new RectF(left, top1, right, bottom);

            textPaint.setStrokeWidth(3);
            textPaint.setColor(Color.WHITE);

            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Offsets the baseline by the font's top and bottom metrics so the text is vertically
            // centered in the box.
            float baseline = (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2.0F;

            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(prn), rectF.centerX(), baseline, textPaint);
        }
    }

    /**
     * 画标尺
     */
    private void drawScale(Canvas canvas) {
        // Scale labels use half the label dimension as their text size.
        Paint p = new Paint();
        p.setTextSize(labelSize * 2 / 4);
        p.setColor(Color.WHITE);

        Paint p_line = new Paint(Paint.ANTI_ALIAS_FLAG);
        p_line.setStyle(Paint.Style.STROKE);
        p_line.setStrokeWidth(1);
        p_line.setColor(getContext().getResources().getColor(R.color.gps_info_line));
        // Sets the dash pattern for the level lines: 5 pixels on, 1 off, with a phase of 1.
        PathEffect effects = new DashPathEffect(new float[]{5, 1, 5, 1}, 1);
        p_line.setPathEffect(effects);

        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 画标尺背景
        for (int i = 0; i < scaleLabels.length - 1; i++) {
            // Draws one band between each pair of adjacent labels, so there are three; despite the
            // names, maxvalue is the lower bound. With graphHeight 500, band 0 runs from baseY up
            // to baseY - 166 (20 * 500 / 60).
            int maxvalue = Integer.parseInt(scaleLabels[i]);
            int minvalue = Integer.parseInt(scaleLabels[i + 1]);

            // The band column extends 7 pixels past the label text area on each side, to the left
            // of the bars.
            RectF rect = new RectF(leftMargin - labelSize - 7, baseY - maxvalue * graphHeight / 60, leftMargin - labelSize + labelSize * 2 / 4 + 7, baseY - minvalue * graphHeight / 60);
            int color = Color.parseColor(barColors[i]);

            Paint barPaint = new Paint();
            barPaint.setAntiAlias(true);
            barPaint.setColor(color);
            canvas.drawRect(rect, barPaint);
        }

        //画标尺上的值
        for (int i = 0; i < scaleLabels.length; i++) {
            int maxvalue = Integer.parseInt(scaleLabels[i]);

            // No line is drawn at level 0, since that is the bars' baseline.
            if (i != 0)
                canvas.drawLine(leftMargin, baseY - graphHeight * maxvalue / 60, viewWidth, baseY - graphHeight * maxvalue / 60, p_line);

            // The label box ends at its level and is half a label high, so each value sits just
            // above its dashed line.
            Rect target = new Rect(leftMargin - labelSize, baseY - graphHeight * maxvalue / 60 - labelSize / 2, leftMargin - labelSize + labelSize * 2 / 4, baseY - maxvalue * graphHeight / 60);

            Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
            int baseline = (target.bottom + target.top - fontMetrics.bottom - fontMetrics.top) / 2;

            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(scaleLabels[i], target.centerX(), baseline, p);
        }

        p.setColor(getContext().getResources().getColor(R.color.gps_info_y));
    }

    /**
     * Picks a band color from the integer part of the signal. Up to 19 (including zero and
     * negatives) gives the weakest color, 20 to 29 the middle one, and 30 or more the strongest. A
     * value of 29.9 truncates to 29 and so gets the middle color.
     */
    private int colorForCNo(float cNo) {
        int color;
        if ((int) cNo <= Integer.parseInt(scaleLabels[0]))
            color = Color.parseColor(barColors[0]);
        else if ((int) cNo > Integer.parseInt(scaleLabels[0]) && (int) cNo < Integer.parseInt(scaleLabels[1]))
            color = Color.parseColor(barColors[0]);
        else if ((int) cNo >= Integer.parseInt(scaleLabels[1]) && (int) cNo < Integer.parseInt(scaleLabels[2]))
            color = Color.parseColor(barColors[1]);
        else
            color = Color.parseColor(barColors[2]);


        return color;
    }
}
