/*
 * Draws a vertical traffic bar from items: each LightBarItem becomes a full-width filled rectangle
 * whose height is its length scaled by the view height over totalLength. Rectangles are stacked
 * from the top, starting at the last list item, so item 0 sits at the bottom. Any height left over
 * is filled in item 0's color. A single reused Paint takes the color chosen from status and
 * nightMode.
 */
package com.autonavi.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.gbl.common.path.drive.model.LightBarItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppGlobals;

public class WidgetTmcBarView extends View {
    /**
     * Colors are read once, when the class is initialized, so AppContextHolder must already hold a
     * context before this view class is first used.
     */
    private static final int colorGray = AppContextHolder.get().getColor(R.color.auto_color_606368_90);
    private static final int colorGrayDark = AppContextHolder.get().getColor(R.color.auto_color_4c5056_80);
    
    private static final int colorBlue = AppContextHolder.get().getColor(R.color.auto_color_2086f6);
    private static final int colorBlueDark = AppContextHolder.get().getColor(R.color.auto_color_1f81ec);
    
    private static final int colorGreen = AppContextHolder.get().getColor(R.color.auto_color_3dc437);
    private static final int colorGreenDark = AppContextHolder.get().getColor(R.color.auto_color_3dc537);
    
    private static final int colorYellow = AppContextHolder.get().getColor(R.color.auto_color_e6c21b);
    private static final int colorYellowDark = AppContextHolder.get().getColor(R.color.auto_color_e9c51c);
    
    private static final int colorRed = AppContextHolder.get().getColor(R.color.auto_color_ee4545);
    private static final int colorRedDark = AppContextHolder.get().getColor(R.color.auto_color_ef4545);
    
    private static final int colorDarkRed = AppContextHolder.get().getColor(R.color.auto_color_bc2e2e);
    private static final int colorDarkRedDark = AppContextHolder.get().getColor(R.color.auto_color_b12b2b);
    
    public List<LightBarItem> items = new ArrayList<>();
    private Paint paint;
    private boolean nightMode;
    public float unitLength;
    /**
     * Sum of lengths that maps to the full view height; every item length is divided by it.
     */
    public int totalLength;
    
    public WidgetTmcBarView(Context context) {
        super(context);
    }

    public WidgetTmcBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetTmcBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        if (this.items != null) {
            int size = this.items.size();
            // Example: height 300 and totalLength 6000 give scale 0.05, so an item of length 1234
            // becomes 61.7 and rounds to 62 pixels. Float division means totalLength 0 gives an
            // infinite scale, not an exception.
            float scale = (float) height * 1.0f / (float) this.totalLength * 1.0f;
            int bottom = 0;
    
            for (int index = size - 1; index >= 0; --index) {
                LightBarItem item = this.items.get(index);
                // Rounding each item separately can leave the sum a few pixels short of the height
                // or past it; a shortfall is filled below.
                float itemHeight = Math.round(item.length * scale);
                bottom = (int) (bottom + itemHeight);
                canvas.drawRect(0.0F, bottom - itemHeight, (float) width, bottom, this.preparePaint(this.colorForStatus(item.status)));
            }
    
            // 剩余高度用第一段的颜色补齐
            if (bottom < height && size > 0) {
                canvas.drawRect(0.0F, bottom, (float) width, (float) height, this.preparePaint(this.colorForStatus(this.items.get(0).status)));
            }
        }
    }
    
    /**
     * Creates the Paint once and afterwards only resets its color; drawRect uses the color set at
     * the moment of each call, so one object serves every rectangle.
     */
    private Paint preparePaint(int color) {
        if (this.paint == null) {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.FILL);
        }
    
        this.paint.setColor(color);
        return this.paint;
    }
    
    private int colorForStatus(int status) {
        // With no network, every status maps to blue, so the bar shows no traffic colors.
        if (!AutoNetworkUtil.isNetworkConnected(AppGlobals.context)) {
            return this.nightMode ? colorBlueDark : colorBlue;
        } else {
            // Statuses 0 to 4 map to blue, green, yellow, red and dark red, and any other value to
            // gray; nightMode picks the darker variant of each.
            switch (status) {
                case 0:
                    return this.nightMode ? colorBlueDark : colorBlue;
                case 1:
                    return this.nightMode ? colorGreenDark : colorGreen;
                case 2:
                    return this.nightMode ? colorYellowDark : colorYellow;
                case 3:
                    return this.nightMode ? colorRedDark : colorRed;
                case 4:
                    return this.nightMode ? colorDarkRedDark : colorDarkRed;
                default:
                    return this.nightMode ? colorGrayDark : colorGray;
            }
        }
    }
}
