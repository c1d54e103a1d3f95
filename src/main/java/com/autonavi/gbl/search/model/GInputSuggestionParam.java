package com.autonavi.gbl.search.model;

/**
 * What an input-suggestion search asks for: the typed keyword, the city and the user's location.
 */
public class GInputSuggestionParam {
    private String sKeyWord;
    private String sCity;
    private int adcode;
    private GFCoord userLoc;

    public GInputSuggestionParam() {
    }

    public GInputSuggestionParam(String sKeyWord, String sCity, int adcode, GFCoord userLoc) {
        this.sKeyWord = sKeyWord;
        this.sCity = sCity;
        this.adcode = adcode;
        this.userLoc = userLoc;
    }

    public String getsKeyWord() {
        return sKeyWord;
    }

    public void setsKeyWord(String sKeyWord) {
        this.sKeyWord = sKeyWord;
    }

    public String getsCity() {
        return sCity;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    public int getAdcode() {
        return adcode;
    }

    public void setAdcode(int adcode) {
        this.adcode = adcode;
    }

    public GFCoord getUserLoc() {
        return userLoc;
    }

    public void setUserLoc(GFCoord userLoc) {
        this.userLoc = userLoc;
    }
}
