package unnamed;

import android.location.Location;
import android.os.Bundle;

import com.autonavi.amapauto.adapter.external.model.GasOilShortage;

import java.util.List;

/**
 * Requests that the head-unit adapter passes on to the map app (move the map, plan a route, show a
 * place, change volume ...), and what it asks the app for. The app registers its implementation
 * with {@link AudioStreamConfig#setAdapterCallback(AutoAdapterCallback)}.
 */
public interface AutoAdapterCallback {
    void backToMap();

    /** @param dev 0 for a position already offset for display, 1 for raw coordinates */
    boolean moveMap(double lat, double lon, int dev);

    boolean moveMapOffset(int offsetX, int offsetY);

    boolean moveMapScreen(float screenX, float screenY);

    boolean goCar();

    boolean accOff();

    boolean openFavorite();

    boolean gasolineShortage(GasOilShortage gasOilShortage);

    Location getLocation();

    boolean showMyLocation();

    boolean viewGeo(String address);

    boolean viewReGeo(double lat, double lon, int dev);

    boolean viewMap(String name, double lat, double lon, int dev);

    boolean mapOpera(int type, int param);

    boolean exitApp();

    boolean notifyHeadLampChanged(boolean on);

    boolean requestRoute(double startLat, double startLon, String startName,
            double destLat, double destLon, String destName, int dev, int mode);

    boolean requestRoute(double startLat, double startLon, String startName,
            double firstMidLat, double firstMidLon, String firstMidName,
            double secondMidLat, double secondMidLon, String secondMidName,
            double thirdMidLat, double thirdMidLon, String thirdMidName,
            double destLat, double destLon, String destName, int dev, int mode);

    boolean stopGuide();

    boolean repeatTTS();

    boolean doSpecialDest(int type, int directNavi);

    boolean naviPreview(int isShowPreview);

    boolean naviRoutePrefer(int type);

    boolean startNavi();

    boolean naviAlongSearch(int inNormalMode);

    Bundle getRouteInfo(int index);

    void setScreenXY(int screenX, int screenY);

    String getCurrentMapDataPath();

    boolean setVolume(int type);

    void setBitmapFPS(int fps);

    int getAdcityCode(double lat, double lon);

    List<String> adcodeToName(int adcode);

    void setBgScreenEnable(int enable);

    void setCurrentVoiceRole(int role);

    void moveAmapAutoToBack();

    void setMute(boolean mute);

    void notifyStorageAction(StorageInfo storageInfo, boolean isCurrent);

    void outputLog(String content, Object... args);

    void setDayNightModeType(int type);

    void recThirdMsgCardNotify(Bundle bundle);

    void setAutoGoBackNavi(boolean auto);

    void doSearchAlongTheWay(int searchType);

    void changeRoad(int type);

    void showHalfScreen(boolean isHalf);

    void goBack();

    void saveMyLocation();
}
