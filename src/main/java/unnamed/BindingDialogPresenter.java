package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.login.presenter.LoginPresenter;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

/**
 * The binding dialogs of the login page: once a user has logged in there and the car-maker app
 * answers a binding request, the user module asks here whether the car-maker account is to be
 * bound to the user (or bound anew when the device is bound already). The dialog buttons
 * (its nested listeners, from BindBackListener to BindConfirmListener) call back into it.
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

    /**
     * Back out of the "bind this account?" dialog (before it is dismissed): the same as declining.
     */
    public static final class BindBackListener implements NodeAlertDialogFragment.ButtonListener {
        final BindingDialogPresenter presenter;

        public BindBackListener(BindingDialogPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onClick(NodeAlertDialogFragment dialog) {
            this.presenter.declineBinding();
        }
    }

    /**
     * Decline button of the "device already bound" dialog: the binding stays as it is and the login page closes.
     */
    public static final class RebindDeclineListener implements NodeAlertDialogFragment.ButtonListener {
        final BindingDialogPresenter presenter;

        public RebindDeclineListener(BindingDialogPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onClick(NodeAlertDialogFragment dialog) {
            this.presenter.declineBinding();
        }
    }

    /**
     * Confirm button of the "device already bound" dialog: binds the requested car-maker account anew.
     */
    public static final class RebindConfirmListener implements NodeAlertDialogFragment.ButtonListener {
        final BindingDialogPresenter presenter;
        final BindingRequest bindingRequest;

        public RebindConfirmListener(BindingDialogPresenter presenter, BindingRequest bindingRequest) {
            this.presenter = presenter;
            this.bindingRequest = bindingRequest;
        }

        @Override
        public final void onClick(NodeAlertDialogFragment dialog) {
            this.presenter.confirmBinding(this.bindingRequest);
        }
    }

    /**
     * Back out of the "device already bound" dialog (before it is dismissed): the same as declining.
     */
    public static final class RebindBackListener implements NodeAlertDialogFragment.ButtonListener {
        final BindingDialogPresenter presenter;

        public RebindBackListener(BindingDialogPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onClick(NodeAlertDialogFragment dialog) {
            this.presenter.declineBinding();
        }
    }

    /**
     * Decline button of the "bind this account?" dialog: nothing is bound and the login page closes.
     */
    public static final class BindDeclineListener implements NodeAlertDialogFragment.ButtonListener {
        final BindingDialogPresenter presenter;

        public BindDeclineListener(BindingDialogPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onClick(NodeAlertDialogFragment dialog) {
            this.presenter.declineBinding();
        }
    }

    /**
     * Confirm button of the "bind this account?" dialog: binds the requested car-maker account.
     */
    public static final class BindConfirmListener implements NodeAlertDialogFragment.ButtonListener {
        final BindingDialogPresenter presenter;
        final BindingRequest bindingRequest;

        public BindConfirmListener(BindingDialogPresenter presenter, BindingRequest bindingRequest) {
            this.presenter = presenter;
            this.bindingRequest = bindingRequest;
        }

        @Override
        public final void onClick(NodeAlertDialogFragment dialog) {
            this.presenter.confirmBinding(this.bindingRequest);
        }
    }
}
