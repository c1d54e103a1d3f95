package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenTypeModel;

/**
 * Sends the external screen cross settings by protocol model on newer versions, or by a direct
 * native call with the three plain fields on older ones.
 */
public class SetExpansionScreenTypeAction extends BaseAction {

    public ReqSetExpansionScreenTypeModel request = new ReqSetExpansionScreenTypeModel();
    public int engineId;
    public int crossType;
    public boolean crossControl;

    public SetExpansionScreenTypeAction() {
    }

    /**
     * Only the request is taken from the caller here. The plain fields keep their defaults of 0, 0
     * and false.
     */
    public SetExpansionScreenTypeAction(ReqSetExpansionScreenTypeModel request) {
        setNeedResponse(false);
        this.request = request;
    }

    public SetExpansionScreenTypeAction(int engineId, int crossType, boolean crossControl) {
        this.request = new ReqSetExpansionScreenTypeModel();
        this.engineId = engineId;
        this.crossType = crossType;
        this.crossControl = crossControl;
        request.setExternalEngineId(engineId);
        request.setExternalCrossType(crossType);
        request.setExternalCrossControl(crossControl);
    }

    @Override
    public void dispatch() {
        // The model path and the native path read different state, so both must be filled for
        // either version to work.
        if (AutoVersion.isAtLeast500()) {
            sendProtocol(this.request);
        } else {
            AndroidProtocolExe.setExternalScreenCrossType(engineId, crossType, crossControl);
        }
    }
}
