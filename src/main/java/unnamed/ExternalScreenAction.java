/*
 * Carries an external-screen map request to the engine, either as a protocol model or as four
 * integers (engine id, map level, mode, position) passed to a native call. Each constructor keeps
 * the model and the int fields matching. execute first refreshes both from JSON when the action
 * came from a JSON request, then picks the send path by the version switch.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;

public class ExternalScreenAction extends BaseAction {
    public ReqExternalScreenActionModel externalScreenModel;
    /**
     * These fields mirror the model's values and are read only on the native path of execute.
     */
    public int externalEngineId;
    public int externalMapLevel;
    public int externalMapMode;
    public int externalMapPosition;

    public ExternalScreenAction() {
        this.externalScreenModel = new ReqExternalScreenActionModel();
    }

    /**
     * The new model is replaced at once by the caller's. Actions built from an incoming model send
     * no response, and their int fields take the model's values for the native path.
     */
    public ExternalScreenAction(ReqExternalScreenActionModel reqExternalScreenActionModel) {
        this.externalScreenModel = new ReqExternalScreenActionModel();
        setNeedResponse(false);
        this.externalScreenModel = reqExternalScreenActionModel;
        this.externalEngineId = reqExternalScreenActionModel.getExternalEngineId();
        this.externalMapLevel = reqExternalScreenActionModel.getExternalMapLevel();
        this.externalMapMode = reqExternalScreenActionModel.getExternalMapMode();
        this.externalMapPosition = reqExternalScreenActionModel.getExternalMapPosition();
    }

    /**
     * Builds an action from raw values and copies each into the fresh model, so either send path
     * carries the same four values.
     */
    public ExternalScreenAction(int engineId, int mapLevel, int mapMode, int mapPosition) {
        this.externalScreenModel = new ReqExternalScreenActionModel();
        this.externalEngineId = engineId;
        this.externalMapLevel = mapLevel;
        this.externalMapMode = mapMode;
        this.externalMapPosition = mapPosition;
        this.externalScreenModel.setExternalEngineId(this.externalEngineId);
        this.externalScreenModel.setExternalMapLevel(this.externalMapLevel);
        this.externalScreenModel.setExternalMapMode(this.externalMapMode);
        this.externalScreenModel.setExternalMapPosition(this.externalMapPosition);
    }

    @Override
    public void execute() {
        // A JSON request (80110) builds the action with no model: the request's data is the model, and its values are the
        // ones sent.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            // The parsed model replaces any model given to a constructor, and the int fields are
            // reset from it so the native path sends the same values.
            externalScreenModel = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqExternalScreenActionModel.class);
            externalEngineId = externalScreenModel.getExternalEngineId();
            externalMapLevel = externalScreenModel.getExternalMapLevel();
            externalMapMode = externalScreenModel.getExternalMapMode();
            externalMapPosition = externalScreenModel.getExternalMapPosition();
        }
        // When the switch is false the model is not sent; only the four int fields reach native
        // code.
        if (AutoVersion.useProtocolForExternalScreen()) {
            sendModel(this.externalScreenModel);
        } else {
            AndroidProtocolExe.setExternalScreenMapStatus(this.externalEngineId, this.externalMapLevel, this.externalMapMode, this.externalMapPosition);
        }
    }
}
