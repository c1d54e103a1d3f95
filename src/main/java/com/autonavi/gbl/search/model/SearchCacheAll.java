/*
 * Holds one int flag saying whether to cache everything, and it defaults to 0.
 */
package com.autonavi.gbl.search.model;

/**
 * 缓存全部请求的内容
 *
 */
public class SearchCacheAll {
    // 是否缓存全部
    public int flag;

    public SearchCacheAll() {
        flag = 0;
    }

    public SearchCacheAll(int flag) {
        this.flag = flag;
    }
}
