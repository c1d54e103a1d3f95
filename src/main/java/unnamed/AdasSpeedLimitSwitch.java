/*
 * Holds the on/off state of the speed-limit reminder in a response model, filled from an intent
 * extra, from a given model, or from JSON request data, and applies it either by sending the model
 * or by passing only the flag to native code, depending on the version check.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.protocol.model.client.RspSpeedLimitSwitchStateNotifyModel;

/**
 * 限速提醒
 */
public class AdasSpeedLimitSwitch extends BaseAction {
    public RspSpeedLimitSwitchStateNotifyModel speedLimitModel = new RspSpeedLimitSwitchStateNotifyModel();

    public AdasSpeedLimitSwitch() {

    }

    public AdasSpeedLimitSwitch(Intent intent) {
        // A missing extra reads as false, so the reminder is set off.
        boolean state = intent.getBooleanExtra("EXTRA_ADAS_SPEEDLIMIT_STATE", false);
        speedLimitModel.setAdasSpeedlimitState(state);
    }

    public AdasSpeedLimitSwitch(RspSpeedLimitSwitchStateNotifyModel model) {
        setNeedResponse(false);
        speedLimitModel = model;
    }

    @Override
    public void applySpeedLimitState() {
        // A JSON request (80075) builds the action with no model: the request's data is the model.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            speedLimitModel = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, RspSpeedLimitSwitchStateNotifyModel.class);
        }
    	// Newer versions get the whole model; older ones get only its boolean through the native
    	// setter.
    	if (AutoVersion.isAtLeast490()) {
    		sendModel(speedLimitModel);
    		
    	} else {
            AndroidDriveNavigation.nativeSetISLState(speedLimitModel.getAdasSpeedlimitState());
    	}
    }
}
