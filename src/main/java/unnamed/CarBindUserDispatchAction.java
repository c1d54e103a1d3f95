/*
 * Carries the outcome of binding a car user and exposes it two ways: as a broadcast Intent of type
 * 10102 through createIntent, or as a NotifyBindCarAutoUserModel through getProtocolModel. The
 * constructor sets the user fields, and bindingSuccess stays null until setBindingSuccess is
 * called.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.NotifyBindCarAutoUserModel;

public class CarBindUserDispatchAction extends TaskBase implements IntentProvider, ProtocolModelProvider {

    public String userId;
    public String userName;
    public String userAvatar;
    public Boolean bindingSuccess;

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10102);
        intent.putExtra("AUTO_USER_ID", userId);
        intent.putExtra("AUTO_USER_NAME", userName);
        intent.putExtra("AUTO_USER_AVATARD", userAvatar);
        // Passing a Boolean object makes Java pick the Serializable overload of putExtra, so a
        // null result is stored as it is instead of being unboxed.
        intent.putExtra("IS_BINDING_SUCCES", bindingSuccess);
        return intent;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("CarBindUserDispatchAction", "CarBindUserDispatchAction parseToAidlModel NotifyBindCarAutoUserModel");
        NotifyBindCarAutoUserModel model = new NotifyBindCarAutoUserModel(bindingSuccess);
        model.setAutoUserId(userId);
        model.setAutoUserName(userName);
        model.setAutoUserAvatar(userAvatar);
        return model;
    }

    public CarBindUserDispatchAction(String inputUserId, String inputUserName, String inputUserAvatar) {
        userId = inputUserId;
        userName = inputUserName;
        userAvatar = inputUserAvatar;
    }

    public void setBindingSuccess(Boolean success) {
        bindingSuccess = success;
    }
}
