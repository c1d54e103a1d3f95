package unnamed;

import android.view.View;

import com.autonavi.amapauto.R;

/**
 * The bottom bar of the main map (mode TYPE_BOTTOM_BAR), shown only while the app's status bar
 * is shown and the configuration switches it on.
 */
public class BottomBarPresenter extends BaseMapComponent {

    public View bottomBarView;
    public boolean statusBarShown;

    public BottomBarPresenter(MapViewContract<?> mapView) {
        super(mapView, null);
        View content = mapView.getContentView();
        this.bottomBarView = content != null ? content.findViewById(R.id.cl_bottom_bar) : null;
    }

    @Override
    public int getType() {
        return TYPE_BOTTOM_BAR;
    }

    @Override
    public void onShow() {
        super.onShow();
        if (bottomBarView != null && statusBarShown) {
            bottomBarView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (bottomBarView != null) {
            bottomBarView.setVisibility(View.GONE);
        }
    }
}
