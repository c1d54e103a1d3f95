/*
 * Location delegate that passes both conversions to LocationUtils: a platform Location becomes a
 * LocDrPos, and map-match feedback becomes a String. The constructor only writes a log line.
 */
package unnamed;

import android.location.Location;

import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;

public class LocationInteractionImpl extends BasePreassembleDelegateImpl {
    /**
     * Log tag read by the constructor; because it is static and not final, it can be reassigned.
     */
    public static String logTag = "BoJunB31InteractionImpl";

    public LocationInteractionImpl() {
        Logger2.log(LocationInteractionImpl.logTag, "BoJunB31InteractionImpl()");
    }

    @Override // unnamed.BasePreassembleDelegateImpl
    public LocDrPos getLocationInfo(Location location) {
        return LocationUtils.fromLocation(location);
    }

    @Override // unnamed.BasePreassembleDelegateImpl
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo) {
        return LocationUtils.buildMapMatchFeedbackJson(locMMFeedbackInfo);
    }
}
