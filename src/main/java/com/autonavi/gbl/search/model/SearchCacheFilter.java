/*
 * Holds a cache flag and an expiry duration as ints, both 0 by default.
 */
package com.autonavi.gbl.search.model;

/**
 * 缓存指定指点请求的内容
 *
 */
public class SearchCacheFilter {
    // 是否缓存服务端返回内容
    public int flag;
    // 缓存过期时长
    public int expires;

    public SearchCacheFilter() {
        flag = 0;
        expires = 0;
    }

    /**
     * expires is stored exactly as given, since this class fixes no unit and checks no range.
     */
    public SearchCacheFilter(int flag, int expires) {
        this.flag = flag;
        this.expires = expires;
    }
}
