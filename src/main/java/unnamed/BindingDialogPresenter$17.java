package unnamed;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

/**
 * Confirm button of the "bind this account?" dialog: binds the requested car-maker account.
 */
public final class BindingDialogPresenter$17 implements NodeAlertDialogFragment.ButtonListener {
    final BindingDialogPresenter presenter;
    final BindingRequest bindingRequest;

    public BindingDialogPresenter$17(BindingDialogPresenter presenter, BindingRequest bindingRequest) {
        this.presenter = presenter;
        this.bindingRequest = bindingRequest;
    }

    @Override
    public final void onClick(NodeAlertDialogFragment dialog) {
        this.presenter.confirmBinding(this.bindingRequest);
    }
}
