/*
 * Shows the failed keyword above a list of suggested words and starts a new search when one is
 * tapped. onViewCreated reads the words, keyword, searchFrom and page type from pendingBundle.
 * onItemClick sends the tapped word through SearchNavigator with the same source and page type.
 * onResult passes OK results for codes 1001, 1002, 1011 and 1021 back to this page's caller and
 * removes the page.
 */
package com.autonavi.auto.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.module.search.model.SuperId;

import unnamed.SearchNavigator;

public class AutoSearchErrorWordFragment extends AutoNodeFragment implements AdapterView.OnItemClickListener {
    private TextView searchAreaText;
    private ListView listView;
    private String[] selectedWords;
    private int searchFrom;
    private int searchPageType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_error_word, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.searchAreaText = (TextView) view.findViewById(R.id.stv_text_search_area);
        this.listView = (ListView) view.findViewById(R.id.slv_suggestion);
        this.listView.setOnItemClickListener(this);
        NodeFragmentBundle pendingBundle = this.pendingBundle;
        // pendingBundle is used directly, so this page needs arguments; the array also backs the
        // adapter below.
        this.selectedWords = (String[]) pendingBundle.get("bunde_key_selected");
        ArrayAdapter<String> searchAdapter = new ArrayAdapter<String>(getHostContext(), R.layout.item_auto_search_keyword_suggestion_item_search_error_word, R.id.stv_text_suggestion, this.selectedWords);
        String keyword = pendingBundle.getString("bundle_key_keyword");
        this.listView.setAdapter(searchAdapter);
        this.searchAreaText.setText(keyword);
        this.searchFrom = pendingBundle.getInt("search_from", 0);
        this.searchPageType = pendingBundle.getInt("search_page_type", 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position equals the array index because the adapter lists selectedWords in their stored
        // order.
        String word = this.selectedWords[position];
        SuperId.getInstance().setBit3("09");
        SearchNavigator.searchKeyword(getFragmentContainer(), word, this.searchFrom, this.searchPageType);
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle resultBundle) {
        // All three OK branches do the same thing: hand the result bundle up and close this page
        // with the keyboard hidden; any other result only reaches super.onResult.
        if (resultType == NodeFragment.ResultType.OK && (requestCode == 1001 || requestCode == 1002)) {
            this.setResult(NodeFragment.ResultType.OK, resultBundle);
            this.hideKeyboardAndRemove();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1011) {
            this.setResult(NodeFragment.ResultType.OK, resultBundle);
            this.hideKeyboardAndRemove();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1021) {
            this.setResult(NodeFragment.ResultType.OK, resultBundle);
            this.hideKeyboardAndRemove();
        }
        super.onResult(requestCode, resultType, resultBundle);
    }
}
