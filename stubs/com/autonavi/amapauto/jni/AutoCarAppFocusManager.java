// Stand-in for the native car app-focus bridge (the car's app focus service reached through JNI): holds the listener types the channels take; without a car service no focus change or ownership decision ever arrives.
package com.autonavi.amapauto.jni;

public final class AutoCarAppFocusManager {
    private AutoCarAppFocusManager() {
    }

    /** Told when the owner of an app focus type changes. */
    public interface OnAppFocusChangedListener {
    }

    /** Told when this app is granted or loses the app focus it asked for. */
    public interface OnAppFocusOwnershipCallback {
    }
}
