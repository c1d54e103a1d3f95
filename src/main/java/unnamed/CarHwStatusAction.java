/*
 * Carries a car hardware status response and forwards it by one of two routes chosen when the
 * action runs. On newer versions the response model is sent as it is. Otherwise the wiper, gear
 * and turn-light values, plus optional steering wheel data, are copied in the constructor into a
 * native data object and passed to a native notify call with the protocol id.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.CarHWStatusData;
import com.autonavi.amapauto.jni.protocol.data.SteeringWheelInfo;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
import com.autonavi.amapauto.protocol.model.item.SteeringWheelData;

public class CarHwStatusAction extends BaseAction {
    /**
     * 车辆硬件状态
     */
    public ResponseCarHWStatusModel responseModel = null;
    /**
     * Stays null when the constructor gets a null model, so doAction skips the native call on
     * older versions.
     */
    public CarHWStatusData carHwStatusData = null;
    /**
     * 构造函数
     * @param responseModel 模型
     */
    public CarHwStatusAction(ResponseCarHWStatusModel responseModel) {
        this.responseModel = responseModel;
        if (responseModel == null) {
            return;
        }
        carHwStatusData = new CarHWStatusData();
        carHwStatusData.wipeState = this.responseModel.getWipeState();
        carHwStatusData.gear = this.responseModel.getGear();
        carHwStatusData.turnLight = this.responseModel.getTurnLight();
        Logger2.log("ReceiveCarHWStatusAction", "model data wipeState={?},gear={?},turnLight={?}",
                carHwStatusData.wipeState, carHwStatusData.gear, carHwStatusData.turnLight);
        SteeringWheelData steeringWheel = this.responseModel.getSteeringWheel();
        // Steering info is attached only when the model carries it; otherwise steeringWheelInfo is
        // left unset.
        if (steeringWheel != null) {
            SteeringWheelInfo steering = new SteeringWheelInfo();
            steering.steerAngle = steeringWheel.s();
            steering.angularSpeed = steeringWheel.r();
            carHwStatusData.steeringWheelInfo = steering;
            Logger2.log("ReceiveCarHWStatusAction",
                    "model data steerAngle={?},angularSpeed={?}",
                    steering.steerAngle, carHwStatusData.steeringWheelInfo.angularSpeed);
        }
    }
    @Override
    public void doAction() {
        // The version check picks the route; the native data built in the constructor is used only
        // on the older branch.
        if (AutoVersion.isAtLeast460()) {
            sendModel(responseModel);
        } else {
            Logger2.log("ReceiveCarHWStatusAction", "doAction mCarHWStatusData={?}", carHwStatusData);
            if (carHwStatusData != null) {
                AndroidProtocolExe.nativeNotifyCarHWStatus(getProtocolId(), carHwStatusData);
            }
        }
    }
}
