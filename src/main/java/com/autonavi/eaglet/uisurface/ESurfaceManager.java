/*
 * Exposes three native calls that take variable names as strings with integer values; each static
 * Java method passes its arguments unchanged to its native counterpart and returns its result.
 */
package com.autonavi.eaglet.uisurface;

import androidx.annotation.Keep;

@Keep
public class ESurfaceManager {
    public static void addChannelVariable(String[] variables, int[] value) {
        addChannelVariableNative(variables, value);
    }

    public static int getChannelVariable(String variable, int value) {
        return getChannelVariableNative(variable, value);
    }

    public static int setChannelVariable(String variable, int value) {
        return setChannelVariableNative(variable, value);
    }

    public static native void addChannelVariableNative(String[] variables, int[] value);

    public static native int getChannelVariableNative(String variable, int value);

    public static native int setChannelVariableNative(String variable, int value);
}
