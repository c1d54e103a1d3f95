package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.main.component.MoreComponentPresenter;

/**
 * The "more" button of the main map and the menu it opens (mode TYPE_MORE). The menu's presenter
 * (MoreComponentPresenter) fills the menu through this component, which passes what it gets on to
 * the menu view of the page's current root view.
 */
public class MorePresenter extends BaseMapComponent implements MoreComponent, View.OnClickListener, MoreViewFactory, MoreView {
    /** The colour of the notch area while the menu is open: the menu's dark backdrop. */
    static final int MENU_COLOR = 0xCC000000;

    public final MoreConfig config;
    public View moreButton;
    /** The red dot on the more button when there is news. */
    public View moreTip;
    public ViewGroup container;
    public MoreMenuView menuView;
    public IMoreComponentPresenter presenter;
    public ModuleServiceAdapter adapter;
    private boolean hasNews;

    public MorePresenter(MoreConfig config, MapViewContract<?> mapView, AutoNodeFragment nodeFragment) {
        super(mapView, nodeFragment);
        this.config = config;
        this.presenter = new MoreComponentPresenter(nodeFragment, this);
    }

    @Override
    public int getType() {
        return TYPE_MORE;
    }

    /** The open menu covers the map: only the status bar may be shown beside it. */
    @Override
    public boolean canCoexist(int mode) {
        return !isMenuShown() || mode == TYPE_STATUS_BAR;
    }

    @Override
    public MoreView createView(IMoreComponentPresenter presenter) {
        return this;
    }

    @Override
    public void onClick(View view) {
        if (isMenuShown()) {
            presenter.onPopupClosed(1);
        } else {
            showMoreMenu();
        }
    }

    @Override
    public void showMoreMenu() {
        if (menuView == null) {
            return;
        }
        presenter.refresh();
        menuView.show();
        presenter.setShow(true);
        mapView.applyMode(TYPE_MORE);
    }

    @Override
    public void hideMoreMenu() {
        if (menuView != null && menuView.isShown()) {
            menuView.hideView();
            presenter.setShow(false);
            mapView.notifyModeChanged(TYPE_MORE);
        }
    }

    @Override
    public boolean isMenuShown() {
        return presenter != null && presenter.isShowing();
    }

    @Override
    public boolean isShowing() {
        return isMenuShown();
    }

    public void setMenuListener(MoreViewListeners.ActionListener listener) {
        if (menuView != null) {
            menuView.setActionListener(listener);
        }
    }

    public void setMenuListener(MoreViewListeners.StateListener listener) {
        if (menuView != null) {
            menuView.setStateListener(listener);
        }
    }

    /** Shows the more button's red dot when there is news. */
    public void updateMoreButton() {
        if (moreTip != null) {
            moreTip.setVisibility(hasNews ? View.VISIBLE : View.GONE);
        }
        if (moreButton != null && !config.showButton) {
            moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getDysmorphismColor() {
        return MENU_COLOR;
    }

    @Override
    public void onNewBundle(NodeFragmentBundle bundle) {
        presenter.refresh();
    }

    @Override
    public void release() {
        presenter.unregisterReceiver();
        if (menuView != null) {
            menuView.hideView();
        }
    }

    // ---- MoreView: passed on to the menu view of the page

    @Override
    public View getContentView() {
        return menuView != null ? menuView.getContentView() : null;
    }

    @Override
    public ItemSelector getItemSelector() {
        return menuView != null ? menuView.getItemSelector() : null;
    }

    @Override
    public void setActionListener(MoreViewListeners.ActionListener listener) {
        setMenuListener(listener);
    }

    @Override
    public void setStateListener(MoreViewListeners.StateListener listener) {
        setMenuListener(listener);
    }

    @Override
    public void setNewsTip(String tip, boolean hasNews) {
        this.hasNews = hasNews;
        updateMoreButton();
        if (menuView != null) {
            menuView.setNewsTip(tip, hasNews);
        }
    }

    @Override
    public void setAccountInfo(boolean loggedIn, String text) {
        if (menuView != null) {
            menuView.setAccountInfo(loggedIn, text);
        }
    }

    @Override
    public void setNickname(String nickname) {
        if (menuView != null) {
            menuView.setNickname(nickname);
        }
    }

    @Override
    public void setCarPlate(String plateNo) {
        if (menuView != null) {
            menuView.setCarPlate(plateNo);
        }
    }

    @Override
    public void setLimitState(String plateNo, boolean limited) {
        if (menuView != null) {
            menuView.setLimitState(plateNo, limited);
        }
    }

    @Override
    public void setUserState(boolean hasNews) {
        if (menuView != null) {
            menuView.setUserState(hasNews);
        }
    }

    @Override
    public void setOfflineState(boolean hasNewVersion) {
        if (menuView != null) {
            menuView.setOfflineState(hasNewVersion);
        }
    }

    @Override
    public void showProgressDialog(Activity activity, String text) {
        if (menuView != null) {
            menuView.showProgressDialog(activity, text);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (menuView != null) {
            menuView.dismissProgressDialog();
        }
    }

    @Override
    public void hideView() {
        if (menuView != null) {
            menuView.hideView();
        }
        mapView.notifyModeChanged(TYPE_MORE);
    }

    @Override
    public void resetView() {
        if (menuView != null) {
            menuView.resetView();
        }
    }

    @Override
    public void onHidden() {
        if (menuView != null) {
            menuView.onHidden();
        }
    }
}
