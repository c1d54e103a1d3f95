package unnamed;

import android.view.ViewGroup;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.view.custom.CustomBarStatusView;

/**
 * The app's status bar on the main map: the bar's status view with its controller and the home
 * button. While the bar is shown, the main map's other modes are told (mode TYPE_STATUS_BAR).
 */
public class StatusBarPresenter extends BaseMapComponent implements StatusBarComponent {
    /** The colour of the notch area while the bar is shown: the bar's dark background. */
    static final int BAR_COLOR = 0xFF1B1B1D;

    public final StatusBarConfig config;
    public HomeButtonView homeView;
    public CustomBarStatusView barStatusView;
    public StatusBarController statusBarController;

    public StatusBarPresenter(MapViewContract<?> mapView, AutoNodeFragment nodeFragment, StatusBarConfig config) {
        super(mapView, nodeFragment);
        this.config = config;
    }

    @Override
    public int getType() {
        return TYPE_STATUS_BAR;
    }

    @Override
    public void show() {
        if (statusBarController != null) {
            statusBarController.show();
        }
    }

    @Override
    public void hide() {
        if (statusBarController != null) {
            statusBarController.hide();
        }
    }

    @Override
    public boolean isShowing() {
        return statusBarController != null && statusBarController.isShowing();
    }

    @Override
    public int getDysmorphismColor() {
        return BAR_COLOR;
    }

    @Override
    public void onNewBundle(NodeFragmentBundle bundle) {
        if (statusBarController != null) {
            statusBarController.attach();
        }
    }

    @Override
    public void release() {
        if (statusBarController != null) {
            statusBarController.removeFromParent();
            statusBarController.listener = null;
        }
    }

    /** The controller of the main map's status bar. */
    public static class MainStatusBarController extends StatusBarController {
        private final StatusBarPresenter owner;

        public MainStatusBarController(StatusBarPresenter owner, ViewGroup container, CustomBarStatusView statusView) {
            super(container, statusView);
            this.owner = owner;
        }

        public StatusBarPresenter getOwner() {
            return owner;
        }
    }

    /** Tells the main map's other components when the bar is shown or hidden. */
    public static class StatusBarVisibilityListener implements StatusBarController.VisibilityListener {
        private final StatusBarPresenter owner;

        public StatusBarVisibilityListener(StatusBarPresenter owner) {
            this.owner = owner;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                owner.mapView.applyMode(TYPE_STATUS_BAR);
            } else {
                owner.mapView.notifyModeChanged(TYPE_STATUS_BAR);
            }
        }
    }
}
