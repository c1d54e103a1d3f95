/*
 * Shows a web page in an embedded web view, with a left bar holding back and refresh buttons and a
 * right scroll bar bound to the web view. onViewCreated reads the URL and a from-message-center
 * flag from the arguments, adds an http scheme when none is given and wires the buttons. It then
 * loads the page only if the network is up, and otherwise shows the no-network panel. Page
 * callbacks, the refresh click and a 15-second timeout that the refresh click posts all drive
 * updateRefresh, which switches the refresh button between loading and clickable. webViewCount
 * tracks pages entered, so back steps through history and, once the count runs out, replaces this
 * fragment with AutoWarnFragment.
 */
package com.autonavi.auto.remote.fill;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.view.BaseWebView;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.common.CC;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.minimap.R;

import unnamed.Logger;

public class AutoWarnWebViewFragment extends OfflineBaseFragment {
	private final String logTag = "dfsu [AutoWebViewFragment] ";
	BaseWebView webView;
	RelativeLayout refreshButton;
	RelativeLayout leftBarTop;
	GeneralScrollBtnBar scrollBtnBar;
	LinearLayout leftBar;
	LinearLayout noNetworkLayout;
	TextView refreshText;
	ImageView refreshIcon;
	ProgressBar refreshProgress;
	/**
	 * Set once any page finishes; from then on refresh reloads the current page instead of loading
	 * url again.
	 */
	boolean pageLoaded = false;
	String url = "";
	/**
	 * Pages entered: 1 for the first load, plus one per link followed, minus one per back step.
	 * E.g. first page plus two links gives 3, so two back presses call goBack and the third opens
	 * the warn fragment.
	 */
	int webViewCount = 0;
	private final int timeoutMillis = 15000;
	boolean fromMsgCenter = false;

	/**
	 * Posted by the refresh click with the 15000 ms delay; onPageStarted removes it, so its toast
	 * and button reset only happen when no page starts loading within that time.
	 */
	Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			ToastHelper.showToast("\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u8bf7\u6c42");
			updateRefresh(false);
		}
	};
	/**
	 * Bound to the looper of the thread that constructs the fragment; onDestroy clears everything
	 * still pending on it.
	 */
	Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.auto_webview_activity, container, false);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			url = bundle.getString("auto_webview_url");
			fromMsgCenter = bundle.getBoolean("from_msg_center", false);
		}
		Logger.log(logTag, " onCreate : mUrl = {?}", new Object[]{url});
		Logger.log(logTag, "onViewCreated : isFromMsg = {?}", new Object[]{fromMsgCenter});
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		scrollBtnBar = (GeneralScrollBtnBar) view.findViewById(R.id.auto_webview_right_bar);
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.auto_webview_unnet_ll);
		leftBar = (LinearLayout) view.findViewById(R.id.auto_webview_left_bar);
		// Counts the first page, so one back press from it brings the count to 0 and leaves.
		webViewCount++;
		leftBarTop = (RelativeLayout) leftBar.findViewById(R.id.auto_loading_left_bar_top);
		TextView textView = (TextView) leftBarTop.findViewById(R.id.left_bar_item_text);
		textView.setBackgroundResource(R.drawable.auto_leftbar_back_selector);
		// From the message center, back goes straight to the warn list; otherwise it steps through
		// web history via goBackWebView.
		leftBarTop.setOnClickListener(new AvoidDoubleClickListener() {
			@Override
			public void onViewClick(View v) {
				if (fromMsgCenter) {
					openAutoWarnFragment();
				} else {
					goBackWebView();
				}
			}
		});
		refreshButton = (RelativeLayout) leftBar.findViewById(R.id.auto_loading_left_bar_refresh);
		refreshIcon = (ImageView) leftBar.findViewById(R.id.auto_loading_left_bar_item_icon);
		refreshProgress = (ProgressBar) leftBar.findViewById(R.id.auto_loading_left_bar_item_progress);
		refreshText = (TextView) leftBar.findViewById(R.id.auto_loading_left_bar_item_text);
		refreshButton.setOnClickListener(new AvoidDoubleClickListener() {
			@Override
			public void onViewClick(View v) {
				// Refresh loads only when connected; the timeout is armed before loading so a page
				// that never starts still resets the button after 15 s.
				boolean mobileConnected = NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext());
				if (mobileConnected) {
					handler.postDelayed(timeoutRunnable, timeoutMillis);
					// Until a page has finished, the original url is loaded again; afterwards the
					// current page is reloaded.
					if (pageLoaded) {
						webView.reload();
					} else {
						webView.loadUrl(url);
					}
					updateRefresh(true);
				} else {
					noNetworkLayout.setVisibility(View.VISIBLE);
					scrollBtnBar.disableButtons();
					updateRefresh(false);
				}
			}
		});
		final String finalUrl = url;
		webView = (BaseWebView)view.findViewById(R.id.auto_webview);
		// Returning true consumes long clicks so the web view's default long-press handling does
		// not run.
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		scrollBtnBar.setScrollTarget(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Takes focus on each touch; returning false lets the web view still handle the touch
		// itself.
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				webView.requestFocus();
				return false;
			}
		});
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setBackgroundColor(getResources().getColor(R.color.auto_default_bg_color)); 
		// The initial load happens only with a connection; otherwise the panel shows and the
		// scroll buttons stay disabled until a later page finishes online.
		boolean netConnected = NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext());
		if (netConnected) {
			noNetworkLayout.setVisibility(View.GONE);
			scrollBtnBar.enableButtons();
			webView.loadUrl(finalUrl);
			updateRefresh(true);
		} else {
			noNetworkLayout.setVisibility(View.VISIBLE);
			scrollBtnBar.disableButtons();
			updateRefresh(false);
		}
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView webView, String mUrl, Bitmap bitmap) {
				super.onPageStarted(webView, mUrl, bitmap);
				Logger.log(logTag, "onPageStarted :mUrl = {?}", new Object[]{mUrl});
				// A started page cancels any pending timeout and keeps the button in its loading
				// state until onPageFinished.
				updateRefresh(true);
				if (null != handler) {
					handler.removeCallbacks(timeoutRunnable);
				}
				// Drop the interfaces the system web view exposes to page scripts by default
				if (null != AutoWarnWebViewFragment.this.webView) {
					AutoWarnWebViewFragment.this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
					AutoWarnWebViewFragment.this.webView.removeJavascriptInterface("accessibility");
					AutoWarnWebViewFragment.this.webView.removeJavascriptInterface("accessibilityTraversal");
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String mUrl) {
				// Each navigation is loaded in this same web view and counted, so goBackWebView
				// can match the count to history; returning true stops the default handling. A
				// null URL is neither loaded nor counted.
				if (null != mUrl) {
					webView.loadUrl(mUrl);
					webViewCount++;
				}
				Logger.log(logTag, "shouldOverrideUrlLoading mWebViewCount = {?},mUrl = {?}", new Object[]{webViewCount, mUrl});
				return true;
			}

			@Override
			public void onPageFinished(WebView webView, String mUrl) {
				Logger.log(logTag, "onPageFinished :mUrl = {?}", new Object[]{mUrl});
				pageLoaded = true;
				updateRefresh(false);
				// The network is checked again after each page so the panel and scroll buttons
				// reflect the state at finish time.
				boolean netConnected = NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext());
				if (netConnected) {
					noNetworkLayout.setVisibility(View.GONE);
					scrollBtnBar.enableButtons();
				} else {
					noNetworkLayout.setVisibility(View.VISIBLE);
					scrollBtnBar.disableButtons();
				}
			}
		});
	}

	/**
	 * While loading, the refresh button is unclickable and shows the progress bar instead of its
	 * icon; otherwise the icon returns and the button accepts clicks. Returns its argument
	 * unchanged.
	 */
	boolean updateRefresh(boolean isLoading) {
		Logger.log(logTag, " updateRefresh :isLoading = {?}", new Object[]{isLoading});
		if (isLoading) {
			refreshButton.setClickable(false);
			refreshProgress.setVisibility(View.VISIBLE);
			refreshIcon.setVisibility(View.GONE);
			refreshText.setText("\u52a0\u8f7d\u4e2d");
		} else {
			refreshButton.setClickable(true);
			refreshProgress.setVisibility(View.GONE);
			refreshIcon.setVisibility(View.VISIBLE);
			refreshText.setText("\u5237\u65b0");
		}
		return isLoading;
	}

	// Steps back through the web view history and leaves once it is used up
	void goBackWebView() {
		// With the no-network panel showing, the count resets to 0 so back leaves at once instead
		// of calling goBack.
		if (View.VISIBLE == noNetworkLayout.getVisibility()) {
			webViewCount = 0;
		} else {
			webViewCount--;
		}
		Logger.log(logTag, "goBackWebView mWebViewCount = {?}.", new Object[]{webViewCount});
		if (webViewCount <= 0) {
			openAutoWarnFragment();
			onDestroyView();
		} else {
			webView.goBack();
		}
	}

	@Override
	public void onDestroy() {
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public boolean onBackPressed() {
		// Always returns true so the host treats back as handled.
		if (fromMsgCenter) {
			openAutoWarnFragment();
		} else {
			goBackWebView();
		}
		return true;
	}

	/**
	 * Asks the host activity to swap in a new AutoWarnFragment, passing no bundle.
	 */
	void openAutoWarnFragment() {
		AutoWarnFragment warnFragment = new AutoWarnFragment();
		replaceFragment(warnFragment, null);
	}
}
