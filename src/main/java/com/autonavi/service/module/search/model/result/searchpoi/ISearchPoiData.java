package com.autonavi.service.module.search.model.result.searchpoi;

import com.autonavi.common.model.POI;

public interface ISearchPoiData extends POI {
}
