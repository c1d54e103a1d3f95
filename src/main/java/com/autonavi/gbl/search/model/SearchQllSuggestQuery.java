/*
 * A plain holder for an array of SearchQllSuggestData plus integer col and row values; the empty
 * constructor zeroes both integers and leaves the array null.
 */
package com.autonavi.gbl.search.model;

public class SearchQllSuggestQuery {
    public SearchQllSuggestData[]   sugData	;
    public int  col	;
    public int  row	;

    public SearchQllSuggestQuery() {
        this.col = 0;
        this.row = 0;
    }

    public SearchQllSuggestQuery(SearchQllSuggestData[] sugData, int col, int row) {
        this.sugData = sugData;
        this.col = col;
        this.row = row;
    }
}
