/*
 * Carries an ACC on/off state, built from a protocol model, from the intent extra "acc_is_on", or
 * left at defaults. execute() first uploads the TTS count tracking, then sends accModel when
 * AutoVersion.isAtLeast460() holds, or otherwise passes the accOn boolean to the native call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqAccONNotifyModel;

/**
 * Acc 状态更新 Action
 */

public class AccOnAction extends BaseAction {
    public boolean accOn = false;
    public ReqAccONNotifyModel accModel = new ReqAccONNotifyModel();

    public AccOnAction(ReqAccONNotifyModel reqAccONNotifyModel) {
        setNeedResult(false);
        accModel = reqAccONNotifyModel;
    }

    public AccOnAction() {
    }

    public AccOnAction(Intent intent) {
        // A missing extra counts as off; the value is also copied into accModel so both send paths
        // carry the same state.
        accOn = intent.getBooleanExtra("acc_is_on", false);
        accModel.setAccState(accOn);
    }

    @Override
    public void execute() {
        AudioLogSpy.uploadTtsEngineTtsCountTracking(AudioLogSpy.spareCount, AudioLogSpy.playCount);

        if (AutoVersion.isAtLeast460()) {
            sendProtocolModel(accModel);
        } else {
            AndroidProtocolExe.nativeAccOn(getRequestId(), accOn);
        }
    }
}
