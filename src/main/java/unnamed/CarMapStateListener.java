package unnamed;

import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl.MapVisulaMode;

/**
 * Told by the main map's event handler how the map stands to the car: the centre moved away from
 * the car, the map went back to the car, the visual mode changed.
 */
public interface CarMapStateListener {
    void onMapCenterChange();

    void onGoCar();

    void onVisualModeChange(MapVisulaMode mapVisulaMode);
}
