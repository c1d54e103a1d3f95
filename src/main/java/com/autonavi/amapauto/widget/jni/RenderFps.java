package com.autonavi.amapauto.widget.jni;

/**
 * Frame rates the map renderer uses for the widget map: normally, during navigation, during
 * animations and during gestures.
 */
public class RenderFps {
    public int normalRenderFps;
    public int naviRenderFps;
    public int animationlRenderFps;
    public int gestureRenderFps;

    @Override
    public String toString() {
        return "RenderFps{normal=" + normalRenderFps + ", navi=" + naviRenderFps + ", animation="
                + animationlRenderFps + ", gesture=" + gestureRenderFps + '}';
    }
}
