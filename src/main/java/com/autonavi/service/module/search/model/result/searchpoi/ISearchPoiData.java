package com.autonavi.service.module.search.model.result.searchpoi;

import com.autonavi.common.model.POI;
import com.autonavi.function.carsenesearch.CarSceneData;
import com.autonavi.service.module.search.model.result.searchpoi.searchpoitype.ChildrenPoiData;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.DeepInfoData;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.ParkInfo;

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

    /** The floor the POI is on (indoor), "" or null when unknown. */
    String getFloorNum();

    void setFloorNum(String floorNum);

    /** The deep information of the POI (charging, gas, parking...); null until searched. */
    DeepInfoData getDeepInfoData();

    void setDeepInfoData(DeepInfoData deepInfoData);

    /** The parking data when the POI is a car park; null otherwise. */
    ParkInfo getParkInfo();

    void setParkInfo(ParkInfo parkInfo);
}
