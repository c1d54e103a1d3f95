// Stand-in for the minimap renderer's GL map view (com.sydedex.minimap.map.gmap.GLMapView, a native map engine): keeps the camera, mode, traffic and overlay state the app reads back; takes the size of its surface, the screen, when made (no window lays it out here, so the map's width read 0); draws no map.
package com.sydedex.minimap.map.gmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.map.listener.MapListener;
import com.autonavi.minimap.map.listener.MapOverlayListener;
import com.sydedex.minimap.map.gmap.indoor.IndoorBuilding;
import com.sydedex.minimap.map.gmap.scenic.ScenicListener;
import com.sydedex.minimap.map.gmap.glanimation.ADGLMapAnimGroup;
import com.sydedex.minimap.map.gmap.gloverlay.GLOverlay;
import com.sydedex.minimap.map.gmap.gloverlay.GLNaviOverlay;
import com.sydedex.minimap.map.gmap.gloverlay.GLOverlayBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The map view of the minimap renderer. No GL renderer is attached: the view keeps the camera
 * (center, level, angles), the mode and style and the bound overlays as the app sets them, and
 * applies an animation's targets at once.
 */
public class GLMapView extends GLSurfaceView {

    public enum MapViewMode {
        NORAML, SATELLITE, BUS
    }

    public enum MapViewTime {
        DAY, NIGHT
    }

    public enum MapViewModeState {
        NORMAL, PREVIEW_CAR, PREVIEW_BUS, NAVI_CAR, NAVI_BUS, NAVI_FOOT
    }

    public enum MapViewAutoStyle {
        DEFAULT("Standard"), GAOLIANG("Highlight");

        private final String name;

        MapViewAutoStyle(String name) {
            this.name = name;
        }

        /** The name shown to the user. */
        public String getName() {
            return name;
        }
    }

    /** Receives a screenshot of the map; null when no map image could be read. */
    public interface ICraopMapCallBack {
        void onCallBack(Bitmap mapBitmap);
    }

    private static final int MIN_ZOOM_LEVEL = 3;
    private static final int MAX_ZOOM_LEVEL = 20;

    /** The engine the style and texture data go to. */
    public final GLMapEngine glMapEngine = new GLMapEngine();

    private final GLOverlayBundle<Object> mOverlayBundle = new GLOverlayBundle<Object>();
    private int mCenterX;
    private int mCenterY;
    private float mLevel = 13.0f;
    private float mAngle;
    private float mCameraDegree;
    private boolean mAngleLocked;
    private boolean mCameraDegreeLocked = true;
    private MapViewMode mMapMode = MapViewMode.NORAML;
    private MapViewTime mMapTime = MapViewTime.DAY;
    private MapViewModeState mModeState = MapViewModeState.NORMAL;
    private MapViewAutoStyle mAutoStyle = MapViewAutoStyle.DEFAULT;
    private int mAutoChannel;
    private boolean mTrafficLight;
    private int mAnchorX = -1;
    private int mAnchorY = -1;

    public GLMapView(Context context) {
        super(context);
        takeSurfaceSize();
    }

    public GLMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        takeSurfaceSize();
    }

    /**
     * The renderer's surface covers the screen (as the engine's frame does); no window lays this
     * view out here, so it takes the surface's size when made and the app reads the map's width
     * and height.
     */
    private void takeSurfaceSize() {
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** Told about touches, gestures and map state changes. */
    public void setMapListener(MapListener listener) {
    }

    /** Told which overlay item a tap hit. */
    public void setMapOverlayListener(MapOverlayListener listener) {
    }

    public void setIndoorBuildingListener(IndoorBuilding.IndoorBuildingListener listener) {
    }

    public void setScenicListener(ScenicListener listener) {
    }

    public GLOverlayBundle<Object> getOverlayBundle() {
        return mOverlayBundle;
    }

    /** Empties the items of one overlay. */
    public void ClearOverlay(GLOverlay overlay) {
        if (overlay != null) {
            overlay.removeAll();
        }
    }

    /** Centers the map on a 20-level pixel point; true when the center was taken. */
    public synchronized boolean setMapCenter(int x, int y) {
        mCenterX = x;
        mCenterY = y;
        return true;
    }

    public synchronized GeoPoint getMapCenter() {
        return new GeoPoint(mCenterX, mCenterY);
    }

    /** The map centre as an engine point (20-level pixel coordinates). */
    public synchronized com.autonavi.gbl.map.glinterface.GLGeoPoint getGlCenter() {
        return new com.autonavi.gbl.map.glinterface.GLGeoPoint(mCenterX, mCenterY);
    }

    public synchronized void setMapLevel(float level) {
        mLevel = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, level));
    }

    public void setZoomLevel(float level) {
        setMapLevel(level);
    }

    public synchronized int getZoomLevel() {
        return (int) mLevel;
    }

    public int getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    public int getMinZoomLevel() {
        return MIN_ZOOM_LEVEL;
    }

    public synchronized void zoomIn() {
        setMapLevel(mLevel + 1);
    }

    public synchronized void zoomOut() {
        setMapLevel(mLevel - 1);
    }

    public synchronized int getMapAngle() {
        return (int) mAngle;
    }

    public synchronized void setMapAngle(float angle) {
        if (!mAngleLocked) {
            mAngle = angle;
        }
    }

    public synchronized int getCameraDegree() {
        return (int) mCameraDegree;
    }

    public synchronized void setCameraDegree(float degree) {
        mCameraDegree = degree;
    }

    /** The camera tilt, as getCameraDegree gives it. */
    public synchronized float getMapSkew() {
        return mCameraDegree;
    }

    /** The zoom level with its fraction. */
    public synchronized float getMapZoom() {
        return mLevel;
    }

    /** Center (20-level pixels), rotation, tilt and zoom at once. */
    public synchronized void setMapState(int x, int y, float angle, float skew, float zoom) {
        setMapCenter(x, y);
        setMapAngle(angle);
        setCameraDegree(skew);
        setMapLevel(zoom);
    }

    /** The screen pixel the map center is drawn at, as setMapViewLeftTop. */
    public synchronized void setMapCenterPixel(int x, int y) {
        setMapViewLeftTop(x, y);
    }

    /** The screen point the map center is drawn at; -1 means the middle of the view. */
    public synchronized void setMapViewLeftTop(int x, int y) {
        mAnchorX = x;
        mAnchorY = y;
    }

    /**
     * Screen pixel to map point (20-level pixels), from the center, the anchor and the zoom
     * level: one screen pixel is 2^(20 - level) map pixels. Rotation and tilt are not applied.
     */
    public synchronized GeoPoint fromPixels(int x, int y) {
        int anchorX = mAnchorX >= 0 ? mAnchorX : getWidth() / 2;
        int anchorY = mAnchorY >= 0 ? mAnchorY : getHeight() / 2;
        double scale = Math.pow(2, 20 - mLevel);
        return new GeoPoint((int) Math.round(mCenterX + (x - anchorX) * scale),
                (int) Math.round(mCenterY + (y - anchorY) * scale));
    }

    /** The shown area in 20-level pixels: the map points of the view's corners. */
    public synchronized android.graphics.Rect getPixel20Bound() {
        GeoPoint leftTop = fromPixels(0, 0);
        GeoPoint rightBottom = fromPixels(getWidth(), getHeight());
        return new android.graphics.Rect(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y);
    }

    /** Whether a tap on the map clears the focused map item. */
    public void enableFocusClear(boolean enable) {
    }

    /** The map labels within range of a screen point: no labels are drawn here, so none. */
    public List<MapLabelItem> getLabelItem(int x, int y, int range) {
        return new ArrayList<MapLabelItem>();
    }

    public void setTrafficState(boolean on) {
        mTrafficLight = on;
    }

    public void setNaviMode(boolean naviMode) {
    }

    /** From which zoom level on the map labels are always drawn (0: the engine's default). */
    public void setMapNeedForceDrawLabel(int engineId, int level) {
    }

    /** The view is ready as soon as it exists (no engine to load). */
    public boolean isMapInited() {
        return true;
    }

    /** Drops map messages still queued for the render thread: none are queued here. */
    public void clearAllMessageAsync() {
    }

    /** Asks for a new frame: nothing to draw here. */
    public void refreshRender() {
    }

    public void renderPause() {
    }

    public void renderResume() {
    }

    public void animateTo(GeoPoint point) {
        if (point != null) {
            setMapCenter(point.x, point.y);
        }
    }

    public ADGLMapAnimGroup newMapAnimation() {
        return new ADGLMapAnimGroup();
    }

    public void addMapDstCenter(ADGLMapAnimGroup group, GeoPoint point) {
        if (group != null && point != null) {
            group.hasDstCenter = true;
            group.dstCenterX = point.x;
            group.dstCenterY = point.y;
        }
    }

    public void addMapDstAngle(ADGLMapAnimGroup group, float angle) {
        if (group != null) {
            group.hasDstAngle = true;
            group.dstAngle = angle;
        }
    }

    /** Like addMapDstAngle; the angle is taken as given, without wrapping to 0..360. */
    public void addMapDstAngleExt(ADGLMapAnimGroup group, float angle) {
        addMapDstAngle(group, angle);
    }

    /** Drops animations still queued for the render thread: none are queued here. */
    public void clearAllAnimationInQueueEvent() {
    }

    public void addMapDstFlyoverAngle(ADGLMapAnimGroup group, float angle) {
        if (group != null) {
            group.hasDstFlyoverAngle = true;
            group.dstFlyoverAngle = angle;
        }
    }

    public void addMapDstZoomer(ADGLMapAnimGroup group, float level) {
        if (group != null) {
            group.hasDstZoomer = true;
            group.dstZoomer = level;
        }
    }

    /**
     * Moves the camera to the group's targets. There is no frame animation here, so the targets
     * apply at once whether or not animate is set. A locked angle or camera degree stays put.
     */
    /** Runs the animation group (animated). */
    public void addMapAnimation(ADGLMapAnimGroup group) {
        addMapAnimation(group, true);
    }

    public synchronized void addMapAnimation(ADGLMapAnimGroup group, boolean animate) {
        if (group == null) {
            return;
        }
        if (group.hasDstCenter) {
            mCenterX = group.dstCenterX;
            mCenterY = group.dstCenterY;
        }
        if (group.hasDstAngle && !mAngleLocked) {
            mAngle = group.dstAngle;
        }
        if (group.hasDstFlyoverAngle && !mCameraDegreeLocked) {
            mCameraDegree = group.dstFlyoverAngle;
        }
        if (group.hasDstZoomer) {
            mLevel = group.dstZoomer;
        }
    }

    /** Keeps the map north up: the rotation goes back to 0 and stays there. */
    public synchronized void lockMapAngle() {
        mAngleLocked = true;
        mAngle = 0;
    }

    public synchronized void unlockMapAngle() {
        mAngleLocked = false;
    }

    /** Lets the camera tilt (flyover angle) follow animations. */
    public synchronized void unloclMapCameraDegree() {
        mCameraDegreeLocked = false;
    }

    public synchronized void lockMapCameraDegree() {
        mCameraDegreeLocked = true;
    }

    public MapViewMode getMapMode() {
        return mMapMode;
    }

    public MapViewTime getMapInTime() {
        return mMapTime;
    }

    public MapViewModeState getMapModeState() {
        return mModeState;
    }

    public int getAutoChannel() {
        return mAutoChannel;
    }

    public MapViewAutoStyle getAutoStyle() {
        return mAutoStyle;
    }

    public synchronized void setMapModeAndStyle(MapViewMode mode, MapViewTime time) {
        if (mode != null) {
            mMapMode = mode;
        }
        if (time != null) {
            mMapTime = time;
        }
    }

    /** Mode and time together with the page state (navigation, preview...) the style is for. */
    public synchronized void setMapModeAndStyle(MapViewMode mode, MapViewTime time, MapViewModeState state) {
        if (state != null) {
            mModeState = state;
        }
        setMapModeAndStyle(mode, time);
    }

    public synchronized void autoSetMapModeAndStyle(MapViewMode mode, MapViewTime time, MapViewModeState state,
                                                    int autoChannel, MapViewAutoStyle style) {
        if (state != null) {
            mModeState = state;
        }
        mAutoChannel = autoChannel;
        if (style != null) {
            mAutoStyle = style;
        }
        setMapModeAndStyle(mode, time);
    }

    /** Reloads the style textures of one kind for the current mode, time and style (no renderer here). */
    public void reloadMapStyleIcons(int type) {
    }

    /** Address of the map style server: none is configured. */
    public String getMapSvrAddress() {
        return "";
    }

    public boolean isTrafficLight() {
        return mTrafficLight;
    }

    public void setBldAndModelVisibility(boolean visible) {
    }

    public void openMapDB() {
    }

    public void closeMapDB() {
    }

    /** Reopens the map data after the data folder moved. */
    public synchronized void changeMapEnv() {
        closeMapDB();
        openMapDB();
    }

    /** The road-name labels drawn along the route; nothing is drawn here. */
    public void addNaviRoadLabel(NaviRoadLabel[] labels) {
    }

    /** Removes the labels with the given road ids; an id of -1 removes them all. */
    public void removeNaviRoadLabel(long[] ids) {
    }

    /** Highlights the label of one road (-1 or -2: none). */
    public void setNaviRoadLabel(long roadId) {
    }

    /** Reads back a region of the map frame: no GL frame exists here, so the callback gets null. */
    public void createBitmapFromGLSurface(int x, int y, int width, int height, ICraopMapCallBack callBack) {
        if (callBack != null) {
            callBack.onCallBack(null);
        }
    }

    /**
     * Queues the guidance state: the map centres on earthCenter (level-20 pixels), where the car
     * marker of the overlay is put with its angle. carCenterInScreen and carPtInScreen tell where
     * the car shows on screen; the map is not drawn, so they are not used.
     */
    public void SetNaviStateAsync(GLNaviOverlay overlay, GeoPoint earthCenter, int carAngle, GeoPoint carCenterInScreen,
            Point carPtInScreen, boolean async) {
        SetNaviStateAsync(overlay, earthCenter, carAngle, 0, carCenterInScreen, carPtInScreen, async);
    }

    /** As above, with the camera's top angle. */
    public void SetNaviStateAsync(GLNaviOverlay overlay, GeoPoint earthCenter, int carAngle, int topAngle,
            GeoPoint carCenterInScreen, Point carPtInScreen, boolean async) {
        if (earthCenter == null) {
            return;
        }
        setMapCenter(earthCenter.x, earthCenter.y);
        if (overlay != null) {
            overlay.setCarPosition(earthCenter.x, earthCenter.y, carAngle);
        }
    }
}
