/*
 * Builds a vertical left-hand navigation column with a top slot and up to three content slots. By
 * default the top slot sends a back key press to the hosting Activity, and the content slots are
 * inflated lazily from a ViewStub. Callers describe each slot with a LeftBarItem subclass.
 * bindTopItem and bindItems set each item's divider and dot flags by position, then pass it to
 * bindItem, which wires the click to onSelected and fills the slot's TextView with text and icon.
 * The three content slot views are cached in item1 to item3 by the first bindItems call, and
 * getItemViews returns null until then.
 */
package com.autonavi.auto.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.common.utils.ClickUtil;
import com.autonavi.minimap.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GeneralLeftBar extends FrameLayout
{
	/**
	 * Optional hook called by the default back item before the back key events are dispatched;
	 * when it is null the call is simply skipped.
	 */
	public BackListener listener;
	private View topView;
	public View rightLine;
	private View item1;
	private View item2;
	private View item3;
	private ViewStub contentStub;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private Context context;

	public GeneralLeftBar(Context context) {
		this(context, null);
	}

	public GeneralLeftBar(Context paramContext, AttributeSet attrs) {
		this(paramContext, attrs, 0);
	}

	public GeneralLeftBar(Context paramContext, AttributeSet attrs, int defStyleAttr) {
		super(paramContext, attrs, defStyleAttr);

		context = paramContext;

		// Inflated without a parent, so the XML root's layout params are not applied; the view is
		// attached by addView at the end of the constructor.
		View barView = LayoutInflater.from(context).inflate(R.layout.auto_general_left_bar, null);

		// 左侧column上方的返回键
		LeftBarItem backItem = new LeftBarItem(0, R.drawable.auto_leftbar_back_selector) {
			@Override
			public final void onSelected() {
				// A press within 100 ms of the previous one is dropped, so a quick double tap does
				// not send two back presses.
				if (ClickUtil.isFastDoubleClick(100L))
				{
					return;
				}
				if (listener != null) {
					listener.onBack();
				}
				// A full down/up pair is sent so the Activity sees one complete back press;
				// context must be an Activity or these casts throw ClassCastException.
				KeyEvent backDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
				((Activity) context).dispatchKeyEvent(backDown);
				KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
				((Activity) context).dispatchKeyEvent(backUp);
			}
		};
		topView = barView.findViewById(R.id.left_bar_top);
		backItem.bottomLineVisible = true;
		backItem.dotVisible = false;
		bindItem(topView, backItem);
		rightLine = barView.findViewById(R.id.left_bar_right_line);
		addView(barView);

		// A clickable view consumes touches on its empty areas, so they do not fall through to
		// views behind the bar.
		setClickable(true);
	}

	// 绑定
	private void bindItem(final View view, final LeftBarItem item) {
		if (view == null) {
			return;
		}

		if (item == null) {
			view.setVisibility(View.GONE);
			return;
		}

		view.setVisibility(View.VISIBLE);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.onSelected();
			}
		});

		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});

		if (!item.bottomLineVisible) {
			view.findViewById(R.id.left_bar_item_bottom_line).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.left_bar_item_bottom_line).setVisibility(View.VISIBLE);
		}

		if (!item.dotVisible) {
			view.findViewById(R.id.left_bar_item_bottom_dot).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.left_bar_item_bottom_dot).setVisibility(View.VISIBLE);
		}

		if (!item.backgroundVisible) {
			view.setBackgroundDrawable(null);
		}

		TextView textView = (TextView) view.findViewById(R.id.left_bar_item_text);

		// Icon-only item: with textRes 0 and empty text, the icon fills the TextView background
		// instead of being a compound drawable.
		if ((item.textRes == 0) && ((TextUtils.isEmpty(item.text)))) {
			textView.setText("");
			textView.setBackgroundResource(item.iconRes);
		} else {
			if (item.textRes != 0) {
				textView.setText(item.textRes);
			} else {
				textView.setText(item.text);
			}

			if (item.iconRes != 0) {
				// When text is present, the icon resource becomes the top compound drawable and
				// replaces any drawableTop already set on the item.
				item.drawableTop = context.getResources().getDrawable(item.iconRes);
			}

			if (item.drawableLeft != null) {
				// setCompoundDrawables draws each drawable at its current bounds, so each is first
				// sized to its minimum width and height.
				item.drawableLeft.setBounds(0, 0, item.drawableLeft.getMinimumWidth(), item.drawableLeft.getMinimumHeight());
			}

			if (item.drawableRight != null) {
				item.drawableRight.setBounds(0, 0, item.drawableRight.getMinimumWidth(), item.drawableRight.getMinimumHeight());
			}

			if (item.drawableTop != null) {
				item.drawableTop.setBounds(0, 0, item.drawableTop.getMinimumWidth(), item.drawableTop.getMinimumHeight());
			}

			if (item.drawableBottom != null) {
				item.drawableBottom.setBounds(0, 0, item.drawableBottom.getMinimumWidth(), item.drawableBottom.getMinimumHeight());
			}

			textView.setCompoundDrawables(item.drawableLeft, item.drawableTop, item.drawableRight, item.drawableBottom);
		}
	}
	// 绑定
	public final void bindTopItem(LeftBarItem item) {
		item.bottomLineVisible = true;
		item.dotVisible = false;
		bindItem(topView, item);
	}

	// 绑定
	public final List<TextView> bindItems(List<LeftBarItem> items)
	{
		if (items.size() == 0)
		{
			return null;
		}
		if (contentStub == null)
		{
			// The first call inflates the stub once and caches the three slot views; later calls
			// reuse them.
			contentStub = ((ViewStub) findViewById(R.id.content_id));
			contentStub.inflate();
			item1 = findViewById(R.id.left_bar_item1);
			item2 = findViewById(R.id.left_bar_item2);
			item3 = findViewById(R.id.left_bar_item3);
		}
		else
		{
			contentStub.setVisibility(View.VISIBLE);
		}

		// All slots are hidden first so a shorter list than last time leaves no stale slot
		// showing; bindItem re-shows each slot it fills.
		item1.setVisibility(View.GONE);
		item2.setVisibility(View.GONE);
		item3.setVisibility(View.GONE);

		// Every item but the last gets a dot and none keeps a bottom line, so three items give
		// dot, dot, none. Longer lists keep their own flags, and only the first three are bound.
		if (items.size() == 1)
		{
			items.get(0).dotVisible = false;
			items.get(0).bottomLineVisible = false;
		}
		else if (items.size() == 2)
		{
			items.get(0).dotVisible = true;
			items.get(0).bottomLineVisible = false;
			items.get(1).dotVisible = false;
			items.get(1).bottomLineVisible = false;
		}
		else if (items.size() == 3)
		{
			items.get(0).dotVisible = true;
			items.get(0).bottomLineVisible = false;
			items.get(1).dotVisible = true;
			items.get(1).bottomLineVisible = false;
			items.get(2).dotVisible = false;
			items.get(2).bottomLineVisible = false;
		}
		if (items.size() > 0) {
			bindItem(item1, items.get(0));
		}
		if (items.size() > 1) {
			bindItem(item2, items.get(1));
		}
		if (items.size() > 2) {
			bindItem(item3, items.get(2));
		}
		if (item1 == null) {
			return null;
		}

		// The list has three entries in slot order, including slots hidden for shorter lists, so
		// callers index it by position.
		List<TextView> textViews = new ArrayList<TextView>();
		if (item1 != null) {
			textViews.add((TextView) item1.findViewById(R.id.left_bar_item_text));
		} else {
			textViews.add(null);
		}

		if (item2 != null) {
			textViews.add((TextView) item2.findViewById(R.id.left_bar_item_text));
		} else {
			textViews.add(null);
		}

		if (item3 != null) {
			textViews.add((TextView) item3.findViewById(R.id.left_bar_item_text));
		} else {
			textViews.add(null);
		}

		return textViews;
	}

	/**
	 * Returns the three slot views in order, or null before bindItems has inflated them.
	 */
	public final List<View> getItemViews()
	{
		if (item1 == null) {
			return null;
		}

		List<View> itemViews = new ArrayList<View>();
		itemViews.add(item1);
		itemViews.add(item2);
		itemViews.add(item3);

		return itemViews;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

	}

	// 回调
	public static abstract interface BackListener
	{
		public abstract void onBack();
	}

	/**
	 * Describes one slot. textRes 0 with empty text means icon-only. The defaults are no bottom
	 * line, background kept and dot shown.
	 */
	public static abstract class LeftBarItem
	{
		Drawable drawableLeft;
		Drawable drawableRight;
		Drawable drawableTop;
		Drawable drawableBottom;
		int iconRes;
		String text;
		int textRes;
		boolean bottomLineVisible = false;
		boolean backgroundVisible = true;
		boolean dotVisible = true;

		public LeftBarItem(int textResId, int iconResId)
		{
			textRes = textResId;
			iconRes = iconResId;
		}

		public abstract void onSelected();
	}
}
