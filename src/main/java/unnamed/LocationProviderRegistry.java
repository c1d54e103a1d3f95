/*
 * Exposes a fixed array holding one dead-reckoning position provider, which accepts every request
 * and converts each Android Location through LocationUtils.fromLocation.
 */
package unnamed;

import android.location.Location;

import com.autonavi.amapauto.location.model.LocDrPos;

public abstract class LocationProviderRegistry {
    public static final LocationModuleFuncGroup.DrPosProvider[] providers = {new LocationModuleFuncGroup.DrPosProvider() {
        // 提供者是可用的，时刻返回true
        @Override
        public boolean isHandled() {
            return true;
        }

        // 将 Location 转换为 LocDrPos
        @Override
        public LocDrPos getDrPos(Location location) {
            return LocationUtils.fromLocation(location);
        }
    }};
}
