package com.autonavi.service.module.basemap.favorites;

import com.autonavi.common.model.POI;

/**
 * A POI as a saved favorite: the name the user gave it, its common-place name (home, company),
 * whether it is saved and when it was pinned to the top.
 */
public interface FavoritePOI extends POI {
    String getCustomName();

    void setCustomName(String customName);

    String getCommonName();

    void setCommonName(String commonName);

    boolean isSaved();

    void setSaved(boolean saved);

    String getTopTime();

    void setTopTime(String topTime);
}
