package com.autonavi.amapauto.alink;

import android.media.Image;

/**
 * Receives the camera stream of a linked device: state 0 when the video starts, 1 when it stops,
 * and each frame. Returns 0 when taken.
 */
public interface IAlinkAVListener {
    int notifyCameraState(int state);

    int onAVDataReceived(Image image);
}
