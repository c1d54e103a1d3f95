/*
 * Measures the default display's full pixel size and density from an Android Context at
 * construction, and keeps the sizes configured for the landscape, wide landscape and portrait
 * modes plus the side widths. getScreenMode maps a given size to a mode code by exact match
 * against those pairs, and getMinShowWidth/getMinShowHeight give the smaller non-zero landscape
 * dimension. The setters must be called before these queries can return non-zero results.
 */
package com.autonavi.amapauto.business.devices.constant;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.autonavi.core.utils.Logger;

import java.lang.reflect.Method;

public class DeviceScreenInfo {
    public int deviceWidth;
    public int deviceHeight;
    public int deviceDpi;

    private int portraitWidth;
    private int portraitHeight;
    private int landscapeWidth;
    private int landscapeHeight;
    private int landscapeWideWidth;
    private int landscapeWideHeight;
    private int dysmorphismLeftViewWidth;
    private int dysmorphismRightViewWidth;

    public DeviceScreenInfo(Context context) {
        buildScreenInfo(context);
    }

    /**
     * First reads the app-area metrics, then tries to replace them with the physical display size,
     * so the final size can include system bars.
     */
    private void buildScreenInfo(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and above, getRealMetrics fills the same DisplayMetrics object with the
            // full display size.
            display.getRealMetrics(displayMetrics);
            deviceWidth = displayMetrics.widthPixels;
            deviceHeight = displayMetrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // On API 14 to 16, the raw sizes are read through reflection. If the method lookup
            // fails, the app-area sizes are kept; if only the height call fails, the width is
            // already raw while the height stays the app-area value.
            try {
                // reflection for this weird in-between time
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                deviceWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                deviceHeight = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
                Logger.logDebug("NewBaseAutoLiteDelegateImpl", e.getMessage());
            }
        }

        int deviceDpi = 0;
        // API 18 and above read the density from the Configuration; API 17 and below read it from
        // the resources' DisplayMetrics.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration mConfiguration = context.getResources().getConfiguration();
            deviceDpi = mConfiguration.densityDpi;
        } else {
            deviceDpi = context.getResources().getDisplayMetrics().densityDpi;
        }

        // The locals shadow the fields, so the fields are written only here, once all measurement
        // is done.
        this.deviceWidth = deviceWidth;
        this.deviceHeight = deviceHeight;
        this.deviceDpi = deviceDpi;
        Logger.logDebug("DeviceScreenInfo", "deviceWidth={?}, deviceHeight={?}, deviceDpi={?}", deviceWidth, deviceHeight, deviceDpi);

    }

    /**
     * With landscape 1280x720, wide 1920x720 and portrait 720x1280, (1920,720) gives 3 and
     * (800,480) gives 0. Landscape is tested first, so a size equal to both landscape pairs gives
     * 1, and with nothing set, (0,0) also gives 1.
     */
    public int getScreenMode(int deviceWidth, int deviceHeight) {
        int result = 0;
        if (deviceWidth == landscapeWidth && deviceHeight == landscapeHeight) {
            result = 1;
        } else if (deviceWidth == landscapeWideWidth && deviceHeight == landscapeWideHeight) {
            result = 3;
        } else if (deviceWidth == portraitWidth && deviceHeight == portraitHeight) {
            result = 2;
        }
        return result;
    }

    public int getMinShowWidth() {
        return getValidMinValue(landscapeWidth, landscapeWideWidth);
    }

    public int getMinShowHeight() {
        return getValidMinValue(landscapeHeight, landscapeWideHeight);
    }

    /**
     * A zero counts as unset: (1280,0) gives 1280, (1280,1920) gives 1280, and (0,0) gives 0.
     */
    private int getValidMinValue(int a, int b) {
        return (a == 0 || b == 0) ? Math.max(a, b) : Math.min(a, b);
    }

    public int getLandscapeWidth() {
        return landscapeWidth;
    }

    public void setLandscapeWidth(int landscapeWidth) {
        this.landscapeWidth = landscapeWidth;
    }

    public int getLandscapeHeight() {
        return landscapeHeight;
    }

    public void setLandscapeHeight(int landscapeHeight) {
        this.landscapeHeight = landscapeHeight;
    }

    public int getLandscapeWideWidth() {
        return landscapeWideWidth;
    }

    public void setLandscapeWideWidth(int landscapeWideWidth) {
        this.landscapeWideWidth = landscapeWideWidth;
    }

    public int getLandscapeWideHeight() {
        return landscapeWideHeight;
    }

    public void setLandscapeWideHeight(int landscapeWideHeight) {
        this.landscapeWideHeight = landscapeWideHeight;
    }

    public int getPortraitWidth() {
        return portraitWidth;
    }

    public void setPortraitWidth(int portraitWidth) {
        this.portraitWidth = portraitWidth;
    }

    public int getPortraitHeight() {
        return portraitHeight;
    }

    public void setPortraitHeight(int portraitHeight) {
        this.portraitHeight = portraitHeight;
    }

    public int getDysmorphismLeftViewWidth() {
        return dysmorphismLeftViewWidth;
    }

    public void setDysmorphismLeftViewWidth(int dysmorphismLeftViewWidth) {
        this.dysmorphismLeftViewWidth = dysmorphismLeftViewWidth;
    }

    public int getDysmorphismRightViewWidth() {
        return dysmorphismRightViewWidth;
    }

    public void setDysmorphismRightViewWidth(int dysmorphismRightViewWidth) {
        this.dysmorphismRightViewWidth = dysmorphismRightViewWidth;
    }
}
