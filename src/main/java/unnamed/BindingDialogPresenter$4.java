package unnamed;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

/**
 * Confirm button of the "device already bound" dialog: binds the requested car-maker account anew.
 */
public final class BindingDialogPresenter$4 implements NodeAlertDialogFragment.ButtonListener {
    final BindingDialogPresenter presenter;
    final BindingRequest bindingRequest;

    public BindingDialogPresenter$4(BindingDialogPresenter presenter, BindingRequest bindingRequest) {
        this.presenter = presenter;
        this.bindingRequest = bindingRequest;
    }

    @Override
    public final void onClick(NodeAlertDialogFragment dialog) {
        this.presenter.confirmBinding(this.bindingRequest);
    }
}
