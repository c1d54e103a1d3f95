package com.autonavi.function.external_screen;

/**
 * How the app shows a second map on another screen (the adapter's key 18053 holds the value, which
 * is the ordinal): not at all, into a buffer the system shows, or on an Android Presentation of a
 * second display.
 */
public enum MutilScreenType {
    NO_MUTIL_SCREEN,
    SYSTEM_BUFFER,
    SYSTEM_PRESENTATION;

    /**
     * The value of this type in the adapter's configuration (key 18053).
     */
    public int getScreenTypeValue() {
        return ordinal();
    }
}
