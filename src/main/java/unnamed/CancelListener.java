package unnamed;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

/**
 * "Cancel" of the search home page's dialog about saving an already saved point: nothing is
 * saved, and the page refreshes when it shows again.
 */
public class CancelListener implements NodeAlertDialogFragment.ButtonListener {
    private final AutoSearchHomePresenter presenter;

    public CancelListener(AutoSearchHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick2(NodeAlertDialogFragment dialog) {
        presenter.needsRefresh = true;
    }
}
