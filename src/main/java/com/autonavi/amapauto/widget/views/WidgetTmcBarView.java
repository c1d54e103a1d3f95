/*
 * Draws a vertical traffic bar from a list of segments, each filled with a color picked by its
 * status, with day and night variants. setItems copies the segments and the route's total length,
 * and setCursorPos stores a pixel offset; neither redraws, so refresh or setNightMode must follow
 * to invalidate. onDraw scales lengths so totalLength spans the view height, stacks segments from
 * the top in reverse list order, fills any leftover strip with the first item's color, then paints
 * from the cursor down to the bottom in the passed color.
 */
package com.autonavi.amapauto.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.widget.jni.LightBarItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.LaneDimenRes;
import unnamed.NetworkUtils;
import unnamed.JNIContext;
import unnamed.ResourceUtils;

public class WidgetTmcBarView extends View {
    /**
     * Resolved once at class load; statuses 3, 4 and 5 read the same resource for day and night,
     * so only their names differ.
     */
    public static final int colorUnknownDay;
    public static final int colorUnknownNight;
    public static final int colorStatus5Day;
    public static final int colorStatus5Night;
    public static final int colorStatus1Day;
    public static final int colorStatus1Night;
    public static final int colorStatus2Day;
    public static final int colorStatus2Night;
    public static final int colorStatus3Day;
    public static final int colorStatus3Night;
    public static final int colorStatus4Day;
    public static final int colorStatus4Night;
    public static final int colorPassedDay;
    public static final int colorPassedNight;
    public List<LightBarItem> items = new ArrayList<LightBarItem>();
    public boolean nightMode;

    public float cursorPos;
    public int totalLength;
    public Paint paint;

    static {
        colorUnknownDay = ResourceUtils.getColor2(LaneDimenRes.tmcUnknownDayColor);
        colorUnknownNight = ResourceUtils.getColor2(LaneDimenRes.tmcUnknownNightColor);
        colorStatus5Day = ResourceUtils.getColor2(LaneDimenRes.tmcStatus5Color);
        colorStatus5Night = ResourceUtils.getColor2(LaneDimenRes.tmcStatus5Color);
        colorStatus1Day = ResourceUtils.getColor2(LaneDimenRes.tmcStatus1DayColor);
        colorStatus1Night = ResourceUtils.getColor2(LaneDimenRes.tmcStatus1NightColor);
        colorStatus2Day = ResourceUtils.getColor2(LaneDimenRes.tmcStatus2DayColor);
        colorStatus2Night = ResourceUtils.getColor2(LaneDimenRes.tmcStatus2NightColor);
        colorStatus3Day = ResourceUtils.getColor2(LaneDimenRes.tmcStatus3Color);
        colorStatus3Night = ResourceUtils.getColor2(LaneDimenRes.tmcStatus3Color);
        colorStatus4Day = ResourceUtils.getColor2(LaneDimenRes.tmcStatus4Color);
        colorStatus4Night = ResourceUtils.getColor2(LaneDimenRes.tmcStatus4Color);
        colorPassedDay = ResourceUtils.getColor2(LaneDimenRes.tmcPassedDayColor);
        colorPassedNight = ResourceUtils.getColor2(LaneDimenRes.tmcPassedNightColor);
    }

    public WidgetTmcBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Status 10 is checked before the network so it always gets the passed color. Offline, every
     * other status gets the unknown color. Online, 0 is unknown, 1 to 5 map to their own colors,
     * and any other value falls back to the passed color. Example: status 3 while offline gives
     * the unknown color, not the status 3 color.
     */
    public final int colorForStatus(int status) {

        if (status == 10) {
            return nightMode ? colorPassedNight : colorPassedDay;

        }

        if (!NetworkUtils.isNetworkConnected(JNIContext.getInstance().getContext())) {
            return nightMode ? colorUnknownNight : colorUnknownDay;
        }

        switch (status) {
            case 0:
                return nightMode ? colorUnknownNight : colorUnknownDay;
            case 1:
                return nightMode ? colorStatus1Night : colorStatus1Day;
            case 2:
                return nightMode ? colorStatus2Night : colorStatus2Day;
            case 3:
                return nightMode ? colorStatus3Night : colorStatus3Day;
            case 4:
                return nightMode ? colorStatus4Night : colorStatus4Day;
            case 5:
                return nightMode ? colorStatus5Night : colorStatus5Day;
            default:
                return nightMode ? colorPassedNight : colorPassedDay;
        }
    }

    /**
     * One Paint is created lazily and reused; each call overwrites its color, so the returned
     * paint holds the right color only until the next call.
     */
    public final Paint paintWithColor(int color) {

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
        return paint;
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Copies into the view's own list, so later edits to the caller's list do not change the bar;
     * a null list clears it. No invalidate here.
     */
    public void setItems(List<LightBarItem> items, int totalLength) {

        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        this.totalLength = totalLength;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (items == null || items.size() == 0) {
            return;
        }

        if (items == null) {
            return;
        }

        int startHeight =  0;
        int size = items.size();
        // Pixels per unit of length. Example: height 300 and totalLength 1500 give 0.2, so an item
        // of length 400 becomes round(80.0) = 80 px.
        float e = height * 1.0f/(totalLength * 1.0f);
        LightBarItem barItem;
        float bottom , top;
        // Walking from the last item to the first puts the last item at the top of the bar and
        // item 0 lowest.
        for (int i = size - 1; i >= 0; i--) {
            barItem = items.get(i);
            // Each segment is rounded on its own, so the sum can fall a few pixels short of the
            // height or run past it; a shortfall is filled below, an overrun is cut off at the
            // view edge.
            int lightHeight = Math.round(barItem.length * e);

            bottom = startHeight + lightHeight;
            // top always equals startHeight, the running total of heights drawn so far.
            top = bottom - lightHeight;

            canvas.drawRect(0, top, width, bottom, paintWithColor(colorForStatus(barItem.status)));
            startHeight += lightHeight;
            Logger2.log("WidgetTmcBarView", " 绘制路况 top :{?} bottom:{?} mCursorPos:{?} status:{?}", top, startHeight, cursorPos,barItem.status);
        }

        if (startHeight < height) {
            bottom = height;

            // Item 0 was drawn lowest, so extending its color keeps the bottom of the bar
            // continuous.
            canvas.drawRect(0, startHeight, width, bottom, paintWithColor(colorForStatus(items.get(0).status)));
            Logger2.log("WidgetTmcBarView", " 绘制路况 top :{?} bottom:{?} mCursorPos:{?}", height, startHeight, cursorPos);
        }


        // Gray out the part from the cursor to the bottom
        if (height > cursorPos) {
            // cursorPos is measured in pixels from the top; status 10 hits the first branch of
            // colorForStatus, so this region gets the passed color even when offline. A cursor of
            // 0 grays the whole bar.
            int cursorStatus = 10;
            bottom = height;
            top = cursorPos;
            canvas.drawRect(0, top, width, bottom, paintWithColor(colorForStatus(cursorStatus)));
            Logger2.log("WidgetTmcBarView", " 走过的路置灰 top :{?} bottom:{?}  status:{?}", top, height, cursorStatus);
        }
    }

    /**
     * Only stores the value; the bar changes at the next draw.
     */
    public void setCursorPos(float position) {

        cursorPos = position;
    }

    /**
     * The only setter here that also invalidates.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        refresh();
    }
}
