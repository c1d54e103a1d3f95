package com.autonavi.auto.search.inter;

/**
 * Kinds of searches, by what asked for them.
 */
public final class SearchType {

    private SearchType() {
    }

    /** What a keyword search is for: a search of the app's own pages, or one an outside app asked for by URI. */
    public enum SearchFor {
        DEFAULT,
        SCHEME_POI
    }
}
