// Stand-in for the map engine (com.autonavi.gbl.map.GLMapEngine, the native GL map renderer): keeps each map engine's camera, mode, style, limits and overlays as the app sets them, projects between screen and map pixels in plain Java, and runs render-thread tasks at once; it draws nothing.
package com.autonavi.gbl.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.model.Coord2DInt32;
import com.autonavi.gbl.map.gesture.EAMapPlatformGestureInfo;
import com.autonavi.gbl.map.glinterface.CalculateMapZoomerParam;
import com.autonavi.gbl.map.glinterface.GLGeoPoint;
import com.autonavi.gbl.map.glinterface.GLSurfaceAttribute;
import com.autonavi.gbl.map.glinterface.OpenLayerGetInfo;
import com.autonavi.gbl.map.glinterface.OpenLayerInputParam;
import com.autonavi.gbl.map.glinterface.OpenLayerSetInfo;
import com.autonavi.gbl.map.gloverlay.GLNaviOverlay;
import com.autonavi.gbl.map.gloverlay.GLOverlayBundle;
import com.autonavi.gbl.map.gloverlay.GLRctModelOverlay;
import com.autonavi.gbl.map.gloverlay.GLTextureProperty;
import com.autonavi.gbl.map.gloverlay.PointOverlayCollisionInfo;
import com.autonavi.gbl.map.indoor.IndoorBuilding;
import com.autonavi.gbl.map.listener.MapListener;
import com.autonavi.gbl.map.listener.MapWidgetListener;
import com.autonavi.gbl.map.listener.RouteBoardDataListener;
import com.autonavi.gbl.map.scenic.Label3rd;
import com.autonavi.gbl.map.scenic.MapHeatListener;
import com.autonavi.gbl.map.scenic.ScenicListener;
import com.autonavi.gbl.map.scenic.ScenicWidgetItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The map engine behind a GLMapView. Each map engine (by id, 1 the main map) has a camera that
 * the setters and animations change (animations reach their targets at once), a viewport, a
 * day and a night style, zoom limits, locks and an overlay bundle. The projection between screen
 * pixels and level-20 map pixels is done here; level-20 pixels map to longitude and latitude by
 * the Web Mercator projection (2^28 pixels around the world).
 */
public class GLMapEngine {
    /** The asset file the map's resources come from. */
    public static String MAP_MAP_ASSETS_NAME = "";

    private static final double WORLD_P20 = 268435456.0;

    private static final class EngineState {
        boolean created;
        final GLMapState state = new GLMapState();
        int width;
        int height;
        int leftTopX;
        int leftTopY;
        float minZoom = 3f;
        float maxZoom = 20f;
        float scaleFactor = 1f;
        boolean angleLocked;
        boolean cameraLocked;
        int mapMode;
        final GLMapStyleParam dayStyle = new GLMapStyleParam();
        final GLMapStyleParam nightStyle = new GLMapStyleParam();
        GLOverlayBundle overlayBundle;
        final Map<Integer, Boolean> boolValues = new HashMap<Integer, Boolean>();
        final Map<Integer, Integer> intValues = new HashMap<Integer, Integer>();
        final Map<Integer, Float> floatValues = new HashMap<Integer, Float>();
        final Map<Integer, Integer> viewStates = new HashMap<Integer, Integer>();
        final Map<Integer, int[]> businessData = new HashMap<Integer, int[]>();
        boolean showMask;
        final Rect serviceViewRect = new Rect();
        /** The running gesture: its last point, and the zoom and angle it began with. */
        float gestureX;
        float gestureY;
        float gestureStartZoom;
        float gestureStartAngle;
    }

    private final Map<Integer, EngineState> mEngines = new HashMap<Integer, EngineState>();
    private final AtomicInteger mNextRenderDevice = new AtomicInteger(1);
    private final AtomicLong mNextOverlay = new AtomicLong(1);
    private final AtomicLong mNextCollision = new AtomicLong(1);
    private boolean mRenderPaused;
    private boolean mShowFeatureSpotIcon;
    private int mRenderFps;

    public GLMapEngine(GLMapView mapView, Typeface typeface) {
    }

    private synchronized EngineState engine(int engineID) {
        EngineState e = mEngines.get(engineID);
        if (e == null) {
            e = new EngineState();
            mEngines.put(engineID, e);
        }
        return e;
    }

    // ---- versions and data folders

    /** The native renderer's version; empty, as no renderer is loaded. */
    public static String nativeGetMapEngineVersion(int engineID) {
        return "";
    }

    /** The version of the navigation rebuild of the renderer; empty, as no renderer is loaded. */
    public static String nativeGetNaviRebuildVersion(int engineID) {
        return "";
    }

    public static void setMapDataDirName(String dirName) {
    }

    public static void setMapDataDirPath(String dirPath) {
    }

    public long getNativeInstance() {
        return 0;
    }

    public long getNativeMapViewInstance(int engineID) {
        return 0;
    }

    public long getNativeMapDeviceInstance(int engineID) {
        return 0;
    }

    // ---- devices and engines

    public void InitGLDevice() {
    }

    public void DestroyGLDevice() {
    }

    public int createRenderDervice(boolean useThread, int threadCount) {
        return mNextRenderDevice.getAndIncrement();
    }

    public void destroyRenderDevice(int deviceID) {
    }

    public void attachRenderDevice(int deviceID, Surface surface, GLSurfaceAttribute attribute) {
    }

    public void attachRenderDeviceEx(int deviceID, long nativeWindow, GLSurfaceAttribute attribute) {
    }

    public void detachRenderDevice(int deviceID) {
    }

    public void renderDeviceChanged(int deviceID, Surface surface, GLSurfaceAttribute attribute) {
    }

    public void renderDeviceChangedEx(int deviceID, long nativeWindow, GLSurfaceAttribute attribute) {
    }

    public void lockRenderDevice(int deviceID) {
    }

    public void unlockRenderDevice(int deviceID) {
    }

    public boolean isRenderDeviceLocked(int deviceID) {
        return false;
    }

    /** The engine id of a map type: type 0 is the main map (engine 1), then one id per type. */
    public int getEngineIDWithType(int type) {
        return type + 1;
    }

    public synchronized int[] getEngineIDs() {
        int count = 0;
        for (EngineState e : mEngines.values()) {
            if (e.created) {
                count++;
            }
        }
        int[] ids = new int[count];
        int i = 0;
        for (Map.Entry<Integer, EngineState> entry : mEngines.entrySet()) {
            if (entry.getValue().created) {
                ids[i++] = entry.getKey();
            }
        }
        return ids;
    }

    public synchronized boolean isEngineCreated(int engineID) {
        EngineState e = mEngines.get(engineID);
        return e != null && e.created;
    }

    public void createEngineWithFrame(int deviceID, int engineID, Rect frame, int surfaceWidth, int surfaceHeight,
            float density, int zoomScale, float scaleFactor, float scaleFactorDpi, int densityDpi, boolean enabledDpi,
            float extendScale, int extendDpi) {
        EngineState e = engine(engineID);
        synchronized (this) {
            e.created = true;
            e.width = frame != null ? frame.width() : surfaceWidth;
            e.height = frame != null ? frame.height() : surfaceHeight;
            e.leftTopX = e.width >> 1;
            e.leftTopY = e.height >> 1;
            e.scaleFactor = scaleFactor > 0 ? scaleFactor : 1f;
            e.serviceViewRect.set(frame != null ? frame : new Rect(0, 0, surfaceWidth, surfaceHeight));
            e.state.setScreenAnchor(e.leftTopX, e.leftTopY);
            e.state.recalculate();
        }
    }

    public synchronized void removeEngine(int engineID) {
        mEngines.remove(engineID);
    }

    public void setEngineVisible(int engineID, boolean visible) {
    }

    public void setServiceViewRect(int engineID, int deviceID, int left, int top, int width, int height,
            int screenHeight) {
        EngineState e = engine(engineID);
        synchronized (this) {
            e.serviceViewRect.set(left, top, left + width, top + height);
            e.width = width;
            e.height = height;
        }
    }

    public synchronized MapViewPortParam getCurrentServiceViewRect(int engineID) {
        return new MapViewPortParam();
    }

    public void setMapDensityDpi(int engineID, float density, int densityDpi, float extendScale) {
    }

    public float getScaleFactor(int engineID) {
        return engine(engineID).scaleFactor;
    }

    public void setDataPath(int engineID) {
    }

    public boolean changeMapEnv(String filePath) {
        return filePath != null;
    }

    public void setNetStatus(boolean connected) {
    }

    // ---- rendering

    public void renderPauseIn() {
        mRenderPaused = true;
    }

    public void renderResumeIn() {
        mRenderPaused = false;
    }

    public boolean isRenderPauseIn() {
        return mRenderPaused;
    }

    public void setRenderFps(int fps) {
        mRenderFps = fps;
    }

    public float getRealRenderFPS(int engineID) {
        return mRenderFps;
    }

    public void setRenderMode(int mode) {
    }

    public void resetTickCount(int count) {
    }

    public boolean setMaxRenderDuration(int engineID, long duration) {
        return true;
    }

    public void setRenderListenerStatus(int engineID, int status) {
    }

    /** Runs the task that was meant for the render thread; there is no render thread. */
    public void sendToRenderEvent(Runnable task) {
        if (task != null) {
            task.run();
        }
    }

    public void sendToRenderEventByView(int engineID, Runnable task) {
        sendToRenderEvent(task);
    }

    public void setBackGroundColor(int engineID, float r, float g, float b, float a) {
    }

    public void setMapViewFadeIn(int engineID, int duration) {
    }

    public void setMapViewFadeOut(int engineID, int duration) {
    }

    public boolean getMapFadeAnimOver(int engineID) {
        return true;
    }

    public void setInternaltexture(int engineID, byte[] data, int type) {
    }

    public void setSkyboxParam(int engineID, boolean enable, byte[] data) {
    }

    public void setMaskColor(int engineID, int color) {
    }

    public void setShowMask(int engineID, boolean show) {
        engine(engineID).showMask = show;
    }

    public boolean isShowMask(int engineID) {
        return engine(engineID).showMask;
    }

    // ---- camera

    public GLMapState getMapState(int engineID) {
        return engine(engineID).state;
    }

    /** A scratch copy of the engine's camera; recycle it when done. */
    public GLMapState getNewMapState(int engineID) {
        GLMapState copy = new GLMapState();
        copy.copyFrom(engine(engineID).state);
        return copy;
    }

    public long getMapStateInstance(int engineID) {
        return engine(engineID).state.getNativeInstance();
    }

    public void setMapState(int engineID, GLMapState mapState) {
        EngineState e = engine(engineID);
        if (mapState == null) {
            return;
        }
        e.state.setMapGeoCenter(mapState.getMapGeoCenter().x, mapState.getMapGeoCenter().y);
        setMapZoom(engineID, mapState.getMapZoomer());
        setMapAngle(engineID, mapState.getMapAngle());
        setCameraDegree(engineID, mapState.getCameraDegree());
    }

    public void setMapCenter(int engineID, int x, int y) {
        GLMapState s = engine(engineID).state;
        s.setMapGeoCenter(x, y);
        s.recalculate();
    }

    public Point getMapCenter(int engineID) {
        return engine(engineID).state.getMapGeoCenter();
    }

    public void setMapZoom(int engineID, float zoom) {
        EngineState e = engine(engineID);
        float z = Math.max(e.minZoom, Math.min(e.maxZoom, zoom));
        e.state.setMapZoomer(z);
        e.state.recalculate();
    }

    public float getMapZoomer(int engineID) {
        return engine(engineID).state.getMapZoomer();
    }

    public void setMapAngle(int engineID, float angle) {
        EngineState e = engine(engineID);
        if (e.angleLocked) {
            return;
        }
        float a = angle % 360f;
        e.state.setMapAngle(a < 0 ? a + 360f : a);
        e.state.recalculate();
    }

    public float getMapAngle(int engineID) {
        return engine(engineID).state.getMapAngle();
    }

    public void setCameraDegree(int engineID, float degree) {
        EngineState e = engine(engineID);
        if (e.cameraLocked) {
            return;
        }
        e.state.setCameraDegree(Math.max(0f, Math.min(GetMaxCameraHeadeRangle(), degree)));
    }

    public float getCameraDegree(int engineID) {
        return engine(engineID).state.getCameraDegree();
    }

    /** The largest camera tilt in degrees. */
    public float GetMaxCameraHeadeRangle() {
        return 80f;
    }

    public void setMapAngleLockStatus(int engineID, boolean locked) {
        engine(engineID).angleLocked = locked;
    }

    public boolean isLockMapAngle(int engineID) {
        return engine(engineID).angleLocked;
    }

    public void setMapCameraDegreeLockStatus(int engineID, boolean locked) {
        engine(engineID).cameraLocked = locked;
    }

    public boolean isLockMapCameraDegree(int engineID) {
        return engine(engineID).cameraLocked;
    }

    public void setMaxZoomLevel(int engineID, float level) {
        engine(engineID).maxZoom = level;
    }

    public int getMaxZoomLevel(int engineID) {
        return (int) engine(engineID).maxZoom;
    }

    public void setMinZoomLevel(int engineID, float level) {
        engine(engineID).minZoom = level;
    }

    public int getMinZoomLevel(int engineID) {
        return (int) engine(engineID).minZoom;
    }

    /** The screen point the map centre is drawn at. */
    public void setMapLeftTop(int engineID, int x, int y) {
        EngineState e = engine(engineID);
        synchronized (this) {
            e.leftTopX = x;
            e.leftTopY = y;
        }
        e.state.setScreenAnchor(x, y);
        e.state.recalculate();
    }

    public synchronized Point getMapLeftTop(int engineID) {
        EngineState e = engine(engineID);
        return new Point(e.leftTopX, e.leftTopY);
    }

    public void setCarPositionRatio(int engineID, float xRatio, float yRatio) {
        EngineState e = engine(engineID);
        setMapLeftTop(engineID, (int) (e.width * xRatio), (int) (e.height * yRatio));
    }

    public void setGestureCenterType(int engineID, int type) {
    }

    // ---- animations: the targets are reached at once (-9999 leaves a value as it is)

    public void AddGroupAnimation(int engineID, int flag, int duration, float zoom, float angle, float cameraDegree,
            int centerX, int centerY, boolean fromGesture) {
        if (centerX != -9999 && centerY != -9999) {
            setMapCenter(engineID, centerX, centerY);
        }
        if (zoom != -9999.0f) {
            setMapZoom(engineID, zoom);
        }
        if (angle != -9999.0f) {
            setMapAngle(engineID, angle);
        }
        if (cameraDegree != -9999.0f) {
            setCameraDegree(engineID, cameraDegree);
        }
    }

    /** Moves the map so that the map point comes under the screen point. */
    public void AddGeoAndScreenCenterGroupAnimation(int engineID, int flag, GLGeoPoint mapPoint, Point screenPoint,
            boolean fromGesture) {
        if (mapPoint == null || screenPoint == null) {
            return;
        }
        GLMapState s = engine(engineID).state;
        Point under = new Point();
        s.screenToP20Point(screenPoint.x, screenPoint.y, under);
        Point center = s.getMapGeoCenter();
        setMapCenter(engineID, center.x + mapPoint.x - under.x, center.y + mapPoint.y - under.y);
    }

    /** Zooms in one level (zoomStep > 0... the engine zooms around the pivot; here around the centre). */
    public void startPivotZoomAnim(GLMapView mapView, int engineID, Point pivot, int zoomStep, int duration) {
        setMapZoom(engineID, getMapZoomer(engineID) - zoomStep);
    }

    /** The engine whose view rectangle holds the gesture's point (the main map first); -1 for none. */
    public synchronized int getEngineIDWithGestureInfo(EAMapPlatformGestureInfo info) {
        int main = getEngineIDWithType(0);
        int found = -1;
        for (Map.Entry<Integer, EngineState> entry : mEngines.entrySet()) {
            EngineState e = entry.getValue();
            if (!e.created) {
                continue;
            }
            boolean inside = info == null || info.mLocation == null || info.mLocation.length < 2
                    || e.serviceViewRect.isEmpty()
                    || e.serviceViewRect.contains((int) info.mLocation[0], (int) info.mLocation[1]);
            if (inside && (found == -1 || entry.getKey() == main)) {
                found = entry.getKey();
            }
        }
        return found;
    }

    /**
     * Applies a gesture to the engine's camera: a move drags the map with the finger (and glides on
     * by the velocity at its end), a pinch scales it (the zoom grows by log2 of the scale since the
     * begin), a rotation turns it, a tilt changes the camera by a sixth of the vertical travel, and
     * a one-finger zoom zooms by the vertical travel.
     */
    public void addGestureMessage(int engineID, EAMapPlatformGestureInfo info) {
        if (info == null || info.mLocation == null || info.mLocation.length < 2) {
            return;
        }
        EngineState e = engine(engineID);
        float x = info.mLocation[0];
        float y = info.mLocation[1];
        if (info.mGestureState == 1) {
            synchronized (this) {
                e.gestureX = x;
                e.gestureY = y;
                e.gestureStartZoom = e.state.getMapZoomer();
                e.gestureStartAngle = e.state.getMapAngle();
            }
            return;
        }
        float lastX;
        float lastY;
        synchronized (this) {
            lastX = e.gestureX;
            lastY = e.gestureY;
            e.gestureX = x;
            e.gestureY = y;
        }
        switch (info.mGestureType) {
            case 3:
                if (info.mGestureState == 2) {
                    dragBy(engineID, x - lastX, y - lastY);
                } else if (info.mVelocityPoint != null && info.mVelocityPoint.length >= 2) {
                    dragBy(engineID, info.mVelocityPoint[0], info.mVelocityPoint[1]);
                }
                break;
            case 4:
                if (info.mScale > 0) {
                    setMapZoom(engineID, e.gestureStartZoom + (float) (Math.log(info.mScale) / Math.log(2)));
                }
                break;
            case 5:
                setMapAngle(engineID, e.gestureStartAngle + (float) Math.toDegrees(info.mRotation));
                break;
            case 6:
                setCameraDegree(engineID, getCameraDegree(engineID) + (lastY - y) / 6f);
                break;
            case 1:
                if (info.mGestureState == 2 && e.height > 0) {
                    setMapZoom(engineID, getMapZoomer(engineID) + (lastY - y) * 4f / e.height);
                }
                break;
            default:
                break;
        }
    }

    /** Moves the map by the screen distance, the way a finger drags it. */
    private void dragBy(int engineID, float dx, float dy) {
        GLMapState s = engine(engineID).state;
        Point from = new Point();
        Point to = new Point();
        s.screenToP20Point(0, 0, from);
        s.screenToP20Point((int) dx, (int) dy, to);
        Point center = s.getMapGeoCenter();
        s.setMapGeoCenter(center.x - (to.x - from.x), center.y - (to.y - from.y));
        s.recalculate();
    }

    public void FinishAnimations(int engineID) {
    }

    public void clearAnimations(int engineID, boolean finish) {
    }

    public void clearAnimationsByTypes(int engineID, int types) {
    }

    public boolean isInMapAnimation(int engineID) {
        return false;
    }

    public boolean isInMapAction(int engineID) {
        return false;
    }

    public boolean isMapInWaterWave(int engineID) {
        return false;
    }

    public void gotoPosition(int engineID, MapPositionParam position, boolean cancelAnimation, boolean clearCache) {
    }

    public void setMapMode(int engineID, MapviewModeParam modeParam, boolean cancelAnimation, boolean clearCache) {
        if (modeParam == null) {
            return;
        }
        engine(engineID).mapMode = modeParam.mode;
        if (modeParam.mapZoomLevel > 0) {
            setMapZoom(engineID, modeParam.mapZoomLevel);
        }
    }

    public int getMapMode(int engineID) {
        return engine(engineID).mapMode;
    }

    public void showPreview(int engineID, PreviewParam param, boolean animate, int duration, int motion) {
        if (param == null || param.mapBound == null) {
            return;
        }
        Coord2DInt32 lt = lonLatToMap(engineID, param.mapBound.left, param.mapBound.top);
        Coord2DInt32 rb = lonLatToMap(engineID, param.mapBound.right, param.mapBound.bottom);
        int width = param.screenRight - param.screenLeft;
        int height = param.screenBottom - param.screenTop;
        if (width <= 0 || height <= 0) {
            return;
        }
        setMapCenter(engineID, (lt.lon + rb.lon) / 2, (lt.lat + rb.lat) / 2);
        setMapZoom(engineID, calMapZoomLevel(engineID, lt.lon, rb.lat, rb.lon, lt.lat, width, height,
                getScaleFactor(engineID)));
    }

    public void exitPreview(int engineID, boolean animate, boolean restore) {
    }

    // ---- projection

    public void screenToP20Point(int engineID, int x, int y, Point out) {
        engine(engineID).state.screenToP20Point(x, y, out);
    }

    public void p20ToScreenPoint(int engineID, int x, int y, PointF out) {
        engine(engineID).state.p20ToScreenPoint(x, y, out);
    }

    public void p20ToScreenPoint(int engineID, int x, int y, int z, PointF out) {
        engine(engineID).state.p20ToScreenPoint(x, y, out);
    }

    /** The length in level-20 map pixels of one screen pixel at the window point. */
    public float getGLUnitWithWinByY(int engineID, int x, int y) {
        return (float) engine(engineID).state.getP20PerPixel();
    }

    /** The level-20 pixel bounds of what the engine's viewport shows. */
    public void getPixel20Bound(int engineID, Rect rect) {
        if (rect == null) {
            return;
        }
        EngineState e = engine(engineID);
        Point a = new Point();
        Point b = new Point();
        e.state.screenToP20Point(0, 0, a);
        e.state.screenToP20Point(e.width, e.height, b);
        rect.set(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
    }

    /** The zoom level at which the level-20 pixel box fits in width x height screen pixels. */
    public float calMapZoomLevel(int engineID, int left, int bottom, int right, int top, int width, int height,
            float scaleFactor) {
        EngineState e = engine(engineID);
        double spanX = Math.abs(right - left);
        double spanY = Math.abs(bottom - top);
        if (width <= 0 || height <= 0 || (spanX == 0 && spanY == 0)) {
            return e.maxZoom;
        }
        double p20PerPixel = Math.max(spanX / width, spanY / height);
        float zoom = (float) (20 - Math.log(p20PerPixel) / Math.log(2));
        return Math.max(e.minZoom, Math.min(e.maxZoom, zoom));
    }

    public float calculateMapZoomer(int engineID, CalculateMapZoomerParam param) {
        return getMapZoomer(engineID);
    }

    /** Longitude and latitude to level-20 map pixels (Web Mercator). */
    public Coord2DInt32 lonLatToMap(int engineID, double lon, double lat) {
        double x = (lon + 180.0) / 360.0 * WORLD_P20;
        double sinLat = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * WORLD_P20;
        return new Coord2DInt32((int) Math.round(x), (int) Math.round(y));
    }

    /** Level-20 map pixels to longitude and latitude (Web Mercator). */
    public Coord2DDouble mapToLonLat(int engineID, int x, int y) {
        double lon = x / WORLD_P20 * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / WORLD_P20;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new Coord2DDouble(lon, lat);
    }

    // ---- styles and modes

    public synchronized void SetMapModeAndStyle(int engineID, GLMapStyleParam param) {
        if (param == null) {
            return;
        }
        EngineState e = engine(engineID);
        GLMapStyleParam target = param.time == 1 ? e.nightStyle : e.dayStyle;
        target.mode = param.mode;
        target.time = param.time;
        target.state = param.state;
        target.channel = param.channel;
        target.style = param.style;
    }

    public void SetMapModeAndStyle(int engineID, int mode, int time, int state, int channel, int styleType) {
        GLMapStyleParam param = new GLMapStyleParam();
        param.mode = mode;
        param.time = time;
        param.state = state;
        param.channel = channel;
        param.style = String.valueOf(styleType);
        SetMapModeAndStyle(engineID, param);
    }

    public void setRestoredMapModeState(int engineID, GLMapStyleParam param) {
        SetMapModeAndStyle(engineID, param);
    }

    /** The style of the night (night true) or day map. */
    public synchronized GLMapStyleParam getMapStyleParam(int engineID, boolean night) {
        EngineState e = engine(engineID);
        GLMapStyleParam src = night ? e.nightStyle : e.dayStyle;
        GLMapStyleParam copy = new GLMapStyleParam();
        copy.mode = src.mode;
        copy.time = src.time;
        copy.state = src.state;
        copy.channel = src.channel;
        copy.style = src.style;
        return copy;
    }

    /** Mode, time, state and channel of the night or day style. */
    public int[] getMapModeState(int engineID, boolean night) {
        GLMapStyleParam p = getMapStyleParam(engineID, night);
        return new int[]{p.mode, p.time, p.state, p.channel};
    }

    public boolean IsSkinExist(int engineID, int mode, int time, int state, int channel, int styleType) {
        return false;
    }

    public int IsSupportRealcity(int engineID, int type) {
        return 0;
    }

    public void addCustomStyle(int engineID, CustomStyleParam[] params, boolean clearAll) {
    }

    public void clearCustomStyle(int engineID) {
    }

    public synchronized void setMapViewState(int engineID, int type, boolean on) {
        engine(engineID).viewStates.put(type, on ? 1 : 0);
    }

    public synchronized boolean getMapViewState(int engineID, int type) {
        Integer v = engine(engineID).viewStates.get(type);
        return v != null && v != 0;
    }

    public synchronized void setParamater(int engineID, int key, int value1, int value2, int value3, int value4) {
        engine(engineID).intValues.put(key, value1);
    }

    public synchronized void setSrvViewStateBoolValue(int engineID, int type, boolean value) {
        engine(engineID).boolValues.put(type, value);
    }

    public synchronized boolean getSrvViewStateBoolValue(int engineID, int type) {
        Boolean v = engine(engineID).boolValues.get(type);
        return v != null && v;
    }

    public synchronized void setSrvViewStateIntValue(int engineID, int type, int value) {
        engine(engineID).intValues.put(type, value);
    }

    public synchronized int getSrvViewStateIntValue(int engineID, int type) {
        Integer v = engine(engineID).intValues.get(type);
        return v != null ? v : 0;
    }

    public synchronized void setSrvViewStateFloatValue(int engineID, int type, float value) {
        engine(engineID).floatValues.put(type, value);
    }

    public synchronized float getSrvViewStateFloatValue(int engineID, int type) {
        Float v = engine(engineID).floatValues.get(type);
        return v != null ? v : 0f;
    }

    public synchronized void setMapBusinessDataPara(int engineID, int type, int value1, int value2, int value3,
            int value4) {
        engine(engineID).businessData.put(type, new int[]{value1, value2, value3, value4});
    }

    public synchronized int[] getMapBusinessDataPara(int engineID, int type) {
        int[] v = engine(engineID).businessData.get(type);
        return v != null ? v.clone() : new int[4];
    }

    public boolean doMapDataControl(int engineID, int type, int value1, int value2, int value3) {
        return false;
    }

    public void setShowFeatureSpotIcon(boolean show) {
        mShowFeatureSpotIcon = show;
    }

    public boolean isShowFeatureSpotIcon(int engineID) {
        return mShowFeatureSpotIcon;
    }

    public boolean isShowLandMarkBuildingPoi(int engineID) {
        return false;
    }

    public boolean isSimple3DShow(int engineID) {
        return false;
    }

    public boolean setShowBuildingCollision(int engineID, boolean show) {
        return true;
    }

    public void setHightlightBuilding(int engineID, boolean highlight, double lon, double lat, int color, int level) {
    }

    public void setSearchedSubwayIds(int engineID, String[] ids) {
    }

    public void setLabelClickable(int engineID, boolean clickable) {
    }

    public void setCollisionEnable(int engineID, boolean enable) {
    }

    // ---- touch

    public void setTouchEnable(int engineID, boolean enable) {
    }

    public void addTouchEvent(int engineID, MotionEvent event) {
    }

    public void addTouchEvent(int engineID, GTouchEvent event) {
    }

    public void setFlingGestureEnable(int engineID, boolean enable) {
    }

    public void setLongPressTimeOut(int engineID, int timeout) {
    }

    // ---- overlays, textures, labels

    public synchronized void setOvelayBundle(int engineID, GLOverlayBundle bundle) {
        engine(engineID).overlayBundle = bundle;
    }

    public synchronized GLOverlayBundle getOvelayBundle(int engineID) {
        return engine(engineID).overlayBundle;
    }

    /** Creates a drawing layer of the type in the engine; returns its handle. */
    public long createOverlay(int engineID, int type) {
        return mNextOverlay.getAndIncrement();
    }

    public void addOverlayTexture(int engineID, GLTextureProperty property, int[] size) {
        if (property != null && size != null && size.length >= 2 && property.mPngBuffer != null) {
            android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeByteArray(property.mPngBuffer, 0, property.mPngBuffer.length, o);
            size[0] = o.outWidth;
            size[1] = o.outHeight;
        }
    }

    public void addOverlayTexture(int engineID, int id, int anchor, float xRatio, float yRatio, Bitmap bitmap,
            boolean replace) {
    }

    public boolean cleanOverlayTexture(int engineID, int id) {
        return true;
    }

    public long addPointOverlayCollisionCombination(int engineID, PointOverlayCollisionInfo[] infos) {
        return mNextCollision.getAndIncrement();
    }

    public void removePointOverlayCollisionCombination(int engineID, long id) {
    }

    public void calculatePointOverlayCollisionOnce(int engineID) {
    }

    /** The labels (POIs) the engine drew at a screen point, as its label buffer; none are drawn. */
    public byte[] getLabelBuffer(int engineID, int x, int y, int range, boolean select) {
        return null;
    }

    public void clearSelectMapPois(int engineID) {
    }

    public void addLabels3rd(int engineID, int labelType, Label3rd[] labels, boolean clearAll) {
    }

    public void clearLabels3rd(int engineID, int labelType, boolean clearAll) {
    }

    public void addPoiFilter(int engineID, int type, int x, int y, float a, float b, float c, float d, String key,
            int level, float e, float f) {
    }

    public void removePoiFilter(int engineID, String key) {
    }

    public void clearPoiFilter(int engineID) {
    }

    public void appendOpenLayer(int engineID, byte[] xml) {
    }

    public void deleteOpenLayer(int engineID, int layerId) {
    }

    public void setOpenlayerParam(int engineID, OpenLayerSetInfo info) {
    }

    public OpenLayerGetInfo getOpenlayerParam(int engineID, OpenLayerInputParam param) {
        return new OpenLayerGetInfo();
    }

    // ---- navigation state

    public void addNaviStateMsg(int engineID, GLNaviOverlay naviOverlay, GLRctModelOverlay modelOverlay,
            GLGeoPoint carPos, int angle, GLGeoPoint mapCenter, int carPitch, int mapAngle, int cameraDegree,
            float level) {
    }

    public boolean addNaviState3DMsg(int engineID, GLNaviOverlay naviOverlay, GLRctModelOverlay modelOverlay,
            GLGeoPoint car2D, GLGeoPoint car3D, GLGeoPoint mapCenter, int carAngle, int carPitch, int mapAngle,
            float cameraHeaderAngle, float mapLevel, int car3DBearing) {
        return naviOverlay != null;
    }

    public void clearNaviMsgs(int engineID) {
    }

    public void clearAllMessages(int engineID) {
    }

    // ---- screenshots

    public void setScreenShotMode(int engineID, int mode) {
    }

    public void setScreenShotCallBackMethod(int engineID, int method) {
    }

    public void setScreenShotCarType(int engineID, int type) {
    }

    public void setScreenShotRect(int engineID, int left, int top, int width, int height) {
    }

    public void addScreenShotBitmapCache(int engineID, Bitmap bitmap) {
    }

    public void freeScreenShotBuffer(int engineID, long buffer) {
    }

    public void readMapPixelsToBmp(int engineID, Bitmap bitmap, int x, int y, int height) {
    }

    // ---- listeners and features

    public void setMapListener(MapListener listener) {
    }

    public void setMapWidgetListener(MapWidgetListener listener) {
    }

    public void setNaviRouteBoardDataListener(RouteBoardDataListener listener) {
    }

    public void setIndoorBuildingListener(IndoorBuilding.IndoorBuildingListener listener) {
    }

    public void setIndoorBuildingShow(int engineID, boolean show) {
    }

    public void setIndoorBuildingToBeActive(int engineID, String floorName, int floorIndex, String poiId) {
    }

    public void setScenicListener(ScenicListener listener) {
    }

    public void setScenicGuideEnable(int engineID, boolean enable) {
    }

    public void setScenicWidgetFilter(int engineID, ScenicWidgetItem item) {
    }

    public void setMapHeatListener(MapHeatListener listener) {
    }

    public void setMapHeatEnable(int engineID, boolean enable) {
    }

    public void setMapHeatPoiRegion(int engineID, String poiId, int[] xs, int[] ys) {
    }
}
