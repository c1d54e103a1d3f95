package unnamed;

import android.view.View;

import com.autonavi.auto.search.fragment.AutoSearchHomeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The "go" button of the main map: it opens the search page, where the user picks where to go; a
 * point the search page hands back (request 240) is planned by the main map's presenter.
 */
public class GoButtonPresenter extends BaseMapComponent {
    /** The request the search page is opened for; its result carries the picked POI as "result_poi". */
    public static final int REQUEST_SEARCH = 240;

    public View goView;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AutoNodeFragment.openFragmentForResult(AutoSearchHomeFragment.class, null, REQUEST_SEARCH);
        }
    };

    public GoButtonPresenter(MapViewContract<?> mapView, AutoNodeFragment nodeFragment) {
        super(mapView, nodeFragment);
    }

    @Override
    public int getType() {
        return TYPE_GO_BUTTON;
    }

    @Override
    public boolean isShowing() {
        return goView != null && goView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void release() {
        if (goView != null) {
            goView.setOnClickListener(null);
        }
    }
}
