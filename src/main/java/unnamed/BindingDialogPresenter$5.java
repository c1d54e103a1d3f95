package unnamed;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

/**
 * Back out of the "device already bound" dialog (before it is dismissed): the same as declining.
 */
public final class BindingDialogPresenter$5 implements NodeAlertDialogFragment.ButtonListener {
    final BindingDialogPresenter presenter;

    public BindingDialogPresenter$5(BindingDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(NodeAlertDialogFragment dialog) {
        this.presenter.declineBinding();
    }
}
