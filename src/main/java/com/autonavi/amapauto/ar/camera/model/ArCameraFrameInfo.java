package com.autonavi.amapauto.ar.camera.model;

/**
 * Time stamps of one frame on its way through the camera queue (received, queued, taken out).
 */
public class ArCameraFrameInfo {
    public long mReceiveImageTimeStamp;
    public long mEnqueueTimeStamp;
    public long mDequeueTimeStamp;

    @Override
    public String toString() {
        return "ArCameraFrameInfo{receive=" + mReceiveImageTimeStamp + ", enqueue=" + mEnqueueTimeStamp
                + ", dequeue=" + mDequeueTimeStamp + '}';
    }
}
