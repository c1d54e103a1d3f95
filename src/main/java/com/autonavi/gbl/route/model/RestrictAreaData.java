package com.autonavi.gbl.route.model;

import java.util.ArrayList;

/**
 * 限行区域数据: the cities with restrictions on a route.
 */
public class RestrictAreaData {
    private ArrayList<RestrictCity> cities = new ArrayList<RestrictCity>();

    public ArrayList<RestrictCity> getCities() {
        return cities;
    }

    public void setCities(ArrayList<RestrictCity> cities) {
        this.cities = cities;
    }
}
