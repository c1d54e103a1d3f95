/*
 * Shows a terms page in a WebView that is built in code and added to a content layout, with a
 * spinning loading icon, a refresh text and an offline panel. The URL comes from the fragment
 * arguments. With adapter flag 16103 set, the page loads regardless of network; otherwise
 * connectivity decides between loading it and showing the offline panel. updateRefresh switches
 * between a loading state and an idle state, and is driven by page start, page finish, refresh
 * taps and a 15-second timeout task. Both back paths replace this fragment with a new
 * AutoWarnFragment, and onDestroyView cancels pending handler work and destroys the WebView.
 */
package com.autonavi.auto.init;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.widget.BaseWebView;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.view.custom.CustomBarTitleView;

import unnamed.AppConfig2;
import unnamed.AppContextHolder2;
import unnamed.ClickCallback;
import unnamed.ColorUtils;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.ToastUtil;

public class AutoWarnWebViewFragment extends BaseLaunchFragment {
    BaseWebView webView;
    SkinFontTextView refreshText;
    View loadingView;
    SkinImageView loadingIcon;
    ConstraintLayout unconnectLayout;
    /**
     * Set by the first onPageFinished; after that, a refresh tap reloads the page instead of
     * loading url again.
     */
    boolean pageLoaded = false;
    /**
     * Stays empty when the arguments carry neither URL key.
     */
    String url = "";
    ConstraintLayout contentLayout = null;
    /**
     * Navigation depth: raised when the view is created and on each intercepted link, lowered or
     * reset by goBackWebView. In this file it is only logged.
     */
    int webViewCount = 0;
    private static boolean isServiceUrl = false;
    /**
     * When true, both back paths return straight to the warn page and skip goBackWebView.
     */
    private boolean fromMsgCenter = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_auto_warn_webview, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only the URL key gets a scheme check (a bundled file keeps its own); the local key keeps its
            // asset path as given.
            // With neither key, url stays empty.
            if (bundle.containsKey("auto_webview_url")) {
                url = bundle.getString("auto_webview_url");
                // 是否是从消息中心点击的链接
                fromMsgCenter = bundle.getBoolean("from_msg_center", false);
                if (bundle.containsKey("is_service_url")) {
                    isServiceUrl = bundle.getBoolean("is_service_url", false);
                }
                if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                    url = "http://" + url;
                }
            } else if (bundle != null && bundle.containsKey("auto_webview_local")) {
                url = bundle.getString("auto_webview_local");
                fromMsgCenter = bundle.getBoolean("from_msg_center", false);
                if (bundle.containsKey("is_service_url")) {
                    isServiceUrl = bundle.getBoolean("is_service_url", false);
                }
            }
        }
        Logger.logDebug("rlee", " onCreate : mUrl = {?}", url);
        Logger.logDebug("rlee", "onViewCreated : isFromMsg = {?}", fromMsgCenter);
        unconnectLayout = (ConstraintLayout) view.findViewById(R.id.cl_auto_warn_webview_unconnect);
        // Counts the initial page as the first level.
        webViewCount++;
        ((CustomBarTitleView) view.findViewById(R.id.cbt_auto_warn_webview)).findViewById(R.id.sftv_back).setOnClickListener(backClickListener);
        loadingIcon = (SkinImageView) view.findViewById(R.id.siv_loading_small);
        // Software rendering; the same is set on the web view.
        loadingIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        loadingView = view.findViewById(R.id.sftv_loading);
        refreshText = (SkinFontTextView) view.findViewById(R.id.sftv_loading);
        // The refresh text is hidden whenever flag 16103 is set; the idle branch of updateRefresh
        // applies the same rule again.
        refreshText.setVisibility(((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(16103) ? View.GONE : View.VISIBLE);
        // With a network, this hides the offline panel, arms timeoutTask for 15000 ms, and then
        // reloads or loads the page. onPageStarted cancels the task, so the timeout toast appears
        // only if no page starts within 15 seconds. Without a network, it shows the offline panel
        // instead.
        refreshText.setOnClickListener(new ClickCallback() {
            @Override
            public final void onViewClick(View view) {
                if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context.getApplicationContext())) {
                    unconnectLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    handler.postDelayed(timeoutTask, 15000);
                    if (pageLoaded) {
                        webView.reload();
                    } else {
                        webView.loadUrl(url);
                    }
                    updateRefresh(true);
                } else {
                    unconnectLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    updateRefresh(false);
                }
            }
        });
        // Snapshot of the resolved URL, used for the first load below.
        final String curUrl = url;
        contentLayout = (ConstraintLayout) view.findViewById(R.id.ct_auto_warn_webview_content);

        // Creating the WebView in code lets onDestroyView detach it from contentLayout and destroy
        // it.
        webView = new BaseWebView(view.getContext());
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        contentLayout.addView(webView);
        AppConfig2.Holder.getInstance().setActivity(getActivity());
        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // JavaScript is on for the pages, while password saving is turned off.
        settings.setSavePassword(false);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Three cases: flag 16103 loads without checking the network; a connected device shows the
        // WebView and loads; an offline device shows the offline panel. Only the refresh tap arms
        // the timeout, not this first load.
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(16103)) {
            unconnectLayout.setVisibility(View.GONE);
            webView.loadUrl(curUrl);
            updateRefresh(true);
        } else if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context.getApplicationContext())) {
            unconnectLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(curUrl);
            updateRefresh(true);
        } else {
            webView.setVisibility(View.GONE);
            unconnectLayout.setVisibility(View.VISIBLE);
            updateRefresh(false);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url != null) {
                    webView.loadUrl(url);
                    webViewCount++;
                }
                Logger.logDebug("rlee", "shouldOverrideUrlLoading mWebViewCount = {?},mUrl = {?}", webViewCount, url);
                return true;
            }

            @Override
            public final void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
                super.onPageStarted(webView, pageUrl, bitmap);
                Logger.logDebug("rlee", "onPageStarted :mUrl = {?}", pageUrl);
                updateRefresh(true);
                if (handler != null) {
                    handler.removeCallbacks(timeoutTask);
                }
                if (AutoWarnWebViewFragment.this.webView != null) {
                    AutoWarnWebViewFragment.this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    AutoWarnWebViewFragment.this.webView.removeJavascriptInterface("accessibility");
                    AutoWarnWebViewFragment.this.webView.removeJavascriptInterface("accessibilityTraversal");
                }
            }

            @Override
            public final void onPageFinished(WebView webView, String pageUrl) {
                Logger.logDebug("rlee", "onPageFinished :mUrl = {?}", pageUrl);
                // The field is nulled in onDestroyView, so a finish that arrives after teardown is
                // ignored here.
                if (AutoWarnWebViewFragment.this.webView == null) {
                    return;
                }
                pageLoaded = true;
                updateRefresh(false);
                // With flag 16103 set, the offline panel stays hidden whatever the network state
                // is.
                if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(16103)) {
                    unconnectLayout.setVisibility(View.GONE);
                    return;
                }
                if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context.getApplicationContext())) {
                    unconnectLayout.setVisibility(View.GONE);
                    AutoWarnWebViewFragment.this.webView.setVisibility(View.VISIBLE);
                } else {
                    unconnectLayout.setVisibility(View.VISIBLE);
                    AutoWarnWebViewFragment.this.webView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getDysmorphismColor() {
        View view = getView();
        if (view != null) {
            return ColorUtils.getDysmorphismColor(view.findViewById(R.id.siv_bg_auto_warn_webview));
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Returns its argument. Loading disables the refresh tap and spins the icon; idle re-enables
     * the tap, stops the icon and shows the refresh text unless flag 16103 is set.
     */
    final boolean updateRefresh(boolean isLoading) {
        Logger.logDebug("rlee", " updateRefresh :isLoading = {?}", isLoading);
        if (isLoading) {
            refreshText.setClickable(false);
            loadingIcon.setVisibility(View.VISIBLE);
            startLoadingAnimation();
            // loadingView and refreshText are the same view (sftv_loading), so this hides the
            // refresh text while loading, and the idle branch shows it again.
            loadingView.setVisibility(View.GONE);
            return true;
        }
        refreshText.setClickable(true);
        loadingIcon.setVisibility(View.GONE);
        stopLoadingAnimation();
        refreshText.setVisibility(((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(16103) ? View.GONE : View.VISIBLE);
        return false;
    }

    private void startLoadingAnimation() {
        // Spins 0 to 359 degrees about the icon centre (relative to self, 0.5 is the middle),
        // one turn per 1000 ms, repeating forever at constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingIcon.setAnimation(rotateAnimation);
    }

    private void stopLoadingAnimation() {
        // The null check allows this to be called from onDestroyView when the icon has no
        // animation.
        if (loadingIcon != null && loadingIcon.getAnimation() != null) {
            loadingIcon.clearAnimation();
        }
    }

    /**
     * An open offline panel resets the depth to 0; otherwise the depth drops by one. The method
     * then swaps in the warn page and tears down the WebView at once.
     */
    private void goBackWebView() {
        if (unconnectLayout.getVisibility() == View.VISIBLE) {
            webViewCount = 0;
        } else {
            webViewCount--;
        }
        Logger.logDebug("rlee", "goBackWebView mWebViewCount = {?}.", webViewCount);
        returnToWarnPage();
        onDestroyView();
    }

    /**
     * The title bar's back button follows the same route as onBackPressed.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (fromMsgCenter) {
                returnToWarnPage();
            } else {
                goBackWebView();
            }
        }
    };
    /**
     * Fires only if a refresh tap gets no onPageStarted within 15000 ms: shows a timeout toast and
     * returns to the idle state so the user can retry.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public final void run() {
            ToastUtil.show(getResources().getString(R.string.offline_request_timeout));
            updateRefresh(false);
        }
    };
    /**
     * Created with the thread that builds the fragment, so posted tasks run on that thread's
     * looper.
     */
    Handler handler = new Handler();

    @Override
    public void onDestroyView() {
        // removeCallbacksAndMessages(null) drops every pending task, including timeoutTask, so
        // none can touch views after teardown.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        stopLoadingAnimation();
        refreshText.setOnClickListener(null);
        try {
            // 清除插入的view
            if (contentLayout != null) {
                // The WebView is detached from its parent before it is destroyed. Any exception
                // during removal is only logged, so teardown never throws from here.
                contentLayout.removeView(webView);
            }
            if (webView != null) {
                webView.setWebViewClient(null);
                webView.removeAllViews();
                // 销毁
                webView.destroy();
                // Nulling the field makes the WebViewClient callbacks' null checks skip any late
                // events.
                webView = null;
            }
        } catch (Exception e) {
            Logger.logDebug("rlee", "remove web view error");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always returns true, so the back press never reaches the activity.
     */
    @Override
    public boolean onBackPressed() {
        if (fromMsgCenter) {
            returnToWarnPage();
        } else {
            goBackWebView();
        }
        return true;
    }

    /**
     * A new AutoWarnFragment with no arguments is built each time, so its consent state is loaded
     * again from flag 12044.
     */
    private void returnToWarnPage() {
        replaceFragment(new AutoWarnFragment(), null);
    }
}
