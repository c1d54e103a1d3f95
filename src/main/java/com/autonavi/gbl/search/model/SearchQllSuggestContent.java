/*
 * A plain holder for a city string, an integer adcode and a query string, which default to empty
 * strings and zero rather than null.
 */
package com.autonavi.gbl.search.model;

public class SearchQllSuggestContent {
    public String  city	;
    public int  adcode	;
    public String  query	;

    public SearchQllSuggestContent() {
        this.city = "";
        this.adcode = 0;
        this.query = "";
    }

    public SearchQllSuggestContent(String city, int adcode, String query) {
        this.city = city;
        this.adcode = adcode;
        this.query = query;
    }
}
