package com.autonavi.amapauto.adapter.external.delegate;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import java.util.List;

/**
 * Everything that the head unit (through the adapter's broadcasts and calls) may ask of the app:
 * the car, common, offline and user requests, and the map, search, route, guidance and voice
 * operations. AdapterRequestInteractionManager is the implementation.
 */
public interface IAdapterDelegate extends ICarDelegate, ICommonDelegate, IOfflineDelegate, IUserDelegate {

    boolean moveMap(double longitude, double latitude, int poiType);

    boolean moveMap(int poiType, float latitude, float longitude);

    boolean viewPOI(String keywords);

    boolean viewPOI(String poiName, double longitude, double latitude, int poiType);

    Location getLastLocation();

    boolean goCar(int carType);

    boolean mapOpera(int operationName, int operationValue);

    boolean searchByKeyword(String keywords, String lng, String lat, String poiType, String radius, String policy, String citycode);

    boolean searchAround(String keywords, String lng, String lat, String poiType, String radius, String policy, String citycode, String adcode);

    boolean searchAlong(int searchAlongType);

    void searchTrafficCondition(String locationInfoJson);

    void searchResultOperate(int poiType, int index, int payloadSize);

    void protocolSearch(Intent intent);

    boolean setVolume(int value);

    List<String> adcode2Address(int adcode);

    void setVoiceRole(int role);

    void setDayNightModeType(int type);

    void setCruiseReportPolicy(int type, boolean status);

    void sendCruiseReportPolicy();

    void stopTTS();

    String getMuteStatus();

    void setIsNeedPlayWarnSound(boolean isPlayWarnSound);

    void setBitmapFPS(int fps);

    void setBgScreenEnable(int enable);

    void reset();

    void getMapBackgroundDog();

    void setMapBackgroundDog(boolean hasBackgroundDog);

    boolean setLocationStrategy(int strategy);

    void setAutoGoBackNavi(boolean enable);

    void modifyNaviViaInfo(Intent intent);

    void avoidTrafficJam(boolean avoidTrafficjam);

    void getCurrentLocationTrafficInfo();

    boolean selectRoute(int pathIndex, boolean isForce);

    boolean selectRouteAndStartNavi(int pathIndex);

    void sendLastGuidingInfo();

    boolean requestRoute(double slon, double slat, String sName, double elon, double elat, String eName, int routeMethod, int routePrefer);

    boolean requestRoute(double slon, double slat, String sName, double elon, double elat, String eName, double mlon1, double mlat1, String mName1, double mlon2, double mlat2, String mName2, double mlon3, double mlat3, String mName3, int carId, int routeMethod, String carPlateNumber);

    boolean requestRoute(double lon, double lat, String name, double la, double longt, String name1, int strategy, int carId, String carPlateNumber);

    boolean stopGuide();

    boolean repeatLastVoice();

    boolean naviPreview(int previewType);

    int changeRoutePrefer(int routePrefer);

    boolean startGuide(int type, int naviType);

    Bundle getTravelPointInfo(int type);

    boolean openHud(int type);

    void getExitInfo(boolean isAnyExit);

    void routeRefresh();

    boolean setVoiceControl(int state, boolean autoclose, boolean isclearInteract);

    boolean parallelWaySwitch(int moveType);

    void setScreenRect(int screenWidth, int screenHeight);

}
