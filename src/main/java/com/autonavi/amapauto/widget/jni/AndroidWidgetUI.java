package com.autonavi.amapauto.widget.jni;

import androidx.annotation.Keep;

/**
 * Calls of the launcher widget into the native HMI: start the trip home or to the company, mute
 * or unmute the guidance voice.
 */
@Keep
public class AndroidWidgetUI {

    public static native void goHome();

    public static native void goCompany();

    public static native void setMute(boolean mute);
}
