package com.autonavi.amapauto.ar.camera;

/**
 * Size and pixel format the AR navigation asks the camera to deliver.
 */
public class ArCameraParam {
    public int width;
    public int height;
    public int format;

    public ArCameraParam() {
    }

    public ArCameraParam(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    @Override
    public String toString() {
        return "ArCameraParam{width=" + width + ", height=" + height + ", format=" + format + '}';
    }
}
