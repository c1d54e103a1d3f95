// Stand-in for the native voice side's wake-word entry: takes the index of the wake word that the car's wake-up engine heard; without the native library the word is only logged.
package com.autonavi.amapauto.vr;

import android.util.Log;

public final class WakeUp {

    private WakeUp() {
    }

    public static void wakeUpResult(int index) {
        Log.i("WakeUp", "wake word " + index);
    }
}
