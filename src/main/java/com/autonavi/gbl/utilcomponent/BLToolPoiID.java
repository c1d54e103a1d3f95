package com.autonavi.gbl.utilcomponent;

/**
 * Converts between the POI id of a traffic event and the event's id: the POI id is the event id
 * written in base 36 (upper case).
 */
public class BLToolPoiID {

    /** The event id of the POI id, 0 when the POI id is not one (type: the kind of event, unused). */
    public long PoiIDToEventID(String poiId, int type) {
        if (poiId == null || poiId.length() == 0) {
            return 0;
        }
        try {
            return Long.parseLong(poiId.trim(), 36);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The POI id of the event id. */
    public String EventIDToPoiID(long eventId) {
        return Long.toString(eventId, 36).toUpperCase();
    }
}
