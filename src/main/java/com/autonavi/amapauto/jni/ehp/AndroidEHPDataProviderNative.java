package com.autonavi.amapauto.jni.ehp;

import android.os.Bundle;

/**
 * Native side of the electronic horizon (EHP) data provider: the bundles of the Java side go to
 * the native provider with their action.
 */
public class AndroidEHPDataProviderNative {

    public static native void sendBundle(String action, Bundle bundle);
}
