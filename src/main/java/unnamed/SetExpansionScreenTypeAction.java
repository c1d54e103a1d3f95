/*
 * Sets how the expansion screen shows crossings, using an external engine id, a cross type and a
 * control flag. These values are kept twice, as a request model and as plain fields, and dispatch
 * picks which copy to send based on the version.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenTypeModel;

public class SetExpansionScreenTypeAction extends BaseAction {

    /**
     * The model is sent on newer versions; the plain fields below are passed to the native call
     * otherwise.
     */
    public ReqSetExpansionScreenTypeModel request = new ReqSetExpansionScreenTypeModel();
    public int engineId;
    public int crossType;
    public boolean crossControl;

    public SetExpansionScreenTypeAction() {
    }

    /**
     * The plain fields take the request's values, so both dispatch paths send the same settings.
     */
    public SetExpansionScreenTypeAction(ReqSetExpansionScreenTypeModel request) {
        setNeedResponse(false);
        this.request = request;
        this.engineId = request.getExternalEngineId();
        this.crossType = request.getExternalCrossType();
        this.crossControl = request.getExternalCrossControl();
    }

    /**
     * Fills both the fields and the model from the arguments; unlike the model constructor, it
     * leaves the response setting as it is.
     */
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
        // A JSON request (80102) builds the action with no model: the request's data is the model, and its values are the
        // ones sent.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            request = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqSetExpansionScreenTypeModel.class);
            engineId = request.getExternalEngineId();
            crossType = request.getExternalCrossType();
            crossControl = request.getExternalCrossControl();
        }
        // On version 500 and above only the model is sent; below that only the three fields are
        // used, so both copies must hold the same values.
        if (AutoVersion.isAtLeast500()) {
            sendProtocol(this.request);
        } else {
            AndroidProtocolExe.setExternalScreenCrossType(engineId, crossType, crossControl);
        }
    }
}
