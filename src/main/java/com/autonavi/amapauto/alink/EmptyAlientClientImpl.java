package com.autonavi.amapauto.alink;

/**
 * The client while no device is linked: it has no camera, so every request is ignored.
 */
public class EmptyAlientClientImpl implements IAlinkClient {
    @Override
    public void initCameraParam(int width, int height) {
    }

    @Override
    public void openCamera(int cameraId, int width, int height) {
    }

    @Override
    public void closeCamera() {
    }
}
