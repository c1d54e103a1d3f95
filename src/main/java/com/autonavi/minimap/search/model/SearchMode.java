package com.autonavi.minimap.search.model;

/**
 * Where the search engine looks: AUTO lets the engine choose online or offline data by the
 * network state. The ordinal is what the engine receives, so the order must not change.
 */
public enum SearchMode {
    SEARCH_MODE_AUTO,
    SEARCH_MODE_ONLINE,
    SEARCH_MODE_OFFLINE
}
