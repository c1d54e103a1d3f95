/*
 * Singleton entry point for the car link. The static setters and sendData pass listeners and
 * outgoing bytes straight to ALinkCore, while the single shared instance only carries context,
 * connection-flag and mode fields.
 */
package com.autonavi.alink.car;

import android.content.Context;

import java.util.ArrayList;

import unnamed.ALinkCore;

public final class ALinkSdk {
    public enum ConnectType {
        /**
         * Each value is a distinct power of two, so each occupies its own bit of an int.
         */
        WIFI(1),
        AOA(2),
        ADB(4),
        IAP2(8);

        public final int value;

        ConnectType(int value) {
            this.value = value;
        }
    }

    public interface DataListener {
        void onData(byte[] data);
    }

    public enum AppState {
        FOREGROUND,
        BACKGROUND,
        EXIT
    }

    public interface StateListener {
        void onStateChanged(int state);
    }

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final ALinkSdk INSTANCE = new ALinkSdk();
    public Context context;
    public boolean mConnected;
    public int mMode;
    private final ArrayList<Object> pendingItems;

    private ALinkSdk() {
        this.pendingItems = new ArrayList<>();
    }

    public static ALinkSdk getInstance() {
        return INSTANCE;
    }

    public static void setStateListener(StateListener l) {
        ALinkCore.setStateListener(l);
    }

    public static void setDataListener(DataListener l) {
        ALinkCore.setDataListener(l);
    }

    public static void sendData(byte[] data) {
        ALinkCore.sendData(data);
    }
}
