/*
 * Turns a navigation mute request into an internal pair, then carries it out in doAction and
 * reports the outcome in getProtocolModel. The request can come from a SetNaviMuteModel or an
 * Intent. The pair is operaType (0 normal mute, 1 temporary mute, -1 invalid) and muteEnabled.
 * Protocol codes 1 to 4 map onto that pair, and the same code is rebuilt from it both when sending
 * and when answering. Only the model and no-argument constructors mark the action as needing a
 * response.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

/**
 * 静音
 */
public class NaviMuteAction2 extends BaseAction3 implements IntentProvider {

	/**
	 * -1 marks an unknown request; it also stays -1 for an Intent carrying neither mute extra.
	 */
	public int operaType = -1;
	public boolean muteEnabled;

	public NaviMuteAction2(SetNaviMuteModel paramProtocolBaseModel) {
		int actionType = paramProtocolBaseModel.getActionType();
		int opearType = paramProtocolBaseModel.getOperaType();
		Logger2.log("NaviMuteAction", " init getActionType:{?} getOperaType:{?}", actionType, opearType);
		// Example: code 2 becomes operaType 1 with muteEnabled true. An unknown code such as 5
		// leaves operaType -1 and muteEnabled false.
		switch (opearType){
			// 静音打开
			case 1:
				this.operaType = 0;
				this.muteEnabled = true;
				break;
			// 静音关闭
			case 3:
				this.operaType = 0;
				this.muteEnabled = false;
				break;
			// 临时静音打开
			case 2:
				this.operaType = 1;
				this.muteEnabled = true;
				break;
			// 临时静音关闭
			case 4:
				this.operaType = 1;
				this.muteEnabled = false;
				break;
			default:
				this.operaType = -1;
				break;
		}
		setResponseRequired(true);
	}

	public NaviMuteAction2() {
		setResponseRequired(true);
	}

	/**
	 * EXTRA_MUTE wins when both extras are present. Any nonzero int counts as mute on.
	 */
	public NaviMuteAction2(Intent intent) {
		if (intent.hasExtra("EXTRA_MUTE")) {
			operaType = 0;
			muteEnabled = intent.getIntExtra("EXTRA_MUTE", 0) != 0;
		} else if (intent.hasExtra("EXTRA_CASUAL_MUTE")) {
			operaType = 1;
			muteEnabled = intent.getIntExtra("EXTRA_CASUAL_MUTE", 0) != 0;
		}
		// The last logged value is 1 when mute is off and 0 when it is on.
		StatisticsLog.logBroadcastParam(10047, operaType, !muteEnabled ? 1 : 0);

	}

	@Override
	public ProtocolBaseModel getProtocolModel() {
		// Without response data there is nothing to report, so null is returned.
		ALResponeData alResponeData = getResponseData();
		if (alResponeData == null) {
			return null;
		}
		if (alResponeData.isSuccessed) {
			// Inverse of the constructor mapping: operaType 0 gives 1 or 3 and operaType 1 gives 2
			// or 4. For example, operaType 1 with muteEnabled false yields 4.
			int naviMuteModel = 1;
			if (operaType == 0) {
				if (muteEnabled) {
					naviMuteModel = 1;
				} else {
					naviMuteModel = 3;
				}
			} else {
				if (muteEnabled) {
					naviMuteModel = 2;
				} else {
					naviMuteModel = 4;
				}
			}
				return new SetNaviMuteModel(3, naviMuteModel);
		}
		// A failed response yields an error model carrying the inherited errorCode instead of the
		// mute state.
		return new ProtocolErrorModel(errorCode);
	}

	@Override
	public void doAction() {
		Logger2.log("NaviMuteAction", "doAction operaType:{?} muteStatus:{?}", operaType, muteEnabled);
		// The protocol-model path runs only when AutoVersion.isAtLeast460() holds and the
		// operation is valid. Otherwise the action either fails at once or falls back to the JNI
		// call.
		if (AutoVersion.isAtLeast460() && operaType != -1){
			int naviMuteModel = 1;
			if (operaType == 0) {
				if (muteEnabled) {
					naviMuteModel = 1;
				} else {
					naviMuteModel = 3;
				}
			} else {
				if (muteEnabled) {
					naviMuteModel = 2;
				} else {
					naviMuteModel = 4;
				}
			}
			sendModel(new SetNaviMuteModel(3, naviMuteModel));
		}else {
			// Invalid operation type: send a failed response directly
			if(operaType == -1) {
				ALResponeData alResponeData = new ALResponeData();
				alResponeData.isSuccessed = false;
				alResponeData.requestALId = getRequestId();
				// The failure uses result code 10001 and carries this request's id, so the
				// callback can be matched to the request.
				alResponeData.resultCode = 10001;

				NewProtocolManager.getInstance().responseALCallback(alResponeData);
			} else {
				// Without the newer version check passing, the raw operaType and flag go through
				// AndroidProtocolExe instead of a SetNaviMuteModel.
				AndroidProtocolExe.setNaviMuteModel(getRequestId(), operaType, muteEnabled);
			}
		}
	}
}
