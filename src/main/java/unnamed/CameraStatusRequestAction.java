/*
 * Builds a camera-status request in two forms: an empty CameraStatusRequestModel for the protocol
 * path, and an Intent carrying only KEY_TYPE 12113 for the intent path. Each builder logs the
 * elapsed-realtime clock when it is called.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.CameraStatusRequestModel;

public class CameraStatusRequestAction extends TaskBase implements ProtocolModelProvider, IntentProvider {
    @Override
    public ProtocolBaseModel getProtocolModel() {
        // A new model is created on each call, and none of its fields are set.
        CameraStatusRequestModel reverseCameraAdasRequestModel = new CameraStatusRequestModel();
        Logger2.log("CameraStatusRequest", "time :{?}", SystemClock.elapsedRealtime());
        return reverseCameraAdasRequestModel;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12113);
        Logger2.log("CameraStatusRequest", "time :{?}", SystemClock.elapsedRealtime());
        return intent;
    }
}
