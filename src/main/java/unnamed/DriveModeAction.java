/*
 * Forwards a driving-mode change to the navigation engine. On engines that pass the 460 version
 * check, execute sends the prepared model; otherwise it calls the native drive-mode hook with the
 * integer state.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqDrivingModeChangeNotifyModel;

public class DriveModeAction extends BaseAction {
    /**
     * -1 marks a state that was never supplied. The intent constructor leaves it at -1 when the
     * extra is absent, and execute then logs an error instead of calling native code.
     */
    public int driveModeState = -1;
    public ReqDrivingModeChangeNotifyModel driveModeModel;

    public DriveModeAction() {}

    public DriveModeAction(ReqDrivingModeChangeNotifyModel reqDrivingModeChangeNotifyModel) {
        this.driveModeModel = reqDrivingModeChangeNotifyModel;
    }

    public DriveModeAction(Intent intent) {
        if (intent.hasExtra("DRIVEMODE_STATE")) {
            this.driveModeState = intent.getIntExtra("DRIVEMODE_STATE", 0);
        }
        // The model is built even when the extra is missing, so on the protocol path it carries
        // -1.
        this.driveModeModel = new ReqDrivingModeChangeNotifyModel();
        this.driveModeModel.setDrivemodeState(this.driveModeState);
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast460()) {
            sendModel(this.driveModeModel);
            return;
        }
        int state = this.driveModeState;
        if (state == -1) {
            Exception exception = new Exception("Received drive mode from system, but some key parameter is missing.");
            Logger2.error("DriveModeAction", "Received drive mode from system, but some key parameter is missing.", exception);
            return;
        }
        AndroidProtocolExe.onDriveModeChanged(state);
    }
}
