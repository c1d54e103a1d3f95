/*
 * Main map page fragment that builds its MVP pair: a MainMapPresenter with a delegate attached,
 * and a MainMapView with a menu layout. On entry it logs the page switch and sets the main-map
 * status flag to false. Hide and show changes are dropped while the drive service reports
 * navigation.
 */
package com.autonavi.map.main;

import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.service.api.Locator;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.DriveService;
import unnamed.InputEventHandler;
import unnamed.MainMapDelegate;
import unnamed.MainMapMenuLayout;
import unnamed.MainMapPresenter;
import unnamed.MainMapStatus;
import unnamed.ServiceRegistry;

/**
 * Asks the locator to keep location available while this page is in the background.
 */
@Locator.LocationPreference(availableOnBackground = true)
public class MainMapFragment extends MvpFragment implements InputEventHandler.CloseListener {

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragmentContext) {
        MainMapPresenter mainMapPresenter = new MainMapPresenter(fragmentContext);
        // The delegate gets a reference back to the presenter and is attached before the presenter
        // is returned.
        mainMapPresenter.delegate = new MainMapDelegate(mainMapPresenter);
        return mainMapPresenter;
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        MainMapView mainmapView = new MainMapView(fragment);
        // The host context must be a ServiceRegistry, otherwise this cast throws.
        mainmapView.menuLayout = new MainMapMenuLayout((ServiceRegistry) getHostContext());
        return mainmapView;
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        Logger.logActor("MainMapFragment", "\u4e3b\u56fe\u76f8\u5173\u7528\u4f8b", "\u9875\u9762\u5207\u6362", "\u9875\u9762\u5207\u6362", "onTurnPage");
        MainMapStatus.getInstance().setState(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // While navigating, super.onHiddenChanged is skipped, so the page's normal hide and show
        // handling does not run.
        if (((DriveService) getServiceByName("module_service_drive")).isNavigating()) {
            return;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public int getDysmorphismColor() {
        // Delegates to the view, so createView must already have run.
        return mvpView.getDysmorphismColor();
    }
}
