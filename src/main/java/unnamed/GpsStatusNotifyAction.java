/*
 * Wraps one GPS-status response model for dispatch. getProtocolModel hands back that model
 * unchanged, and createIntent builds an Intent tagged KEY_TYPE 12205 that carries the model's
 * geolocation as an extra.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspGpsStatusNotifyModel;

public class GpsStatusNotifyAction extends BaseDispatchAction implements ActionHandler, IntentProvider {
    public RspGpsStatusNotifyModel gpsStatusModel;

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("GpsStatusNotifyDisAction", "parseToAidlModel");
        return this.gpsStatusModel;
    }

    public GpsStatusNotifyAction(RspGpsStatusNotifyModel rspGpsStatusNotifyModel) {
        this.gpsStatusModel = rspGpsStatusNotifyModel;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12205);
        // Needs a non-null gpsStatusModel; the constructor does not check, so a null model throws
        // a NullPointerException here.
        intent.putExtra("EXTRA_GEOLOCATION", this.gpsStatusModel.getGeolocation());
        return intent;
    }
}
