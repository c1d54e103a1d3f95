package com.autonavi.gbl.map.listener;

import android.graphics.Bitmap;

/**
 * Map events: a motion (move, zoom, turn) has ended, and a screenshot is ready as a bitmap, a
 * native buffer or a file.
 */
public interface MapListener {
    void onMotionFinished(int engineID, int code);

    void onScreenShotFinished(int engineID, Bitmap bitmap);

    void onScreenShotFinished(int engineID, long bufferInstance);

    void onScreenShotFinished(int engineID, String filePath);
}
