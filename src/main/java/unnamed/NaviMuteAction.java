/*
 * Queries the navigation mute state and converts the answer into a ProtocolAutoStatusModel.
 * execute sends the GetNaviMuteModel request when AutoVersion.isAtLeast460 passes; otherwise it
 * calls the native layer directly with the request id. getProtocolModel then reads the stored
 * response. It parses JSON when the response is flagged as the new JSON form and otherwise maps
 * the numeric mute type to a status code.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.MuteStateData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;

import org.json.JSONObject;

public class NaviMuteAction extends BaseAction implements ProtocolModelProvider {
    public GetNaviMuteModel naviMuteModel;

    public NaviMuteAction() {
        naviMuteModel = new GetNaviMuteModel();
    }

    public NaviMuteAction(GetNaviMuteModel getNaviMuteModel) {
        new GetNaviMuteModel();
        this.naviMuteModel = getNaviMuteModel;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast460()) {
            sendRequest(this.naviMuteModel);
        } else {
            AndroidProtocolExe.nativeGetMuteState(getRequestId());
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData data = getResponseData();
        if (data == null) {
            // With no response yet, the result is null rather than an empty model.
            return null;
        }
        ProtocolAutoStatusModel protocolAutoStatusModel = new ProtocolAutoStatusModel();
        if (data.isNewJsonResult) {
            return parseStatusModel();
        }
        // Older responses are cast to MuteStateData. Type 0 gives status 40, type 2 gives 42, and
        // types 1, 3 and 5 give 41. Any other type, such as 4, returns a model with no status set.
        int muteStateType = ((MuteStateData) data).muteStateType;
        if (muteStateType == 0) {
            protocolAutoStatusModel.setStatus(40);
        } else if (muteStateType != 2) {
            if (muteStateType != 1 && muteStateType != 3 && muteStateType != 5) {
                return protocolAutoStatusModel;
            }
            protocolAutoStatusModel.setStatus(41);
        } else {
            protocolAutoStatusModel.setStatus(42);
        }
        return protocolAutoStatusModel;
    }

    public final ProtocolAutoStatusModel parseStatusModel() {
        String jsonString = getResponseData().jsonString;
        ProtocolAutoStatusModel protocolAutoStatusModel = new ProtocolAutoStatusModel();
        // A parse failure is logged and yields an empty model instead of an exception.
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(jsonString);
        try {
            return JsonLubeUtil.parseFromJson(jsonObject, ProtocolAutoStatusModel.class);
        } catch (Exception e) {
            Logger2.error("MuteStateAction", e.getMessage(), e);
            return protocolAutoStatusModel;
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
