// Stand-in for the map renderer engine: keeps the render devices (surfaces) that the map views create, bind and destroy; draws nothing.
package unnamed;

import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.gbl.map.GLSurfaceAttribute;
import com.autonavi.gbl.map.GRenderMapCB;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapEngine {
    /** The device the map view created last (the view writes it here). */
    public int renderDeviceId = -1;

    private int nextDeviceId = 1;
    private int currentDeviceId = -1;
    private int viewportWidth;
    private int viewportHeight;
    private final Map<Integer, Surface> surfaces = new HashMap<Integer, Surface>();
    private final Map<Integer, GLSurfaceAttribute> attributes = new HashMap<Integer, GLSurfaceAttribute>();
    private final Set<Integer> boundDevices = new HashSet<Integer>();
    private final GLEngine glEngine = new GLEngine();
    /** Told of the render state of each frame; this engine draws none, so it is only kept. */
    private GRenderMapCB renderMapCallback;

    /** The GL side of the engine. */
    public static class GLEngine {
        private boolean deviceAlive = true;

        public void destroyGLDevice() {
            deviceAlive = false;
        }
    }

    public synchronized void onSurfaceSizeChanged(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    public synchronized int createRenderDevice(long nativeWindow, Surface surface, GLSurfaceAttribute attribute) {
        int id = nextDeviceId++;
        surfaces.put(id, surface);
        attributes.put(id, attribute);
        return id;
    }

    public synchronized void setCurrentRenderDevice(int deviceId) {
        currentDeviceId = deviceId;
    }

    public synchronized void updateRenderDevice(int deviceId, Surface surface, int width, int height) {
        surfaces.put(deviceId, surface);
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

    public synchronized void releaseRenderSurface(int deviceId, Surface surface) {
        if (surfaces.get(deviceId) == surface) {
            surfaces.remove(deviceId);
        }
    }

    public synchronized void bindMapToRenderDevice(int deviceId) {
        boundDevices.add(deviceId);
    }

    public synchronized void unbindRenderDevice(int deviceId) {
        boundDevices.remove(deviceId);
    }

    public synchronized void destroyRenderDevice(int deviceId) {
        surfaces.remove(deviceId);
        attributes.remove(deviceId);
        boundDevices.remove(deviceId);
    }

    public GLEngine getGLEngine() {
        return glEngine;
    }

    public synchronized void releaseSurfaceResources() {
        surfaces.clear();
    }

    /** Sets the callback told of each drawn frame (null removes it). */
    public synchronized void setRenderMapCallback(GRenderMapCB callback) {
        this.renderMapCallback = callback;
    }

    /** No renderer here to take gestures: touches are not consumed. */
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }
}
