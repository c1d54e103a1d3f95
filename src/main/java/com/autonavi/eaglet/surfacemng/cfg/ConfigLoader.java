/*
 * Loads channel settings into Config items from the first source that works: an sm_channels.xml
 * file on a backdoor path, then a raw resource sm_channels, then string resources named after each
 * item. Config.preLoad runs before any source and Config.finishLoad runs after, whichever source
 * succeeded.
 */
package com.autonavi.eaglet.surfacemng.cfg;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.Keep;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Loader for Channel Configuration. read sm_channels.xml from backdoor, rawDir, valueXml.
 */
@Keep
public class ConfigLoader {
    private final static String TAG = "SurfaceViewManagerLoad";
    private static final String BACK_DOOR_FILE = "sm_channels";
    private final static String TAG_NEW_CONFIG = "string";
    private static final boolean DEBUG = true;

    private static void debugLog(String info) {
        if (DEBUG) {
            Config.debugLog(TAG, info);
        }
    }

    public static boolean init(Application application) {
        Config.preLoad();
        String backdoorPath = XmlLoader.getBackDoorFullPath(BACK_DOOR_FILE + ".xml");
        // Short-circuit evaluation stops at the first true; initFromValues returns true once it
        // finishes, so init returns true whenever it returns normally.
        boolean ret = initFromBackdoor(backdoorPath)
                || initFromRaw(application)
                || initFromValues(application);

        Config.finishLoad();
        return ret;
    }

    private static boolean initFromBackdoor(String filePath) {
        // getBackDoorFullPath returns null when neither location has the file.
        if (filePath == null || filePath.length() == 0) {
            return false;
        }

        debugLog("initFromBackdoor begin " + filePath);
        boolean ret = false;
        // Open or read failures are logged and reported as false, which moves init on to the next
        // source.
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            ret = initFromStream(fileInputStream);
        } catch (Exception e) {
            debugLog(e.toString());
        }
        debugLog("initFromBackdoor end");
        return ret;
    }

    private static boolean initFromRaw(Application application) {
        int resId = application.getResources().getIdentifier(BACK_DOOR_FILE, "raw", application.getPackageName());

        debugLog("initFromRaw resId=" + resId);
        // getIdentifier returns 0 when there is no raw resource named sm_channels.
        if (resId == 0) {
            return false;
        }

        boolean ret = false;
        try (InputStream inputStream = application.getResources().openRawResource(resId)) {
            ret = initFromStream(inputStream);
        } catch (Exception e) {
            debugLog(e.toString());
        }
        debugLog("initFromRaw end");
        return ret;
    }

    private static boolean initFromStream(InputStream fileInputStream) {
        XmlLoader xmlLoader = new XmlLoader();
        xmlLoader.addBuilder("resources", ResourcesBuilder.class);
        xmlLoader.addBuilder(TAG_NEW_CONFIG, XmlLoader.BaseItemBuilder.class);
        // Success means the root element parsed to a builder; a parse error or an undeclared root
        // yields null and false.
        return xmlLoader.initFromStream(fileInputStream) != null;
    }

    // read from string resources.
    private static boolean initFromValues(Application application) {
        debugLog("initFromRes begin");
        Resources resources = application.getResources();
        String packageName = application.getPackageName();

        // Items without a matching string resource keep their current value.
        for (Config.Item config : Config.getConfigList()) {
            int resId = resources.getIdentifier(config.name, TAG_NEW_CONFIG, packageName);
            if (resId != 0) {
                config.setValue(resources.getString(resId));
            }
        }
        debugLog("initFromRes end");
        return true;
    }

    /**
     * Registered as the builder for the root "resources" element.
     */
    public static abstract class ResourcesBuilder implements XmlLoader.XmlItem {
    }
}
