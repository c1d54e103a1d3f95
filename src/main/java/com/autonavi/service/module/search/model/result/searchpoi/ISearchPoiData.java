package com.autonavi.service.module.search.model.result.searchpoi;

import com.autonavi.common.model.POI;
import com.autonavi.function.carsenesearch.CarSceneData;
import com.autonavi.service.module.search.model.result.searchpoi.searchpoitype.ChildrenPoiData;

/**
 * A POI as a search result, with what the search service returns beyond the plain POI.
 */
public interface ISearchPoiData extends POI {
    /** The travel time to the POI as text; null until it is known. */
    String getCostTime();

    void setCostTime(String costTime);

    /** 1 when the travel time to the POI is to be fetched and shown. */
    int getNeedArriveTimeCost();

    void setNeedArriveTimeCost(int needArriveTimeCost);

    String getOfflineTag();

    void setOfflineTag(String offlineTag);

    int getReferenceRltFlag();

    void setReferenceRltFlag(int referenceRltFlag);

    /** 1 when the icon and name are shown on the map. */
    int getDisplayIconNameState();

    void setDisplayIconNameState(int displayIconNameState);

    String getIconSrcName();

    void setIconSrcName(String iconSrcName);

    /** The entrances, exits, parking and other POIs of the place, when it is a car scene. */
    CarSceneData getCarSceneData();

    void setCarSceneData(CarSceneData carSceneData);

    /** The places or stations inside the POI; null when it has none. */
    ChildrenPoiData getPoiChildrenInfo();

    void setPoiChildrenInfo(ChildrenPoiData poiChildrenInfo);
}
