/*
 * Carries a heading-direction response and turns it into an Intent tagged with type 10065 and a
 * location string. It is built either from a plain location string or from an
 * RspHeadingDirectionModel. createIntent reads the location from the model when isReady() is true
 * and from the stored string otherwise.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspHeadingDirectionModel;

public class HeadingDirectionAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public RspHeadingDirectionModel headingModel;
    public String locationInfo;

    public HeadingDirectionAction(String location) {
        this.headingModel = new RspHeadingDirectionModel();
        this.locationInfo = location;
    }

    @Override // unnamed.ProtocolModelProvider
    public ProtocolBaseModel getProtocolModel() {
        Logger2.l("HeadingDirectionDisAction", "parseToAidlModel");
        return this.headingModel;
    }

    @Override // unnamed.IntentProvider
    public Intent createIntent() {
        Logger2.l("HeadingDirectionDisAction", "pareseToIntent");
        if (isReady()) {
            RspHeadingDirectionModel rspHeadingDirectionModel = this.headingModel;
            // headingModel is null only when the model constructor was given null; in that case no
            // Intent is produced.
            if (rspHeadingDirectionModel == null) {
                return null;
            }
            Intent intent = new Intent();
            intent.putExtra("KEY_TYPE", 10065);
            intent.putExtra("EXTRA_LOCATION_INFO", rspHeadingDirectionModel.getLocationInfo());
            return intent;
        }
        // When not ready, the string from the first constructor is used. After the model
        // constructor, locationInfo is null, so the extra is null.
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10065);
        intent.putExtra("EXTRA_LOCATION_INFO", this.locationInfo);
        return intent;
    }

    public HeadingDirectionAction(RspHeadingDirectionModel rspHeadingDirectionModel) {
        new RspHeadingDirectionModel();
        // The location then comes from this model's getLocationInfo once the task is ready.
        this.headingModel = rspHeadingDirectionModel;
    }
}
