/*
 * Drives a column of top, up, down and bottom scroll buttons, plus optional page buttons, for one
 * attached BaseScrollView, AbsListView or BaseWebView. setScrollTarget picks the target, records
 * its kind in listType and installs a scroll callback that calls refreshButtons. Clicks on the
 * scroll buttons move the target directly, while page clicks are only forwarded to pageListener.
 * refreshButtons checks 200 ms later whether the target is at its top or bottom and enables or
 * disables the matching buttons. disableButtons sets buttonsLocked, which stops all refreshing
 * until enableButtons clears it and refreshes.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.minimap.R;

import unnamed.Logger2;

public class GeneralScrollBtnBar extends LinearLayout implements View.OnClickListener
{

	private ImageView topButton;
	private ImageView bottomButton;
	private ImageView upButton;
	private ImageView downButton;
	private ImageView nextPageButton;
	private ImageView lastPageButton;
	private LinearLayout bottomLayout;
	private LinearLayout topLayout;
	private LinearLayout nextPageLayout;
	private LinearLayout lastPageLayout;
	private Context context;

	/**
	 * Holds 1, 2 or 3 as in the TYPE_ constants, and stays 0 until setScrollTarget sees a
	 * supported view; at 0, clicks do nothing and a refresh enables all four scroll buttons.
	 */
	private int listType;
	/**
	 * Set afresh on every delayed refresh run, then used to pick button states and for logging.
	 */
	private boolean listTop;
	private boolean listBottom;
	private AbsListView listView;
	public BaseScrollView scrollView;
	private BaseWebView webView;

	private View leftLine;
	public PageClickListener pageListener;
	public ScrollListener scrollListener;

	private static final int TYPE_SCROOLVIEW = 1;
	private static final int TYPE_ABSLISTVIEW = 2;
	private static final int TYPE_WEBVIEW = 3;

	/**
	 * Row counts that the list top and bottom checks in refreshButtons adjust positions by.
	 */
	public int headerCount = 0;
	public int footerCount = 0;

	/**
	 * This is subtracted from the list height to give one up/down step; at 0 a step is the full
	 * visible height, so a 480 px list moves 480 px per press.
	 */
	private int scrollOffset = 0;

	/**
	 * While true, refreshButtons changes nothing, including runs that were posted before the lock
	 * was set.
	 */
	private boolean buttonsLocked = false;

	public GeneralScrollBtnBar(Context paramContext)
	{
		this(paramContext, null);
	}

	public GeneralScrollBtnBar(Context paramContext, AttributeSet attrs)
	{
		this(paramContext, attrs, 0);
	}

	public GeneralScrollBtnBar(Context paramContext, AttributeSet attrs, int defStyleAttr)
	{
		super(paramContext, attrs, defStyleAttr);
		context = paramContext;

		View barView = LayoutInflater.from(context).inflate(
				R.layout.auto_general_scroll_btn_bar_layout, this, true);

		topButton = ((ImageView) barView.findViewById(R.id.btn_auto_top));
		bottomButton = ((ImageView) barView.findViewById(R.id.btn_auto_bottom));
		upButton = ((ImageView) barView.findViewById(R.id.btn_auto_up));
		downButton = ((ImageView) barView.findViewById(R.id.btn_auto_down));
		nextPageButton = ((ImageView) barView.findViewById(R.id.btn_auto_next_page));
		lastPageButton = ((ImageView) barView.findViewById(R.id.btn_auto_last_page));
		topLayout = ((LinearLayout) barView.findViewById(R.id.layout_auto_top));
		bottomLayout = ((LinearLayout) barView.findViewById(R.id.layout_auto_bottom));
		nextPageLayout = ((LinearLayout) barView.findViewById(R.id.layout_auto_next_page));
		lastPageLayout = ((LinearLayout) barView.findViewById(R.id.layout_auto_last_page));
		leftLine = barView.findViewById(R.id.line_auto_scroll_bar_left);

		topButton.setOnClickListener(this);
		bottomButton.setOnClickListener(this);
		upButton.setOnClickListener(this);
		downButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);

		// These start disabled; the refresh posted just below then sets each button from the
		// target's state.
		setButtonEnabled(topButton, false);
		setButtonEnabled(upButton, false);
		setButtonEnabled(topButton, false);
		setButtonEnabled(downButton, false);

		refreshButtons();
	}

	//翻页
	public final void setNextPageEnabled(boolean enabled)
	{
		if (nextPageButton != null)
		{
			if (enabled)
				setButtonEnabled(nextPageButton, true);
			else
				setButtonEnabled(nextPageButton, false);
		}
	}
	//翻页
	public final void setLastPageEnabled(boolean enabled)
	{
		if (lastPageButton != null)
		{
			if (enabled)
				setButtonEnabled(lastPageButton, true);
			else
				setButtonEnabled(lastPageButton, false);
		}
	}

	/**
	 * Disables the four scroll buttons and locks them so scroll callbacks cannot re-enable them;
	 * the page buttons are left as they are.
	 */
	public final void disableButtons()
	{
		if ((upButton == null) || (bottomButton == null) || (downButton == null)
				|| (topButton == null))
			return;
		setButtonEnabled(upButton, false);
		setButtonEnabled(topButton, false);
		setButtonEnabled(downButton, false);
		setButtonEnabled(bottomButton, false);
		buttonsLocked = true;
	}

	/**
	 * Unlocks and schedules a refresh so the buttons reflect the current position again.
	 */
	public final void enableButtons()
	{
		buttonsLocked = false;
		refreshButtons();
	}

	private static void setButtonEnabled(View button, boolean enabled)
	{
		// The pressed state is cleared too, so a button disabled mid-press is not left drawn as
		// pressed.
		button.setPressed(false);
		button.setEnabled(enabled);
	}

	/**
	 * A null view disables the four scroll buttons but keeps the previous target and type. A
	 * supported view gets its scroll callback replaced so each scroll schedules a refresh; an
	 * unsupported view leaves the previous target in place.
	 */
	public final void setScrollTarget(View view)
	{
		Logger2.log("[GeneralScrollBtnBar] setView : mIsListTop = {?} ,mIsListBottom = {?}",
				new Object[] { Boolean.valueOf(listTop), Boolean.valueOf(listBottom) });

		if (view == null) {
			if ((upButton == null) || (bottomButton == null) || (downButton == null)
					|| (topButton == null))
				return;
			setButtonEnabled(upButton, false);
			setButtonEnabled(topButton, false);
			setButtonEnabled(downButton, false);
			setButtonEnabled(bottomButton, false);
		}

		if ((view instanceof BaseScrollView)) {
			listType = 1;
			scrollView = ((BaseScrollView) view);
			scrollView.onScrollChangedListener = new BaseScrollView.OnScrollChangedListener() {
				@Override
				public final void onScrollChanged() {
					refreshButtons();
				}
			};
		} else if ((view instanceof AbsListView)) {
			listType = 2;
			listView = ((AbsListView) view);
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			// This replaces any scroll listener the list already had; callers get scroll events
			// through scrollListener.onScroll2, which runs after each refresh is scheduled.
			listView.setOnScrollListener(new AbsListView.OnScrollListener()
			{
				@Override
				public final void onScrollStateChanged(AbsListView view ,int scrollState)
				{
					if (scrollListener != null)
					{
						ScrollListener currentListener = scrollListener;
					}
				}

				@Override
				public final void onScroll(AbsListView absListView, int firstVisibleItem,
						int visibleItemCount, int totalItemCount)
				{
					refreshButtons();
					if (scrollListener != null)
					{
						scrollListener.onScroll2(absListView, firstVisibleItem, visibleItemCount,
								totalItemCount);
					}
				}
			});
		} else if ((view instanceof BaseWebView)) {
			listType = 3;
			webView = ((BaseWebView) view);
			webView.onScrollChangedListener = new BaseWebView.OnScrollChangedListener() {
				@Override
				public final void onScrollChanged() {
					refreshButtons();
				}
			};
		}

	}

	public final void showPageButtons()
	{
		nextPageLayout.setVisibility(View.VISIBLE);
		lastPageLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Every touch that reaches the bar itself is consumed, so it never falls through to views
		// underneath.
		return true;
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();

		if (id == R.id.btn_auto_up)
		{
			switch (listType)
			{
			case TYPE_SCROOLVIEW:
				if (scrollView != null) {
					scrollView.pageScroll(33);
				}

				break;
			case TYPE_ABSLISTVIEW:
				if (listView != null) {
					// For lists, one press scrolls by getScrollStep over 100 ms, and up passes the
					// negated step.
					int i = getScrollStep(listView);

					listView.smoothScrollBy(-i, 100);
				}

				break;
			case TYPE_WEBVIEW:
				webView.pageUp(false);
			}
		}
		else if (id == R.id.btn_auto_down)
		{
			switch (listType)
			{
			case TYPE_SCROOLVIEW:
				if (scrollView != null) {
					scrollView.pageScroll(130);
				}

				break;
			case TYPE_ABSLISTVIEW:
				if (listView != null) {
					int i = getScrollStep(listView);

					listView.smoothScrollBy(i, 100);
				}

				break;
			case TYPE_WEBVIEW:
				webView.pageDown(false);
			}
		}
		else if (id == R.id.btn_auto_top)
		{
			// Top and bottom act only on scroll views and lists; with a web view target these
			// clicks do nothing.
			switch (listType)
			{
			case TYPE_SCROOLVIEW:
				if (scrollView != null) {
					scrollView.fullScroll(33);
				}

				break;
			case TYPE_ABSLISTVIEW:
				// Jumps without animation by selecting the first row; the bottom button selects
				// getCount() - 1.
				if (listView != null)
					listView.setSelection(0);
			}
		}
		else if (id == R.id.btn_auto_bottom)
		{
			switch (listType)
			{
			case TYPE_SCROOLVIEW:
				if (scrollView != null) {
					scrollView.fullScroll(130);
				}

				break;
			case TYPE_ABSLISTVIEW:
				if (listView != null)
					listView.setSelection(listView.getCount() - 1);
			}
		}
		else if (id == R.id.btn_auto_next_page)
		{
			if (pageListener != null)
				pageListener.onNextPage();
		}
		else if ((id == R.id.btn_auto_last_page) && (pageListener != null))
			pageListener.onLastPage();
	}

	public final void refreshButtons()
	{
		if (buttonsLocked)
		{
			return;
		}

		// The check runs 200 ms after the call so scrolling and layout can settle; the lock is
		// tested again when the run starts.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (buttonsLocked)
					return;
				if ((upButton == null) || (bottomButton == null) || (downButton == null)
						|| (topButton == null))
					return;
				Logger2.log("[GeneralScrollBtnBar] refreshButton : mIsListTop = {?} ,mIsListBottom = {?}",
						new Object[] { Boolean.valueOf(listTop), Boolean.valueOf(listBottom) });

				// Scroll and web views count as at the top when scrollY is 0. A list counts as at
				// the top when it is empty, or when its adjusted first position is 0 and that
				// child's top is exactly 0.
				listTop = false;
				switch (listType)
				{
				case TYPE_SCROOLVIEW:
					if ((scrollView != null) && (scrollView.getScrollY() == 0)) {
						listTop = true;
					}
					break;
				case TYPE_ABSLISTVIEW:
					if (listView == null) {
						break;
					}

					Logger2.log("[GeneralScrollBtnBar] checkListTop mAbsListView.getCount(): {?}",
							new Object[] { Integer.valueOf(listView.getCount()) });

					if (listView.getCount() == 0) {
						listTop = true;
						break;
					}

					Logger2.log("[GeneralScrollBtnBar] checkListTop mAbsListView.getFirstVisiblePosition(): {?}",
							new Object[] { Integer.valueOf(listView.getFirstVisiblePosition()) });

					// With headerCount 1, first visible position 1 gives 0, so the row after the
					// header counts as first; a position below headerCount is used unchanged.
					int j = listView.getFirstVisiblePosition() >= headerCount ? listView
							.getFirstVisiblePosition() - headerCount : listView
							.getFirstVisiblePosition();

					if (j != 0) {
						break;
					}

					View firstItem = listView.getChildAt(0);

					if (firstItem == null) {
						break;
					}

					Logger2.log("[GeneralScrollBtnBar] checkListTop firstItem.getTop(): {?}",
							new Object[] { Integer.valueOf(firstItem.getTop()) });

					if (firstItem.getTop() != 0) {
						break;
					}

					listTop = true;
					break;
				case TYPE_WEBVIEW:
					Logger2.log("[GeneralScrollBtnBar] -> checkListTop  TYPE_WEBVIEW mWebView.getScaleY = {?}",
							new Object[] { Integer.valueOf(webView.getScrollY()) });

					if (webView.getScrollY() == 0) {
						Logger2.log("[GeneralScrollBtnBar] -> checkListTop  TYPE_WEBVIEW  mWebView.getScrollY == 0",
								new Object[0]);
						listTop = true;
					}

					break;
				}

				listBottom = false;
				switch (listType)
				{
				case TYPE_SCROOLVIEW:
					if (scrollView == null)
						break;
					// There is a 10 px slack: last child bottom 1000, height 400 and scrollY 595
					// leave 5, which is not over 10, so this counts as the bottom.
					if (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()
							- (scrollView.getHeight() + scrollView.getScrollY()) > 10) {
						break;
					}

					listBottom = true;
					break;
				case TYPE_ABSLISTVIEW:
					if (listView == null)
						break;
					if (listView.getCount() == 0) {
						listBottom = true;
						break;
					}

					int j = listView.getLastVisiblePosition();

					// For example, 20 rows, footerCount 1 and last visible position 18 give 19,
					// which passes; the last child's bottom must then also fit within the list
					// height.
					if (j != listView.getCount() - 1)
					{
						j += footerCount;
					}

					if (j != listView.getCount() - 1) {
						break;
					}

					View lastChild = listView.getChildAt(listView.getChildCount() - 1);

					if ((lastChild == null) || (listView.getHeight() < lastChild.getBottom())) {
						break;
					}

					listBottom = true;
					break;
				case TYPE_WEBVIEW:
					// Content height is multiplied by the zoom scale to get pixels; the bottom is
					// reached once height plus scrollY meets or passes it.
					float contentHeight = webView.getContentHeight() * webView.getScale();
					float visibleBottom = webView.getHeight() + webView.getScrollY();
					Logger2.log("[GeneralScrollBtnBar] -> checkListBottom  TYPE_WEBVIEW : webcontent = {?},webnow = {?}",
							new Object[] { Float.valueOf(contentHeight), Float.valueOf(visibleBottom) });

					if (contentHeight - visibleBottom > 0.0F) {
						break;
					}

					Logger2.log("[GeneralScrollBtnBar] -> checkListBottom  TYPE_WEBVIEW  webcontent = webnow",
							new Object[0]);
					listBottom = true;
				}

				Logger2.log(
						"[GeneralScrollBtnBar] refreshButton : mIsListTop = {?} ,mIsListBottom ==== {?}",
						new Object[] { Boolean.valueOf(listTop), Boolean.valueOf(listBottom) });

				// The top state drives up and top, and the bottom state drives down and bottom.
				if (listTop)
				{
					setButtonEnabled(upButton, false);
					setButtonEnabled(topButton, false);
				}
				else
				{
					setButtonEnabled(upButton, true);
					setButtonEnabled(topButton, true);
				}

				if (listBottom)
				{
					setButtonEnabled(downButton, false);
					setButtonEnabled(bottomButton, false);
				}
				else
				{
					setButtonEnabled(downButton, true);
					setButtonEnabled(bottomButton, true);
				}
			}
		}
		, 200L);
	}

	private int getScrollStep(AbsListView absListView)
	{
		return absListView.getHeight() - scrollOffset;
	}
	//回调函数
	public static abstract interface PageClickListener
	{
		//翻页的函数
		public abstract void onNextPage();
		//翻页的函数
		public abstract void onLastPage();
	}
	//回调函数
	public static abstract interface ScrollListener
	{
		//滑动时的回调函数
		public abstract void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount);
	}
}
