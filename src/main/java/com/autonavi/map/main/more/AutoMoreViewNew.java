/*
 * A View whose own drawing is not used: the constructor builds a separate tree, a full-size layout
 * with a translucent black backdrop that holds the inflated side menu, and getRootView hands that
 * tree to callers to attach. Clicks on the menu rows, back and logout go to menuListener, one
 * callback per control. Touches on the rows and backdrop are tracked to report a leftward swipe of
 * at least a third of the menu width (2) or a press on the backdrop (3) to swipeListener. Public
 * fields expose inner views so outside code can update login text and red dots.
 */
package com.autonavi.map.main.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.framework.fragmentcontainer.FunctionDialogFragment;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.CruiseCongestionBinder;
import unnamed.ComponentManager;
import unnamed.DisplayUtils;
import unnamed.ModuleRegistry;
import unnamed.StatisticsLogger2;

public class AutoMoreViewNew extends View implements OnClickListener, OnTouchListener {
    private Context context;
    private RelativeLayout rootLayout;
    private View menuView;
    private View logoutIcon;
    private RelativeLayout messageItem;
    private RelativeLayout remoteControlItem;
    private RelativeLayout offlineMapItem;
    private RelativeLayout settingItem;
    private RelativeLayout topRightMenuItem;
    private SkinFontTextView backIcon;
    private RelativeLayout backLayout;
    public MenuActionListener menuListener;
    private RelativeLayout favoriteItem;
    public OnSwipeListener swipeListener;//划动监听
    private int downX = 0;
    private int downY = 0;
    private int upX = 0;
    private int upY = 0;
    /**
     * One third of the menu's measured width, set in the constructor.
     */
    private int swipeThreshold;
    /**
     * Static, so every instance overwrites the same value on construction.
     */
    public static int screenWidth = 0;
    public RelativeLayout logoutLayout;
    public RelativeLayout userInfoArea;
    public ImageView userHead;
    public TextView loginStateText;
    public TextView newsTipText;
    public TextView loginStateTipText;
    public ProgressDialogFragment.CloseListener progressCallback;
    public TextView topRightMenuTitle;
    public TextView topRightMenuDescription;
    private SkinFontTextView topRightMenuIcon;
    private LinearLayout contentView;

    public ImageView newsRedDot;
    public ImageView settingRedDot;
    public ImageView offlineRedDot;

    public AutoMoreViewNew(Context context) {
        this(context, null);
        this.context = context;
    }

    public AutoMoreViewNew(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public AutoMoreViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        rootLayout = new RelativeLayout(context);
        rootLayout.setOnTouchListener(this);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        menuView = LayoutInflater.from(context).inflate(R.layout.main_map_menu_new, rootLayout, false);
        SkinLinearLayout mainContent = (SkinLinearLayout) menuView.findViewById(R.id.ll_main_content_view);
        // Read from the application-wide context held elsewhere, not from the context passed in.
        screenWidth = DisplayUtils.getDisplayMetrics(AppContextHolder2.appContext).widthPixels;
        if (screenWidth > 0) {
            ViewGroup.LayoutParams params = mainContent.getLayoutParams();
            // The menu panel takes 45% of the screen width, for example 576 px on a 1280 px
            // screen; when the width is 0, the layout keeps its XML width.
            params.width = screenWidth * 45 / 100;
            mainContent.setLayoutParams(params);
        }
        rootLayout.setBackgroundColor(0x4C000000);
        rootLayout.addView(menuView);
        // Measuring with unspecified specs before the menu is attached gives a width early enough
        // to derive the swipe threshold.
        menuView.measure(0, 0);
        swipeThreshold = menuView.getMeasuredWidth() / 3;

        // findChild casts to the type of the field it is assigned to, so an id whose view has a
        // different type throws ClassCastException here.
        contentView = findChild(R.id.ll_content_view);
        backIcon = findChild(R.id.iv_back);
        backLayout = findChild(R.id.rl_back);
        userHead = findChild(R.id.iv_user_head);
        loginStateText = findChild(R.id.tv_login_state);
        logoutIcon = findChild(R.id.iv_logout);
        logoutLayout = findChild(R.id.rl_logout);
        messageItem = findChild(R.id.rl_menu_item_message);
        newsTipText = findChild(R.id.tv_news_tip);
        offlineMapItem = findChild(R.id.rl_menu_item_offlinemap);
        settingItem = findChild(R.id.rl_menu_item_setting);
        loginStateTipText = findChild(R.id.tv_login_state_tip);
        favoriteItem = findChild(R.id.rl_menu_item_favorite);
        remoteControlItem = findChild(R.id.rl_menu_item_remotecontrol);
        newsRedDot = findChild(R.id.iv_news_red_dot);
        settingRedDot = findChild(R.id.iv_setting_red_dot);
        offlineRedDot = findChild(R.id.iv_offline_red_dot);
        userInfoArea = findChild(R.id.rl_user_infos_area);
        topRightMenuItem = findChild(R.id.rl_top_right_menu_item);
        topRightMenuTitle = findChild(R.id.rl_top_right_menu_item_title);
        topRightMenuIcon = findChild(R.id.rl_top_right_menu_item_icon);
        topRightMenuDescription = findChild(R.id.rl_top_right_menu_item_description);

        CruiseCongestionBinder.bind(this.context, this.contentView);

        this.menuView.setOnTouchListener(this);
        this.logoutLayout.setOnClickListener(this);
        this.messageItem.setOnClickListener(this);
        this.remoteControlItem.setOnClickListener(this);
        this.offlineMapItem.setOnClickListener(this);
        this.settingItem.setOnClickListener(this);
        this.topRightMenuItem.setOnClickListener(this);
        this.favoriteItem.setOnClickListener(this);
        this.userInfoArea.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);

        // The rows get the touch listener as well as clicks so that swipes starting on a row are
        // also detected; logout and back only get clicks.
        this.messageItem.setOnTouchListener(this);
        this.remoteControlItem.setOnTouchListener(this);
        this.offlineMapItem.setOnTouchListener(this);
        this.settingItem.setOnTouchListener(this);
        this.topRightMenuItem.setOnTouchListener(this);
        this.favoriteItem.setOnTouchListener(this);
        this.userInfoArea.setOnTouchListener(this);

        // The application context must implement ModuleRegistry and return a ComponentManager, or
        // these casts throw.
        ModuleRegistry app = (ModuleRegistry) context.getApplicationContext();
        ComponentManager componentManager = (ComponentManager) app.getService("component_manager_service");
        boolean isTrackVisible = componentManager.hasComponent("track");
        if (isTrackVisible) {
            // The row is only ever made visible here, so without the track component it keeps its
            // layout visibility.
            topRightMenuItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (null == this.menuListener) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_back) {
            backIcon.setPressed(true);
            menuListener.onBackClick();
        } else if (id == R.id.rl_user_infos_area) {
            JSONObject json = new JSONObject();
            try {
                json.put("buttonFrom", "登录入口");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logs the login-entry click with its button source before handing it to the listener.
            StatisticsLogger2.actionLog("P00020", "B001", json);
            menuListener.onUserInfoClick();
        } else if (id == R.id.rl_logout) {
            logoutIcon.setPressed(true);
            menuListener.onLogoutClick();
        } else if (id == R.id.rl_menu_item_message) {
            menuListener.onMessageClick();
        } else if (id == R.id.rl_menu_item_favorite) {
            menuListener.onFavoriteClick();
        } else if (id == R.id.rl_menu_item_remotecontrol) {
            menuListener.onRemoteControlClick();
        } else if (id == R.id.rl_menu_item_offlinemap) {
            menuListener.onOfflineMapClick();
        } else if (id == R.id.rl_menu_item_setting) {
            menuListener.onSettingClick();
        } else if (id == R.id.rl_top_right_menu_item) {
            menuListener.onTopRightMenuClick();
        }
    }


    /**
     * @see android.view.View#getRootView
     */
    @Override
    public View getRootView() {
        // Returns the menu tree built in the constructor instead of the view hierarchy root, so
        // callers attach this tree.
        return this.rootLayout;
    }

    private <T extends View> T findChild(int id) {
        return menuView.findViewById(id);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = true;
        int action = event.getAction();
        boolean swipe = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates from getX are relative to the view that received the event, so start
                // and end are compared within one view.
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                int absX = Math.abs(downX - upX);
                int absY = Math.abs(downY - upY);
                // A swipe must move left, more sideways than vertically, and at least
                // swipeThreshold; for example, a threshold of 192 and a move from x 500 to 250
                // (250 px) counts as a swipe.
                if (downX > upX && absX > 0 && absX > absY && absX >= swipeThreshold && null != swipeListener) {
                    swipe = true;
                    swipeListener.onSwipe(2);
                }
                // The stored points are reset after every release, so each gesture starts fresh.
                downX = 0;
                downY = 0;
                upX = 0;
                upY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                upX = (int) event.getX();
                upY = (int) event.getY();
                break;
        }
        // 让rl_user_infos_area有按下效果
        if ((v == userInfoArea || v == messageItem || v == remoteControlItem || v == offlineMapItem || v == settingItem || v == topRightMenuItem || v == favoriteItem) && !swipe) {
            // For rows, this method's return value decides whether the row's own touch handling,
            // and with it the press state and click, still runs; after a swipe it returns true, so
            // the release never reaches the row and no click fires.
            ret = super.onTouchEvent(event);
        } else if (rootLayout == v && null != swipeListener) {
            if (action == MotionEvent.ACTION_DOWN) {
                swipeListener.onSwipe(3);
            }
        }
        return ret;
    }

    /**
     * One callback per clickable control, called from onClick.
     */
    public interface MenuActionListener {
        void onBackClick();

        void onUserInfoClick();

        void onLogoutClick();

        void onMessageClick();

        void onFavoriteClick();

        void onRemoteControlClick();

        void onOfflineMapClick();

        void onSettingClick();

        void onTopRightMenuClick();
    }

    /**
     * 监听划动。
     */
    public interface OnSwipeListener {
        /**
         * @param direction 方向。2 左划，3 屏幕点击。
         */
        public void onSwipe(int direction);
    }

    /**
     * Holds the view and an optional callback, and onAction runs the callback only when one is
     * set.
     */
    public static final class ForwardingActionListener implements FunctionDialogFragment.OnActionListener {
        final AutoMoreViewNew view;
        final Callback.Listener callback;

        public ForwardingActionListener(AutoMoreViewNew view) {
            this.view = view;
            this.callback = null;
        }

        @Override
        public final void onAction() {
            if (this.callback != null) {
                this.callback.onCallback();
            }
        }
    }
}
