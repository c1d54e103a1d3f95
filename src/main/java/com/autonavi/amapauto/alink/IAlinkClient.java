package com.autonavi.amapauto.alink;

/**
 * Client of a linked device that can stream its camera: the camera's size is set first, then the
 * stream is opened and closed. Frames and camera states arrive at the IAlinkAVListener that is
 * registered with AlinkClientManager.
 */
public interface IAlinkClient {
    void initCameraParam(int width, int height);

    void openCamera(int cameraId, int width, int height);

    void closeCamera();
}
