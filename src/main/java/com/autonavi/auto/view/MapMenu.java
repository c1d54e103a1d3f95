/*
 * Inflates main_map_menu and adds it as this layout's only child. The constructor looks up the
 * menu item rows and two flag images from the inflated tree and stores them in fields. It binds a
 * back entry to the layout's GeneralLeftBar, whose selection checks menuCallback.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.autonavi.minimap.R;

public class MapMenu extends RelativeLayout {

    public static enum MapMenuItemCategory {
        FAVORITE, ZOOMROAD, OFFLINEMAP, SETTING, NAVISERVICE, USER, MESSAGECENTER, ABOUT;
    }

    public MapMenu(Context context, AttributeSet attrs) {
        // Delegates with a defStyle of 0, so both constructors share the same setup.
        this(context, attrs, 0);
    }

    public MapMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        // Inflating with a null root drops the root element's layout_ attributes, so addView below
        // gives the tree default layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.main_map_menu, null);

        // Each cast assumes the layout declares that id with the matching view type; a mismatch
        // throws ClassCastException at construction.
        this.favoriteItem = ((LinearLayout) view.findViewById(R.id.ll_menu_item_favorite));
        this.zoomRoadItem = ((LinearLayout) view.findViewById(R.id.ll_menu_item_zoomroad));
        this.offlineMapItem = ((LinearLayout) view.findViewById(R.id.ll_menu_item_offlinemap));
        this.settingItem = ((LinearLayout) view.findViewById(R.id.ll_menu_item_setting));
        this.remoteControlItem = ((LinearLayout) view.findViewById(R.id.ll_menu_item_remotecontrol));
        this.messageItem = ((LinearLayout) view.findViewById(R.id.ll_menu_item_message));
        this.userItem = ((LinearLayout) view.findViewById(R.id.ll_menu_item_user));
        this.zoomRoadFlag = ((ImageView) view.findViewById(R.id.iv_menu_item_zoomroad_flag));
        this.offlineMapFlag = ((ImageView) view.findViewById(R.id.iv_menu_item_offlinemap_flag));

        // The left bar must exist in the inflated layout; bindTopItem is called on it without a
        // null check.
        GeneralLeftBar leftBar = ((GeneralLeftBar) view.findViewById(R.id.auto_menu_left_bar));
        leftBar.bindTopItem(new GeneralLeftBar.LeftBarItem(0, R.drawable.auto_leftbar_back_selector) {
            @Override
            public final void onSelected() {
                if (MapMenu.this.menuCallback != null) {
                    MapMenu.MenuCallback localMenuCallback = MapMenu.this.menuCallback;
                }
            }
        });

        // The view is added only after every lookup and binding is done.
        addView(view);
    }

    private MenuCallback menuCallback;
    private LinearLayout favoriteItem, zoomRoadItem, offlineMapItem,
            settingItem, remoteControlItem, messageItem, userItem;
    private ImageView zoomRoadFlag, offlineMapFlag;
    private Context context;

    public static abstract interface MenuCallback {
    }
}
