/*
 * Carries a user logout request, made up of source app, app name, user id and phone, built either
 * from a LogoutUserModel or from Intent extras. If AutoVersion.isAtLeast470 holds, execute sends
 * it as a LogoutUserModel through sendRequest; otherwise it calls AndroidProtocolExe with the
 * request id. needsResponse returns true, and getProtocolModel turns the data from getResponseData
 * into a ResponseLogoutModel that carries success or failure.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.LogoutUserModel;
import com.autonavi.amapauto.protocol.model.service.user.ResponseLogoutModel;

public class LogoutAction extends BaseAction implements ProtocolModelProvider {
    
    public String sourceApp;
    public String sourceAppName;
    public String logoutUserId;
    public String logoutUserPhone;

    /**
     * Leaves all four fields null.
     */
    public LogoutAction() {
    }

    public LogoutAction(LogoutUserModel logoutUserModel) {
        super();
        
        sourceApp = logoutUserModel.getSourceApp();
        sourceAppName = logoutUserModel.getSourceAppName();
        logoutUserId = logoutUserModel.getLogoutUserId();
        logoutUserPhone = logoutUserModel.getLogoutUserPhone();
        Logger2.log("LoginOutAction", "[LoginOutAction]LoginOutAction protocolid:{?}", logoutUserModel.getProtocolID());
    }

    public LogoutAction(Intent intent) {
        super();
        
        // Missing extras give null fields, which execute passes on unchanged.
        sourceApp = intent.getStringExtra("SOURCE_APP");
        sourceAppName = intent.getStringExtra("SOURCE_APP_NAME");
        logoutUserId = intent.getStringExtra("USER_LOGOUT_ID");
        logoutUserPhone = intent.getStringExtra("USER_LOGOUT_PHONE");
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel responseLogoutModel;
        ALResponeData resposeInfo = getResponseData();
        // Success needs both a non-null response and its isSuccessed flag; anything else yields
        // false.
        if(resposeInfo != null && resposeInfo.isSuccessed){
            responseLogoutModel = new ResponseLogoutModel(Boolean.valueOf(true));
        }else{
            responseLogoutModel = new ResponseLogoutModel(Boolean.valueOf(false));
        }
        Logger2.log("LoginOutAction", "[LoginOutAction]parseToAidlModel protocolid:{?}", responseLogoutModel.getProtocolID());
        return responseLogoutModel;
    }

    @Override
    public boolean needsResponse() {
        return true;
    }

    @Override
    public void execute() {
        
        Logger2.log("LoginOutAction", "[LoginOutAction]doAction");
        if (AutoVersion.isAtLeast470()) {
            // The model constructor takes only the source app and name, so the id and phone are
            // set afterwards.
            LogoutUserModel logoutUserModel = new LogoutUserModel(this.sourceApp, this.sourceAppName);
            logoutUserModel.setLogoutUserId(logoutUserId);
            logoutUserModel.setLogoutUserPhone(logoutUserPhone);
            sendRequest(logoutUserModel);
        } else {
            AndroidProtocolExe.logoutAutoAccount(getRequestId(), sourceApp, sourceAppName, logoutUserId, logoutUserPhone);
        }
    }
}
