/*
 * Wraps a back-to-map request and sends it when run. doAction forwards the stored model through
 * dispatchModel when AutoVersion.isAtLeast460() holds, and otherwise calls the native back-to-map
 * entry with the request id. It then notifies the result, since the constructor turns notification
 * on. getProtocolModel reports the outcome as a BackToMapModel with code 0 on success, or as an
 * error model carrying errorCode.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class BackToMapAction extends BaseAction implements ProtocolModelProvider {
    public BackToMapModel backToMapModel;

    public BackToMapAction(BackToMapModel model) {
        backToMapModel = model;
        setNotifyResult(true);
    }

    @Override
    public boolean isResponseRequired() {
        return false;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("BackToMapAction","parseToAidlModel isSuccessed:{?}", success);
        return (success) ? new BackToMapModel(0) : new ProtocolErrorModel(errorCode);
    }

    @Override
    public void doAction() {
        Logger2.log("BackToMapAction","nativeBackToMap doAction");
        if(AutoVersion.isAtLeast460()){
            dispatchModel(backToMapModel);
        }else{
            AndroidProtocolExe.nativeBackToMap(getRequestId(),1);
        }
        if(isNotifyResult()) {
            notifyResult();
        }
    }
}
