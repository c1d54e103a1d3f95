/*
 * Combines a filtered-cache setting and a cache-all setting into one directive.
 */
package com.autonavi.gbl.search.model;

public class SearchCacheDirective {
    // 要缓存的数据
    public SearchCacheFilter cache_filter;
    // 缓存所有的数据
    public SearchCacheAll cache_all;

    /**
     * Both parts are built with their own defaults, so each flag reads 0 and neither reference
     * starts null.
     */
    public SearchCacheDirective() {
        cache_filter = new SearchCacheFilter();
        cache_all = new SearchCacheAll();
    }

    public SearchCacheDirective(SearchCacheFilter cache_filter, SearchCacheAll cache_all) {
        this.cache_filter = cache_filter;
        this.cache_all = cache_all;
    }
}
