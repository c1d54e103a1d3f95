/*
 * Builds the login-state protocol model for an account sync, either from a model that already
 * exists or from raw user info. When AutoVersion.isAtLeast470() holds, the model passed to the
 * second constructor is returned as is. Otherwise the state is worked out from the user info
 * passed to the first constructor. Each constructor sets only one of the two fields, so the path
 * that reads the other field returns null.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.AutoUserInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.SendAutoLoginStateModel;

public class AccountLoginStateSyncAction extends TaskBase implements ProtocolModelProvider {
    public final String tag = "AccountSyncLoginStateDisAction";
    public SendAutoLoginStateModel loginStateModel;
    public AutoUserInfoData userInfo;

    public AccountLoginStateSyncAction(AutoUserInfoData autoUserInfoData) {
        Logger2.log("AccountSyncLoginStateDisAction", "[AccountSyncLoginStateDisAction]");
        this.userInfo = autoUserInfoData;
    }

    public AccountLoginStateSyncAction(SendAutoLoginStateModel sendAutoLoginStateModel) {
        Logger2.log("AccountSyncLoginStateDisAction", "[AccountSyncLoginStateDisAction]");
        this.loginStateModel = sendAutoLoginStateModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        SendAutoLoginStateModel sendAutoLoginStateModel;
        if (AutoVersion.isAtLeast470()) {
            return this.loginStateModel;
        }
        // If there is no user info, the result is null and the log says so; no default state is
        // sent.
        if (this.userInfo != null) {
            // Binding success wins over passive logout: success gives 1, a passive logout gives 3,
            // and anything else gives 2. For example, isBingingSuccess false and isPassiveLogout
            // true gives 3.
            int loginState = this.userInfo.isBingingSuccess ? 1 : this.userInfo.isPassiveLogout ? 3 : 2;
            Logger2.log("AccountSyncLoginStateDisAction", "[parseToAidlModel]isLogin:{?};isBingingSuccess:{?};isPassiveLogout:{?}", loginState, this.userInfo.isBingingSuccess, this.userInfo.isPassiveLogout);
            sendAutoLoginStateModel = new SendAutoLoginStateModel(loginState);
            // Account id, name and avatar are filled in only for state 1.
            if (this.userInfo.isBingingSuccess) {
                sendAutoLoginStateModel.setAccountID(this.userInfo.autoUserId);
                sendAutoLoginStateModel.v(this.userInfo.autoUserName);
                sendAutoLoginStateModel.u(this.userInfo.autoUserAvatar);
            }
        } else {
            Logger2.log("AccountSyncLoginStateDisAction", "[parseToAidlModel] userInfoData == null");
            sendAutoLoginStateModel = null;
        }
        return sendAutoLoginStateModel;
    }
}
