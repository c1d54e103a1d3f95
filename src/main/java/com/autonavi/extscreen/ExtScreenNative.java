/*
 * Exposes static entry points for external-screen presentation: three methods are native, and the
 * Java ones log their arguments, then forward them to the MultiScreenManager or ChannelManager
 * singleton. The class is marked @Keep, which stops code shrinking from removing or renaming it.
 */
package com.autonavi.extscreen;

import androidx.annotation.Keep;

import com.autonavi.extscreen.dto.PresentationConfig;

import unnamed.ChannelManager;
import unnamed.Logger2;
import unnamed.MultiScreenManager;

@Keep
public class ExtScreenNative {
    public static final int MAP_SURFACE_TYPE = 0;
    public static final int UI_SURFACE_TYPE = 1;
    private static final String TAG = "ExtScreenNative";

    /**
     * Native: the caller supplies the PresentationConfig instance and gets back only a boolean.
     */
    public static native boolean accquirePresentationConfig(PresentationConfig config);

    public static void controlSurfaceVisibility(int windowId, int surfaceType, boolean show) {
        Logger2.info(TAG, "controlSurfaceVisivility windowId={?},surfaceType={?},show={?}", windowId, surfaceType, show);
        MultiScreenManager.getInstance().updateScreen(windowId, surfaceType, show);
    }

    public static void destoryExternalScreen(int id) {
        Logger2.info(TAG, "destoryExternalScreen id={?}", id);
        MultiScreenManager.getInstance().stopRenderScreen(id);
    }

    public static void createExternalScreen(PresentationConfig presentationConfig) {
        // presentationConfig.toString() runs before createExtScreen, so a null config throws
        // NullPointerException here and nothing is created.
        Logger2.info(TAG, "createExternalScreen presentationConfig:{?}", new Object[]{presentationConfig.toString()});
        MultiScreenManager.getInstance().createExtScreen(presentationConfig);
    }

    public static void changeScreenMode(int mode) {
        Logger2.info(TAG, "changeScreenMode mode={?}", new Object[]{mode});
        ChannelManager.getInstance().changeScreenMode(mode);
    }

    public static native void notifyUIstyleChange(int style);

    public static native void notifyProjectionSizeChange(int size);
}
