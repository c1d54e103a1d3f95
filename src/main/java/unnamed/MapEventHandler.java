package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.base.map.IGMapEventObserver;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.map.AutoMapView;

/**
 * The main map's event handler: observes the main map control and hands its events to the
 * listeners the app set. The page on top gets them through mapLayerListener, the car position
 * manager the centre changes through listener, and the container's car-position callback lands
 * here (carPosCallback of the page that set one). gestureListener, moveListener, clickListener,
 * focusListener and renderListener get the raw engine events of their kind. After release
 * (released) events are dropped.
 */
public class MapEventHandler implements IGMapEventObserver, CarPosCallback {
    public final AutoMapView mapView;
    public volatile boolean released;
    public volatile MapLayerListener mapLayerListener;
    public volatile CarPosCallback carPosCallback;
    public volatile CarMapStateListener listener;
    /** Told of moves, flings and presses. */
    public volatile IGMapEventObserver gestureListener;
    /** Told when a move of the map starts and ends and when its centre changes. */
    public volatile IGMapEventObserver moveListener;
    /** Told of label, blank and fly-line taps. */
    public volatile IGMapEventObserver clickListener;
    /** Told of motion events and finished motions. */
    public volatile IGMapEventObserver focusListener;
    /** Told of size, level and animation changes, offline-city hints and the city animation. */
    public volatile IGMapEventObserver renderListener;

    /** Hands a map event (what, arg1, arg2) to the layer listener on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MapLayerListener layerListener = mapLayerListener;
            if (!released && layerListener != null) {
                layerListener.onMapEvent(msg.what, msg.arg1, msg.arg2);
            }
        }
    };

    public MapEventHandler(AutoMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onCarPositionMoved() {
        CarPosCallback callback = carPosCallback;
        if (!released && callback != null) {
            callback.onCarPositionMoved();
        }
    }

    @Override
    public void onMapCenterChange(int type, int x, int y) {
        if (released) {
            return;
        }
        CarMapStateListener stateListener = listener;
        if (stateListener != null) {
            stateListener.onMapCenterChange();
        }
        IGMapEventObserver l = moveListener;
        if (l != null) {
            l.onMapCenterChange(type, x, y);
        }
    }

    @Override
    public void onMove(int type, int x, int y) {
        IGMapEventObserver l = gestureListener;
        if (!released && l != null) {
            l.onMove(type, x, y);
        }
    }

    @Override
    public void onFling(int type, float velocityX, float velocityY) {
        IGMapEventObserver l = gestureListener;
        if (!released && l != null) {
            l.onFling(type, velocityX, velocityY);
        }
    }

    @Override
    public void onMoveBegin(int type, int x, int y) {
        IGMapEventObserver l = moveListener;
        if (!released && l != null) {
            l.onMoveBegin(type, x, y);
        }
    }

    @Override
    public void onMoveEnd(int type, int x, int y) {
        if (released) {
            return;
        }
        MapLayerListener layerListener = mapLayerListener;
        if (layerListener != null) {
            layerListener.onMapMoveEnd(false);
        }
        IGMapEventObserver l = moveListener;
        if (l != null) {
            l.onMoveEnd(type, x, y);
        }
    }

    @Override
    public void onLongPress(int type, int x, int y) {
        if (released) {
            return;
        }
        MapLayerListener layerListener = mapLayerListener;
        if (layerListener != null) {
            layerListener.onMapLongPress(new GeoPoint(x, y));
        }
        IGMapEventObserver l = gestureListener;
        if (l != null) {
            l.onLongPress(type, x, y);
        }
    }

    @Override
    public boolean onDoublePress(int type, int x, int y) {
        IGMapEventObserver l = gestureListener;
        return !released && l != null && l.onDoublePress(type, x, y);
    }

    @Override
    public boolean onSinglePress(int type, int x, int y) {
        IGMapEventObserver l = gestureListener;
        return !released && l != null && l.onSinglePress(type, x, y);
    }

    @Override
    public void onMapLabelClick(int type, MapLabelItem item) {
        if (released) {
            return;
        }
        MapLayerListener layerListener = mapLayerListener;
        if (layerListener != null) {
            layerListener.onLabelClick(item);
        }
        IGMapEventObserver l = clickListener;
        if (l != null) {
            l.onMapLabelClick(type, item);
        }
    }

    @Override
    public void onMapBlankClick(int type, int x, int y) {
        if (released) {
            return;
        }
        MapLayerListener layerListener = mapLayerListener;
        if (layerListener != null) {
            layerListener.onMapClick(new GeoPoint(x, y));
        }
        IGMapEventObserver l = clickListener;
        if (l != null) {
            l.onMapBlankClick(type, x, y);
        }
    }

    @Override
    public boolean onMapMoveStart() {
        IGMapEventObserver l = moveListener;
        return !released && l != null && l.onMapMoveStart();
    }

    @Override
    public boolean onMapMoveEnd() {
        IGMapEventObserver l = moveListener;
        return !released && l != null && l.onMapMoveEnd();
    }

    @Override
    public void onMapSizeChange(int type) {
        IGMapEventObserver l = renderListener;
        if (!released && l != null) {
            l.onMapSizeChange(type);
        }
    }

    @Override
    public void onMapAnimationFinished(int type, int result) {
        IGMapEventObserver l = renderListener;
        if (!released && l != null) {
            l.onMapAnimationFinished(type, result);
        }
    }

    @Override
    public void onMapLevelChange(int type, boolean adjustLabel) {
        if (released) {
            return;
        }
        MapLayerListener layerListener = mapLayerListener;
        if (layerListener != null) {
            layerListener.onScaleFinished();
        }
        IGMapEventObserver l = renderListener;
        if (l != null) {
            l.onMapLevelChange(type, adjustLabel);
        }
    }

    @Override
    public void onMotionFinished(int type, int motionType) {
        if (released) {
            return;
        }
        MapLayerListener layerListener = mapLayerListener;
        if (layerListener != null) {
            layerListener.onMapTouchEnd();
        }
        IGMapEventObserver l = focusListener;
        if (l != null) {
            l.onMotionFinished(type, motionType);
        }
    }

    @Override
    public void onMotionEvent(int type, int motionEventType, int x, int y) {
        if (released) {
            return;
        }
        MapLayerListener layerListener = mapLayerListener;
        if (layerListener != null) {
            layerListener.onMapAction(type, motionEventType);
        }
        IGMapEventObserver l = focusListener;
        if (l != null) {
            l.onMotionEvent(type, motionEventType, x, y);
        }
    }

    @Override
    public void onOfflineMap(int type, String cityName, int size) {
        IGMapEventObserver l = renderListener;
        if (!released && l != null) {
            l.onOfflineMap(type, cityName, size);
        }
    }

    @Override
    public void onRealCityAnimateFinish(int type) {
        IGMapEventObserver l = renderListener;
        if (!released && l != null) {
            l.onRealCityAnimateFinish(type);
        }
    }

    @Override
    public void onClickFlyLineEnd(boolean isTrafficEvent) {
        IGMapEventObserver l = clickListener;
        if (!released && l != null) {
            l.onClickFlyLineEnd(isTrafficEvent);
        }
    }
}
