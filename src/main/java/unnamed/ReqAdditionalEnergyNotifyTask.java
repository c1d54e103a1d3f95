package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqAdditionalEnergyNotifyModel;

/**
 * The car reports extra energy use that the range prediction should count, such as air
 * conditioning (broadcast 13025, model 80035): its type (ADDITION_COMSUP_TYPE), the unit
 * (ENERGY_UNIT) and the consumption (Cost_LoadPwrConsump).
 */
public class ReqAdditionalEnergyNotifyTask extends BaseAction3 {
    public ReqAdditionalEnergyNotifyModel request = new ReqAdditionalEnergyNotifyModel();

    public ReqAdditionalEnergyNotifyTask() {
        setNeedResponse(false);
    }

    public ReqAdditionalEnergyNotifyTask(ReqAdditionalEnergyNotifyModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        // A JSON request builds the task with no model: the request's data is the model.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            request = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqAdditionalEnergyNotifyModel.class);
        }
        sendModel(request);
    }
}
