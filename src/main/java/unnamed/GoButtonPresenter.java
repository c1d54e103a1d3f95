package unnamed;

import android.view.View;

import com.autonavi.auto.search.fragment.AutoSearchHomeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The "go" button of the main map: it opens the search page, where the user picks where to go.
 */
public class GoButtonPresenter extends BaseMapComponent {

    public View goView;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            nodeFragment.startFragment(AutoSearchHomeFragment.class);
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
