package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.MapUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The offline module's service, registered under "module_service_offline". It works on the offline
 * classes of the app: the start-up run of OfflineInitManager, the storage paths of
 * AutoOfflineCityInfo, the city list of OfflineCityList and the downloads of OfflineTaskManager.
 * Its own state (data version, voice role) is kept in the "offline_module" preferences. It tells
 * the points of the map their area (GeoPoint's adcode): the city whose centre is nearest.
 */
public class OfflineModuleServiceImpl implements OfflineService, GeoPoint.AdCodeResolver {

    private static final String TAG = "OfflineModuleService";
    private static final String PREFS_NAME = "offline_module";
    private static final String KEY_MAP_VERSION = "map_version";
    private static final String KEY_MAP_VERSION_FULL = "map_version_full";
    private static final String KEY_NEW_VERSION = "new_version";
    private static final String KEY_VOICE_ROLE = "voice_role";
    /** The page that the phone's data transfer opens. */
    private static final String TRANSFER_PAGE = "HotSpotTransferFragment";
    private static final String OFFLINE_PAGES_PACKAGE = "com.autonavi.auto.offline";
    /** The map-data folder's city list: a region a line, "adcode,name,pinyin[,longitude,latitude of its centre]". */
    private static final String CITY_LIST = "citylist.txt";
    /** How far from its centre a point still lies in a city, in metres. */
    private static final float CITY_RADIUS = 100000f;

    private final Context context;
    private final List<OfflineDataCallbacks> callbacks = new ArrayList<OfflineDataCallbacks>();
    private volatile FragmentCallbackImpl fragmentCallback;
    private volatile OfflineModuleListener listener;
    private volatile boolean accOn = true;
    /** The city shown on the map whose offline map is not on the device, or null. */
    private volatile String missingMapCity;

    public OfflineModuleServiceImpl(Context context) {
        this.context = context;
        GeoPoint.setAdCodeResolver(this);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void init() {
        OfflineInitManager.init();
        Logger2.log(TAG, "offline module started, data at {?}", getOfflineRootPath());
    }

    @Override
    public String getOfflineRootPath() {
        return AutoOfflineCityInfo.getCurrentPath();
    }

    @Override
    public String getStoragePath() {
        return AutoOfflineCityInfo.getStoragePath();
    }

    @Override
    public String getCurrentMapDataPath() {
        return AutoOfflineCityInfo.getDataPath();
    }

    @Override
    public String getMapVersion(boolean full) {
        return prefs().getString(full ? KEY_MAP_VERSION_FULL : KEY_MAP_VERSION, "");
    }

    /** Records the version of the installed offline map data (short and long form). */
    public void setMapVersion(String version, String fullVersion) {
        prefs().edit().putString(KEY_MAP_VERSION, version).putString(KEY_MAP_VERSION_FULL, fullVersion).apply();
    }

    @Override
    public boolean hasNewVersion() {
        return prefs().getBoolean(KEY_NEW_VERSION, false);
    }

    /** Records whether newer offline data than the installed one is known. */
    public void setNewVersion(boolean available) {
        prefs().edit().putBoolean(KEY_NEW_VERSION, available).apply();
    }

    /** The city of the offline list with the adcode, or null. */
    private static AutoOfflineCity findCity(int adcode) {
        for (AutoOfflineGroup group : OfflineCityList.groups) {
            for (AutoOfflineItem item : group.items) {
                if (item instanceof AutoOfflineCity && item.adcode == adcode) {
                    return (AutoOfflineCity) item;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isCityDataReady(int adcode) {
        AutoOfflineCity city = findCity(adcode);
        if (city == null || city.pinyin == null) {
            return false;
        }
        return new File(AutoOfflineCityInfo.getMapDataPath(city.pinyin)).exists();
    }

    @Override
    public int getAdcode(double longitude, double latitude) {
        int adcode = 0;
        float nearest = CITY_RADIUS;
        for (OfflineAddressInfo city : getCityList()) {
            float distance = MapUtil.getDistance(latitude, longitude, city.latitude, city.longitude);
            if ((city.longitude != 0 || city.latitude != 0) && distance < nearest) {
                nearest = distance;
                adcode = city.adcode;
            }
        }
        return adcode;
    }

    @Override
    public String getCityName(int adcode) {
        return getAddressInfo(adcode).cityName;
    }

    @Override
    public int getCityCode(double longitude, double latitude) {
        return getAddressInfo(getAdcode(longitude, latitude)).cityCode;
    }

    @Override
    public OfflineAddressInfo getAddressInfo(int adcode) {
        if (adcode != 0) {
            for (OfflineAddressInfo info : getCityList()) {
                if (info.adcode == adcode) {
                    return info;
                }
            }
        }
        return new OfflineAddressInfo();
    }

    @Override
    public ArrayList<OfflineAddressInfo> getCityList() {
        ArrayList<OfflineAddressInfo> list = new ArrayList<OfflineAddressInfo>();
        Map<Integer, double[]> centres = readCentres();
        for (AutoOfflineGroup group : OfflineCityList.groups) {
            for (AutoOfflineItem item : group.items) {
                // The cities only: not the whole country (code 0) nor a province's heading.
                if (item instanceof AutoOfflineCity && item.adcode > 0 && !((AutoOfflineCity) item).visible) {
                    OfflineAddressInfo info = new OfflineAddressInfo();
                    info.adcode = item.adcode;
                    info.cityName = ((AutoOfflineCity) item).name;
                    info.provinceName = group.name;
                    double[] centre = centres.get(info.adcode);
                    if (centre != null) {
                        info.longitude = centre[0];
                        info.latitude = centre[1];
                    }
                    list.add(info);
                }
            }
        }
        return list;
    }

    /** The centres (longitude, latitude) of the regions of the map-data folder's city list, by adcode. */
    private static Map<Integer, double[]> readCentres() {
        Map<Integer, double[]> centres = new HashMap<Integer, double[]>();
        File list = new File(AutoOfflineCityInfo.getDataPath(), CITY_LIST);
        if (!list.isFile()) {
            return centres;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(list), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                if (fields.length >= 5) {
                    centres.put(Integer.valueOf(fields[0].trim()),
                            new double[]{Double.parseDouble(fields[3].trim()), Double.parseDouble(fields[4].trim())});
                }
            }
        } catch (IOException | RuntimeException e) {
            Logger2.log(TAG, "city centres not read from {?}: {?}", list, e);
        }
        return centres;
    }

    @Override
    public boolean isModuleFragment(Fragment fragment) {
        return isOffline(fragment) || isPageShowing(fragment);
    }

    @Override
    public boolean isOffline(Fragment fragment) {
        return fragment != null && (fragment instanceof FragmentCallbackImpl
                || fragment.getClass().getName().startsWith(OFFLINE_PAGES_PACKAGE));
    }

    @Override
    public boolean isPageShowing(Fragment fragment) {
        return fragment != null && TRANSFER_PAGE.equals(fragment.getClass().getSimpleName());
    }

    @Override
    public void setCallback(FragmentCallbackImpl callback) {
        fragmentCallback = callback;
    }

    /** The offline page in front (set by setCallback), or null. */
    public FragmentCallbackImpl getFragmentCallback() {
        return fragmentCallback;
    }

    @Override
    public void onResetAll(Fragment fragment) {
        AutoSettingUtil.saveOfflineSetting(getDefaultOfflineSetting());
        applyOfflineSetting();
        Logger2.log(TAG, "offline settings reset from {?}", fragment);
    }

    @Override
    public int getDefaultOfflineSetting() {
        return 0;
    }

    @Override
    public void applyOfflineSetting() {
        setVoiceRole(AutoSettingUtil.getOfflineSetting());
        OfflineTaskManager.getInstance().setDownloadEnabled(true);
    }

    @Override
    public void setListener(OfflineModuleListener listener) {
        this.listener = listener;
    }

    /** The offline page's answer to a hotspot transfer request, or 0 when no page listens. */
    public int requestHotspotTransfer() {
        OfflineModuleListener current = listener;
        if (current != null) {
            return current.onHotspotTransferRequest();
        }
        FragmentCallbackImpl page = fragmentCallback;
        return page == null ? 0 : page.checkHotSpotTransfer();
    }

    @Override
    public void onOfflineMapCity(String cityName) {
        missingMapCity = cityName;
        Logger2.log(TAG, "no offline map for the city on the map: {?}", cityName);
    }

    /** The last city shown on the map without its offline map, or null. */
    public String getMissingMapCity() {
        return missingMapCity;
    }

    @Override
    public void addCallbacks(OfflineDataCallbacks... added) {
        synchronized (callbacks) {
            for (OfflineDataCallbacks callback : added) {
                if (callback != null && !callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            }
        }
    }

    @Override
    public void removeCallbacks(OfflineDataCallbacks... removed) {
        synchronized (callbacks) {
            for (OfflineDataCallbacks callback : removed) {
                callbacks.remove(callback);
            }
        }
    }

    @Override
    public <T extends OfflineDataCallbacks> T getCallback(Class<T> type) {
        synchronized (callbacks) {
            for (OfflineDataCallbacks callback : callbacks) {
                if (type.isInstance(callback)) {
                    return type.cast(callback);
                }
            }
        }
        return null;
    }

    @Override
    public void setAccStatus(boolean accOn) {
        this.accOn = accOn;
        // Downloads stop while the ignition is off and go on when it is on again.
        OfflineTaskManager.getInstance().setDownloadDisabled(!accOn);
    }

    @Override
    public void refreshActiveState() {
        Logger2.log(TAG, "activation state to be read again");
        OfflineInitManager.init();
    }

    @Override
    public void setVoiceRole(int role) {
        prefs().edit().putInt(KEY_VOICE_ROLE, role).apply();
    }

    /** The voice role in use (0 when none was set). */
    public int getVoiceRole() {
        return prefs().getInt(KEY_VOICE_ROLE, 0);
    }

    @Override
    public void notifyStorageAction(StorageActionType actionType, boolean canAuto) {
        String current = AutoOfflineCityInfo.getCurrentPath();
        if (actionType.isMounted()) {
            if (canAuto && actionType.path != null) {
                OfflineInitManager.getInstance().onStorageChanged();
                AutoOfflineCityInfo.setStoragePath(actionType.path);
            }
        } else if (current != null && actionType.path != null && current.startsWith(actionType.path)) {
            AutoOfflineCityInfo.clearDataPath();
            OfflineInitManager.getInstance().onStorageChanged();
        }
        Logger2.log(TAG, "storage action {?}, data at {?}", actionType, AutoOfflineCityInfo.getCurrentPath());
    }

    @Override
    public void updateVoiceRoleIcon(ImageView view) {
        if (view != null) {
            view.setImageLevel(getVoiceRole());
        }
    }
}
