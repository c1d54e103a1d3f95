/*
 * A plain holder of a type string, an integer valid and a query string, defaulting to empty
 * strings and zero rather than null.
 */
package com.autonavi.gbl.search.model;

public class SearchQllTeseCal {
    public String  type	;
    public int  valid	;
    public String  query	;

    public SearchQllTeseCal() {
        this.type = "";
        this.valid = 0;
        this.query = "";
    }

    public SearchQllTeseCal(String type, int valid, String query) {
        this.type = type;
        this.valid = valid;
        this.query = query;
    }
}
