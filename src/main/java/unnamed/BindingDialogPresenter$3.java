package unnamed;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

/**
 * Decline button of the "device already bound" dialog: the binding stays as it is and the login page closes.
 */
public final class BindingDialogPresenter$3 implements NodeAlertDialogFragment.ButtonListener {
    final BindingDialogPresenter presenter;

    public BindingDialogPresenter$3(BindingDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(NodeAlertDialogFragment dialog) {
        this.presenter.declineBinding();
    }
}
