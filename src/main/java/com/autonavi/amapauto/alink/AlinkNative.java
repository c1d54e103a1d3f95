package com.autonavi.amapauto.alink;

/**
 * State of the phone link (alink) as the link side reports it. While a phone is linked (state 0),
 * the requests of third-party client apps are not served.
 */
public class AlinkNative {
    /** Linked to a phone. */
    public static final int STATE_CONNECTED = 0;
    /** No phone linked. */
    public static final int STATE_DISCONNECTED = -1;

    private static volatile int alinkState = STATE_DISCONNECTED;

    public static int getAlinkState() {
        return alinkState;
    }

    /** Called by the link side when the link comes up or goes down. */
    public static void setAlinkState(int state) {
        alinkState = state;
    }
}
