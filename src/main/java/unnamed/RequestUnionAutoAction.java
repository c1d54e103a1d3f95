/*
 * A protocol action that starts the main app when run, then either sends a new
 * RequestUnionAutoUserModel request or reports the login result through native code, depending on
 * AutoVersion.isAtLeast470(). getProtocolModel builds the reply from the inherited success and
 * errorCode fields.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class RequestUnionAutoAction extends BaseAction3 implements IntentProvider {
    private static final String TAG = "RequestUnionAutoAction";

    /**
     * Marks that this action expects a protocol response, which getProtocolModel supplies.
     */
    public RequestUnionAutoAction(RequestUnionAutoUserModel userModel) {
        setNeedProtocolResponse(true);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug(TAG, "[RequestUnionAutoAction][parseToAidlModel]");
        ProtocolBaseModel baseModel = null;
        // Success replies with a plain model carrying protocol ID 30511; failure replies with an
        // error model built from errorCode.
        if (this.success) {
            baseModel = new ProtocolBaseModel();
            baseModel.setProtocolID(30511);
        } else {
            baseModel = new ProtocolErrorModel(this.errorCode);
        }
        return baseModel;
    }

    @Override
    public void doAction() {
        Logger2.debug(TAG, "[RequestUnionAutoAction][doAction]");
        // ChannelManager flag 10034 chooses launchPendingAuto over launchAuto.
        if (ChannelManager.getInstance().getBooleanValue(10034)) {
            JNIContext.getInstance().launchPendingAuto();
        } else {
            JNIContext.getInstance().launchAuto();
        }
        if (AutoVersion.isAtLeast470()) {
            sendRequest(new RequestUnionAutoUserModel());
        } else {
            AndroidProtocolExe.nativeCarCompanyLoginSuccess(getLoginResult());
        }
    }
}
