/*
 * Loads eaglet_adaptor.xml into native channel variables and exposes native get and set for single
 * integer variables. init tries the backdoor file first and uses the raw resource eaglet_adaptor
 * only if that fails. Before parsing, the develop flag sm_is_verDevelop is set to 1 when loading
 * from resources or on a develop version, and this code does not reset it. Parsed elements are
 * built by the builder classes registered in initFromStream.
 */
package com.autonavi.eaglet.surfacemng.cfg;

import android.content.Context;
import android.os.Message;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfacemng.Adapter;

import java.io.FileInputStream;
import java.io.InputStream;

import unnamed.ExceptionHelper;

/**
 * load from local file.
 */
@Keep
public final class VarBuilder {
    private final static String TAG = "SurfaceViewManagerVar";
    private final static boolean DEBUG = true;
    public static final String BACK_DOOR_FILE = "eaglet_adaptor.xml";
    public static final String TAG_VER_DEVELOP = "sm_is_verDevelop";

    public interface EagletVariable {
    }

    private static ChannelInfo sChannelInfo;
    /**
     * Set at the start of initFromRes, before the resource is found, and never cleared here;
     * initFromStream reads it.
     */
    public static boolean sInitFromRes;

    private static void debugLog(String msg) {
        if (DEBUG) {
            Config.debugLog(TAG, msg);
        }
    }

    public static void init(Context context, boolean fromBackDoor, boolean fromRes) {
        // A successful backdoor load ends init, so resources are read only when no backdoor file
        // exists or reading it throws.
        if (fromBackDoor && initFromBackdoor()) {      // first from backdoor
            return;
        }

        // With a null context the resource step is skipped without logging.
        if (fromRes && context != null) {       // then from raw resources.
            initFromRes(context);
        }
    }

    private static boolean initFromBackdoor() {
        return initFromFile(XmlLoader.getBackDoorFullPath(BACK_DOOR_FILE));
    }

    private static boolean initFromFile(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return false;
        }
        debugLog("initFromBackdoor begin " + filePath);
        boolean result = false;
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            result = initFromStream(fileInputStream);
        } catch (Exception e) {
            debugLog(e.toString());
            e.printStackTrace();
        }
        debugLog("initFromBackdoor end ret=" + result);
        return result;
    }

    private static void initFromRes(Context context) {
        sInitFromRes = true;
        int resId = context.getResources().getIdentifier("eaglet_adaptor", "raw", context.getPackageName());
        debugLog("eaglet_adaptor=" + resId);

        // 0 means there is no raw resource eaglet_adaptor; sInitFromRes stays true even then.
        if (resId == 0) {
            return;
        }

        debugLog("initFromRes begin");
        try (InputStream inputStream = context.getResources().openRawResource(resId)) {
            initFromStream(inputStream);
        } catch (Exception e) {
            debugLog(e.toString());
        }
        debugLog("initFromRes end");
    }

    private static boolean initFromStream(InputStream fileInputStream) {
        // The flag is raised before any element is built.
        if (sInitFromRes || isVerDevelop()) {
            setEagletVariable(TAG_VER_DEVELOP, 1);
        }

        XmlLoader xmlLoader = new XmlLoader();
        xmlLoader.addBuilder("channel", ChannelBuilder.class);
        xmlLoader.addBuilder("int", IntBuilder.class);
        xmlLoader.addBuilder("redirect", RedirectBuilder.class);
        xmlLoader.addBuilder("redirect_if", RedirectIfBuilder.class);
        xmlLoader.addBuilder("SetString", SetStringBuilder.class);
        xmlLoader.addBuilder("UiCfg", XmlLoader.BaseItemBuilder.class);
        xmlLoader.addBuilder("SetStringFunc", SetStringFuncBuilder.class);
        xmlLoader.addBuilder("FnCfg", XmlLoader.BaseItemBuilder.class);
        // Tag names here must match the XML elements exactly; an element with an unlisted tag gets
        // no object from getObject.
        ExceptionHelper.checkResult(xmlLoader.initFromStream(fileInputStream));
        return true;
    }

    public static boolean isVerDevelop() {
        try {
            String version = Adapter.JNIContext().getVersionName();
            // Example: "9.2.0.150123" gives last segment "150123", and 150123 / 100000 = 1, so the
            // result is true; a last segment of 250000 gives 2 and false. A non-numeric last
            // segment makes parseInt throw, which is logged and returns false.
            int lastIdx = version.lastIndexOf(".");
            String versionName = version.substring(lastIdx + 1);
            int versionVal = Integer.parseInt(versionName);
            int verType = versionVal / 100000;
            debugLog("isVerDevelop versionName=" + version);
            return verType <= 1;
        } catch (Exception e) {
            debugLog(e.toString());
        }

        return false;
    }

    public static int redirectMsgForChannel(Message msg) {
        return msg.what;
    }

    public static EagletVariable getVariable(String name) {
        return null;
    }

    /**
     * The int returned by the native call is dropped.
     */
    public static void setEagletVariable(String name, int value) {
        setChannelVariableNative(name, value);
    }

    public abstract static class ChannelInfo {
    }

    private native static int setChannelVariableNative(String name, int value);

    private native static int getChannelVariableNative(String name, int default_value);

    public static int getEagletVariable(String name, int default_value) {
        return getChannelVariableNative(name, default_value);
    }

    private native static void addChannelVariableNative(String[] nameList, int[] valueList);

    public abstract static class ChannelBuilder implements XmlLoader.XmlItem {
    }

    public abstract static class IntBuilder implements XmlLoader.XmlItem {

    }

    public static abstract class SetStringBuilder implements XmlLoader.XmlItem {
    }

    public static abstract class SetStringFuncBuilder extends SetStringBuilder {
    }

    public static abstract class RedirectBuilder implements XmlLoader.XmlItem {
    }

    public static abstract class RedirectIfBuilder extends RedirectBuilder  {
    }
}
