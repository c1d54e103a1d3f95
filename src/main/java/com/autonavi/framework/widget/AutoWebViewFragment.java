/*
 * Shows one web page inside the app. onViewCreated reads the address and title options from the
 * pending bundle, builds a BaseWebView in code, pins it into the content layout, and then either
 * loads the page or shows the network-error layout. updateRefresh switches between a spinning
 * loading image and the clickable retry text, and FragmentWebViewClient calls it as pages start
 * and finish. The client also counts followed links in webViewCount, which the back button uses to
 * step back through web history when urlFrom is 1. onDestroyView cancels the pending timeout and
 * destroys the WebView, after which the client's callbacks return early.
 */
package com.autonavi.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.view.custom.CustomBarTitleView;
import com.autonavi.view.custom.CustomCardView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;

import unnamed.AppConfig2;
import unnamed.AppContextHolder2;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.ToastUtil;

/**
 * 显示网页内容的页面
 *
 */
public class AutoWebViewFragment extends AutoNodeFragment {

    private static final String TAG_DFSU = "dfsu [AutoWebViewFragment] ";

    /**
     * This is the address handed to the WebView. onNightModeChanged rewrites it, so a later retry
     * loads the rewritten form.
     */
    String url = "";
    BaseWebView webView;
    View loadingView;
    SkinFontTextView loadingText;
    SkinImageView loadingImage;
    ConstraintLayout networkErrorLayout;
    /**
     * onPageFinished sets this. Once it is true, the retry text reloads the current page instead
     * of calling loadUrl(url) again.
     */
    boolean pageLoaded = false;

    /**
     * The field is static, so its value outlives this instance. A bundle without the
     * is_service_url key leaves whatever an earlier page set.
     */
    private static boolean isServiceUrl = false;

    private TextView titleText;

    //控制webview返回
    int webViewCount = 0;
    //标识是否是由广播消息发起的webView页面
    private boolean fromMsgCenter = false;

    // 标识是否是由自定义socol发起的webView页面
    private boolean fromSocol = false;

    // 标识由哪里点击进入
    private int urlFrom;
    private String webViewTitle;

    /**
     * This runs only after a retry has posted it and no page has started within the 15000 ms
     * delay, because onPageStarted removes it. It shows a timeout toast and makes the retry text
     * clickable again.
     */
    Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            ToastUtil.showToast(R.string.request_timeout);
            updateRefresh(false);
        }
    };
    /**
     * A Handler built with no argument is bound to the looper of the thread that constructs the
     * fragment, so timeoutRunnable runs there and may update views.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    ConstraintLayout contentLayout = null;

    // titleBar
    private CustomBarTitleView titleBar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two keys are accepted: "auto_webview_url" is given an http scheme if it lacks one (a bundled file keeps
        // its own), and "auto_webview_local" is used as given.
        NodeFragmentBundle bundle = this.pendingBundle;
        if (bundle != null && bundle.containsKey("auto_webview_url")) {
            url = bundle.getString("auto_webview_url");
            fromMsgCenter = bundle.getBoolean("from_msg_center", false);
            if (bundle.containsKey("is_service_url")) {
                isServiceUrl = bundle.getBoolean("is_service_url", false);
            }
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                url = "http://" + url;
            }
            Logger.logDebug(TAG_DFSU, "{?} -> onCreate : url = {?}", this, url);
        } else if (bundle != null && bundle.containsKey("auto_webview_local")) {
            // Unlike the auto_webview_url branch, no scheme is added here, so the value is loaded
            // exactly as given.
            url = bundle.getString("auto_webview_local");
            fromMsgCenter = bundle.getBoolean("from_msg_center", false);
            if (bundle.containsKey("is_service_url")) {
                isServiceUrl = bundle.getBoolean("is_service_url", false);
            }
            // 设置文本内容是否来自socol
            fromSocol = bundle.getBoolean("from_socol", false);
        }
        // 拿到webView页面是由哪里发起的信号
        if (bundle != null) {
            // getInt returns 0 when url_from is absent, so only an explicit 1 turns on the
            // web-history back handling and the title choice below.
            urlFrom = bundle.getInt("url_from");
            webViewTitle = bundle.getString("webview_title");
        }
        networkErrorLayout = view.findViewById(R.id.cl_auto_webview_unnet_ll);
        CustomCardView customCardView = view.findViewById(R.id.cc_webview);
        customCardView.setIsShowShadow(false);
        this.titleText = view.findViewById(R.id.stv_text_bar);
        //更新文字显示
        if (fromMsgCenter) {
            titleText.setText(R.string.auto_string_help_broadcast_msg);

        } else if (fromSocol) {
            titleText.setText(R.string.auto_string_help_socol_title);
        }
        // For urlFrom 1 this title replaces the broadcast or socol title set above. The bundled
        // webview_title is used, and the terms-of-service string is the fallback when
        // webview_title is empty or missing.
        if (urlFrom == 1) {
            if (TextUtils.isEmpty(webViewTitle)) {
                titleText.setText(R.string.binding_terms_service);
            } else {
                titleText.setText(webViewTitle);
            }
        }
        // The first page counts as one. shouldOverrideUrlLoading adds one per followed link and
        // the back button subtracts one. For example: open the page (1), tap a link (2), press
        // back (1, so goBack), press back again (0, so the fragment is removed).
        webViewCount += 1;
        titleBar = view.findViewById(R.id.cbt_titlebar);
        View vReturn = titleBar.findViewById(R.id.sftv_back);
        vReturn.setOnClickListener(backClickListener(this));
        loadingImage = view.findViewById(R.id.siv_loading_small);
        loadingImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        loadingView = view.findViewById(R.id.sftv_loading);
        loadingText = view.findViewById(R.id.sftv_loading);

        // The app context is cast straight to ServiceRegistry, and the service to
        // ModuleServiceAdapter. When flag 16103 is set, the retry text stays hidden here and in
        // updateRefresh.
        ModuleServiceAdapter msa = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter");
        loadingText.setVisibility(msa.getBooleanValue(16103) ? View.GONE : View.VISIBLE);
        loadingText.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                // 重新获取网络状态
            if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext.getApplicationContext())) {
                networkErrorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // The timeout is posted before the load starts. If no page starts within 15000 ms,
                // the timeout toast appears. onPageStarted cancels it otherwise.
                handler.postDelayed(timeoutRunnable, 15000);
                //已加载过页面则重新加载，否则加载url
                if (pageLoaded) {
                    webView.reload();
                } else {
                    webView.loadUrl(url);
                }
                updateRefresh(true);
            } else {
                networkErrorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                updateRefresh(false);
            }
        }
        });

        final String finalUrl = url;
        contentLayout = view.findViewById(R.id.cl_content_layout);
        // The WebView is created in code rather than inflated from the layout, so it is added to
        // contentLayout here and removed again in onDestroyView.
        webView = new BaseWebView(view.getContext());

        ConstraintSet constraintSetHelper = new ConstraintSet();
        // ConstraintSet refers to views by id, so the new view needs an id before any constraint
        // can name it.
        webView.setId(1000);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        contentLayout.addView(webView);
        // Bottom (4), right (2), left (1) and top (3) are each connected to the same side of the
        // parent (id 0), so the WebView fills contentLayout.
        constraintSetHelper.connect(webView.getId(), 4, 0, 4, 0);
        constraintSetHelper.connect(webView.getId(), 2, 0, 2, 0);
        constraintSetHelper.connect(webView.getId(), 1, 0, 1, 0);
        constraintSetHelper.connect(webView.getId(), 3, 0, 3, 0);
        constraintSetHelper.applyTo(contentLayout);

        AppConfig2.ConfigHolder.getInstance().bindActivity(getActivity());
        //禁止WebView长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // never starts.
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        Context context = AppContextHolder2.appContext;
        //API 17上辅助功能开启时，通过反射重置其状态
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && context != null) {
            // Any Exception or Error thrown here, including a missing setState method, is ignored,
            // so the page setup continues.
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager)
                        context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (accessibilityManager.isEnabled()) {
                    final int STATE_UNINITIALIZED = 0x00000000;
                    Method setStateMethod = accessibilityManager.getClass().getDeclaredMethod("setState", new Class[]{int.class});
                    setStateMethod.setAccessible(true);
                    setStateMethod.invoke(accessibilityManager, new Object[]{STATE_UNINITIALIZED});
                }
            } catch (Exception | Error e) {

            }
        }
        webSettings.setSavePassword(false);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Other actions return false, which leaves scrolling and taps to the WebView. On
                // ACTION_UP, the result of performClick decides whether the event is consumed.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    return view.performClick();
                } else {
                    return false;
                }
            }
        });

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        ModuleServiceAdapter serviceAdapter = (ModuleServiceAdapter) getServiceByName("module_service_adapter");
        // With flag 16103 set, the network check is skipped. The page is loaded and the error
        // layout is hidden whatever the connection state, and webView visibility is not touched.
        if (serviceAdapter.getBooleanValue(16103)) {
            networkErrorLayout.setVisibility(View.GONE);
            webView.loadUrl(finalUrl);
            updateRefresh(true);
        } else {
            if (AutoNetworkUtil.isNetworkConnected(getHostContext())) {
                networkErrorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(finalUrl);
                updateRefresh(true);
            } else {
                webView.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
                updateRefresh(false);
            }
        }
        webView.setWebViewClient(new FragmentWebViewClient(this));
    }

    /**
     * 更新加载状态的显示
     *
     * @param isLoading 是否正在加载
     * @return 是否加载中
     */
    private boolean updateRefresh(boolean isLoading) {
        Logger.logDebug(TAG_DFSU, " updateRefresh :isLoading = {?}", isLoading);
        // While loading, the retry text is disabled, the small image is shown and set rotating by
        // onBackClick, and loadingView is hidden. When not loading, the text is re-enabled, the
        // rotation is cleared, the image is hidden, and the text is shown unless flag 16103 is
        // set.
        if (isLoading) {
            loadingText.setClickable(false);
            loadingImage.setVisibility(View.VISIBLE);
            onBackClick();
            loadingView.setVisibility(View.GONE);
        } else {
            loadingText.setClickable(true);
            stopLoadingAnimation();
            loadingImage.setVisibility(View.GONE);
            ModuleServiceAdapter msa = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter");
            loadingText.setVisibility(msa.getBooleanValue(16103) ? View.GONE : View.VISIBLE);
        }
        return isLoading;
    }

    private void onBackClick() {
        // The image turns from 0 to 359 degrees about its own centre, once per 1000 ms at a
        // constant rate. It repeats without end until stopLoadingAnimation clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingImage.setAnimation(rotateAnimation);
    }

    private void stopLoadingAnimation() {
        // The null checks let this run from onDestroyView and updateRefresh even when no animation
        // was ever attached.
        if (loadingImage != null && loadingImage.getAnimation() != null) {
            loadingImage.clearAnimation();
        }
    }

    @Override
    public final void onNightModeChanged(int nightMode) {
        super.onNightModeChanged(nightMode);
        // A mode change is ignored before onViewCreated has built the WebView, and after
        // onDestroyView has nulled it.
        if (webView == null) {
            return;
        }
        String newUrl;
        try {
            URI mUri = new URI(url);
            // Scheme, authority, path and fragment are kept, but the whole query is replaced with
            // type=auto. For example, a URL ending p?x=1#f becomes p?type=auto#f. The result is
            // stored back in url, so later retries use it too.
            URI newUri = new URI(mUri.getScheme(), mUri.getAuthority(), mUri.getPath(), "type=auto", mUri.getFragment());
            newUrl = newUri.toString();
            url = newUrl;
            Logger.logDebug(TAG_DFSU, "onNightModeChanged, newUrl = {?}", newUrl);
            webView.loadUrl(newUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Removing all callbacks cancels a pending timeoutRunnable, which would otherwise show
            // a toast and touch the loading views after they are gone.
            handler.removeCallbacksAndMessages(null);
        }
        stopLoadingAnimation();
        loadingText.setOnClickListener(null);
        try {
            // The WebView is detached from the layout before destroy is called, which is the order
            // WebView requires.
            if (contentLayout != null) {
                contentLayout.removeView(webView);
            }
            if (webView != null) {
                webView.setOnTouchListener(null);
                webView.setOnLongClickListener(null);
                webView.setWebViewClient(null);
                webView.removeAllViews();
                webView.destroy();
                // Nulling webView makes the client callbacks and onNightModeChanged return early
                // if they fire after teardown.
                webView = null;
            }
        } catch (Exception e) {
            Logger.logDebug(TAG_DFSU, "remove web view error");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        titleBar.setOnClickListener(null);
    }

    /**
     * Fragment使用的自定义WebClient
     *
     */
    static final class FragmentWebViewClient extends WebViewClient {
        /**
         * A weak reference lets the fragment be collected while the WebView still holds this
         * client. get() then returns null.
         */
        private WeakReference<AutoWebViewFragment> fragmentRef = null;

        public FragmentWebViewClient(AutoWebViewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onPageStarted(WebView view, String mUrl, Bitmap favicon) {
            super.onPageStarted(view, mUrl, favicon);
            // 为了disspose判断
            AutoWebViewFragment fragment = fragmentRef.get();
            // A null fragment means it has already been collected, so the callback does nothing.
            if (fragment == null) {
                return;
            }
            Logger.logDebug(TAG_DFSU, "onPageStarted :mUrl = {?}", mUrl);
            // A page start shows the spinner and cancels any pending retry timeout.
            fragment.updateRefresh(true);
            if (fragment.handler != null) {
                fragment.handler.removeCallbacks(fragment.timeoutRunnable);
            }
            // 移除系统默认注入的JS接口
            if (fragment.webView != null) {
                fragment.webView.removeJavascriptInterface("searchBoxJavaBridge_");
                fragment.webView.removeJavascriptInterface("accessibility");
                fragment.webView.removeJavascriptInterface("accessibilityTraversal");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String mUrl) {
            // 为了disspose判断
            AutoWebViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                // Once the fragment is gone, true is returned without loading anything, so
                // followed links do nothing.
                return true;
            }
            if (mUrl != null) {
                // Each non-null link is loaded in this same WebView, and true tells WebView not to
                // handle it by itself. Every followed link raises webViewCount for the back
                // button.
                view.loadUrl(mUrl);
                fragment.webViewCount += 1;
            }
            Logger.logDebug(TAG_DFSU, "shouldOverrideUrlLoading mWebViewCount = {?},mUrl = {?}", fragment.webViewCount, mUrl);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String mUrl) {
            // 为了disspose判断
            AutoWebViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            Logger.logDebug(TAG_DFSU, "onPageFinished :mUrl = {?}", mUrl);
            // A page can still finish after onDestroyView. The null webView then stops the view
            // updates below.
            if (fragment.webView == null) {
                return;
            }
            // From this point the retry text reloads the page instead of loading url.
            fragment.pageLoaded = true;
            fragment.updateRefresh(false);

            ModuleServiceAdapter serviceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter");
            // This mirrors the check in onViewCreated. With flag 16103 set, only the error layout
            // is hidden and webView visibility is left as it is.
            if (serviceAdapter.getBooleanValue(16103)) {
                fragment.networkErrorLayout.setVisibility(View.GONE);
            } else {
                if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext.getApplicationContext())) {
                    fragment.networkErrorLayout.setVisibility(View.GONE);
                    fragment.webView.setVisibility(View.VISIBLE);
                } else {
                    fragment.networkErrorLayout.setVisibility(View.VISIBLE);
                    fragment.webView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置回退事件处理监听
     *
     * @param nodeFragment 节点页面
     * @return 回退事件监听
     */
    private View.OnClickListener backClickListener(final AutoWebViewFragment nodeFragment) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages opened from the message center always close on the first tap, without
                // touching web history or the count.
                if (fromMsgCenter) {
                    nodeFragment.hideKeyboardAndRemove();
                    return;
                }
                // While the error layout is showing, the count is reset to 0, so the fragment is
                // removed below instead of stepping back.
                if (networkErrorLayout.getVisibility() == View.VISIBLE) {
                    // 网络发生错误时，点击自己的返回按钮，直接返回到父节点，不做网页的回退处理
                    webViewCount = 0;
                } else {
                    webViewCount--;
                }
                Logger.logDebug("dfsu [AutoWebViewFragment] ", "goBackWebView mWebViewCount = {?}.", webViewCount);
                // Web history is stepped back only for urlFrom 1 while the decremented count stays
                // above zero. Every other case removes the fragment.
                if (urlFrom == 1) {
                    if (webViewCount > 0) {
                        webView.goBack();
                        return;
                    } else {
                        nodeFragment.hideKeyboardAndRemove();
                    }
                } else {
                    nodeFragment.hideKeyboardAndRemove();
                }


            }
        };
    }

}
