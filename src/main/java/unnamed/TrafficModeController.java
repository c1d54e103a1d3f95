package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;
import com.autonavi.map.util.MapSharePreference.SharePreferenceName;
import com.autonavi.minimap.manager.MapContainer;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl;

/**
 * Switches the visual mode of the main map (0 2D north up, 1 2D car up, 2 3D car up) for its
 * container: stores the mode (read back through TrafficState.getVisualMode), sets it on the
 * cruise map when asked to (assignControl) and tells the user when asked to (assignToast).
 */
public class TrafficModeController {
    private final MapContainer container;

    public TrafficModeController(MapContainer container) {
        this.container = container;
    }

    public void setMode(int mode, boolean assignBroadcast, boolean assignToast, boolean assignControl) {
        AutoBLCruiseMapControl.MapVisulaMode[] modes = AutoBLCruiseMapControl.MapVisulaMode.values();
        new MapSharePreference(SharePreferenceName.SharedPreferences).putIntValue(SharePreferenceKeyEnum.carMode, mode);
        if (assignControl) {
            AutoBLCruiseMapControl.InstanceHolder.getInstance().setMapMode(modes[mode], false, 0f);
        }
        if (assignToast) {
            int text = mode == 0 ? R.string.map_visual_2d_north_up
                    : mode == 1 ? R.string.map_visual_2d_car_up : R.string.map_visual_3d_car_up;
            ToastHelper.showToast(container.getResources().getString(text));
        }
    }
}
