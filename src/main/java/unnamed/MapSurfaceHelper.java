package unnamed;

import com.autonavi.minimap.map.AutoMapView;

/**
 * Told by the map view when its size or its surface changes, to fit what is drawn over the map.
 */
public interface MapSurfaceHelper {
    void onMapSizeChanged();

    void onSurfaceChanged(AutoMapView mapView);
}
