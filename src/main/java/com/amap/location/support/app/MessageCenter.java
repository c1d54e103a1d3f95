package com.amap.location.support.app;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.type.location.LocationMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The app state that the location SDK's parts share: foreground, scene, navigation, indoor
 * judgement (iod), the disturb switch, the last fixes and the process role. Each setter that
 * changes the state tells the listeners whose action mask holds the change code
 * (1 foreground, 2 scene, 4 navigation, 8 indoor, 16 disturb switch, 32 locator set).
 */
public final class MessageCenter {
    public static final int CHANGE_FOREGROUND = 1;
    public static final int CHANGE_SCENE = 2;
    public static final int CHANGE_NAVI = 4;
    public static final int CHANGE_IOD = 8;
    public static final int CHANGE_DISTURB = 16;
    public static final int CHANGE_LOCATORS = 32;

    private static final List<MessageCenterListener> LISTENERS = new ArrayList<MessageCenterListener>();

    private static volatile boolean foreground = true;
    private static volatile int scene;
    private static volatile boolean navi;
    private static volatile boolean driveNavi;
    private static volatile int iod;
    private static volatile int iodConfidence;
    private static volatile boolean disturbSwitch;
    private static volatile boolean mainProcess = true;
    private static volatile AmapLocation lastLocation;
    private static volatile AmapLocation lastLocationGnss;
    private static volatile LocationMatch lastLocationMatch;

    private MessageCenter() {
    }

    public static void addStatListener(MessageCenterListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (LISTENERS) {
            if (!LISTENERS.contains(listener)) {
                LISTENERS.add(listener);
            }
        }
    }

    public static void removeStatListener(MessageCenterListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.remove(listener);
        }
    }

    /** Tells every listener whose action mask holds the code. */
    public static void notifyChange(int code) {
        List<MessageCenterListener> copy;
        synchronized (LISTENERS) {
            copy = new ArrayList<MessageCenterListener>(LISTENERS);
        }
        for (MessageCenterListener listener : copy) {
            if ((listener.getAction() & code) != 0) {
                listener.onChange(code);
            }
        }
    }

    public static boolean onForeground() {
        return foreground;
    }

    public static void setForeground(boolean value) {
        if (foreground != value) {
            foreground = value;
            notifyChange(CHANGE_FOREGROUND);
        }
    }

    public static int getScene() {
        return scene;
    }

    public static void setScene(int value) {
        if (scene != value) {
            scene = value;
            notifyChange(CHANGE_SCENE);
        }
    }

    public static boolean onNavi() {
        return navi;
    }

    public static boolean onDriveNavi() {
        return navi && driveNavi;
    }

    /** drive tells a drive navigation from other kinds (walk, ride). */
    public static void setNavi(boolean value, boolean drive) {
        if (navi != value || driveNavi != drive) {
            navi = value;
            driveNavi = drive;
            notifyChange(CHANGE_NAVI);
        }
    }

    public static int getIod() {
        return iod;
    }

    public static int getIodConfidence() {
        return iodConfidence;
    }

    public static void setIod(int value, int confidence) {
        if (iod != value || iodConfidence != confidence) {
            iod = value;
            iodConfidence = confidence;
            notifyChange(CHANGE_IOD);
        }
    }

    public static boolean getDisturbSwitch() {
        return disturbSwitch;
    }

    public static void setDisturbSwitch(boolean value) {
        if (disturbSwitch != value) {
            disturbSwitch = value;
            notifyChange(CHANGE_DISTURB);
        }
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static void setMainProcess(boolean value) {
        mainProcess = value;
    }

    public static AmapLocation getLastLocation() {
        return lastLocation;
    }

    public static void setLastLocation(AmapLocation location) {
        lastLocation = location;
    }

    public static AmapLocation getLastLocationGnss() {
        return lastLocationGnss;
    }

    public static void setLastLocationGnss(AmapLocation location) {
        lastLocationGnss = location;
    }

    public static LocationMatch getLastLocationMatch() {
        return lastLocationMatch;
    }

    public static void setLastLocationMatch(LocationMatch match) {
        lastLocationMatch = match;
    }
}
