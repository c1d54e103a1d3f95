/*
 * Reuses AutoSearchBaseFragment unchanged and adds only the OtherSearchPage marker interface.
 */
package com.autonavi.auto.search.fragment;

import unnamed.SearchFragmentMarkers;

public class AutoSearchForOtherFragment extends AutoSearchBaseFragment implements SearchFragmentMarkers.OtherSearchPage {
}
