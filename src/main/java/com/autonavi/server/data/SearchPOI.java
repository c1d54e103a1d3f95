package com.autonavi.server.data;

import com.autonavi.common.model.POI;

/**
 * A POI from a server search result, with the result's reference flag (bit 0x01: the result
 * refers to another place than the one asked for). Reached through {@code poi.as(SearchPOI.class)}.
 */
public interface SearchPOI extends POI {

    int getReferenceRltFlag();

    void setReferenceRltFlag(int referenceRltFlag);
}
