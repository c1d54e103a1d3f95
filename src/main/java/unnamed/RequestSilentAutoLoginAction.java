/*
 * Wraps a silent auto-login request from a client model and runs it in one of two ways depending
 * on the app version. The constructor copies the model's fields into a CarEnterpriseUserInfoData;
 * doAction then either dispatches the original model or hands that converted data to the native
 * protocol layer.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;

public class RequestSilentAutoLoginAction extends BaseAction {

    public RequestSilentAutoLoginModel requestModel;

    /**
     * Stays null when the constructor receives a null model, which makes doAction on older
     * versions only log.
     */
    public CarEnterpriseUserInfoData carEnterpriseUserInfo = null;

    public RequestSilentAutoLoginAction(RequestSilentAutoLoginModel requestSilentAutoLoginModel) {
        this.requestModel = requestSilentAutoLoginModel;
        if (requestSilentAutoLoginModel != null) {
            Logger2.d("RequestSilentAutoLoginAction", "[RequestSilentAutoLoginAction]parse param");
            this.carEnterpriseUserInfo = new CarEnterpriseUserInfoData();
            this.carEnterpriseUserInfo.sourceApp = requestSilentAutoLoginModel.getSourceApp();
            this.carEnterpriseUserInfo.sourceAppName = requestSilentAutoLoginModel.getSourceAppName();
            // The login-status flag is true only when the model reports 0.
            this.carEnterpriseUserInfo.isAccountLoginStatus = requestSilentAutoLoginModel.getAccoundLoginStatus() == 0;
            this.carEnterpriseUserInfo.sourceAccountToken = requestSilentAutoLoginModel.getSourceAccountToken();
            this.carEnterpriseUserInfo.sourceTokenId = requestSilentAutoLoginModel.getSourceAccount();
            this.carEnterpriseUserInfo.sourceAccountId = requestSilentAutoLoginModel.getSourceAccountId();
            this.carEnterpriseUserInfo.sourceAccountName = requestSilentAutoLoginModel.getSourceAccountName();
            this.carEnterpriseUserInfo.sourceAccountAvatar = requestSilentAutoLoginModel.getSourceAccountAvatar();
            this.carEnterpriseUserInfo.sourceAutoAccount = requestSilentAutoLoginModel.getSourceAutoAccount();
            this.carEnterpriseUserInfo.deviceId = requestSilentAutoLoginModel.getDeviceId();
            this.carEnterpriseUserInfo.deviceNo = requestSilentAutoLoginModel.getDeviceNo();
            this.carEnterpriseUserInfo.userRequestTime = requestSilentAutoLoginModel.getUserRequestTime();
            this.carEnterpriseUserInfo.bindingId = requestSilentAutoLoginModel.getBindingId();
            this.carEnterpriseUserInfo.bingingAck = requestSilentAutoLoginModel.getBingingAck();
            this.carEnterpriseUserInfo.carLoginEnvironment = requestSilentAutoLoginModel.getCarLoginEnvironment();
            return;
        }
        Logger2.d("RequestSilentAutoLoginAction", "[RequestSilentAutoLoginAction]requestSilentAutoLoginModel == null, please check input param !");
    }


    @Override
    public void doAction() {
        // From version 470 on, the original model is dispatched and the converted data is not
        // used; older versions go through the native call below instead.
        if (AutoVersion.isAtLeast470()) {
            dispatchModel(requestModel);
            return;
        }
        CarEnterpriseUserInfoData carEnterpriseUserInfoData = carEnterpriseUserInfo;
        if (carEnterpriseUserInfoData != null) {
            Logger2.d("RequestSilentAutoLoginAction", "[doAction]mCarEnterpriseUserInfoData={?}", carEnterpriseUserInfoData.toString());
            AndroidProtocolExe.nativeRequestSilentAutoLogin(this.carEnterpriseUserInfo);
            return;
        }
        Logger2.d("RequestSilentAutoLoginAction", "[doAction]mCarEnterpriseUserInfoData == null, please check input param !");
    }
}
