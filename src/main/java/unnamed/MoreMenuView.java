package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.main.more.AutoMoreViewNew;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;

/**
 * The "more" menu of the main map on the screen: the menu view (AutoMoreViewNew) put into the
 * page's container while shown. Its clicks go to the action listener, back, swipes and clicks
 * beside it close it through the state listener.
 */
public class MoreMenuView implements MoreView, AutoMoreViewNew.MenuActionListener, AutoMoreViewNew.OnSwipeListener {

    private final AutoNodeFragment nodeFragment;
    private ViewGroup container;
    private final AutoMoreViewNew menu;
    private MoreViewListeners.ActionListener actionListener;
    private MoreViewListeners.StateListener stateListener;
    private ProgressDialog progressDialog;
    private boolean loggedIn;
    private boolean shown;

    private final ItemSelector itemSelector = new ItemSelector() {
        @Override
        public void select(int index) {
            View root = menu.getRootView();
            if (root instanceof ViewGroup && index >= 0 && index < ((ViewGroup) root).getChildCount()) {
                ((ViewGroup) root).getChildAt(index).performClick();
            }
        }
    };

    public MoreMenuView(AutoNodeFragment nodeFragment, ViewGroup container) {
        this.nodeFragment = nodeFragment;
        this.container = container;
        this.menu = new AutoMoreViewNew(nodeFragment.getActivity());
        this.menu.menuListener = this;
        this.menu.swipeListener = this;
    }

    public void setContainer(ViewGroup container) {
        if (shown) {
            hideView();
            this.container = container;
            show();
        } else {
            this.container = container;
        }
    }

    /** Puts the menu into the page. */
    public void show() {
        View root = menu.getRootView();
        if (container != null && root.getParent() == null) {
            container.addView(root);
        }
        root.setVisibility(View.VISIBLE);
        shown = true;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public View getContentView() {
        return menu.getRootView();
    }

    @Override
    public ItemSelector getItemSelector() {
        return itemSelector;
    }

    @Override
    public void setActionListener(MoreViewListeners.ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void setStateListener(MoreViewListeners.StateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setNewsTip(String tip, boolean hasNews) {
        if (menu.newsTipText != null) {
            menu.newsTipText.setText(tip);
        }
        if (menu.newsRedDot != null) {
            menu.newsRedDot.setVisibility(hasNews ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAccountInfo(boolean loggedIn, String text) {
        this.loggedIn = loggedIn;
        if (menu.loginStateText != null) {
            menu.loginStateText.setText(text);
        }
        if (menu.logoutLayout != null) {
            menu.logoutLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setNickname(String nickname) {
        if (loggedIn && menu.loginStateText != null) {
            menu.loginStateText.setText(nickname);
        }
    }

    @Override
    public void setCarPlate(String plateNo) {
        if (menu.loginStateTipText != null) {
            menu.loginStateTipText.setText(plateNo);
        }
    }

    @Override
    public void setLimitState(String plateNo, boolean limited) {
        if (menu.topRightMenuDescription != null) {
            menu.topRightMenuDescription.setText(plateNo);
            menu.topRightMenuDescription.setSelected(limited);
        }
    }

    @Override
    public void setUserState(boolean hasNews) {
        if (menu.settingRedDot != null) {
            menu.settingRedDot.setVisibility(hasNews ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOfflineState(boolean hasNewVersion) {
        if (menu.offlineRedDot != null) {
            menu.offlineRedDot.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showProgressDialog(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideView() {
        View root = menu.getRootView();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        shown = false;
    }

    @Override
    public void resetView() {
        dismissProgressDialog();
        menu.getRootView().setTranslationX(0);
    }

    @Override
    public void onHidden() {
        shown = false;
    }

    // ---- the menu's clicks

    @Override
    public void onBackClick() {
        if (stateListener != null) {
            stateListener.onPopupClosed(1);
        }
    }

    @Override
    public void onSwipe(int direction) {
        if (stateListener != null) {
            stateListener.onPopupClosed(direction);
        }
    }

    @Override
    public void onUserInfoClick() {
        if (actionListener == null) {
            return;
        }
        if (loggedIn) {
            actionListener.onMyAccountClick();
        } else {
            actionListener.onLoginClick();
        }
    }

    @Override
    public void onLogoutClick() {
        if (actionListener != null) {
            actionListener.onLogoutClick();
        }
    }

    @Override
    public void onMessageClick() {
        if (actionListener != null) {
            actionListener.onUserCenterClick();
        }
    }

    @Override
    public void onFavoriteClick() {
        if (actionListener != null) {
            actionListener.onSaveClick();
        }
    }

    @Override
    public void onRemoteControlClick() {
        Object registry = nodeFragment.getHostContext();
        if (registry instanceof ServiceRegistry) {
            IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) registry).getService("module_service_user");
            if (userService != null) {
                userService.openRemoteControl();
            }
        }
    }

    @Override
    public void onOfflineMapClick() {
        if (actionListener != null) {
            actionListener.onOfflineClick();
        }
    }

    @Override
    public void onSettingClick() {
        Object registry = nodeFragment.getHostContext();
        if (registry instanceof ServiceRegistry) {
            IModuleMapService mapService = (IModuleMapService) ((ServiceRegistry) registry).getService("module_service_basemap");
            if (mapService != null) {
                mapService.openSettingsPage((ServiceRegistry) registry, null);
            }
        }
    }

    /**
     * The top right item is the tool box entry ("more_top_right"): it opens the tool box at its item, which is the
     * trips ("track", the component AutoMoreViewNew shows the item for) while no entry is set for the place.
     */
    @Override
    public void onTopRightMenuClick() {
        if (actionListener == null) {
            return;
        }
        String itemId = "track";
        Object registry = nodeFragment.getHostContext();
        if (registry instanceof ServiceRegistry) {
            IModuleMapService mapService = (IModuleMapService) ((ServiceRegistry) registry).getService("module_service_basemap");
            ToolBox toolBox = mapService != null ? mapService.getToolBox("more_top_right") : null;
            itemId = toolBox != null ? toolBox.itemId : itemId;
        }
        actionListener.onToolboxClick(itemId);
    }
}
