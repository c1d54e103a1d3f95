/*
 * Converts mute-state protocol data into a status model or an Intent, and asks the native side for
 * the current mute state. Both conversions read the same MuteStateData from getProtocolData and
 * return null when it is absent.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.MuteStateData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;

public class MuteStateAction extends BaseAction implements IntentProvider, ProtocolModelProvider {


    /**
     * The Intent argument is ignored.
     */
    public MuteStateAction(Intent intent) {

    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        MuteStateData muteStateData = (MuteStateData) getProtocolData();
        if (muteStateData == null)
            return null;
        ProtocolAutoStatusModel model = new ProtocolAutoStatusModel();

        // Example: type 3 gives status 41 here but EXTRA_CASUAL_MUTE=0 in createIntent. Type 4 or
        // above returns the model without calling setAutoStatus.
        switch (muteStateData.muteStateType) {
            case 0:
                model.setAutoStatus(40);
                break;
            case 1:
            case 3:
            case 5:
                model.setAutoStatus(41);
                break;
            case 2:
                model.setAutoStatus(42);
                break;
            default:
                break;
        }
        return model;
    }

    @Override
    public Intent createIntent() {
        // This is set before the data check, so it applies even when null is returned.
        setProtocolId(10072);
        MuteStateData muteStateData = (MuteStateData) getProtocolData();
        if (muteStateData == null)
            return null;
        Logger.log("MuteStateAction", "MuteStateData muteStateType={?}", muteStateData.muteStateType);
        Intent intent = new Intent();
        // Types 0 and 1 set EXTRA_MUTE, and types 2 and 3 set EXTRA_CASUAL_MUTE, with 1 for the
        // even type and 0 for the odd one. Any other type, including 5, gives an Intent with no
        // extras.
        switch (muteStateData.muteStateType) {
            case 3:
                intent.putExtra("EXTRA_CASUAL_MUTE", 0);
                break;
            case 2:
                intent.putExtra("EXTRA_CASUAL_MUTE", 1);
                break;
            case 1:
                intent.putExtra("EXTRA_MUTE", 0);
                break;
            case 0:
                intent.putExtra("EXTRA_MUTE", 1);
                break;
            default:
                break;
        }

        return intent;
    }

    @Override
    public void queryMuteState() {
        AndroidProtocolExe.nativeGetMuteState(getRequestId());
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
