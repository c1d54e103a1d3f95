package com.autonavi.amapauto.ar.camera.model;

/**
 * What the opened camera is: its id, the requested (in) and delivered (out) size and format, and
 * the work mode (0 frames pushed by a listener, 1 frames pulled on request).
 */
public class ArCameraBaseInfo {
    public String cameraId;
    public int inWidth;
    public int inHeight;
    public int inFormat;
    public int outWidth;
    public int outHeight;
    public int outFormat;
    public int workMode;

    @Override
    public String toString() {
        return "ArCameraBaseInfo{cameraId=" + cameraId + ", in=" + inWidth + "x" + inHeight + "/" + inFormat
                + ", out=" + outWidth + "x" + outHeight + "/" + outFormat + ", workMode=" + workMode + '}';
    }
}
