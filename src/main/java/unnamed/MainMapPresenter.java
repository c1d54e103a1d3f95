package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The presenter of the main map page. What other modules ask of the main map goes through its
 * delegate.
 */
public class MainMapPresenter extends RangeOnMapPresenter {

    public MainMapDelegate delegate;

    public MainMapPresenter(AutoNodeFragment fragmentContext) {
        super(fragmentContext);
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.release();
        }
        super.onDestroy();
    }
}
