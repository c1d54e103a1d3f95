package com.autonavi.gbl.search.model;

/**
 * What a search along the route asks for: a keyword or a category, and the route's points.
 */
public class GSearchAlongWayParam {
    private String pKeyWord;
    private String category;
    private GFCoord userLoc;
    private GFCoord[] routePoints;
    /** How far from the route a POI may lie, in meters; 0 for the engine's own range. */
    private int range;
    /** A search for gas stations: without a category it asks for the gas-station category. */
    private boolean gasStation;

    public GSearchAlongWayParam() {
    }

    public GSearchAlongWayParam(String pKeyWord, String category, GFCoord userLoc, GFCoord[] routePoints) {
        this.pKeyWord = pKeyWord;
        this.category = category;
        this.userLoc = userLoc;
        this.routePoints = routePoints;
    }

    public String getpKeyWord() {
        return pKeyWord;
    }

    public void setpKeyWord(String pKeyWord) {
        this.pKeyWord = pKeyWord;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public GFCoord getUserLoc() {
        return userLoc;
    }

    public void setUserLoc(GFCoord userLoc) {
        this.userLoc = userLoc;
    }

    public GFCoord[] getRoutePoints() {
        return routePoints;
    }

    public void setRoutePoints(GFCoord[] routePoints) {
        this.routePoints = routePoints;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public boolean isGasStation() {
        return gasStation;
    }

    public void setGasStation(boolean gasStation) {
        this.gasStation = gasStation;
    }
}
