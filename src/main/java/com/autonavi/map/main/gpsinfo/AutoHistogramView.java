/*
 * Draws a bar chart on a 0 to 60 scale, with ruler marks at 0, 20, 30 and 60, as eleven background
 * columns plus one coloured bar, value label and icon for each entry. onDraw recomputes the layout
 * from the current view size on every pass (column step, baseline and first column x) and then
 * paints the layers in order: axis lines and ruler, background columns, grid ticks, bars, labels
 * and icons. Each later layer paints over the earlier ones. The colours come from resources, and
 * applyThemeColors chooses a night or day palette for the axes, grid and backgrounds.
 */
package com.autonavi.map.main.gpsinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HistogramItem;
import unnamed.ImageUtils;
import unnamed.ThemeUtils;

public class AutoHistogramView extends View {

    /**
     * Static, so all instances share one array; every constructor call reloads it with the same
     * three resource colours.
     */
    private static final int[] barColors;

    static {
        barColors = new int[3];
    }

    int baseColor;
    int gridColor;
    private int lineColor;
    private int labelColor;
    private int placeholderColor;
    /**
     * Scale values used for the ruler marks and grid ticks, and the first three also bound the bar
     * colour bands; the last value, 60, matches the clamp in drawBars and the divisor in valueToY.
     */
    private int[] thresholds = new int[]{0, 20, 30, 60};
    /**
     * Entry i is drawn in column i, in list order.
     */
    List<HistogramItem> entries = new ArrayList<>();
    int stepWidth = 0;
    int startX = 10;
    /**
     * This field and stepWidth and startX are recomputed at the start of each onDraw, so they are
     * valid only during drawing.
     */
    int baselineY = 0;
    private int height = 0;
    private int width = 0;
    private int columnWidth = 0;
    /**
     * Gap kept above the top of the scale and before the first column.
     */
    private int padding;

    public AutoHistogramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initColors();
    }

    public AutoHistogramView(Context context) {

        this(context, null);
        this.initColors();
    }

    public AutoHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.initColors();
    }


    /**
     * Package-visible, so it can be called again after a theme change; it only stores the colours
     * and does not request a redraw itself.
     */
    final void applyThemeColors() {
        if (ThemeUtils.isNightMode()) {
            this.baseColor = getContext().getResources().getColor(R.color.auto_color_273241_80);
            this.lineColor = getContext().getResources().getColor(R.color.auto_color_b4c4d9);
            this.labelColor = getContext().getResources().getColor(R.color.auto_color_b4c4d9);
            this.gridColor = getContext().getResources().getColor(R.color.auto_color_3a4a60);
        } else {
            this.baseColor = getContext().getResources().getColor(R.color.auto_color_c5d5ea);
            this.lineColor = getContext().getResources().getColor(R.color.auto_color_586c7f);
            this.labelColor = getContext().getResources().getColor(R.color.auto_color_586c7f);
            this.gridColor = getContext().getResources().getColor(R.color.auto_color_ffffff);
        }

    }


    /**
     * columnWidth serves as the width of the left ruler strip, the height of the bottom icon strip
     * and the height of the label strip above it.
     */
    private void initColors() {
        barColors[0] = getContext().getResources().getColor(R.color.auto_color_f07b25);
        barColors[1] = getContext().getResources().getColor(R.color.auto_color_fbbb39);
        barColors[2] = getContext().getResources().getColor(R.color.auto_color_24cb82);
        this.placeholderColor = getContext().getResources().getColor(R.color.auto_color_c5d5ea);
        this.columnWidth = getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_40);
        padding = getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
        applyThemeColors();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = getHeight();
        width = getWidth();
        // The space right of the ruler is divided into eleven steps, and each bar takes half a
        // step; for example, width 600 and columnWidth 40 give (600 - 40) / 11 = 50, so bars are
        // 25 px wide.
        stepWidth = (width - columnWidth) / 11;
        // A strip of columnWidth at the bottom holds the icons.
        baselineY = (height - columnWidth);
        startX = padding + columnWidth;

        // The horizontal axis runs along the baseline, from the ruler to the right edge.
        drawLine(canvas, new Rect(columnWidth, baselineY,
                width, baselineY), lineColor);
        drawAxis(canvas);
        drawBaseline(canvas);
        drawGridLines(canvas);
        drawBars(canvas);
        drawValueLabels(canvas);
        drawIcons(canvas);
    }

    private void drawValueLabels(Canvas canvas) {
        for (int i = 0; i < entries.size(); i++) {
            // With a bottom factor of 0, the rect spans from one columnWidth above the baseline
            // down to the baseline, so each label is centred in the strip between the zero line
            // and the axis.
            RectF rect = computeBarRect(i, height - columnWidth * 2, 0);
            drawLabel(canvas, getContext().getResources().getDimensionPixelOffset(R.dimen.auto_font_size_18), rect,
                    String.valueOf(entries.get(i).label), labelColor);
        }
    }

    private void drawIcons(Canvas canvas) {
        for (int i = 0; i < entries.size(); i++) {
            Bitmap bitmap = ImageUtils.getBitmap(getContext(), entries.get(i).iconResId);
            // Icons wider than a column are stretched into the bar's width, from 7 px below the
            // baseline to the bottom of the view.
            if (bitmap.getWidth() > columnWidth) {
                int top = 7;
                RectF rect = computeBarRect(i, height - columnWidth + top, -1);

                Rect iconRect = new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                canvas.drawBitmap(bitmap, null, iconRect, paint);
            } else {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                // Icons that fit are drawn at natural size, centred on the bar (the bar centre is
                // a quarter step from its left edge) and in the bottom strip; the bitmap width is
                // used for both offsets.
                canvas.drawBitmap(bitmap, startX + stepWidth * i + stepWidth / 2 / 2 - bitmap.getWidth() / 2, baselineY + columnWidth / 2 - bitmap.getWidth() / 2, paint);
            }
        }
    }

    private void drawBars(Canvas canvas) {
        for (int i = 0; i < entries.size(); i++) {
            float temp = entries.get(i).value;
            // The height is clamped to 0..60 so bars stay inside the scale, but the colour below
            // uses the unclamped value.
            int curValue = (int) temp;
            if (curValue >= 60) {
                curValue = 60;
            } else if (curValue <= 0) {
                curValue = 0;
            }

            RectF rect = computeBarRect(i, valueToY(curValue), 1);

            // Colour bands: below 20 uses barColors[0], 20 to 29 uses barColors[1], and 30 or more
            // uses barColors[2]; for example, 25.7 truncates to 25 and takes barColors[1].
            int percent = (int) (float) entries.get(i).value;
            int color = 0;

            if (percent <= thresholds[0]) {
                color = barColors[0];
            } else if (percent > thresholds[0] && percent < thresholds[1]) {
                color = barColors[0];
            } else if (percent >= thresholds[1] && percent < thresholds[2]) {
                color = barColors[1];
            } else {
                color = barColors[2];
            }
            // The entry's filled flag chooses a solid bar or an outline only.
            drawRect(canvas, color, rect, entries.get(i).filled);
        }
    }

    /**
     * 绘制网格线
     *
     * @param canvas
     */
    private void drawGridLines(Canvas canvas) {
        // Each column gets a short tick at every scale value, as wide as the bar; bars drawn later
        // cover the ticks they overlap.
        for (int i = 0; i < 11; i++) {
            int left = startX + stepWidth * i;
            int right = left + stepWidth / 2;
            for (int j = 0; j < thresholds.length; j++) {
                int y = valueToY(thresholds[j]);
                drawLine(canvas, new Rect(left, y, right, y), gridColor);
            }
        }
    }

    /**
     * 绘制柱形底色
     *
     * @param canvas
     */
    private void drawBaseline(Canvas canvas) {
        for (int i = 0; i < 11; i++) {
            // Top 0 with a bottom factor of 1 fills each column from the top of the view down to
            // the zero line.
            RectF rect = computeBarRect(i, 0, 1);
            drawRect(canvas, baseColor, rect, true);
        }
    }

    private void drawAxis(Canvas canvas) {
        // The vertical ruler runs at x = columnWidth from the top down to the baseline, with 7 px
        // ticks to its left.
        drawLine(canvas, new Rect(columnWidth, 0, columnWidth, baselineY), lineColor);
        for (int i = 0; i < thresholds.length; i++) {
            int y = valueToY(thresholds[i]);      //标尺刻度的Y坐标

            //标尺刻度
            drawLine(canvas, new Rect(columnWidth - 7, y, columnWidth, y), lineColor);

            //刻度的文字坐标
            RectF rectF = new RectF(0, y, columnWidth, y);

            drawLabel(canvas, getContext().getResources().getDimensionPixelOffset(R.dimen.auto_font_size_18), rectF, String.valueOf(thresholds[i]), labelColor);
        }
    }

    /**
     * Maps 0..60 linearly between the zero line and padding below the top. For example, height
     * 400, columnWidth 40 and padding 10 give baselineY 360 and h 310; then 0 maps to 320, 30 to
     * 165 and 60 to 10.
     */
    private int valueToY(int curValue) {
        int h = baselineY - padding - columnWidth;
        return baselineY - columnWidth - ((h * curValue) / 60);
    }

    /**
     * bottom is a multiple of columnWidth subtracted from the baseline: 1 gives the zero line, 0
     * the baseline, and -1 the bottom edge of the view.
     */
    private RectF computeBarRect(int index, int top, int bottom) {
        int barBottom = baselineY - columnWidth * bottom;
        int barLeft = startX + stepWidth * index;
        int barRight = (barLeft + stepWidth / 2);
        return new RectF(barLeft, top, barRight, barBottom);
    }

    // 绘制颜色矩形
    private static void drawRect(Canvas canvas, int color, RectF rect, boolean fill) {
        Paint paint = new Paint();
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    //绘制线段
    private static void drawLine(Canvas canvas, Rect rect, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, paint);
    }

    //绘制文字
    private static void drawLabel(Canvas canvas, float textSize, RectF rect,
                                  String text, int color) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setStrokeWidth(3);
        paint.setColor(color);

        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Adds top and bottom and removes the font ascent and descent, so halving it centres the
        // text vertically on the rect's middle; for a zero-height rect at 100 with top -20 and
        // bottom 5, the result is (200 - 5 + 20) / 2 = 107.5.
        float y = rect.bottom
                + rect.top
                - metricsInt.bottom
                - metricsInt.top;

        y = y / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), y, paint);
    }

}
