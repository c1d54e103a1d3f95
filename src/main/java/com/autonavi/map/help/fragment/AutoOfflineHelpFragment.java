/*
 * Shows the help screen: six category labels and a web view for help pages, with loading and
 * no-network layouts and a reload button. The views and click handling all live in a
 * HelpFragmentHelper, which this fragment creates in onCreateView, fills with views in
 * onViewCreated, and then drives for category changes, night-mode refresh and teardown.
 * onCreateView must run before the other methods, since each of them dereferences the helper it
 * creates.
 */
package com.autonavi.map.help.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.help.global.EAutoOfflineHelpCategory;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.skin.view.SkinWebView;

import unnamed.AppConfig2;
import unnamed.HelpFragmentHelper;
import unnamed.HelpWebLongClickListener;

public class AutoOfflineHelpFragment extends AutoNodeFragment {
    /**
     * Created in onCreateView; holds the root view, the child views and the handler, and serves as
     * the click listener.
     */
    private HelpFragmentHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        helper = new HelpFragmentHelper();
        helper.fragment = this;
        helper.rootView = inflater.inflate(R.layout.fragment_line_help, container, false);
        // The config is initialised with the hosting activity before onViewCreated shows the first
        // category.
        AppConfig2.ConfigHolder.getInstance().init(helper.fragment.getActivity());
        return helper.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.hotProblemText = (SkinTextView) helper.rootView.findViewById(R.id.stv_text_hot_problem);
        // The helper itself handles clicks for all six category labels and the reload button.
        helper.hotProblemText.setOnClickListener(helper);
        helper.mapShowText = (SkinTextView) helper.rootView.findViewById(R.id.stv_text_map_show);
        helper.mapShowText.setOnClickListener(helper);
        helper.roadPlanText = (SkinTextView) helper.rootView.findViewById(R.id.stv_text_road_plan);
        helper.roadPlanText.setOnClickListener(helper);
        helper.searchFunctionText = (SkinTextView) helper.rootView.findViewById(R.id.stv_text_search_function);
        helper.searchFunctionText.setOnClickListener(helper);
        helper.voiceReportText = (SkinTextView) helper.rootView.findViewById(R.id.stv_text_voice_report);
        helper.voiceReportText.setOnClickListener(helper);
        helper.mapDataText = (SkinTextView) helper.rootView.findViewById(R.id.stv_text_map_data);
        helper.mapDataText.setOnClickListener(helper);
        helper.loadingLayout = helper.rootView.findViewById(R.id.cl_auto_help_loading_layout);
        helper.noNetworkLayout = helper.rootView.findViewById(R.id.cl_auto_help_unnetwork_layout);
        helper.reloadButton = helper.rootView.findViewById(R.id.cbm_reload);
        helper.reloadButton.setOnClickListener(helper);
        helper.helpWebView = (SkinWebView) helper.rootView.findViewById(R.id.swb_help_web);
        helper.helpWebView.setOnLongClickListener(new HelpWebLongClickListener(helper));
        // Colour 0 is fully transparent ARGB, so the fragment's background shows through the page.
        helper.helpWebView.setBackgroundColor(0);
        helper.helpWebView.setWebViewClient(helper.webViewClient);
        WebSettings settings = helper.helpWebView.getSettings();
        // These settings are applied before the first category loads at the end of this method.
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        // Opens on HELP_ONLINE; later switches go through showHelpCategory.
        helper.showCategory(EAutoOfflineHelpCategory.HELP_ONLINE);
    }

    public final void showHelpCategory(EAutoOfflineHelpCategory helpCategory) {
        helper.showCategory(helpCategory);
    }

    @Override
    public void onDestroyView() {
        // Pending helper messages are dropped before the base class tears down the view, so none
        // runs against released views.
        helper.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final void onNightModeChanged(int night) {
        super.onNightModeChanged(night);
        // The helper refreshes its views after the base class has applied the new night mode.
        helper.refresh();
    }
}
