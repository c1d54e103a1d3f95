/*
 * Parses a theme XML made of resources, style and item elements into mRootBuilder, once per
 * instance. The file at the backdoor path is tried first; if it is absent or cannot be read, a raw
 * resource named after the file without ".xml" is used.
 */
package com.autonavi.eaglet.surfacemng.cfg;

import android.app.Activity;

import androidx.annotation.Keep;

import java.io.FileInputStream;
import java.io.InputStream;

import unnamed.ExceptionHelper;

/**
 * different theme for different screen. init once.
 */
@Keep
public final class ThemeLoader {
    public static final String BACK_DOOR_THEME_NAVI = "styles.xml";
    public static final String BACK_DOOR_THEME_USB = "styles_usb.xml";

    private final static String TAG = "SurfaceViewManagerThm";
    /**
     * Holds the root builder from the most recent parse.
     */
    private ThemeResourcesBuilder mRootBuilder;

    private boolean mInitiated;

    public static abstract class ThemeResourcesBuilder implements XmlLoader.XmlItem {
    }

    public static abstract class StyleBuilder implements XmlLoader.XmlItem {
    }

    private void applyTheme(Activity activity, String filePath) {
        // mInitiated is set even when both sources fail, so later calls do not retry.
        if (!mInitiated) {
            initRootBuilder(activity, filePath);
            mInitiated = true;
        }
    }

    private static void debugLog(String info) {
        Config.debugLog(TAG, info);
    }

    private boolean initFromFile(Activity activity, String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return false;
        }

        debugLog("initFromFile begin: " + filePath);
        boolean ret = false;
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            ret = initFromStream(fileInputStream);
        } catch (Exception e) {
            debugLog(e.toString());
            e.printStackTrace();
        }
        debugLog("initFromFile end: " + ret);
        return ret;
    }

    private boolean initFromRes(Activity activity, String filePath) {
        // Example: "styles_usb.xml" becomes resource name "styles_usb"; every ".xml" in the string
        // is removed.
        String fileName = filePath.replace(".xml", "");
        final int resourcesId = activity.getResources().getIdentifier(fileName, "raw", activity.getPackageName());
        debugLog(fileName + "=" + resourcesId);

        if (resourcesId == 0) {
            return false;
        }

        debugLog("initFromRes begin");

        boolean ret = false;
        try (InputStream inputStream = activity.getResources().openRawResource(resourcesId)) {
            ret = initFromStream(inputStream);
        } catch (Exception e) {
            debugLog(e.toString());
        }
        debugLog("initFromRes end");
        return ret;
    }

    /**
     * The root builder is replaced on each parse, and the method returns true once
     * ExceptionHelper.checkResult returns, so the fallback in initRootBuilder runs only when the
     * file is missing or reading throws.
     */
    private boolean initFromStream(InputStream fileInputStream) {
        XmlLoader xmlLoader = new XmlLoader();
        xmlLoader.addBuilder("resources", ThemeResourcesBuilder.class);
        xmlLoader.addBuilder("style", StyleBuilder.class);
        xmlLoader.addBuilder("item", XmlLoader.BaseItemBuilder.class);

        mRootBuilder = (ThemeResourcesBuilder) xmlLoader.initFromStream(fileInputStream);
        ExceptionHelper.checkResult(mRootBuilder);
        return true;
    }

    public void initRootBuilder(Activity activity, String filePath) {
        // getBackDoorFullPath may return null, which initFromFile rejects, so the resource path is
        // used.
        if (!initFromFile(activity, XmlLoader.getBackDoorFullPath(filePath))) {
            initFromRes(activity, filePath);
        }
    }
}
