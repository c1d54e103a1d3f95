package com.autonavi.amapauto.ar.camera.model;

/**
 * A queued camera frame: the image itself and the time stamps of its way through the queue.
 */
public class ArImage {
    public final ImageInfo imageInfo = new ImageInfo();
    public ArCameraFrameInfo mFrameInfo;

    @Override
    public String toString() {
        return "ArImage{imageInfo=" + imageInfo + ", frameInfo=" + mFrameInfo + '}';
    }
}
