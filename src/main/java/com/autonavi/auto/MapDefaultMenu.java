/*
 * Builds the default map side menu in code. When a home is set, a home row sits on top and shows
 * the current time; below it a column holds equal-height destination, nearby and more rows, and
 * each row opens a screen through the navigator. A shared ViewTimer drives ClockUpdater, which
 * rewrites the home row text on each tick. setMenuVisible shows or hides the menu at once or by
 * slide animation, with isExpanding and isCollapsing recording the running animation so that a
 * stale end callback does nothing.
 */
package com.autonavi.auto;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.search.fragment.AutoSearchCategoryFromTipFragment;
import com.autonavi.auto.search.fragment.AutoSearchDestFragment;
import com.autonavi.auto.util.ViewTimer;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.sdk.log.LogManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AudioStreamConfig;
import unnamed.FragmentNavigator;

public class MapDefaultMenu extends RelativeLayout {
    /**
     * Registered with ViewTimer in initLayout and onAttachedToWindow and removed in
     * onDetachedFromWindow.
     */
    private ViewTimer.TimeTickListener clockListener = new ClockUpdater((byte) 0);
    Context context;
    /**
     * Read from AudioStreamConfig.isHomeSet once, in initLayout; a later change to the home
     * setting does not rebuild the rows.
     */
    boolean homeEnabled = true;
    /**
     * Each flag is set when its animation starts and cleared by its end listener or by
     * cancelAnimation; an end listener acts only while its own flag is still set.
     */
    boolean isCollapsing = false;
    boolean isExpanding = false;
    /**
     * Not assigned in this class; the owner must set it before any row is clicked or
     * setMenuVisible is called, since each of these dereferences it.
     */
    FragmentNavigator navigator;
    /**
     * The badge on the more row; it is hidden at build time and nothing in this class shows it
     * again.
     */
    View refreshFlag;
    /**
     * Replaced on every tick to follow the 12- or 24-hour setting, so this pattern applies only
     * until the first tick.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private View destItem;
    private View homeItem;
    private TextView homeTimeText;
    private View moreItem;
    private View nearbyItem;

    final class ClockUpdater implements ViewTimer.TimeTickListener {
        private ClockUpdater() {
        }

        ClockUpdater(byte b) {
            this();
        }

        @Override
        public final void onTimeTick() {
            if (MapDefaultMenu.this.homeTimeText != null) {
                Date date = new Date(System.currentTimeMillis());
                // A fresh formatter is built on each tick, so a change of the system setting shows
                // at the next tick. At 14:05, 12-hour mode prints "02:05" with no AM or PM marker,
                // and 24-hour mode prints "14:05".
                if (ViewTimer.is12HourFormat()) {
                    MapDefaultMenu.this.timeFormat = new SimpleDateFormat("hh:mm");
                } else {
                    MapDefaultMenu.this.timeFormat = new SimpleDateFormat("HH:mm");
                }
                String timeText = MapDefaultMenu.this.timeFormat.format(date);
                MapDefaultMenu.this.homeTimeText.setText(timeText);
            }
        }
    }

    /**
     * Holds the views of one row so initLayout can keep the container and label and hide the
     * divider or badge; badge is set only for the more row.
     */
    final class MenuItem {
        RelativeLayout container;
        TextView label;
        ImageView badge;
        View divider;

        private MenuItem() {
        }

        MenuItem(byte b) {
            this();
        }
    }

    /**
     * Each constructor runs initLayout, so every row exists and the clock listener is registered
     * before the view is attached to a window.
     */
    public MapDefaultMenu(Context context2) {
        super(context2);
        this.context = context2;
        initLayout();
    }

    public MapDefaultMenu(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        this.context = context2;
        initLayout();
    }

    public MapDefaultMenu(Context context2, AttributeSet attributeSet, int defStyleAttr) {
        super(context2, attributeSet, defStyleAttr);
        this.context = context2;
        initLayout();
    }

    private void initLayout() {
        this.homeEnabled = AudioStreamConfig.getInstance().isHomeSet();
        // The home row is pinned to the top.
        RelativeLayout.LayoutParams homeRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.auto_dimen_60));
        homeRowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_map_item);
        LayoutParams iconRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The icon row is centred in the home row.
        iconRowParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams homeIconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        homeIconParams.gravity = Gravity.CENTER;
        ImageView imageView = new ImageView(getContext());
        // Without a set home the icon is left out and the row is not added to the menu, but
        // homeItem and homeTimeText still refer to it.
        if (this.homeEnabled) {
            imageView.setImageResource(com.autonavi.minimap.R.drawable.auto_map_item_home);
            linearLayout.addView(imageView, homeIconParams);
        }
        LinearLayout.LayoutParams homeTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        homeTextParams.gravity = Gravity.CENTER;
        homeTextParams.topMargin = getResources().getDimensionPixelSize(R.dimen.auto_dimen_13);
        homeTextParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.auto_dimen_13);
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColorStateList(com.autonavi.minimap.R.color.auto_general_leftbar_textcolor_selector));
        // The unit is pixels, so the pixel size from the resource is used as is.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.auto_font_size_24));
        textView.setText(com.autonavi.minimap.R.string.map_menu_home);
        textView.setBackgroundResource(com.autonavi.minimap.R.drawable.map_menu_time_bg);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.auto_dimen_5), 0, getResources().getDimensionPixelSize(R.dimen.auto_dimen_5), 0);
        linearLayout.addView(textView, homeTextParams);
        relativeLayout.addView(linearLayout, iconRowParams);
        // The home row places icon and label side by side in a horizontal LinearLayout, whereas
        // rows from createMenuItem draw the icon above the text as a top compound drawable.
        MenuItem menuItem = new MenuItem((byte) 0);
        menuItem.container = relativeLayout;
        menuItem.label = textView;
        View homeDivider = createDivider(com.autonavi.minimap.R.drawable.ic_map_menu_line);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.auto_dimen_1));
        homeDivider.setBackgroundColor(this.context.getResources().getColor(com.autonavi.minimap.R.color.auto_color_555d6f));
        // The divider is one auto_dimen_1 tall, inset by auto_dimen_12 on each side, and sits at
        // the bottom.
        dividerParams.setMargins((int) this.context.getResources().getDimension(R.dimen.auto_dimen_12), 0, (int) this.context.getResources().getDimension(R.dimen.auto_dimen_12), 0);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        menuItem.divider = homeDivider;
        relativeLayout.addView(homeDivider, dividerParams);
        // This id anchors the item column's BELOW rule; it is set even when the row is not added.
        menuItem.container.setId(com.autonavi.minimap.R.id.map_default_item_home);
        if (this.homeEnabled) {
            addView(menuItem.container, homeRowParams);
        }
        this.homeItem = menuItem.container;
        // The home label doubles as the clock: the home string set above is replaced by the time
        // on the first tick.
        this.homeTimeText = menuItem.label;
        // A disabled home row also gets a different background, so the state shows even where the
        // row is drawn.
        if (this.homeEnabled) {
            this.homeItem.setEnabled(true);
            this.homeItem.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_map_item);
        } else {
            this.homeItem.setEnabled(false);
            this.homeItem.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_menu_item_bg_color);
        }
        LinearLayout itemColumn = new LinearLayout(getContext());
        itemColumn.setOrientation(LinearLayout.VERTICAL);
        MenuItem destMenuItem = createMenuItem(com.autonavi.minimap.R.drawable.auto_map_item_search, com.autonavi.minimap.R.string.map_menu_dest, 0);
        // Each of the three rows has height 0 and weight 1, so they split the column's height
        // equally; a 300 px column gives 100 px per row.
        LinearLayout.LayoutParams destParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        destParams.weight = 1.0f;
        destParams.gravity = Gravity.CENTER;
        itemColumn.addView(destMenuItem.container, destParams);
        this.destItem = destMenuItem.container;
        MenuItem nearbyMenuItem = createMenuItem(com.autonavi.minimap.R.drawable.auto_map_item_nearby, com.autonavi.minimap.R.string.map_menu_nearby, 0);
        LinearLayout.LayoutParams nearbyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        nearbyParams.weight = 1.0f;
        nearbyParams.gravity = Gravity.CENTER;
        itemColumn.addView(nearbyMenuItem.container, nearbyParams);
        this.nearbyItem = nearbyMenuItem.container;
        // Only the more row passes a text id. The badge uses it to align to the top of the text
        // and sit right of it.
        MenuItem moreMenuItem = createMenuItem(com.autonavi.minimap.R.drawable.auto_map_item_more, com.autonavi.minimap.R.string.map_menu_more, com.autonavi.minimap.R.id.map_default_item_text_more);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.setMargins(getResources().getDimensionPixelSize(R.dimen.auto_dimen_1), 0, 0, 0);
        badgeParams.addRule(RelativeLayout.ALIGN_TOP, com.autonavi.minimap.R.id.map_default_item_text_more);
        badgeParams.addRule(RelativeLayout.RIGHT_OF, com.autonavi.minimap.R.id.map_default_item_text_more);
        ImageView badgeIcon = new ImageView(getContext());
        badgeIcon.setImageResource(com.autonavi.minimap.R.drawable.auto_offline_refresh_flag);
        moreMenuItem.container.addView(badgeIcon, badgeParams);
        moreMenuItem.badge = badgeIcon;
        LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        moreParams.weight = 1.0f;
        moreParams.gravity = Gravity.CENTER;
        itemColumn.addView(moreMenuItem.container, moreParams);
        this.moreItem = moreMenuItem.container;
        // The more row is the last one, so its divider is hidden.
        moreMenuItem.divider.setVisibility(View.GONE);
        this.refreshFlag = moreMenuItem.badge;
        this.refreshFlag.setVisibility(View.GONE);
        RelativeLayout.LayoutParams itemColumnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // When the home row was not added, RelativeLayout finds no view with this id and the
        // column starts at the top of the menu.
        itemColumnParams.addRule(RelativeLayout.BELOW, com.autonavi.minimap.R.id.map_default_item_home);
        addView(itemColumn, itemColumnParams);
        setBackgroundResource(com.autonavi.minimap.R.drawable.map_default_menu_bg);
        this.homeItem.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                LogManager.actionLogAuto("P00001", "B005");
                // The listener is attached even when home is not set, but the row is then disabled
                // and not in the menu.
                AudioStreamConfig.getInstance().goHome();
            }
        });
        this.moreItem.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                LogManager.actionLogAuto("P00001", "B004");
                // Opening the more screen needs navigator to have been set.
                MapDefaultMenu.this.navigator.startNodeFragment(AutoMoreFragment.class);
            }
        });
        this.destItem.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                LogManager.actionLogAuto("P00001", "B003");
                NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
                // Destination search always starts from the latest car position, wrapped as a POI
                // named with the my_location string.
                GeoPoint carPosition = CC.getLatestPosition();
                nodeFragmentBundle.putObject("poi", POIFactory.createPOI(MapDefaultMenu.this.getContext().getResources().getString(R.string.my_location), carPosition));
                MapDefaultMenu.this.navigator.startNodeFragmentWithBundle(AutoSearchDestFragment.class, nodeFragmentBundle);
            }
        });
        this.nearbyItem.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                LogManager.actionLogAuto("P00001", "B002");
                NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
                // Without a selected point on the map, search around the car position
                if (!(MapDefaultMenu.this.navigator.getMapManagerHolder().getMapCenterOverlay().getItem() != null || MapDefaultMenu.this.navigator.getAutoMapContainerHolder().mapMoved)) {
                    GeoPoint carPosition = CC.getLatestPosition();
                    nodeFragmentBundle.putObject("poi", POIFactory.createPOI(MapDefaultMenu.this.getContext().getResources().getString(R.string.my_location), carPosition));
                } else {
                    // Otherwise, when a map-center item exists or the map has moved, the
                    // navigator's selected POI is the search origin.
                    nodeFragmentBundle.putObject("poi", MapDefaultMenu.this.navigator.getSelectedPoi());
                }
                MapDefaultMenu.this.navigator.startNodeFragmentWithBundle(AutoSearchCategoryFromTipFragment.class, nodeFragmentBundle);
            }
        });
        ViewTimer.getInstance().addListener(this.clockListener);
        ViewTimer.getInstance().startTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps one registration, so the first attach does not add a second
        // copy of the listener that initLayout registered.
        ViewTimer.getInstance().removeListener(this.clockListener);
        ViewTimer.getInstance().addListener(this.clockListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached the menu stops receiving ticks; attaching again registers the listener
        // anew.
        ViewTimer.getInstance().removeListener(this.clockListener);
    }

    /**
     * Builds a row with icon iconResId, text textResId and optional text id textId, where values of 0 or less set no
     * id. The home icon is left out when no home is set.
     */
    private MenuItem createMenuItem(int iconResId, int textResId, int textId) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_map_item);
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView textView = new TextView(getContext());
        if (iconResId != com.autonavi.minimap.R.drawable.auto_map_item_home || this.homeEnabled) {
            Drawable drawable = getResources().getDrawable(iconResId);
            // setCompoundDrawables uses the bounds as given, so they are set to the drawable's
            // minimum size first, or the icon would not be sized.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
            textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.auto_dimen_6));
        }
        textView.setTextColor(getResources().getColorStateList(com.autonavi.minimap.R.color.auto_general_leftbar_textcolor_selector));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.auto_font_size_24));
        textView.setText(textResId);
        // Only the more row passes a positive id, which its badge uses as the anchor for ALIGN_TOP
        // and RIGHT_OF.
        if (textId > 0) {
            textView.setId(textId);
        }
        textView.setGravity(Gravity.CENTER);
        relativeLayout.addView(textView, layoutParams);
        MenuItem menuItem = new MenuItem((byte) 0);
        menuItem.container = relativeLayout;
        menuItem.label = textView;
        // The divider is a square auto_dimen_6 on each side, drawn with ic_auto_menu_line, centred
        // and held at the bottom of the row.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.auto_dimen_6), getResources().getDimensionPixelSize(R.dimen.auto_dimen_6));
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        menuItem.divider = createDivider(com.autonavi.minimap.R.drawable.ic_auto_menu_line);
        relativeLayout.addView(menuItem.divider, layoutParams2);
        return menuItem;
    }

    private View createDivider(int backgroundResId) {
        View view = new View(getContext());
        view.setBackgroundResource(backgroundResId);
        return view;
    }

    /**
     * First argument: show or hide. Second argument: animate. The instant path cancels any running
     * animation and notifies the navigator at once. The animated path does nothing when the view
     * already has the target visibility, unless a show is requested while a collapse is running.
     */
    public final void setMenuVisible(boolean visible, boolean animate) {
        if (visible) {
            if (!animate) {
                cancelAnimation();
                setVisibility(VISIBLE);
                // The instant show cancels any running animation first, then sets the view and the
                // navigator's space visible and calls toggleMapCenterLock at once.
                this.navigator.setSpaceVisibility(VISIBLE);
                this.navigator.toggleMapCenterLock();
            } else if (getVisibility() != VISIBLE || this.isCollapsing) {
                Animation expandAnimation = AnimationUtils.loadAnimation(getContext(), com.autonavi.minimap.R.anim.expand_to_right);
                expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        // When a collapse was cancelled, or superseded by this expand, its end
                        // listener finds isCollapsing false and leaves the view visible. This
                        // listener likewise acts only while isExpanding is still set.
                        if (MapDefaultMenu.this.isExpanding) {
                            MapDefaultMenu.this.isExpanding = false;
                            MapDefaultMenu.this.isCollapsing = false;
                            MapDefaultMenu.this.navigator.setSpaceVisibility(VISIBLE);
                            MapDefaultMenu.this.navigator.toggleMapCenterLock();
                        }
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }
                });
                // A second animated show during an expand is ignored; the listener just built is
                // dropped.
                if (!this.isExpanding) {
                    this.isCollapsing = false;
                    this.isExpanding = true;
                    startAnimation(expandAnimation);
                    // The view is made visible at once so the expand animation can draw, while the
                    // navigator's space is shown only when the animation ends.
                    setVisibility(VISIBLE);
                }
            }
        } else if (!animate) {
            // The instant hide cancels any animation, then hides the navigator's space and the
            // view. Unlike the show path, it does not call toggleMapCenterLock.
            cancelAnimation();
            this.navigator.setSpaceVisibility(GONE);
            setVisibility(GONE);
        } else if (getVisibility() != GONE) {
            Animation collapseAnimation = AnimationUtils.loadAnimation(getContext(), com.autonavi.minimap.R.anim.collapse_to_left);
            collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    if (MapDefaultMenu.this.isCollapsing) {
                        MapDefaultMenu.this.isCollapsing = false;
                        MapDefaultMenu.this.isExpanding = false;
                        MapDefaultMenu.this.navigator.setSpaceVisibility(GONE);
                        // The view is set GONE only when the collapse ends, so it stays drawn
                        // while it slides out.
                        MapDefaultMenu.this.setVisibility(GONE);
                    }
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }
            });
            // A repeated animated hide during a collapse is ignored.
            if (!this.isCollapsing) {
                this.isCollapsing = true;
                startAnimation(collapseAnimation);
            }
        }
    }

    /**
     * Both flags are cleared before clearAnimation, so any end callback delivered for the
     * cancelled animation finds its flag false and does nothing. With no animation running, the
     * call changes nothing.
     */
    private void cancelAnimation() {
        if (this.isExpanding || this.isCollapsing) {
            this.isExpanding = false;
            this.isCollapsing = false;
            clearAnimation();
        }
    }
}
