package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.login.presenter.LoginPresenter;

/**
 * The binding dialogs of the login page: once a user has logged in there and the car-maker app
 * answers a binding request, the user module asks here whether the car-maker account is to be
 * bound to the user (or bound anew when the device is bound already). The dialog buttons
 * (BindingDialogPresenter$2 ... $17) call back into it. It has no anonymous classes of its own:
 * the button classes carry the binary names of such classes.
 */
public class BindingDialogPresenter {
    /** The login page's presenter, which sends the bind request and closes the page. */
    public final LoginPresenter loginPresenter;
    /** The login page the dialogs are shown over. */
    public final AutoNodeFragment hostFragment;

    public BindingDialogPresenter(LoginPresenter loginPresenter, AutoNodeFragment hostFragment) {
        this.loginPresenter = loginPresenter;
        this.hostFragment = hostFragment;
    }

    /** The user agreed: binds the request's car-maker account to the logged-in user. */
    public void confirmBinding(BindingRequest bindingRequest) {
        Logger2.log("BindingDialogPresenter", "binding confirmed: {?}", bindingRequest);
        loginPresenter.bindCarLtdAccount(bindingRequest);
    }

    /** The user declined (or backed out of the dialog): nothing is bound, the login page closes. */
    public void declineBinding() {
        Logger2.log("BindingDialogPresenter", "binding declined");
        loginPresenter.hideLoading();
    }

    /** The login finished without a binding request: the login page has done its work and closes. */
    public void onLoginFinished() {
        loginPresenter.hideLoading();
    }
}
