package unnamed;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

/**
 * Decline button of the "bind this account?" dialog: nothing is bound and the login page closes.
 */
public final class BindingDialogPresenter$16 implements NodeAlertDialogFragment.ButtonListener {
    final BindingDialogPresenter presenter;

    public BindingDialogPresenter$16(BindingDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(NodeAlertDialogFragment dialog) {
        this.presenter.declineBinding();
    }
}
