/*
 * A plain holder for two suggestion arrays, one of city suggestions and one of word strings; the
 * empty constructor leaves both null.
 */
package com.autonavi.gbl.search.model;

public class SearchPoiSuggestion {
    public SearchCitySuggestion[]   citySuggestion	;
    public String[]   wordSuggestion	;

    public SearchPoiSuggestion() {
    }

    public SearchPoiSuggestion(SearchCitySuggestion[] citySuggestion, String[] wordSuggestion) {
        this.citySuggestion = citySuggestion;
        this.wordSuggestion = wordSuggestion;
    }
}
