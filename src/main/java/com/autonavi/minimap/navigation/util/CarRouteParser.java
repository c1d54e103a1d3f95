package com.autonavi.minimap.navigation.util;

import com.autonavi.gbl.common.path.drive.model.TrafficIncident;

/**
 * Texts and data read out of the engine's car routes.
 */
public class CarRouteParser {

    /** The description of a traffic incident on the route ("" when it has none). */
    public static String getIncidentDesc(TrafficIncident incident) {
        if (incident == null || incident.title == null) {
            return "";
        }
        return incident.title;
    }
}
