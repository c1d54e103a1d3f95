package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqGetVehicleEnergyTypeFromAutoModel;

/**
 * Asks for the energy type of the car that the navigation app has set (broadcast 60045, model
 * 80145).
 */
public class ReqGetVehicleEnergyTypeFromAutoTask extends BaseAction3 {
    public ReqGetVehicleEnergyTypeFromAutoModel request = new ReqGetVehicleEnergyTypeFromAutoModel();

    public ReqGetVehicleEnergyTypeFromAutoTask() {
        setNeedResponse(true);
    }

    public ReqGetVehicleEnergyTypeFromAutoTask(ReqGetVehicleEnergyTypeFromAutoModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
