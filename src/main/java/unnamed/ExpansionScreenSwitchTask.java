package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenJVSwitchModel;

public class ExpansionScreenSwitchTask extends BaseAction {
    public int engineId;
    public boolean crossControl;
    public ReqSetExpansionScreenJVSwitchModel model = new ReqSetExpansionScreenJVSwitchModel();

    /**
     * engineId and crossControl are taken from the model, so both execute paths send the model's values.
     */
    public ExpansionScreenSwitchTask(ReqSetExpansionScreenJVSwitchModel eModel) {
        setNeedResponse(false);
        this.model = eModel;
        this.engineId = eModel.getExternalEngineId();
        this.crossControl = eModel.getExternalCrossControl();
    }

    @Override
    public void execute() {
        // A JSON request (80101) builds the task with no model: the request's data is the model, and its values are the
        // ones sent.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            model = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqSetExpansionScreenJVSwitchModel.class);
            engineId = model.getExternalEngineId();
            crossControl = model.getExternalCrossControl();
        }
        // Newer versions send the model. Older ones call native code with the two fields.
        if (AutoVersion.isAtLeast500()) {
            sendRequest(this.model);
        } else {
            AndroidProtocolExe.setExternalScreenCrossControl(this.engineId, this.crossControl);
        }
    }

    /**
     * The model is a new empty one and the fields keep their defaults.
     */
    public ExpansionScreenSwitchTask() {
    }

    /**
     * 外屏路口控制开关
     */
    public ExpansionScreenSwitchTask(int engineId, boolean crossControl) {
        // Fields and model get the same values, so both execute paths send the same settings.
        this.model = new ReqSetExpansionScreenJVSwitchModel();
        this.engineId = engineId;
        this.crossControl = crossControl;
        this.model.setExternalEngineId(this.engineId);
        this.model.setExternalCrossControl(this.crossControl);
    }
}
