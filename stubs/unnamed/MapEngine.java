// Stand-in for the map renderer engine: hands out render device ids for the surfaces the map views create, and keeps each device's surface size and the viewport; draws nothing.
package unnamed;

import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.gbl.map.GLSurfaceAttribute;
import com.autonavi.gbl.map.GRenderMapCB;

import java.util.HashMap;
import java.util.Map;

public class MapEngine {
    /** The device the map view created last (the view writes it here). */
    public int renderDeviceId = -1;

    private int nextDeviceId = 1;
    private int viewportWidth;
    private int viewportHeight;
    private final Map<Integer, GLSurfaceAttribute> attributes = new HashMap<Integer, GLSurfaceAttribute>();
    private final GLEngine glEngine = new GLEngine();

    /** The GL side of the engine. */
    public static class GLEngine {

        public void destroyGLDevice() {
        }
    }

    public synchronized void onSurfaceSizeChanged(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    public synchronized int createRenderDevice(long nativeWindow, Surface surface, GLSurfaceAttribute attribute) {
        int id = nextDeviceId++;
        attributes.put(id, attribute);
        return id;
    }

    public void setCurrentRenderDevice(int deviceId) {
    }

    /** The device's surface changed size: its attribute takes the new size. */
    public synchronized void updateRenderDevice(int deviceId, Surface surface, int width, int height) {
        GLSurfaceAttribute attribute = attributes.get(deviceId);
        if (attribute != null) {
            attribute.mSurfaceWidth = width;
            attribute.mSurfaceHeight = height;
        }
    }

    /** The viewport follows the last surface size. */
    public synchronized int[] updateMapViewport() {
        return new int[]{viewportWidth, viewportHeight};
    }

    public void releaseRenderSurface(int deviceId, Surface surface) {
    }

    public void bindMapToRenderDevice(int deviceId) {
    }

    public void unbindRenderDevice(int deviceId) {
    }

    public synchronized void destroyRenderDevice(int deviceId) {
        attributes.remove(deviceId);
    }

    public GLEngine getGLEngine() {
        return glEngine;
    }

    public void releaseSurfaceResources() {
    }

    /** Sets the callback told of each drawn frame (null removes it); this engine draws none. */
    public void setRenderMapCallback(GRenderMapCB callback) {
    }

    /** No renderer here to take gestures: touches are not consumed. */
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }
}
