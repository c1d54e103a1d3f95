package com.autonavi.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppContextHolder2;

/**
 * The app's resources and size conversions: dp to pixels, dimensions, the screen's width, and the
 * bytes of an asset.
 */
public final class ResUtil {
    private ResUtil() {
    }

    /** The app's resources (the system's before the app has started). */
    public static Resources getResources() {
        Context context = AppContextHolder2.getContext();
        return context != null ? context.getResources() : Resources.getSystem();
    }

    /** The app's context (the holder's). */
    public static Context getAppContext() {
        return AppContextHolder2.getContext();
    }

    /** Same as getDimensionPixelSize. */
    public static int getDimen(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dipToPixel(Context context, float dip) {
        Resources resources = context != null ? context.getResources() : getResources();
        return (int) (dip * resources.getDisplayMetrics().density + 0.5f);
    }

    /** The dimension in whole pixels. */
    public static int getDimension(int resId) {
        return (int) getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return (context != null ? context.getResources() : getResources()).getDimensionPixelSize(resId);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = (context != null ? context.getResources() : getResources()).getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Same as readAssetBytes. */
    public static byte[] readAsset(Context context, String name) {
        return readAssetBytes(context, name);
    }

    /** The bytes of the asset, or null when it cannot be read. */
    public static byte[] readAssetBytes(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
