package com.autonavi.gbl.map.utils;

import java.io.File;

/**
 * Files of the map view.
 */
public class GLFileUtil {
    private static final String SCREENSHOT_NAME = "map_screenshot.jpg";

    /** The file a map screenshot is saved to: in the temporary folder (the app's cache on Android). */
    public static File getSaveBitmapPath() {
        String tmp = System.getProperty("java.io.tmpdir");
        if (tmp == null) {
            return null;
        }
        return new File(tmp, SCREENSHOT_NAME);
    }
}
