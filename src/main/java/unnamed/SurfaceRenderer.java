/*
 * Contract for drawing into Android Surfaces by int id: attach or detach a surface with its
 * ViewInfo, draw frames, read the render state and set the viewport.
 */
package unnamed;

import android.view.Surface;

import com.autonavi.amapauto.jni.ViewInfo;

public interface SurfaceRenderer {
    int attachSurface(int id, Surface surface, ViewInfo viewInfo);

    int detachSurface(int id, Surface surface, ViewInfo viewInfo);

    void drawFrame(int id, int[] intArgs, float[] firstFloats, float[] secondFloats, int extra);

    int getRenderState(int id);

    void setViewport(int id, int value);
}
