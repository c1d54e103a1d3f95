/*
 * Carries one vehicle state update, a type (0 headlight, 1 driving restriction) and its state, and
 * sends it in execute. The update is built from a protocol model or an Intent, or left empty. When
 * isAtLeast480 holds it goes out as a response model; otherwise it goes through the headlamp or
 * drive-restriction native call chosen by type.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.RspNotifyVehicleStateModel;

/**
 * 车态通知（车灯、驾驶限制）
 */
public class VehicleStateNotify extends BaseAction {
    /**车态通知类型：车灯**/
    public static final int TYPE_VEHICLE_LIGHT_STATE = 0; //车灯

    /**车态通知类型：驾驶限制**/
    public static final int TYPE_VEHICLE_DRIVER_RESTRICTION = 1; //驾驶限制



    public int type;
    public int state;

    /**
     * 构造
     *
     * @param updateData updateData
     */
    public VehicleStateNotify(RspNotifyVehicleStateModel updateData) {
        setNeedResponse(false);
        type = updateData.getType();
        state = updateData.getState();
    }

    /**
     * 构造
     *                  @param intnet intnet
     */
    public VehicleStateNotify(Intent intnet) {
        // A missing EXTRA_TYPE means headlight.
        type = intnet.getIntExtra("EXTRA_TYPE", TYPE_VEHICLE_LIGHT_STATE);
        if (type == TYPE_VEHICLE_LIGHT_STATE) {
            state = intnet.getIntExtra("EXTRA_STATE", -1);
            // The headlight state is read from EXTRA_STATE first, then from EXTRA_HEADLIGHT_STATE,
            // and is 1 when neither is present.
            if (state == -1) {
                state = intnet.getIntExtra("EXTRA_HEADLIGHT_STATE", 1);
            }
        } else if (type == TYPE_VEHICLE_DRIVER_RESTRICTION) {
            // Types other than 0 and 1 leave state at its int default of 0.
            state = intnet.getIntExtra("EXTRA_STATE", 1);
        }


    }

    /**
     * 无参构造方法
     */
    public VehicleStateNotify() {
        setNeedResponse(false);
    }



    @Override
    public void execute() {
        if (AutoVersion.isAtLeast480()) {
            RspNotifyVehicleStateModel rspNotifyVehicleStateModelData = new RspNotifyVehicleStateModel();
            rspNotifyVehicleStateModelData.setState(state);
            rspNotifyVehicleStateModelData.setType(type);
            sendModel(rspNotifyVehicleStateModelData);
        } else {
            // On this older path any other type sends nothing.
            if (type == TYPE_VEHICLE_LIGHT_STATE) {
                AndroidProtocolExe.setHeadLampStatus(getProtocolId(), state);
            } else if (type == TYPE_VEHICLE_DRIVER_RESTRICTION) {
                AndroidDriveNavigation.nativeDriveRestrictionStateNotify(state);
            }
        }
    }
}
