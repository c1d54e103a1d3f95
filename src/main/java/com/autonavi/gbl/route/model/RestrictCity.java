package com.autonavi.gbl.route.model;

import java.util.ArrayList;

/**
 * 限行城市: a city on the route and its restriction rules.
 */
public class RestrictCity {
    private ArrayList<RestrictRule> rules = new ArrayList<RestrictRule>();
    /** The city's name. */
    private String cityName;

    public ArrayList<RestrictRule> getRules() {
        return rules;
    }

    public void setRules(ArrayList<RestrictRule> rules) {
        this.rules = rules;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
