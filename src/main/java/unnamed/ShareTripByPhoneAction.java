/*
 * Shares a trip to the phone number taken from the incoming model; the action is always enabled
 * and expects a result.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class ShareTripByPhoneAction extends BaseAction3 implements IntentProvider {
	public String phoneNum;

	
	public ShareTripByPhoneAction(ShareTripByTelNumModel shareTripByTelNumModel) {
		super();
		this.phoneNum = shareTripByTelNumModel.getPhoneNum();
		// Marking the action as needing a result means getProtocolModel is later asked for either
		// the success model or the error.
		setNeedResult(true);
	}

	
	@Override
	public boolean isEnabled() {
		return true;
	}

	
	@Override
	public ProtocolBaseModel getProtocolModel() {
		// success and errorCode come from the base class; on success the reply echoes the phone
		// number in a new model.
		if (success) {
			return new ShareTripByTelNumModel(phoneNum);
		} else {
			return new ProtocolErrorModel(errorCode);
		}

	}

	
	@Override
	public void execute() {
		if (AutoVersion.isAtLeast460()){//使用协议分发的方式分发
			dispatchModel(new ShareTripByTelNumModel(phoneNum));
		} else {
			// On older versions the share goes directly to the native layer, passing this action's
			// request id and the phone number.
			AndroidProtocolExe.nativeShareRoute(getRequestId(), phoneNum);
		}
	}

}
