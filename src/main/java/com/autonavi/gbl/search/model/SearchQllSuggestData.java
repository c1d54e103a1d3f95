/*
 * A plain holder of a color string and a name string, both defaulting to empty rather than null.
 */
package com.autonavi.gbl.search.model;

public class SearchQllSuggestData {
    public String   color	;
    public String  name	;

    public SearchQllSuggestData() {
        this.color = "";
        this.name = "";
    }

    public SearchQllSuggestData(String color, String name) {
        this.color = color;
        this.name = name;
    }
}
