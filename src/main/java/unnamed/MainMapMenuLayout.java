package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.autonavi.core.utils.Logger;

/**
 * The menus of the main map page: the status bar's menu and the parking entrance, shown in the
 * containers of the page's root view while they are attached.
 */
public class MainMapMenuLayout implements MenuLayout.Controller {
    private static final String TAG = "[mainmap].MainMapMenuLayout";

    private final ServiceRegistry registry;
    private ViewGroup statusBarMenu;
    private ViewGroup parkingEntrance;

    public MainMapMenuLayout(ServiceRegistry registry) {
        this.registry = registry;
    }

    public ServiceRegistry getRegistry() {
        return registry;
    }

    @Override
    public void attach(ViewGroup statusBarMenu, ViewGroup parkingEntrance) {
        this.statusBarMenu = statusBarMenu;
        this.parkingEntrance = parkingEntrance;
        Logger.debug(TAG, "attach statusBarMenu = {?}, parkingEntrance = {?}", statusBarMenu, parkingEntrance);
    }

    @Override
    public void detach() {
        this.statusBarMenu = null;
        this.parkingEntrance = null;
    }

    public boolean isAttached() {
        return statusBarMenu != null || parkingEntrance != null;
    }

    @Override
    public void refresh() {
        if (statusBarMenu != null) {
            statusBarMenu.setVisibility(View.VISIBLE);
            SkinManager.getInstance().applySkin(statusBarMenu);
        }
        if (parkingEntrance != null) {
            parkingEntrance.setVisibility(View.VISIBLE);
            SkinManager.getInstance().applySkin(parkingEntrance);
        }
    }
}
