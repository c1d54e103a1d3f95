package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.mainmap.AutoMapCarPosManager;
import com.autonavi.service.module.basemap.mainmap.AutoMapCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The one listener a map page registers with the map centre and the car position manager: it
 * hands each event on to the listeners the page added (MapFragment.addMapCenterListener /
 * addCarPosListener).
 */
public class MapCenterListenerHolder implements AutoMapCenter.MapCenterListener, AutoMapCarPosManager.CarPosListener {

    public final List<AutoMapCenter.MapCenterListener> centerListeners = new ArrayList<AutoMapCenter.MapCenterListener>();
    public final List<AutoMapCarPosManager.CarPosListener> carPosListeners = new ArrayList<AutoMapCarPosManager.CarPosListener>();

    private List<AutoMapCenter.MapCenterListener> centerCopy() {
        synchronized (centerListeners) {
            return new ArrayList<AutoMapCenter.MapCenterListener>(centerListeners);
        }
    }

    private List<AutoMapCarPosManager.CarPosListener> carPosCopy() {
        synchronized (carPosListeners) {
            return new ArrayList<AutoMapCarPosManager.CarPosListener>(carPosListeners);
        }
    }

    @Override
    public void onCenterDraw(GeoPoint point, int event) {
        for (AutoMapCenter.MapCenterListener listener : centerCopy()) {
            listener.onCenterDraw(point, event);
        }
    }

    @Override
    public void onCenterUpdated() {
        for (AutoMapCenter.MapCenterListener listener : centerCopy()) {
            listener.onCenterUpdated();
        }
    }

    @Override
    public void onMoveEnd(GeoPoint point) {
        for (AutoMapCenter.MapCenterListener listener : centerCopy()) {
            listener.onMoveEnd(point);
        }
    }

    @Override
    public void onCenterClick(GeoPoint point) {
        for (AutoMapCenter.MapCenterListener listener : centerCopy()) {
            listener.onCenterClick(point);
        }
    }

    @Override
    public void onCarPositionUpdate(GeoPoint geoPoint, int angle) {
        for (AutoMapCarPosManager.CarPosListener listener : carPosCopy()) {
            listener.onCarPositionUpdate(geoPoint, angle);
        }
    }

    @Override
    public void onCarClick() {
        for (AutoMapCarPosManager.CarPosListener listener : carPosCopy()) {
            listener.onCarClick();
        }
    }
}
