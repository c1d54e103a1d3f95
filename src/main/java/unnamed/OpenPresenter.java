package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the page that opens the parking service; the page only tells that the service is
 * not opened yet, so the presenter has nothing of its own beyond the page it belongs to.
 */
public class OpenPresenter extends MvpPresenter<OpenModel> {

    public OpenPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }
}
