package com.amap.location.support.util;

import android.os.Build;

/**
 * Which maker built the device (from Build.MANUFACTURER and Build.BRAND): some makers mark their
 * faked or network fixes in their own way.
 */
public final class ManuUtil {

    private ManuUtil() {
    }

    private static boolean is(String maker) {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        return (manufacturer != null && manufacturer.equalsIgnoreCase(maker))
                || (brand != null && brand.equalsIgnoreCase(maker));
    }

    public static boolean isHuawei() {
        return is("HUAWEI");
    }

    public static boolean isHonor() {
        return is("HONOR");
    }

    public static boolean isXiamo() {
        return is("Xiaomi") || is("Redmi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }
}
