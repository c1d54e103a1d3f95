/*
 * Loads SurfaceViewManagerConfig key/value settings at startup from one of two sources. init first
 * tries an XML file at a fixed external-storage path. readXmlFile opens that file and
 * parseStreamByDOM copies each string element's trimmed text into the config under its name
 * attribute. Only when the file is absent, unreadable or fails to parse does init fall back to
 * initFromRes. initFromRes looks up each known config key as a string resource of the app package.
 */
package com.autonavi.amapauto.utils;

import android.app.Application;
import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SurfaceViewManagerUtil {
    public static final String BACK_DOOR_PATH = "/sdcard/amapauto9/sm_channels.xml";
    public static final boolean DEBUG = true;
    public static final String TAG = "SurfaceViewManagerUtil";
    public static final String TAG_NEW_CONFIG = "string";

    public static void debugLog(String msg) {
        SurfaceViewManagerConfig.debugLog(TAG, msg);
    }

    // A config file on external storage takes precedence over the bundled string resources.
    public static void init(Application app) {
        // The fallback also runs when the file exists but parsing throws; entries set before the
        // exception stay set, and initFromRes replaces only keys that have a matching resource.
        if (!initFromBackdoor()) {
            initFromRes(app);
        }
    }

    public static boolean initFromBackdoor() {
        if (new File(BACK_DOOR_PATH).exists()) {
            if (readXmlFile(BACK_DOOR_PATH)) {
                Logger.d(TAG, "init from backdoor end");
                return true;
            }
        } else {
            debugLog("not find backdoor");
        }
        return false;
    }

    public static void initFromRes(Application app) {
        Resources res = app.getResources();
        String packageName = app.getPackageName();
        String[] configKeys = SurfaceViewManagerConfig.getConfigKeys().toArray(new String[0]);
        int length = configKeys.length;
        for (int i = 0; i < length; i++) {
            String key = configKeys[i];
            // getIdentifier returns 0 when no string resource has exactly this name, so such a key
            // is skipped and left untouched.
            int id = res.getIdentifier(key, TAG_NEW_CONFIG, packageName);
            if (id != 0) {
                SurfaceViewManagerConfig.setConfig(key, res.getString(id));
            }
        }
        Logger.d(TAG, "initFromRes end");
    }

    public static boolean parseStreamByDOM(InputStream inputStream) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Rejecting DOCTYPE declarations keeps the parser from expanding entities; parsers
                // lacking this feature throw, and parsing continues without it.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Exception ignored) {
                // Feature not supported by this parser implementation.
            }
            // Matches string elements at any depth below the root, in document order, so each
            // duplicate name reaches setConfig in turn.
            NodeList strings = factory.newDocumentBuilder().parse(inputStream).getDocumentElement().getElementsByTagName(TAG_NEW_CONFIG);
            for (int i = 0; i < strings.getLength(); i++) {
                Element element = (Element) strings.item(i);
                if (TAG_NEW_CONFIG.equals(element.getNodeName())) {
                    String string = element.getAttribute("name");
                    // An empty element such as <string name="k"/> has no child node, so it sets
                    // nothing rather than an empty value.
                    if (element.getFirstChild() != null) {
                        SurfaceViewManagerConfig.setConfig(string, element.getFirstChild().getNodeValue().trim());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Returns true even if no element matched, so an empty but well-formed file still
        // suppresses the resource fallback.
        return true;
    }

    public static boolean readXmlFile(String filePath) {
        // try-with-resources closes the stream even when parsing fails.
        try (InputStream stream = new FileInputStream(filePath)) {
            return parseStreamByDOM(stream);
        } catch (Exception e) {
            debugLog("error in read XML file " + filePath);
            return false;
        }
    }
}
