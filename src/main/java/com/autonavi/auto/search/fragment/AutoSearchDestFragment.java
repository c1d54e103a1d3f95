package com.autonavi.auto.search.fragment;

/**
 * The destination search of the main menu and of the waypoint page: the keyword search page,
 * opened with "poi" (the place the search starts from) and, from the waypoint page,
 * "addwaypoint" 1 (the picked POI comes back as the page's result).
 */
public class AutoSearchDestFragment extends AutoSearchBaseFragment {
}
