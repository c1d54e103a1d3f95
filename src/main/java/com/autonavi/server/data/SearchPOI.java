package com.autonavi.server.data;

import com.autonavi.common.model.POI;

/**
 * A POI from a server search result, with the result's reference flag (bit 0x01: the result
 * refers to another place than the one asked for). Reached through {@code poi.as(SearchPOI.class)}.
 */
public interface SearchPOI extends POI {

    int getReferenceRltFlag();

    void setReferenceRltFlag(int referenceRltFlag);

    /** Length of the part of the name that matched the suggestion keyword; 0 when none. */
    int getSugLen();

    void setSugLen(int sugLen);

    /** Position in the name where the matching part starts. */
    int getSugPos();

    void setSugPos(int sugPos);

    /** Name of the POI's category. */
    String getTypeName();

    void setTypeName(String typeName);
}
