package com.amap.location.support.openspace;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * Stands for the open-sky detector, which the host plugs in with setDetector: it is told of the
 * scene and of each fix, and says whether the device is under open sky. Without a detector the
 * device is not known to be under open sky.
 */
public class OpenSpaceDetectorProxy {
    /** The detector behind the proxy. */
    public interface Detector {
        void sceneChanged(int scene);

        void updateStatus(AmapLocation location);

        boolean isOpenSpace();
    }

    private static volatile Detector detector;

    public static void setDetector(Detector value) {
        detector = value;
    }

    public void sceneChanged(int scene) {
        Detector d = detector;
        if (d != null) {
            d.sceneChanged(scene);
        }
    }

    public void updateStatus(AmapLocation location) {
        Detector d = detector;
        if (d != null) {
            d.updateStatus(location);
        }
    }

    public boolean isOpenSpace() {
        Detector d = detector;
        return d != null && d.isOpenSpace();
    }
}
