/*
 * Shows a list of keyword suggestions passed in through the pending bundle, with the original
 * keyword as the title, and starts a new keyword search when a row is tapped. onViewCreated reads
 * the bundle and wires up the list, the scroll bar and the title's back listener. onItemClick
 * reuses the search source and type read there. Results that come back OK for request codes 1000,
 * 1011 or 1013 are passed up to this fragment's own caller, and the fragment then closes.
 */
package com.autonavi.auto.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.search.view.AutoSearchTitleView;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.GeneralScrollBtnBar;

import unnamed.SearchNavigator;
import unnamed.ViewUtil;

public class AutoSearchErrorSuggestionFragment extends NodeFragment implements AdapterView.OnItemClickListener,
        AutoSearchTitleView.Listener {
    private AutoSearchTitleView titleView;
    private ListView listView;
    /**
     * Backs the list adapter row for row, so onItemClick can index it with the clicked position;
     * it is set only in onViewCreated.
     */
    private String[] suggestions;
    private int searchType;
    private int searchFrom;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no layout params from the container are
        // applied to the root view.
        return inflater.inflate(R.layout.auto_search_error_correction_xml, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtil.adaptLeftPanel(getHostContext(), view.findViewById(R.id.rootView));
        this.titleView = (AutoSearchTitleView) view.findViewById(R.id.auto_search_error_title_layout);
        this.titleView.titleText.setCompoundDrawables(null, null, null, null);
        this.titleView.listener = this;
        GeneralScrollBtnBar scrollbar = (GeneralScrollBtnBar) view.findViewById(R.id.auto_area_scroll_bar);
        this.listView = (ListView) view.findViewById(R.id.list);
        this.listView.setOnItemClickListener(this);
        scrollbar.attachListView(this.listView);
        // Arguments come from pendingBundle, which must already be set when the view is created;
        // the suggestions must be stored as a String[] under this exact key.
        NodeFragmentBundle bundle = this.pendingBundle;
        this.suggestions = (String[]) bundle.get("bunde_key_selected");
        this.listView.setAdapter(new ArrayAdapter<>(getHostContext(), R.layout.auto_search_keyword_suggestion_item, R.id.error_info, this.suggestions));
        String showKeyword = bundle.getString("bundle_key_keyword");
        AutoSearchTitleView autoSearchTitleView = this.titleView;
        // The title keeps its layout text when the keyword is missing or empty, or when the title
        // view has no text view.
        if (!(autoSearchTitleView.titleText == null || TextUtils.isEmpty(showKeyword))) {
            autoSearchTitleView.titleText.setText(showKeyword);
        }
        // Both values default to 0 when absent and are passed unchanged to every search started
        // from this list.
        this.searchFrom = bundle.getInt("com.autonavi.auto.searchfrom", 0);
        this.searchType = bundle.getInt("bundle_key_search_type", 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position maps straight into suggestions because the adapter was built from the
        // same array.
        String keyword = this.suggestions[position];
        SuperId.getInstance().setBit3("09");
        SearchNavigator.searchKeyword(getFragmentContainer(), keyword, this.searchFrom, this.searchType);
    }

    @Override
    public final void onFragmentResult(Class<? extends NodeFragment> targetFragment, int requestCode, ResultType resultType, NodeFragmentBundle resultBundle) {
        // Only an OK result with one of these three codes is forwarded to this fragment's caller
        // before closing; any other result is left alone here, and super still receives every
        // result.
        if (resultType == ResultType.OK && requestCode == 1000) {
            setResult(ResultType.OK, resultBundle);
            finishFragment();
        } else if (resultType == ResultType.OK && requestCode == 1011) {
            setResult(ResultType.OK, resultBundle);
            finishFragment();
        } else if (resultType == ResultType.OK && requestCode == 1013) {
            setResult(ResultType.OK, resultBundle);
            finishFragment();
        }
        super.onFragmentResult(targetFragment, requestCode, resultType, resultBundle);
    }

    @Override
    public final void onBack() {
        finishFragment();
    }
}
