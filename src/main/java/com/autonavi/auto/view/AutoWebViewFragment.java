/*
 * Shows a web page inside a fragment, with a left bar for going back and refreshing and a right
 * bar bound to the WebView. onViewCreated reads the URL and a message-centre flag from the node
 * bundle and wires the views. It then loads the page when the network is up, and otherwise shows
 * the offline layout. The WebViewClient keeps the shared state current: webViewCount tracks how
 * many pages the back button can step through, webLoaded picks reload over loadUrl, and
 * updateRefresh switches the refresh button between loading and idle. A handler-posted timeout
 * shows a toast and resets the refresh button, and onDestroy clears anything still pending on that
 * handler.
 */
package com.autonavi.auto.view;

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

import com.autonavi.common.CC;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.R;

import unnamed.Logger2;

public class AutoWebViewFragment extends NodeFragment {
    private final String tag = "dfsu [AutoWebViewFragment] ";
    BaseWebView webView;
    /**
     * Set by onPageFinished; after that the refresh button calls reload() instead of loading url
     * again.
     */
    boolean webLoaded = false;
    String url = "";
    /**
     * Number of pages the back button can step through: 1 for the first page, plus 1 for each link
     * that shouldOverrideUrlLoading follows, minus 1 for each back press.
     */
    int webViewCount = 0;
    private final int timeoutMillis = 15000;
    /**
     * When true, the back button closes the fragment at once instead of walking the page history.
     */
    boolean fromMsgCenter = false;
    Handler handler;
    LinearLayout leftBar;
    RelativeLayout leftBarTop;
    GeneralScrollBtnBar rightBar;
    LinearLayout unnetLayout;

    ImageView RefreshIcon;
    ProgressBar RefreshProgress;
    RelativeLayout RefreshButton;
    TextView RefreshText;

    public AutoWebViewFragment()
    {
        this.handler = new Handler();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_webview_activity, container, false);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        NodeFragmentBundle localNodeFragmentBundle = getNodeFragmentArguments();
        if (localNodeFragmentBundle != null) {
            // The bundle may lack the URL key; null is turned into an empty string so the scheme
            // check below cannot fail on it.
            this.url = ((String)localNodeFragmentBundle.getObject("auto_webview_url"));
            if (this.url == null)
                this.url = "";
            this.fromMsgCenter = localNodeFragmentBundle.getBoolean("from_msg_center", false);
        }
        Logger2.debug("dfsu [AutoWebViewFragment] ", " onCreate : mUrl = {?}", new Object[]{this.url});
        Logger2.debug("dfsu [AutoWebViewFragment] ", "onViewCreated : isFromMsg = {?}", new Object[]{Boolean.valueOf(this.fromMsgCenter)});

        if ((!this.url.startsWith("http://")) && (!this.url.startsWith("https://")))
            this.url = ("http://" + this.url);

        rightBar = ((GeneralScrollBtnBar)view.findViewById(R.id.auto_webview_right_bar));
        unnetLayout = ((LinearLayout)view.findViewById(R.id.auto_webview_unnet_ll));
        leftBar = ((LinearLayout)view.findViewById(R.id.auto_webview_left_bar));

        // Counts the first page, so one back press from it brings the count to 0 and closes the
        // fragment.
        webViewCount = (1 + this.webViewCount);
        leftBarTop = ((RelativeLayout)leftBar.findViewById(R.id.auto_loading_left_bar_top));
        ((TextView)leftBarTop.findViewById(R.id.left_bar_item_text)).setBackgroundResource(R.drawable.auto_leftbar_back_selector);
        leftBarTop.setOnClickListener(new AvoidDoubleClickListener()
        {
            public final void onViewClick(View paramView)
            {
                if (AutoWebViewFragment.this.fromMsgCenter)
                    AutoWebViewFragment.this.finishFragment();
                else {
                    // While the offline layout is showing, the count is forced to 0 so back closes
                    // the fragment rather than stepping through history. Online with a count of 3,
                    // a press makes it 2 and calls goBack(); with a count of 1 it drops to 0 and
                    // the fragment finishes.
                    if (AutoWebViewFragment.this.unnetLayout.getVisibility() == View.VISIBLE)
                        AutoWebViewFragment.this.webViewCount = 0;
                    else {
                        --AutoWebViewFragment.this.webViewCount;
                    }
                    Logger2.debug("dfsu [AutoWebViewFragment] ", "goBackWebView mWebViewCount = {?}.", new Object[]{Integer.valueOf(AutoWebViewFragment.this.webViewCount)});
                    if (AutoWebViewFragment.this.webViewCount <= 0) {
                        AutoWebViewFragment.this.finishFragment();
                    } else {
                        AutoWebViewFragment.this.webView.goBack();
                    }
                }
            }
        });
        RefreshButton = ((RelativeLayout)leftBar.findViewById(R.id.auto_loading_left_bar_refresh));
        RefreshIcon = ((ImageView)leftBar.findViewById(R.id.auto_loading_left_bar_item_icon));
        RefreshProgress = ((ProgressBar)leftBar.findViewById(R.id.auto_loading_left_bar_item_progress));
        RefreshText = ((TextView)leftBar.findViewById(R.id.auto_loading_left_bar_item_text));
        RefreshButton.setOnClickListener(new AvoidDoubleClickListener()
        {
            public final void onViewClick(View paramView)
            {
                if (NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext())) {
                    // The timeout is posted before the load starts and is removed by
                    // onPageStarted; if it fires first, it only shows a toast and resets the
                    // button, and the load is not stopped.
                    AutoWebViewFragment.this.handler.postDelayed(AutoWebViewFragment.this.timeoutRunnable, 15000L);
                    if (AutoWebViewFragment.this.webLoaded)
                        AutoWebViewFragment.this.webView.reload();
                    else {
                        AutoWebViewFragment.this.webView.loadUrl(AutoWebViewFragment.this.url);
                    }
                    AutoWebViewFragment.this.updateRefresh(true);
                }
                else {
                    AutoWebViewFragment.this.unnetLayout.setVisibility(View.VISIBLE);
                    AutoWebViewFragment.this.rightBar.a();
                    AutoWebViewFragment.this.updateRefresh(false);
                }
            }
        });
        // Final copy of the normalised URL, taken after the scheme prefix was added.
        final String url = this.url;
        webView = ((BaseWebView)view.findViewById(R.id.auto_webview));
        this.webView.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View v)
            {
                // Returning true consumes every long press, so the WebView's own long-press
                // handling never runs.
                return true;
            }
        });
        rightBar.a(this.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
            {
                // Returning false after requesting focus lets the WebView still handle the touch
                // itself.
                AutoWebViewFragment.this.webView.requestFocus();
                return false;
            }
        });
        this.webView.setScrollBarStyle(0);
        this.webView.setBackgroundColor(getResources().getColor(R.color.auto_default_bg_color));
        // The first load posts no timeout; only the refresh button does.
        if (NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext()))
        {
            unnetLayout.setVisibility(View.GONE);
            rightBar.b();
            this.webView.loadUrl(url);
            this.updateRefresh(true);
        }
        else
        {
            unnetLayout.setVisibility(View.VISIBLE);
            rightBar.a();
            updateRefresh(false);
        }
        this.webView.setWebViewClient(new WebViewClient()
        {
            public void onPageStarted(WebView paramWebView, String url, Bitmap paramBitmap)
            {
                super.onPageStarted(paramWebView, url, paramBitmap);
                Logger2.debug("dfsu [AutoWebViewFragment] ", "onPageStarted :mUrl = {?}", new Object[] {url});
                AutoWebViewFragment.this.updateRefresh(true);
                // The page has begun loading, so the pending timeout is cancelled.
                if (AutoWebViewFragment.this.handler != null)
                    AutoWebViewFragment.this.handler.removeCallbacks(AutoWebViewFragment.this.timeoutRunnable);
                if (AutoWebViewFragment.this.webView != null)
                {
                    // Drop the JavaScript interfaces the system WebView may expose by default
                    AutoWebViewFragment.this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    AutoWebViewFragment.this.webView.removeJavascriptInterface("accessibility");
                    AutoWebViewFragment.this.webView.removeJavascriptInterface("accessibilityTraversal");
                }
            }

            // Each non-null link is loaded in this same WebView and counted, so the back button
            // can step back to it; returning true tells the WebView the navigation was handled
            // here.
            public boolean shouldOverrideUrlLoading(WebView paramWebView, String url)
            {
                if (url != null) {
                    paramWebView.loadUrl(url);
                    AutoWebViewFragment.this.webViewCount = (1 + AutoWebViewFragment.this.webViewCount);
                }
                Logger2.debug("dfsu [AutoWebViewFragment] ", "shouldOverrideUrlLoading mWebViewCount = {?},mUrl = {?}", new Object[]{Integer.valueOf(AutoWebViewFragment.this.webViewCount), url});
                return true;
            }

            public void onPageFinished(WebView paramWebView, String paramString)
            {
                Logger2.debug("dfsu [AutoWebViewFragment] ", "onPageFinished :mUrl = {?}", new Object[] { paramString});
                AutoWebViewFragment.this.webLoaded = true;
                AutoWebViewFragment.this.updateRefresh(false);
                // Connectivity is checked again once loading ends, so a page that finished while
                // offline still shows the offline layout.
                if (NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext()))
                {
                    unnetLayout.setVisibility(View.GONE);
                    rightBar.b();
                }
                else
                {
                    unnetLayout.setVisibility(View.VISIBLE);
                    rightBar.a();
                }
            }
        });
    }

    /**
     * Loading state makes the button unclickable and shows the spinner with the loading label;
     * idle state restores the icon and the refresh label. Returns its argument unchanged.
     */
    final boolean updateRefresh(boolean isloading) {
        Logger2.debug("dfsu [AutoWebViewFragment] ", " updateRefresh :isLoading = {?}", new Object[] { Boolean.valueOf(isloading) });
        if (isloading) {
            RefreshButton.setClickable(false);
            RefreshProgress.setVisibility(View.VISIBLE);
            RefreshIcon.setVisibility(View.GONE);
            RefreshText.setText("加载中");
        } else {
            RefreshButton.setClickable(true);
            RefreshProgress.setVisibility(View.GONE);
            RefreshIcon.setVisibility(View.VISIBLE);
            RefreshText.setText("刷新");
        }
        return isloading;
    }

    /**
     * Runs after 15 seconds unless onPageStarted removes it first.
     */
    Runnable timeoutRunnable = new Runnable() {
        public final void run() {
            ToastHelper.showToast("请求超时，请重新请求");
            AutoWebViewFragment.this.updateRefresh(false);
        }
    };

    @Override
    public void onDestroy() {
        // A null token clears every pending callback, including timeoutRunnable, so none runs
        // after the fragment is destroyed.
        if (this.handler != null)
            this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
