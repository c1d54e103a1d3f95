/*
 * Defines integer key codes, all distinct, in the ranges 1001–1005 and 3001–3005, plus 15111.
 */
package com.autonavi.amapauto.channel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation, but its int fields stay usable as
 * compile-time constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BaseInterfaceConstant {
    int GET_DYSMORPHISM_BOTTOM = 3005;
    int GET_DYSMORPHISM_LEFT = 3002;
    int GET_DYSMORPHISM_RIGHT = 3004;
    int GET_DYSMORPHISM_TOP = 3003;
    int GET_EXTENAL_CUSTOM_ID = 15111;
    int GET_GPS_TIME_OFFSET = 3001;
    int GET_IS_DYSMORPHISM_STATE = 1005;
    int IS_LOCATION_ENCRYPTED_INTO_GCJ02 = 1002;
    int IS_NEED_SERVICE_START_FOREGROUND = 1004;
    int IS_USE_NETWORK_LOCATION = 1001;
    int SHOW_NETWORK_SETTING = 1003;
}
