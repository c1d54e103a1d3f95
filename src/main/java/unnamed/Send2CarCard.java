/*
 * Action carrying a send-to-car data flag; depending on the version check, execute sends the
 * response model or passes the flag to a native call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.RspSend2carInfoModel;

public class Send2CarCard extends BaseAction {
    public RspSend2carInfoModel rspModel = new RspSend2carInfoModel();
    public boolean send2carData = false;


    public Send2CarCard() {
        setNeedResponse(false);
    }

    public Send2CarCard(RspSend2carInfoModel rspModel) {
        setNeedResponse(false);
        this.rspModel = rspModel;
    }

    public Send2CarCard(Intent intent) {
        int status;
        // A missing extra counts as true; status then logs 0 for true and 1 for false, with
        // keyword -1 so no type entry is added.
        send2carData = intent.getBooleanExtra("EXTRA_SEND2CAR_DATA", true);

        status = send2carData ? 0 : 1;
        StatisticsLog.logBroadcastParam(10050, -1, status);
        rspModel.setSend2carData(send2carData);
    }

    @Override
    public void execute() {

        if (AutoVersion.isAtLeast460()) {
            sendModel(rspModel);
        } else {
            // send2carData is only set by the Intent constructor; the other constructors leave it
            // false.
            AndroidProtocolExe.nativeControlMessageCard(1, send2carData);
        }

    }


}
