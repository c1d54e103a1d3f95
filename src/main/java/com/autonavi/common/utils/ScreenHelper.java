package com.autonavi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures: the size of an activity's display and dip to pixel conversion.
 */
public final class ScreenHelper {

    /**
     * A size in pixels.
     */
    public static final class ScreenSize {
        public final int width;
        public final int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private ScreenHelper() {
    }

    /**
     * The size in pixels of the display the activity shows on.
     */
    public static ScreenSize getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The pixels of dip density-independent pixels on the context's screen, rounded.
     */
    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
