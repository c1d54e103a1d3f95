package com.autonavi.gbl.map.indoor;

/**
 * An indoor building the map shows floors of.
 */
public class IndoorBuilding {

    /** Told when an indoor building becomes active on the map. */
    public interface IndoorBuildingListener {
        void indoorBuildingActivity(IndoorBuilding building);
    }
}
