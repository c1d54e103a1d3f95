package com.autonavi.auto.search.fragment;

import android.os.Bundle;

import com.autonavi.framework.NodeFragmentBundle;

/**
 * The category search around the place of a POI tip or card (the main map's nearby button, a
 * point's card): the category page, opened with "poi" (the place; the current position when
 * null) and "com.autonavi.auto.searchfrom" (handed on to the result pages). The category page
 * reads the same two values as "around_poi" and "search_from".
 */
public class AutoSearchCategoryFromTipFragment extends AutoSearchCategoryFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NodeFragmentBundle bundle = pendingBundle;
        if (bundle != null) {
            if (!bundle.containsKey("around_poi")) {
                bundle.putObject("around_poi", bundle.getObject("poi"));
            }
            if (!bundle.containsKey("search_from")) {
                bundle.putInt("search_from", bundle.getInt("com.autonavi.auto.searchfrom", 0));
            }
        }
        super.onCreate(savedInstanceState);
    }
}
