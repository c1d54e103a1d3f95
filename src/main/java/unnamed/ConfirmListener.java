package unnamed;

import com.autonavi.common.task.AutoExector;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * "Confirm" of the search home page's dialog about saving an already saved point: the point is
 * saved again on the search executor.
 */
public class ConfirmListener implements NodeAlertDialogFragment.ButtonListener {
    private final AutoSearchHomePresenter presenter;
    private final FavoritePOI poi;
    private final int requestCode;

    public ConfirmListener(AutoSearchHomePresenter presenter, FavoritePOI poi, int requestCode) {
        this.presenter = presenter;
        this.poi = poi;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick2(NodeAlertDialogFragment dialog) {
        TaskExecutor.getExecutor(AutoExector.SEARCH).execute(new SaveFavoriteTask(presenter, requestCode, poi));
    }
}
