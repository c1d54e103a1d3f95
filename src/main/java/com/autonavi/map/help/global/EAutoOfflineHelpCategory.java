package com.autonavi.map.help.global;

/**
 * The categories of the help page: the help home (HELP_ONLINE) and its six sections, each with
 * the anchor of its section in the help page.
 */
public enum EAutoOfflineHelpCategory {
    HELP_ONLINE(""),
    HOT_PROBLEM("hot_problem"),
    MAP_SHOW("map_show"),
    ROAD_PLAN("road_plan"),
    SEARCH_FUNCTION("search_function"),
    VOICE_REPORT("voice_report"),
    MAP_DATA("map_data");

    private final String anchor;

    EAutoOfflineHelpCategory(String anchor) {
        this.anchor = anchor;
    }

    public String getAnchor() {
        return anchor;
    }
}
