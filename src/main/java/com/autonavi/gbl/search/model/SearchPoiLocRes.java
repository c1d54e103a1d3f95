/*
 * A plain holder that pairs two integer fields with an array of SearchPoiBase entries, set
 * directly or through the all-field constructor.
 */
package com.autonavi.gbl.search.model;

public class SearchPoiLocRes {
    public int  loctype	;
    public int  total	;
    public SearchPoiBase[]   citylist	;

    /**
     * Zeroes both integers, but citylist stays null, so readers must check it.
     */
    public SearchPoiLocRes() {
        this.loctype = 0;
        this.total = 0;
    }

    public SearchPoiLocRes(int loctype, int total, SearchPoiBase[] citylist) {
        this.loctype = loctype;
        this.total = total;
        this.citylist = citylist;
    }
}
