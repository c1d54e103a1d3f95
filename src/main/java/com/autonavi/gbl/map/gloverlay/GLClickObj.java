package com.autonavi.gbl.map.gloverlay;

import android.graphics.Rect;

/**
 * A clickable part of a point overlay item's icon: its size, the screen rectangle it covers
 * (placed left to right along the icon) and the listener told when it is tapped.
 */
public class GLClickObj {

    /** Told when the part is tapped. */
    public interface OnGLClickListener {
        void onGLClick();
    }

    public int mWidth;
    public int mHeight;
    public Rect mRect = new Rect();
    public OnGLClickListener mListener;

    public GLClickObj() {
    }

    public GLClickObj(int width, int height, OnGLClickListener listener) {
        mWidth = width;
        mHeight = height;
        mListener = listener;
    }
}
