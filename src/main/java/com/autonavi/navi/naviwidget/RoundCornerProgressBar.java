/*
 * Concrete bar that paints each progress layout as a rounded rectangle in the given colour. It
 * sets the layout's width in proportion to progress over max, inside the background padding.
 */
package com.autonavi.navi.naviwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;

public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {
    @Override
    public final int getLayoutId() {
        return R.layout.auto_navi_enlarge_round_progressbar;
    }

    @Override
    protected final void drawProgress(LinearLayout layout, float max, float progress, float width, int radius, int padding, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is GradientDrawable's rectangle, which the corner radii below round off.
        drawable.setShape(0);
        drawable.setColor(color);
        // Corners shrink by half the padding, with integer division: radius 20 and padding 10 give
        // 15, while padding 5 gives 18.
        int cornerRadius = radius - (padding / 2);
        drawable.setCornerRadii(new float[]{(float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius});
        int sdkInt = Build.VERSION.SDK_INT;
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
            layout.setBackground(drawable);
        } else {
            layout.setBackgroundDrawable(drawable);
        }
        // Uses the padded inner width scaled by progress/max: width 500, padding 10, max 100 and
        // progress 25 give 480 / 4 = 120. Progress 0 makes max/progress infinite, so the width
        // becomes 0.
        int newWidth = (int) ((width - padding * 2) / (max / progress));
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = newWidth;
        layout.setLayoutParams(params);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
