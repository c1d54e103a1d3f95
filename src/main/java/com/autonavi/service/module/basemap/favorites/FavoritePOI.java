package com.autonavi.service.module.basemap.favorites;

import com.autonavi.common.model.POI;

public interface FavoritePOI extends POI {
}
