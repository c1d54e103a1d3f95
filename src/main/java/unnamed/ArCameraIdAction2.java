/*
 * Offers one request in two forms: a new ReqArCameraIdModel as the protocol model, or an Intent
 * whose only extra is KEY_TYPE 12116.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqArCameraIdModel;

public class ArCameraIdAction2 extends TaskBase implements ProtocolModelProvider, IntentProvider {

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new ReqArCameraIdModel();
    }

    @Override
    public Intent createIntent() {

        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12116);

        return intent;
    }
}
