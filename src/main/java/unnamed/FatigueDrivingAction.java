package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqFatigueDrivingBroadcastModel;

public class FatigueDrivingAction extends BaseAction {
    public int actionType = 0;

    public ReqFatigueDrivingBroadcastModel broadcastModel = new ReqFatigueDrivingBroadcastModel();

    public FatigueDrivingAction() {
    }

    /**
     * An action built from a model sends no response.
     */
    public FatigueDrivingAction(ReqFatigueDrivingBroadcastModel model) {
        setNeedResponse(false);
        broadcastModel = model;
        actionType = model.getActionType();
    }

    /**
     * The action type defaults to 0 when the extra is absent.
     */
    public FatigueDrivingAction(Intent intent) {
        actionType = intent.getIntExtra("EXTRA_ACTIONTYPE", 0);
        broadcastModel.setActionType(actionType);
    }

    @Override
    public void doAction() {
        // A JSON request (80073) builds the action with no model: the request's data is the model, and its action type the
        // one sent.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            broadcastModel = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqFatigueDrivingBroadcastModel.class);
            actionType = broadcastModel.getActionType();
        }
        // Newer versions send the model. Older ones map action type 0 to operation 6 and any other
        // type to 8.
        if (AutoVersion.isAtLeast490()) {
            sendModel(broadcastModel);
        } else {
            Logger2.log("FatigueDrivingAction", "BroadcastDataHandle FatigueDrivingAction actionType={?}", actionType);
            if (actionType == 0) {
                AndroidProtocolExe.nativeNaviOpera(getActionId(), 6);
            } else {
                AndroidProtocolExe.nativeNaviOpera(getActionId(), 8);
            }
        }
    }
}
