package unnamed;

import com.autonavi.core.utils.Logger;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.server.aos.serverkey;

import org.json.JSONObject;

/**
 * Hands the device's hardware info, collected once, to the statistics and keeps it (encoded) in
 * the map preferences, so later starts send the kept info instead of collecting it again.
 */
public class DeviceInfoTask implements Runnable {
    private final JSONObject info;
    private final MapSharePreference preference;

    public DeviceInfoTask(JSONObject info, MapSharePreference preference) {
        this.info = info;
        this.preference = preference;
    }

    @Override
    public void run() {
        String text = info.toString();
        Logger.log("hardwareInfoLog collected = {?}", new Object[]{text});
        StatisticsLogger2.actionLog("P00001", "B062", info);
        preference.putStringValue(MapSharePreference.SharePreferenceKeyEnum.auto_hardware_info_log, serverkey.amapEncodeV2(text));
    }
}
