package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.help.global.EAutoOfflineHelpCategory;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.skin.view.SkinWebView;

/**
 * State and clicks of the help page (AutoOfflineHelpFragment): the six category labels select a
 * section of the user help page (the "auto_userhelp_url" config) shown in the web view; while it
 * loads the loading view shows, without a network (or on a load error) the no-network view with
 * its reload button.
 */
public class HelpFragmentHelper implements View.OnClickListener {
    public AutoNodeFragment fragment;
    public View rootView;
    public SkinTextView hotProblemText;
    public SkinTextView mapShowText;
    public SkinTextView roadPlanText;
    public SkinTextView searchFunctionText;
    public SkinTextView voiceReportText;
    public SkinTextView mapDataText;
    public View loadingLayout;
    public View noNetworkLayout;
    public View reloadButton;
    public SkinWebView helpWebView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EAutoOfflineHelpCategory currentCategory = EAutoOfflineHelpCategory.HELP_ONLINE;
    private boolean loadFailed;

    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;
            showState(true, false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            showState(false, loadFailed);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadFailed = true;
            showState(false, true);
        }
    };

    /** The page of a category: the help url, with the section's anchor. */
    public static String urlOf(String helpUrl, EAutoOfflineHelpCategory category) {
        if (TextUtils.isEmpty(helpUrl) || TextUtils.isEmpty(category.getAnchor())) {
            return helpUrl;
        }
        return helpUrl + "#" + category.getAnchor();
    }

    public void showCategory(EAutoOfflineHelpCategory category) {
        currentCategory = category;
        SkinTextView[] labels = {hotProblemText, mapShowText, roadPlanText, searchFunctionText, voiceReportText, mapDataText};
        EAutoOfflineHelpCategory[] sections = {EAutoOfflineHelpCategory.HOT_PROBLEM, EAutoOfflineHelpCategory.MAP_SHOW,
                EAutoOfflineHelpCategory.ROAD_PLAN, EAutoOfflineHelpCategory.SEARCH_FUNCTION,
                EAutoOfflineHelpCategory.VOICE_REPORT, EAutoOfflineHelpCategory.MAP_DATA};
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null) {
                labels[i].setSelected(sections[i] == category);
            }
        }
        String url = urlOf(ConfigerHelper.getInstance().getKeyValue("auto_userhelp_url"), category);
        if (TextUtils.isEmpty(url) || !AutoNetworkUtil.isNetworkConnected(rootView.getContext())) {
            showState(false, true);
            return;
        }
        showState(true, false);
        helpWebView.loadUrl(url);
    }

    private void showState(boolean loading, boolean noNetwork) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (noNetworkLayout != null) {
            noNetworkLayout.setVisibility(noNetwork ? View.VISIBLE : View.GONE);
        }
        if (helpWebView != null) {
            helpWebView.setVisibility(loading || noNetwork ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Day or night mode switched: the page takes the skin of the new mode. */
    public void refresh() {
        if (rootView != null) {
            SkinManager.getInstance().updateSkin(rootView, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == hotProblemText) {
            showCategory(EAutoOfflineHelpCategory.HOT_PROBLEM);
        } else if (v == mapShowText) {
            showCategory(EAutoOfflineHelpCategory.MAP_SHOW);
        } else if (v == roadPlanText) {
            showCategory(EAutoOfflineHelpCategory.ROAD_PLAN);
        } else if (v == searchFunctionText) {
            showCategory(EAutoOfflineHelpCategory.SEARCH_FUNCTION);
        } else if (v == voiceReportText) {
            showCategory(EAutoOfflineHelpCategory.VOICE_REPORT);
        } else if (v == mapDataText) {
            showCategory(EAutoOfflineHelpCategory.MAP_DATA);
        } else if (v == reloadButton) {
            showCategory(currentCategory);
        }
    }
}
