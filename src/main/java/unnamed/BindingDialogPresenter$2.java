package unnamed;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

/**
 * Back out of the "bind this account?" dialog (before it is dismissed): the same as declining.
 */
public final class BindingDialogPresenter$2 implements NodeAlertDialogFragment.ButtonListener {
    final BindingDialogPresenter presenter;

    public BindingDialogPresenter$2(BindingDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(NodeAlertDialogFragment dialog) {
        this.presenter.declineBinding();
    }
}
