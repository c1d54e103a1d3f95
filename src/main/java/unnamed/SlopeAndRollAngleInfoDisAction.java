/*
 * Carries slope and roll-angle location info, either as a response model or as a raw string, and
 * exposes it both as a protocol model and as an Intent with "KEY_TYPE" 10066. Each constructor
 * sets only one of the two sources. createIntent picks the source by isReady(): when ready it
 * reads the model's location info, otherwise it uses the string.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspSlopeAndRollAngleInfoModel;

public class SlopeAndRollAngleInfoDisAction extends TaskBase implements IntentProvider, ProtocolModelProvider {

    public String locationInfo;
    /**
     * Defaults to an empty model, so an action built from a string still returns a non-null, empty
     * model from getProtocolModel.
     */
    public RspSlopeAndRollAngleInfoModel slopeInfo = new RspSlopeAndRollAngleInfoModel();

    public SlopeAndRollAngleInfoDisAction(RspSlopeAndRollAngleInfoModel slopeInfo) {
        this.slopeInfo = slopeInfo;
    }

    public SlopeAndRollAngleInfoDisAction(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("SlopeAndRollAngleInfoDisAction", "parseToAidlModel");

        return slopeInfo;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        if (isReady()) {
            // Only reachable when the model constructor was given null. Returning null makes
            // convertDataToClient send no Intent.
            if (slopeInfo == null) {
                return null;
            }
            intent.putExtra("KEY_TYPE", 10066);
            intent.putExtra("EXTRA_LOCATION_INFO", slopeInfo.getLocationInfo());

        } else {
            intent.putExtra("KEY_TYPE", 10066);
            // When the action was built from a model and is not ready, locationInfo was never set,
            // so this extra is null.
            intent.putExtra("EXTRA_LOCATION_INFO", locationInfo);
        }
        return intent;
    }
}
