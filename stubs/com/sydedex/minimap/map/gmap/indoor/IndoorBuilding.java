// Stand-in for the minimap renderer's indoor building (com.sydedex.minimap.map.gmap.indoor.IndoorBuilding): the building whose floors the map shows; no renderer reports one here.
package com.sydedex.minimap.map.gmap.indoor;

/**
 * A building with indoor maps that the map has brought into view.
 */
public class IndoorBuilding {

    /** Told when the map shows (activates) an indoor building. */
    public interface IndoorBuildingListener {
        void indoorBuildingActivity(IndoorBuilding building);
    }
}
