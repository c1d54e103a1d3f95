package com.autonavi.amapauto.ar.camera.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame rate and frame interval figures of the AR camera, with the last frames' time stamps.
 * A min or max of 0 means not measured yet.
 */
public class ArPerfInfo {
    public int workMode;
    public float realReceiveImageFps;
    public float minReceiveImageFps;
    public float maxReceiveImageFps;
    public float realGetImageFps;
    public float minRealGetImageFps;
    public float maxRealGetImageFps;
    public long realIntervalTime;
    public long minIntervalTime;
    public long maxIntervalTime;
    public List<ArCameraFrameInfo> frameInfos = new ArrayList<>();

    @Override
    public String toString() {
        return "ArPerfInfo{workMode=" + workMode + ", receiveFps=" + realReceiveImageFps + " [" + minReceiveImageFps
                + ", " + maxReceiveImageFps + "], getFps=" + realGetImageFps + " [" + minRealGetImageFps + ", "
                + maxRealGetImageFps + "], interval=" + realIntervalTime + " [" + minIntervalTime + ", "
                + maxIntervalTime + "]}";
    }
}
