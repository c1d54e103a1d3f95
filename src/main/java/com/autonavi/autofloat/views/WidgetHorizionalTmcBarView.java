/*
 * Draws a horizontal traffic bar in which each road segment (a length plus a status) is scaled to
 * the view's width and painted as a coloured rectangle, laid out from the right edge leftward,
 * while everything left of a cursor position is painted in the passed colour. setItems,
 * setCursorPos and setCursorWidth only store state that onDraw reads, and only setNightMode
 * triggers a redraw itself, through refresh. Colours come from getStatusColor, which picks day or
 * night variants and falls back to the offline colour when the network is down. At the end of each
 * draw that has items, a separate cursor view is moved by changing its ConstraintLayout margin.
 */
package com.autonavi.autofloat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;
import unnamed.ResourceUtils;
import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.skin.view.SkinImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.JNIContext;
import unnamed.ColorResource;
import unnamed.DimenRes;

public class WidgetHorizionalTmcBarView extends SkinImageView {
    /**
     * Each day/night colour pair is resolved once, when the class is initialised, so the static
     * block runs before any instance can draw.
     */
    public static final int COLOR_OFFLINE;
    public static final int COLOR_OFFLINE_NIGHT;
    public static final int COLOR_PASSED;
    public static final int COLOR_PASSED_NIGHT;
    public static final int COLOR_TMC_LEVEL1;
    public static final int COLOR_TMC_LEVEL1_NIGHT;
    public static final int COLOR_TMC_LEVEL2;
    public static final int COLOR_TMC_LEVEL2_NIGHT;
    public static final int COLOR_TMC_LEVEL3;
    public static final int COLOR_TMC_LEVEL3_NIGHT;
    public static final int COLOR_TMC_LEVEL4;
    public static final int COLOR_TMC_LEVEL4_NIGHT;
    public static final int COLOR_TMC_LEVEL5;
    public static final int COLOR_TMC_LEVEL5_NIGHT;
    private static final String TAG = "WidgetHorizionalTmcBarView";
    public int barOffset;
    /**
     * X coordinate in pixels inside this view; segment parts left of it are covered by the passed
     * colour in onDraw.
     */
    public float mCursorPos;
    public int mCursorWidth;
    public View mCursorView;
    public boolean mNightMode;
    public Paint mPaint;
    public int mTotalLenght;
    /**
     * The last item is drawn at the right edge and earlier items extend leftward from it.
     */
    public List<LightBarItem> mItems = new ArrayList();

    static {
        COLOR_PASSED = ResourceUtils.getColor2(ColorResource.auto_color_929da5);
        COLOR_PASSED_NIGHT = ResourceUtils.getColor2(ColorResource.auto_color_2d2b2b);
        COLOR_OFFLINE = ResourceUtils.getColor2(ColorResource.auto_color_1b7ffb);
        COLOR_OFFLINE_NIGHT = ResourceUtils.getColor2(ColorResource.auto_color_3284ff);
        COLOR_TMC_LEVEL5 = ResourceUtils.getColor2(ColorResource.auto_color_007d5d);
        COLOR_TMC_LEVEL5_NIGHT = ResourceUtils.getColor2(ColorResource.auto_color_007d5d);
        COLOR_TMC_LEVEL1 = ResourceUtils.getColor2(ColorResource.auto_color_00a938);
        COLOR_TMC_LEVEL1_NIGHT = ResourceUtils.getColor2(ColorResource.auto_color_32c55e);
        COLOR_TMC_LEVEL2 = ResourceUtils.getColor2(ColorResource.auto_color_f79701);
        COLOR_TMC_LEVEL2_NIGHT = ResourceUtils.getColor2(ColorResource.auto_color_fea433);
        COLOR_TMC_LEVEL3 = ResourceUtils.getColor2(ColorResource.auto_color_ee2e20);
        COLOR_TMC_LEVEL3_NIGHT = ResourceUtils.getColor2(ColorResource.auto_color_ee2e20);
        COLOR_TMC_LEVEL4 = ResourceUtils.getColor2(ColorResource.auto_color_8d0747);
        COLOR_TMC_LEVEL4_NIGHT = ResourceUtils.getColor2(ColorResource.auto_color_8d0747);
    }

    public WidgetHorizionalTmcBarView(Context context) {
        super(context);
    }

    public WidgetHorizionalTmcBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetHorizionalTmcBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The items are copied into this view's own list, and null leaves the list empty; totalLenght
     * becomes the denominator that maps item lengths to pixels. Nothing is invalidated here, so
     * the bar only changes on the next draw.
     */
    public void setItems(List<LightBarItem> items, int totalLenght, int tmcViewLenght) {
        this.mItems.clear();
        if (items != null) {
            this.mItems.addAll(items);
        }
        this.mTotalLenght = totalLenght;
    }

    /**
     * A single Paint is created lazily and recoloured on every call, so each returned Paint must
     * be used before getPaint is called again.
     */
    public final Paint getPaint(int color) {
        if (this.mPaint == null) {
            this.mPaint = new Paint();
            this.mPaint.setAntiAlias(true);
            this.mPaint.setStyle(Paint.Style.FILL);
        }
        this.mPaint.setColor(color);
        return this.mPaint;
    }

    public int getCursorWidth() {
        return this.mCursorWidth;
    }

    /**
     * Status 10 always gives the passed colour, even when offline. Any other status gives the
     * offline colour while the network is down. When online, 0 maps to the offline colour, 1 to 5
     * map to the level colours, and any other value falls back to the passed colour.
     */
    public final int getStatusColor(int status) {
        if (status == 10) {
            return this.mNightMode ? COLOR_PASSED_NIGHT : COLOR_PASSED;
        }
        // The network is queried on every call, which in onDraw means once per drawn segment.
        if (!AutoNetworkUtil.isNetworkConnected(JNIContext.getInstance().getContext())) {
            if (this.mNightMode) {
                return COLOR_OFFLINE_NIGHT;
            }
            return COLOR_OFFLINE;
        }
        switch (status) {
            case 0:
                return this.mNightMode ? COLOR_OFFLINE_NIGHT : COLOR_OFFLINE;
            case 1:
                return this.mNightMode ? COLOR_TMC_LEVEL1_NIGHT : COLOR_TMC_LEVEL1;
            case 2:
                return this.mNightMode ? COLOR_TMC_LEVEL2_NIGHT : COLOR_TMC_LEVEL2;
            case 3:
                return this.mNightMode ? COLOR_TMC_LEVEL3_NIGHT : COLOR_TMC_LEVEL3;
            case 4:
                return this.mNightMode ? COLOR_TMC_LEVEL4_NIGHT : COLOR_TMC_LEVEL4;
            case 5:
                return this.mNightMode ? COLOR_TMC_LEVEL5_NIGHT : COLOR_TMC_LEVEL5;
            default:
                return this.mNightMode ? COLOR_PASSED_NIGHT : COLOR_PASSED;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Half the cursor width is kept off the scaled length. Example: width 400 and cursor width
        // 20 give barLength 390; with mTotalLenght 1000 the scale is 0.39, so an item of length
        // 250 becomes round(97.5) = 98 pixels.
        int barLength = width - (this.mCursorWidth / 2);
        if (this.mItems == null || this.mItems.size() == 0) {
            return;
        }
        int size = this.mItems.size();
        float scale = (barLength * 1.0f) / (this.mTotalLenght * 1.0f);
        int usedWidth = 0;
        // items are drawn from the right edge towards the left
        for (int index = size - 1; index >= 0; index--) {
            LightBarItem lightBarItem = this.mItems.get(index);
            // Each segment is rounded on its own, so the sum of the segment widths can differ from
            // barLength by a few pixels.
            float segmentWidth = Math.round(lightBarItem.length * scale);
            // sentinel value: cursor not placed yet, start at the right edge
            if (this.mCursorPos == 1.193046E6f) {
                this.mCursorPos = width;
            }
            // usedWidth is the width already used from the right, so segmentRight is this segment's right edge
            // and segmentLeft its left edge.
            int segmentRight = width - usedWidth;
            int segmentLeft = (int) (segmentRight - segmentWidth);
            // A segment wholly right of the cursor is drawn in full, and one that straddles the
            // cursor is clipped to start at it. A segment wholly left of the cursor is skipped,
            // because the passed-colour rectangle covers that area.
            if (segmentLeft >= this.mCursorPos) {
                canvas.drawRect(segmentLeft, 0.0f, segmentRight, height, getPaint(getStatusColor(lightBarItem.status)));
                Logger.d(TAG, " 绘制路况 letf :{?} right:{?} mCursorPos:{?} status:{?}", Integer.valueOf(segmentLeft), Integer.valueOf(segmentRight), Float.valueOf(this.mCursorPos), Integer.valueOf(lightBarItem.status));
            } else if (segmentRight > this.mCursorPos) {
                canvas.drawRect(this.mCursorPos, 0.0f, segmentRight, height, getPaint(getStatusColor(lightBarItem.status)));
                Logger.d(TAG, " 绘制路况 letf :{?} right:{?} mCursorPos:{?} status:{?}", Float.valueOf(this.mCursorPos), Integer.valueOf(segmentRight), Float.valueOf(this.mCursorPos), Integer.valueOf(lightBarItem.status));
            }
            // The width is added even for skipped segments, so every segment keeps the position
            // its length gives it.
            usedWidth = (int) (usedWidth + segmentWidth);
        }
        // The passed-colour rectangle is drawn last, from 0 to the cursor, and only when the
        // cursor lies within the width.
        if (width >= this.mCursorPos) {
            canvas.drawRect(0.0f, 0.0f, this.mCursorPos, height, getPaint(getStatusColor(10)));
            Logger.d(TAG, " 走过的路置灰 left :{?} right:{?}  status:{?}", Integer.valueOf(0), Float.valueOf(this.mCursorPos), 10);
        }
        // Reached only when there are items, because of the early return; mCursorView must already
        // be set and carry ConstraintLayout.LayoutParams, or the cast or call fails.
        updateCursorPosition(this.barOffset, this.mCursorWidth);
    }

    /**
     * The left margin is the cursor position truncated to int minus a dimension resource, so the
     * cursor view's left edge sits that far left of mCursorPos. The top margin is kept, and the
     * right and bottom margins are set to 0.
     */
    public void updateCursorPosition(int offset, int cursorWidth) {
        int cursorPos = (int) this.mCursorPos;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mCursorView.getLayoutParams();
        layoutParams.setMargins((int) (cursorPos - JNIContext.getInstance().getContext().getResources().getDimension(DimenRes.auto_dimen2_12)), layoutParams.topMargin, 0, 0);
        this.mCursorView.setLayoutParams(layoutParams);
    }

    public void setCursorPos(float cursorPos) {
        this.mCursorPos = cursorPos;
    }

    public void setCursorWidth(int cursorWidth) {
        this.mCursorWidth = cursorWidth;
    }

    /**
     * Unlike the other setters, this one redraws at once, so the colours switch immediately.
     */
    public void setNightMode(boolean nightMode) {
        this.mNightMode = nightMode;
        refresh();
    }

    public void refresh() {
        invalidate();
    }

    public void setTmcViewLength(int length) {
    }
}
