package com.autonavi.amapauto.widget.jni;

import androidx.annotation.Keep;

/**
 * Requests of the launcher widget to the native HMI: ask it to send the widget info of one kind
 * again (1 home/company check, 2 POI reverse, 3 and 4 search, 5 weather and state).
 */
@Keep
public class AndroidWidgetRequest {

    public static native void requestWidgetInfo(int type);
}
