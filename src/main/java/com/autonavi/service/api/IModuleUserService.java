package com.autonavi.service.api;

import android.app.Activity;
import android.content.Context;

import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.service.module.event.IAutoUserEvent;

import java.io.File;
import java.util.Set;

import unnamed.ApkUpdateCallback;
import unnamed.BindingRequest;
import unnamed.CarInfoModel;
import unnamed.CarInfoProvider;
import unnamed.CruisePolicyRequest;
import unnamed.CruiseReportListener;
import unnamed.FavoritePoiRequest;
import unnamed.ResultCallback;
import unnamed.ElectricVehicleService;
import unnamed.ServiceRegistry;

/**
 * The user module, registered under "module_service_user": the user's settings (day/night,
 * traffic, cruise broadcasts, voice volume, car plate), the home/company POIs and favorites, the
 * messages and the app update, and the pages of the user's own.
 */
public interface IModuleUserService {

    /** Called back once the favorites sync manager is ready, or failed to start (false). */
    interface SyncManagerInitCallback {
        void onSyncManagerInitCallback(boolean success);
    }

    /** Told when the user's favorites changed. */
    interface FavoriteListener {
        void onFavoritesChanged();
    }

    void init();

    /** Frees what the module holds for the page that used it (the phone link, listeners). */
    void release();

    // ---- account ----

    boolean isLoggedIn();

    String getUserId();

    /** Whether this car is bound to the user's account. */
    boolean isAccountBound();

    /** Whether the user is in a car team (group travel). */
    boolean isInCarTeam();

    /** Whether the logged-in user's account is active (not expired or blocked). */
    boolean isUserActive();

    /** Reads the logged-in user's profile again. */
    void refreshUser();

    /** The user's role for the navigation features (a code of the account service). */
    int getUserRole();

    /** The user's second and third status codes of the account service. */
    int getSecondaryStatus();

    int getTertiaryStatus();

    /** Forgets the user's data on this device. */
    void resetUserData();

    /** Forgets the user's history. */
    void clearUserHistory();

    /** The user logged out: the pages and modules that show the user are told. */
    void onLogout(ServiceRegistry registry);

    /** Same as onLogout. */
    void notifyLogoutSuccess(ServiceRegistry registry);

    // ---- settings ----

    /** The stored day/night policy (16 auto, 17 day, 18 night), 0 when none was stored. */
    int getNightModePolicy();

    void setNightModePolicy(int policy);

    /** Sets the day/night mode as an outside app asks (0 auto, 1 day, 2 night). */
    void setDayNightModeType(int type);

    /** Sets and applies the day/night mode (a policy value). */
    void setDayNightMode(int mode);

    boolean isTrafficOpen();

    void setTrafficOpen(boolean open);

    /** The map mode the user last chose (0 car up, 1 north up, 2 3D). */
    int getMapMode();

    /** Whether the favorites are shown on the map. */
    boolean isFavoritesVisible();

    /** The cruise broadcast policy: a bit set of the broadcasts that are on. */
    int getCruiseReportPolicy();

    /** Switches one cruise broadcast (type) on or off. */
    void setCruiseReportPolicy(int type, boolean on);

    /** Same as getCruiseReportPolicy. */
    int getCruisePolicy();

    /** Switches one traffic-dog (camera warning) kind on or off. */
    void setTrafficDog(int type, boolean on);

    void postTrafficDogEvent(boolean on);

    boolean isCruiseTrafficReportOn();

    boolean isCruiseCameraReportOn();

    boolean isCruiseSafetyReportOn();

    /** Tells the cruise report listeners the broadcast state (100 on, 101 off). */
    void notifyCruiseReportState(int state);

    void addCruiseReportListener(CruiseReportListener listener);

    void removeCruiseReportListener(CruiseReportListener listener);

    /** Same as addCruiseReportListener. */
    void addListener(CruiseReportListener listener);

    /** Same as removeCruiseReportListener. */
    void removeListener(CruiseReportListener listener);

    /** Whether camera warnings keep running while the app is in the background. */
    boolean hasBackgroundDog();

    void saveBackgroundDog(boolean enabled);

    /** Applies the background camera-warning setting to the running app. */
    void applyBackgroundDog(boolean enabled);

    boolean isBackgroundMapDogEnabled();

    void setBackgroundMapDogEnabled(boolean enabled);

    /** The voice volume (0-100). */
    int getTtsVolume();

    void setTtsVolume(int volume);

    boolean isVolumeMuted();

    void setVolumeMuted(boolean muted);

    /** Mutes (true) or unmutes one kind of sound. */
    void setMute(int type, boolean mute);

    void notifyTtsChanged();

    /** Whether routes avoid the areas the car's plate is restricted in. */
    boolean isAvoidRestrictEnabled();

    /** Same as isAvoidRestrictEnabled. */
    boolean isAvoidLimitEnabled();

    /** The car's plate number, or "". */
    String getCarNumber();

    /** Same as getCarNumber. */
    String getCarPlate();

    /** Same as getCarNumber. */
    String getPlateNumber();

    /** Same as getCarNumber. */
    String getUserCarPlate();

    /** How plate restrictions are applied to routes (1: avoid the restricted areas). */
    int getRestrictionMode();

    void changeCarPlateNumber(String plateNumber);

    /** Whether the disclaimer is shown at the next start. */
    void setShowWarn(boolean show);

    /** The search keywords the user prefers (for instance along the route). */
    String[] getPreferredKeywords();

    /** Resets all settings to their defaults. */
    void resetSettings();

    /** Same as resetSettings; true when done. */
    boolean resetAllSettings();

    boolean shouldShowOtherRedPoint();

    boolean shouldShowVoiceRedPoint();

    /** The power type of the car (fuel, electric, hybrid). */
    int getPowerType();

    int getPowerFlag();

    int getAdapterPowerFlag();

    // ---- home, company, favorites ----

    /** The home (1) or company (2) POI, or null when not set. */
    POI getSpecialPoi(int type);

    /** Same as getSpecialPoi. */
    POI getCommonPoi(int type);

    /** Saves the home (1) or company (2) POI. */
    void setSpecialPoi(int type, String name, double lat, double lon, double entryLat, double entryLon,
            String address, int dev, String poiId, String poiType);

    /** Same as setSpecialPoi, run once the sync manager is ready; returns the request's id. */
    int saveCommonPoiAsync(int type, String name, double lat, double lon, double entryLat, double entryLon,
            String address, int dev, String poiId, String poiType);

    /** Sends the favorites to the outside apps that asked for them. */
    void sendFavoritePoi();

    /** Same as sendFavoritePoi. */
    void broadcastFavoriteList();

    void addFavoriteListener(FavoriteListener listener);

    void removeFavoriteListener(FavoriteListener listener);

    Set<FavoriteListener> getFavoriteListeners();

    /** Starts the favorites sync manager if needed; the callback tells when it is ready. */
    void initSyncManager(SyncManagerInitCallback callback);

    /** Same as initSyncManager. */
    void ensureSyncManagerInit(SyncManagerInitCallback callback);

    /** Same as initSyncManager. */
    void addSyncManagerInitCallback(SyncManagerInitCallback callback);

    void initMapData();

    // ---- messages, update, pages ----

    boolean hasUnreadMessage();

    /** Whether the share button shows its badge (something new to share). */
    boolean hasShareBadge();

    void clearShareBadge();

    boolean hasNewVersion();

    boolean hasPendingUpdate();

    boolean isApkDownloading();

    /** Same as isApkDownloading. */
    boolean isAppDownloading();

    /** Whether the update description (bytes of its JSON) offers a newer version. */
    boolean checkUpdateInfo(byte[] info);

    void requestAppUpdate(Context context, String from);

    void installApk(File apk);

    void deleteApkFile(File apk);

    /** Opens the user's page of the category; false when there is none. */
    boolean openPage(int category);

    /** Same as openPage. */
    boolean openUserPage(int page);

    void openRemoteControl();

    // ---- the user's pages, opened from the page whose host is registry ----

    void openAccountPage(ServiceRegistry registry);

    void openUserCenter(ServiceRegistry registry);

    void openSavePage(ServiceRegistry registry, NodeFragmentBundle bundle);

    void openFavoriteList(ServiceRegistry registry, NodeFragmentBundle bundle);

    void openToolbox(ServiceRegistry registry, NodeFragmentBundle bundle);

    void openSmartService(ServiceRegistry registry, NodeFragmentBundle bundle);

    void openMessageCenter(ServiceRegistry registry);

    void openSettings(ServiceRegistry registry);

    void openInterconnection(ServiceRegistry registry);

    /** Opens the car plate page with the plate's parts; its result comes back under requestCode. */
    void openCarPlateSetting(ServiceRegistry registry, String province, String number, String type, int requestCode);

    /** Opens the car information page with the plate's parts. */
    void openCarInfoEdit(ServiceRegistry registry, String province, String number, String type);

    /** Same as openCarInfoEdit; its result comes back under requestCode. */
    void openCarInfoEditForResult(ServiceRegistry registry, String province, String number, String type, int requestCode);

    /** Goes home (1) or to the company (2), or opens the page to set it when it is not set. */
    void handleCommonPoiShortcut(ServiceRegistry registry, int type);

    void openRemoteControlHome();

    // ---- phone link ----

    void registerBtListener();

    void cancelBtDataReceiving();

    String getRemotePhoneName();

    boolean isRemotePhoneConnected();

    // ---- events, electric car ----

    /** The proxy that tells every registered listener of the event type. */
    <EVENT extends IAutoUserEvent> EVENT getEvent(Class<EVENT> cls);

    void registerEvent(IAutoUserEvent event);

    void unregisterEvent(IAutoUserEvent event);

    /** The electric car's energy state, or null when the car is none. */
    ElectricVehicleService getElectricVehicleService();

    /**
     * A car-maker account asks to be bound: opens the binding page (after login when needed).
     */
    void openCarBinding(BindingRequest bindingRequest);

    /**
     * The car-maker app's answer to a binding request.
     */
    void handleBindingResult(BindingRequest bindingRequest);

    /**
     * Saves the car position (type 0) or the requested point (type 1) as a favourite.
     */
    boolean favoriteMyLocation(int type, FavoritePoiRequest favoritePoiRequest, ResultCallback resultCallback);

    // ---- the settings store's own entries (see SettingsStoreApi.SettingsStore) ----
    void setSettingText(String text);
    String getSettingText();
    void setSettingMode(int mode);
    int getSettingMode();
    void setSettingLevel(int level);
    int getSettingLevel();
    boolean isSettingActive();
    void setSettingSwitch(boolean switchOn);
    boolean isSettingVisible();
    void setSettingVisible(boolean visible);
    int getSettingType();
    void setSettingType(int type);
    int getSettingIndex();
    void setSettingIndex(int index);
    boolean isSettingChecked();
    boolean isSettingSelected();
    boolean isSettingSwitchOn();
    void setSettingItems(String[] items);
    String[] getSettingItems();
    void setSettingExtras(String[] extras);
    String[] getSettingExtras();
    void setSettingSize(int size);
    int getSettingSize();
    void setSettingHighlighted(boolean highlighted);
    boolean isSettingHighlighted();
    boolean isSettingLocked();
    boolean isSettingPinned();
    void setSettingPinned(boolean pinned);
    void restoreSettings();
    boolean isSettingReady();

    /** Applies the full-screen setting to the activity. */
    void applySettings(Activity activity, boolean fullScreen);

    /** The car's information (cruising distance, network state, oil type ...). */
    CarInfoProvider getCarInfoProvider();

    /** Stores the car's plate and avoid-limit choice and hands them to the car information module. */
    void setCarInfo(CarInfoModel carInfo);

    /** Saves the home or company POI of the request once the sync manager is ready; returns 10000 at once. */
    int saveCommonPoi(CruisePolicyRequest request, ResultCallback resultCallback);

    /** Readies the downloaded update (described by the bytes of its JSON) and cleans up older packages. */
    void prepareUpdateApk(byte[] info, ApkUpdateCallback callback);

    /**
     * Whether an update package sent from the phone (the bytes of its JSON) may be taken: its build
     * number must be above the running app's version code. An unreadable package is refused.
     */
    default boolean isApkAllowed(byte[] info) {
        unnamed.ApkUpdateTask task = new unnamed.ApkUpdateTask();
        try {
            task.parser(info);
            long build = Long.parseLong(task.buildNumber.trim());
            android.content.Context context = unnamed.AppContextHolder2.getContext();
            android.content.pm.PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return build > packageInfo.versionCode;
        } catch (Exception e) {
            return false;
        }
    }

    /** The module is torn down: it stops listening to the phone link. */
    void onDestory();
}
