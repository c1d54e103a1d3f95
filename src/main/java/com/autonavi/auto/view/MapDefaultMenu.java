/*
 * Builds a map side menu entirely in code: a top home row, and below it a vertical stack of three
 * equal-height items for destination, nearby and more. Tapping home logs an action and calls
 * HomeController.goHome. The other three taps go to the OnMenuClickListener in the public listener
 * field. Each constructor creates a TimeTickListener and calls initView, which registers it with
 * the shared ViewTimer and starts the timer. Every tick then overwrites the home row's text with
 * the current time. The tick listener is added again on attach and removed on detach.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.util.ViewTimer;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.HomeController;

public class MapDefaultMenu extends RelativeLayout {
	/**
	 * Holds the home row's text view. The string set at build time stays only until the first tick
	 * replaces it with the clock time.
	 */
	private TextView timeView;
	private ViewTimer.OnTickListener timeListener;
	private View homeItem;
	private View destItem;
	private View nearbyItem;
	/**
	 * The update badge on the more item. It is hidden when built and is public so it can be
	 * toggled from outside.
	 */
	public View refreshFlag;
	private View moreItem;
	Context context;
	/**
	 * May be null; each of the three click handlers checks it before forwarding.
	 */
	public OnMenuClickListener listener;
	/**
	 * Replaced on every tick to match the current 12- or 24-hour setting.
	 */
	private SimpleDateFormat timeFormat;

	public MapDefaultMenu(Context context) {
		super(context);
		this.timeListener = new TimeTickListener();
		this.timeFormat = new SimpleDateFormat("HH:mm");

		this.context = context;
		initView();
	}

	public MapDefaultMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.timeListener = new TimeTickListener();
		this.timeFormat = new SimpleDateFormat("HH:mm");
		this.context = context;
		initView();
	}

	public MapDefaultMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.timeListener = new TimeTickListener();
		this.timeFormat = new SimpleDateFormat("HH:mm");
		this.context = context;
		initView();
	}

	private void initView() {
		// The home row is full width, has a fixed height of auto_dimen_60 and is pinned to the
		// top. The bottom stack is later placed below it by id.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				getResources().getDimensionPixelSize(R.dimen.auto_dimen_60));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// 顶部条目：可选的家图标 + 时间文字
		RelativeLayout homeLayout = new RelativeLayout(getContext());
		homeLayout.setBackgroundResource(R.drawable.auto_map_item);
		RelativeLayout.LayoutParams homeContentParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// -1 is RelativeLayout.TRUE, so the content is centred in the row.
		homeContentParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		LinearLayout homeContent = new LinearLayout(getContext());
		homeContent.setOrientation(LinearLayout.HORIZONTAL);
		// -2 and -1 are WRAP_CONTENT and MATCH_PARENT.
		LinearLayout.LayoutParams homeIconParams = new LinearLayout.LayoutParams(
				-2, -2);
		homeIconParams.gravity = Gravity.CENTER;
		ImageView homeIcon = new ImageView(getContext());
		// The home icon is added only when a home is set; without one the text sits centred on its
		// own.
		if (HomeController.getInstance().hasHome()) {
			homeIcon.setImageResource(R.drawable.auto_map_item_home);
			homeIconParams.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.auto_dimen_10);
			homeContent.addView(homeIcon, homeIconParams);
		}
		LinearLayout.LayoutParams homeTextParams = new LinearLayout.LayoutParams(
				-2, -1);
		homeTextParams.gravity = Gravity.CENTER;
		homeTextParams.topMargin = getResources().getDimensionPixelSize(
				R.dimen.auto_dimen_13);
		homeTextParams.bottomMargin = getResources().getDimensionPixelSize(
				R.dimen.auto_dimen_13);
		TextView homeText = new TextView(getContext());
		homeText.setTextColor(getResources().getColorStateList(
				R.color.auto_general_leftbar_textcolor_selector));
		homeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources()
						.getDimensionPixelSize(R.dimen.auto_font_size_24));
		homeText.setText(R.string.map_menu_home);
		homeText.setBackgroundResource(R.drawable.map_menu_time_bg);
		homeText.setGravity(Gravity.CENTER_VERTICAL);
		homeText.setPadding(
				getResources().getDimensionPixelSize(R.dimen.auto_dimen_5), 0,
				getResources().getDimensionPixelSize(R.dimen.auto_dimen_5), 0);
		homeContent.addView(homeText, homeTextParams);
		homeLayout.addView(homeContent, homeContentParams);

		MenuItem homeMenuItem = new MenuItem();
		homeMenuItem.container = homeLayout;
		homeMenuItem.textView = homeText;
		// This id is the anchor for the BELOW rule that places the bottom stack, so it must be set
		// before that rule is used.
		homeMenuItem.container.setId(R.id.map_default_item_home);
		addView(homeMenuItem.container, layoutParams);
		homeItem = homeMenuItem.container;
		timeView = homeMenuItem.textView;

		// With no home set, the row is disabled and given a different background, so touches do
		// not trigger its click listener.
		if (HomeController.getInstance().hasHome()) {
			homeItem.setEnabled(true);
			homeItem.setBackgroundResource(R.drawable.auto_map_item);
		} else {
			homeItem.setEnabled(false);
			homeItem.setBackgroundResource(R.drawable.auto_menu_item_bg_color);
		}

		LinearLayout bottomMenus = new LinearLayout(getContext());
		bottomMenus.setOrientation(LinearLayout.VERTICAL);

		// Passing 0 as the id leaves the text without an id, because createMenuItem only assigns
		// ids greater than zero.
		MenuItem destItem = createMenuItem(R.drawable.auto_map_item_search,
				R.string.map_menu_dest, 0, R.drawable.ic_auto_menu_line);

		// A height of 0 with weight 1 on each of the three items splits the stack's height equally
		// among them.
		LinearLayout.LayoutParams destLayoutParams = new LinearLayout.LayoutParams(
				-1, 0);
		destLayoutParams.weight = 1.0f;
		destLayoutParams.gravity = Gravity.CENTER;
		bottomMenus.addView(destItem.container, destLayoutParams);
		this.destItem = destItem.container;

		MenuItem nearbyItem = createMenuItem(R.drawable.auto_map_item_nearby,
				R.string.map_menu_nearby, 0, R.drawable.ic_auto_menu_line);

		LinearLayout.LayoutParams nearbyLayoutParams = new LinearLayout.LayoutParams(
				-1, 0);
		nearbyLayoutParams.weight = 1.0f;
		nearbyLayoutParams.gravity = Gravity.CENTER;
		bottomMenus.addView(nearbyItem.container, nearbyLayoutParams);
		this.nearbyItem = nearbyItem.container;

		MenuItem moreItem = createMenuItem(R.drawable.auto_map_item_more,
				R.string.map_menu_more, R.id.map_default_item_text_more,
				R.drawable.ic_auto_menu_line);
		// Generated resource ids are positive, so this branch runs and sets flagView. The
		// refreshFlag assignment below dereferences it.
		if (R.id.map_default_item_text_more > 0) {
			RelativeLayout.LayoutParams updateTipsIconParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			updateTipsIconParams.setMargins(
					getResources().getDimensionPixelSize(R.dimen.auto_dimen_1),
					0, 0, 0);
			// Puts the badge at the top right of the more text, which received this id inside
			// createMenuItem.
			updateTipsIconParams.addRule(RelativeLayout.ALIGN_TOP,
					R.id.map_default_item_text_more);
			updateTipsIconParams.addRule(RelativeLayout.RIGHT_OF,
					R.id.map_default_item_text_more);
			ImageView iconImage = new ImageView(getContext());
			iconImage.setImageResource(R.drawable.auto_offline_refresh_flag);
			moreItem.container.addView(iconImage, updateTipsIconParams);
			moreItem.flagView = iconImage;
		}
		LinearLayout.LayoutParams moreLayoutParams = new LinearLayout.LayoutParams(
				-1, 0);
		moreLayoutParams.weight = 1.0f;
		moreLayoutParams.gravity = Gravity.CENTER;
		bottomMenus.addView(moreItem.container, moreLayoutParams);
		this.moreItem = moreItem.container;
		// 8 is View.GONE, so the last item shows no divider beneath it.
		moreItem.divider.setVisibility(8);

		// The badge starts hidden as well.
		refreshFlag = moreItem.flagView;
		refreshFlag.setVisibility(8);

		RelativeLayout.LayoutParams bottomMenusLayoutParams = new RelativeLayout.LayoutParams(
				-1, -1);
		bottomMenusLayoutParams.addRule(RelativeLayout.BELOW,
				R.id.map_default_item_home);
		addView(bottomMenus, bottomMenusLayoutParams);

		setBackgroundResource(R.drawable.map_default_menu_bg);

		// The action is logged before navigating home.
		homeItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				LogManager.actionLogAuto("P00001", "B005");
				HomeController.getInstance().goHome();
			}
		});

		this.moreItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MapDefaultMenu.this.listener != null) {
					MapDefaultMenu.this.listener.onMoreClick();

				}
			}
		});
		this.destItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MapDefaultMenu.this.listener != null) {
					MapDefaultMenu.this.listener.onDestClick();

				}
			}
		});
		this.nearbyItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MapDefaultMenu.this.listener != null) {
					MapDefaultMenu.this.listener.onNearbyClick();

				}
			}
		});

		// The listener is added here at construction and again on attach, and removed on detach.
		ViewTimer.getInstance().addListener(this.timeListener);
		// Starting here runs the timer that drives the clock text.
		ViewTimer.getInstance().start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-registers the tick listener after a detach has removed it.
		ViewTimer.getInstance().addListener(this.timeListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops clock updates while the menu is off screen.
		ViewTimer.getInstance().removeListener(this.timeListener);
	}

	/**
	 * Returns a MenuItem holding a RelativeLayout with a centred TextView and an optional bottom
	 * divider. The icon is drawn above the text as a compound drawable. moreTextId is applied only
	 * when greater than zero. dividerRes -1 means no divider, leaving MenuItem.divider null.
	 */
	private MenuItem createMenuItem(int iconRes, int textRes, int moreTextId,
			int dividerRes) {
		RelativeLayout itemLayout = new RelativeLayout(getContext());
		itemLayout.setBackgroundResource(R.drawable.auto_map_item);

		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		TextView textView = new TextView(getContext());
		// Only the home icon depends on a home being set; any other icon is always shown.
		if ((iconRes != R.drawable.auto_map_item_home)
				|| (HomeController.getInstance().hasHome())) {
			Drawable drawable = getResources().getDrawable(iconRes);
			// setCompoundDrawables draws using the drawable's current bounds, so they are set to
			// its minimum size first or the icon would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, drawable, null, null);
		}

		textView.setTextColor(getResources().getColorStateList(
				R.color.auto_general_leftbar_textcolor_selector));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources()
						.getDimensionPixelSize(R.dimen.auto_font_size_24));
		textView.setText(textRes);
		if (moreTextId > 0) {
			textView.setId(moreTextId);
		}
		textView.setGravity(Gravity.CENTER);

		itemLayout.addView(textView, textViewParams);

		MenuItem menuItem = new MenuItem();
		menuItem.container = itemLayout;
		menuItem.textView = textView;

		if (dividerRes != -1) {
			RelativeLayout.LayoutParams dividerParams;
			// ic_map_menu_line gets a full-width strip auto_dimen_22 high. Any other resource gets
			// a centred auto_dimen_6 square. All three callers pass ic_auto_menu_line, so each
			// takes the square branch.
			if (dividerRes == R.drawable.ic_map_menu_line) {
				dividerParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						getResources().getDimensionPixelSize(
								R.dimen.auto_dimen_22));
			} else {
				dividerParams = new RelativeLayout.LayoutParams(
						getResources().getDimensionPixelSize(
								R.dimen.auto_dimen_6),
						getResources().getDimensionPixelSize(
								R.dimen.auto_dimen_6));
				dividerParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			}
			// Both divider shapes sit on the item's bottom edge.
			dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			View divider = new View(getContext());
			divider.setBackgroundResource(dividerRes);
			menuItem.divider = divider;
			itemLayout.addView(divider, dividerParams);
		}
		return menuItem;
	}

	/**
	 * Receives taps on the destination, nearby and more items; the home item does not use it.
	 */
	public static abstract interface OnMenuClickListener {
		public abstract void onDestClick();

		public abstract void onNearbyClick();

		public abstract void onMoreClick();
	}

	/**
	 * Runs on each ViewTimer tick and writes the current time into timeView.
	 */
	final class TimeTickListener implements ViewTimer.OnTickListener {
		private TimeTickListener()
		{
		}

		@Override
		public final void onTick() {
			if (MapDefaultMenu.this.timeView != null) {
				Date timeDate = new Date(System.currentTimeMillis());
				// A new formatter is built on every tick, so a change to the 12-hour setting shows
				// up on the next tick. "hh" has no AM/PM marker: 14:05 shows as 02:05, while "HH"
				// gives 14:05.
				if (ViewTimer.is12HourFormat())
					MapDefaultMenu.this.timeFormat = new SimpleDateFormat(
							"hh:mm");
				else {
					MapDefaultMenu.this.timeFormat = new SimpleDateFormat(
							"HH:mm");
				}

				String timeStr = MapDefaultMenu.this.timeFormat
						.format(timeDate);
				MapDefaultMenu.this.timeView.setText(timeStr);
			}
		}
	}

	/**
	 * Groups the views of one menu entry. divider is null when no divider was requested, and
	 * flagView is set only for the more item.
	 */
	final class MenuItem {
		RelativeLayout container;
		View divider;
		TextView textView;
		ImageView flagView;

		private MenuItem() {

		}
	}
}
