/*
 * Draws a horizontal traffic bar. setTmcData stores segments and a total length. onDraw scales
 * each segment to the view width and paints it from right to left in a status colour, clipped at
 * cursorPos. It then fills everything left of the cursor in the passed colour and moves the cursor
 * view to follow. Colours come from static day and night values chosen by nightMode and network
 * state. Most setters only store values; setNightMode and refresh invalidate the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.skin.view.SkinImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class TmcHorizontalBarView extends SkinImageView {
    public static final int PASSED_COLOR_DAY = ResourceUtils.getColor2(LaneDimenRes.passedDay);
    public static final int PASSED_COLOR_NIGHT = ResourceUtils.getColor2(LaneDimenRes.passedNight);
    public static final int NO_DATA_COLOR_DAY = ResourceUtils.getColor2(LaneDimenRes.noDataDay);
    public static final int NO_DATA_COLOR_NIGHT = ResourceUtils.getColor2(LaneDimenRes.noDataNight);
    public static final int STATUS5_COLOR_DAY;
    public static final int STATUS5_COLOR_NIGHT;
    public static final int STATUS1_COLOR_DAY;
    public static final int STATUS1_COLOR_NIGHT;
    public static final int STATUS2_COLOR_DAY;
    public static final int STATUS2_COLOR_NIGHT;
    public static final int STATUS3_COLOR_DAY;
    public static final int STATUS3_COLOR_NIGHT;
    public static final int STATUS4_COLOR_DAY;
    public static final int STATUS4_COLOR_NIGHT;
    public int totalLength;
    public int tmcDataValue;
    /**
     * Pixel x of the cursor; onDraw paints status colours only to its right and the passed colour
     * from 0 up to it.
     */
    public float cursorPos;
    public int cursorWidth;
    public int tmcViewLength;
    public int cursorOffset;
    public View cursorView;
    public boolean nightMode;
    public Paint paint;
    public List<LightBarItem> tmcItems = new ArrayList<>();

    static {
        // Status 3, 4 and 5 use one resource for both day and night, so night mode does not change
        // those colours.
        int statusFiveRes = LaneDimenRes.statusFive;
        STATUS5_COLOR_DAY = ResourceUtils.getColor2(statusFiveRes);
        STATUS5_COLOR_NIGHT = ResourceUtils.getColor2(statusFiveRes);
        STATUS1_COLOR_DAY = ResourceUtils.getColor2(LaneDimenRes.statusOneDay);
        STATUS1_COLOR_NIGHT = ResourceUtils.getColor2(LaneDimenRes.statusOneNight);
        STATUS2_COLOR_DAY = ResourceUtils.getColor2(LaneDimenRes.statusTwoDay);
        STATUS2_COLOR_NIGHT = ResourceUtils.getColor2(LaneDimenRes.statusTwoNight);
        int statusThreeRes = LaneDimenRes.statusThree;
        STATUS3_COLOR_DAY = ResourceUtils.getColor2(statusThreeRes);
        STATUS3_COLOR_NIGHT = ResourceUtils.getColor2(statusThreeRes);
        int statusFourRes = LaneDimenRes.statusFour;
        STATUS4_COLOR_DAY = ResourceUtils.getColor2(statusFourRes);
        STATUS4_COLOR_NIGHT = ResourceUtils.getColor2(statusFourRes);
    }

    public void updateCursorMargin(int offset, int width) {
        int cursorLeft = (int) this.cursorPos;
        // Sets the left margin to cursorPos minus the auto_dimen2_12 dimension, keeps the top
        // margin and zeroes the others. cursorView must be set and must use ConstraintLayout
        // params.
        ViewGroup.MarginLayoutParams layoutParams = (android.support.constraint.ConstraintLayout.LayoutParams) this.cursorView.getLayoutParams();
        layoutParams.setMargins((int) (cursorLeft - JNIContext.getInstance().getContext().getResources()
                .getDimension(DimenRes.auto_dimen2_12)), layoutParams.topMargin, 0, 0);
        this.cursorView.setLayoutParams(layoutParams);
    }

    /**
     * Status 10 always gives the passed colour; with no network, every other status gives the
     * no-data colour. Otherwise 0 is no-data, 1 to 5 have their own colours, and any other value
     * falls back to the passed colour.
     */
    public final int getStatusColor(int status) {
        if (status == 10) {
            return !this.nightMode ? PASSED_COLOR_DAY : PASSED_COLOR_NIGHT;
        }
        if (!NetworkUtils.isNetworkConnected(JNIContext.getInstance().getContext())) {
            return !this.nightMode ? NO_DATA_COLOR_DAY : NO_DATA_COLOR_NIGHT;
        }
        if (status == 0) {
            return !this.nightMode ? NO_DATA_COLOR_DAY : NO_DATA_COLOR_NIGHT;
        } else if (status == 1) {
            return !this.nightMode ? STATUS1_COLOR_DAY : STATUS1_COLOR_NIGHT;
        } else if (status == 2) {
            return !this.nightMode ? STATUS2_COLOR_DAY : STATUS2_COLOR_NIGHT;
        } else if (status == 3) {
            return !this.nightMode ? STATUS3_COLOR_DAY : STATUS3_COLOR_NIGHT;
        } else if (status == 4) {
            return !this.nightMode ? STATUS4_COLOR_DAY : STATUS4_COLOR_NIGHT;
        } else if (status != 5) {
            return !this.nightMode ? PASSED_COLOR_DAY : PASSED_COLOR_NIGHT;
        } else {
            return !this.nightMode ? STATUS5_COLOR_DAY : STATUS5_COLOR_NIGHT;
        }
    }

    /**
     * One Paint is created once and recoloured on every call, so each returned paint must be used
     * before the next call.
     */
    public final Paint getPaint(int color) {
        if (this.paint == null) {
            Paint newPaint = new Paint();
            this.paint = newPaint;
            newPaint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.FILL);
        }
        this.paint.setColor(color);
        return this.paint;
    }

    public TmcHorizontalBarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Copies the items so later changes to the caller's list do not affect drawing; null clears
     * the bar. Does not request a redraw.
     */
    public void setTmcData(List<LightBarItem> list, int totalLength, int tmcDataValue) {
        this.tmcItems.clear();
        if (list != null) {
            this.tmcItems.addAll(list);
        }
        this.totalLength = totalLength;
        this.tmcDataValue = tmcDataValue;
    }

    public void setTmcViewLength(int tmcViewLength) {
        this.tmcViewLength = tmcViewLength;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Holds back half the cursor width, so segments span width minus cursorWidth/2 pixels.
        int barWidth = width - this.cursorWidth / 2;
        List<LightBarItem> list = this.tmcItems;
        if (!(list == null || list.size() == 0)) {
            List<LightBarItem> items = this.tmcItems;
            if (items != null) {
                int size = items.size();
                // Pixels per length unit; totalLength must be non-zero. Example: width 400,
                // cursorWidth 20 and totalLength 1000 give a barWidth of 390 and a scale of 0.39,
                // so a segment of length 500 becomes 195 pixels.
                float scale = ((float) barWidth) * 1.0f / (((float) this.totalLength) * 1.0f);
                int drawnLength = 0;
                // Goes from the last item to the first, each drawn left of the previous one. With
                // cursorPos 100, the 195-pixel last segment spans 205 to 400 and is drawn in full.
                // A 195-pixel segment before it spans 10 to 205 and is drawn only from 100 to 205.
                for (int index = size - 1; index >= 0; index--) {
                    LightBarItem lightBarItem = this.tmcItems.get(index);
                    float itemLength = (float) Math.round(((float) lightBarItem.length) * scale);
                    // Placeholder cursor position: treat the whole bar as not yet passed
                    if (this.cursorPos == 1.193046E06F) {
                        // With cursorPos equal to width, no segment passes either test below, so
                        // only the passed fill from 0 to width is drawn. The field keeps this
                        // value until setCursorPos.
                        this.cursorPos = width;
                    }
                    int right = width - drawnLength;
                    int left = (int) (((float) right) - itemLength);
                    // A segment lying wholly left of the cursor fails both tests and is skipped;
                    // the passed fill covers that area.
                    if (((float) left) >= this.cursorPos) {
                        canvas.drawRect((float) left, 0.0f, (float) right, (float) height, getPaint(getStatusColor(lightBarItem.status)));
                        Logger2.log("WidgetHorizionalTmcBarView", " \u7ed8\u5236\u8def\u51b5 letf :{?} right:{?} mCursorPos:{?} status:{?}", Integer.valueOf(left), Integer.valueOf(right), Float.valueOf(this.cursorPos), Integer.valueOf(lightBarItem.status));
                    } else if (((float) right) > this.cursorPos) {
                        float cursorLeft = this.cursorPos;
                        canvas.drawRect(cursorLeft, 0.0f, (float) right, (float) height, getPaint(getStatusColor(lightBarItem.status)));
                        Logger2.log("WidgetHorizionalTmcBarView", " \u7ed8\u5236\u8def\u51b5 letf :{?} right:{?} mCursorPos:{?} status:{?}", Float.valueOf(this.cursorPos), Integer.valueOf(right), Float.valueOf(this.cursorPos), Integer.valueOf(lightBarItem.status));
                    }
                    drawnLength = (int) (((float) drawnLength) + itemLength);
                }
                // Skipped only when the cursor lies beyond the view's width.
                if (((float) width) >= this.cursorPos) {
                    canvas.drawRect(0.0f, 0.0f, this.cursorPos, (float) height, getPaint(getStatusColor(10)));
                    Logger2.log("WidgetHorizionalTmcBarView", " \u8d70\u8fc7\u7684\u8def\u7f6e\u7070 left :{?} right:{?}  status:{?}", 0, Float.valueOf(this.cursorPos), 10);
                }
                updateCursorMargin(this.cursorOffset, this.cursorWidth);
            }
        }
    }

    public void setCursorPos(float cursorPos) {
        this.cursorPos = cursorPos;
    }

    public void setCursorWidth(int cursorWidth) {
        this.cursorWidth = cursorWidth;
    }

    public int getCursorWidth() {
        return this.cursorWidth;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // Redraws at once because onDraw picks colours from nightMode.
        refresh();
    }

    public void refresh() {
        invalidate();
    }
}
