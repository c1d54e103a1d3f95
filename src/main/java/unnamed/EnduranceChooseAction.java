/*
 * Carries the user's choice on whether to continue navigation, where 0 means continue as
 * isContinue shows. The Intent constructor maps a boolean extra to 0 or 1 and logs a statistic;
 * the model constructor takes the select value and asks for a response. doAction sends a
 * ContinueNaviOperaModel on newer versions and otherwise calls the native method, which only
 * accepts 0 or 1. getProtocolModel echoes the choice back once the response reports success.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ContinueNaviOperaModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class EnduranceChooseAction extends BaseAction implements ProtocolModelProvider {
    private static final String TAG = "EnduranceChooseAction";

    public int enduranceChoice;

    public EnduranceChooseAction(Intent intent) {
        // Example: an absent extra defaults to true, giving choice 0; an explicit false gives 1.
        int choice = 1;
        if (intent.getBooleanExtra("EXTRA_ENDURANCE_DATA", true)) {
            choice = 0;
        }
        this.enduranceChoice = choice;
        StatisticsLog.logBroadcastParam(10049, -1, this.enduranceChoice);
    }

    public EnduranceChooseAction(ContinueNaviOperaModel model) {
        this.enduranceChoice = model.getOperaSelect();
        setNeedResponse(true);
    }

    /**
     * enduranceChoice keeps its default of 0 here, which means continue.
     */
    public EnduranceChooseAction() {
        setNeedResponse(true);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData data = getResponseData();
        if (data == null || !data.isSuccessed) {
            return new ProtocolErrorModel(this.resultCode);
        }
        ContinueNaviOperaModel model = new ContinueNaviOperaModel();
        model.setOperaSelect(this.enduranceChoice);
        return model;
    }

    @Override
    public void doAction() {
        Logger2.log(TAG, "doAction enduranceResult:{?}", this.enduranceChoice);
        if (AutoVersion.isAtLeast460()) {
            ContinueNaviOperaModel model = new ContinueNaviOperaModel();
            model.setOperaSelect(this.enduranceChoice);
            sendModel(model);
        } else if (this.enduranceChoice == 0 || this.enduranceChoice == 1) {
            AndroidProtocolExe.nativeEnduranceChoose(getRequestId(), this.enduranceChoice == 0);
        } else {
            // Older versions reject any value other than 0 or 1 with error 10001.
            onError(10001);
        }
    }

    @Override
    public boolean isContinue() {
        return this.enduranceChoice == 0;
    }
}
