package com.autonavi.offlinepoisearchengine;

import java.util.Comparator;

/**
 * Orders entries by their distance from the search centre, nearest first.
 */
public class LanLonDistSort implements Comparator<PoiBase> {
    @Override
    public int compare(PoiBase first, PoiBase second) {
        return Double.compare(first.dist, second.dist);
    }
}
