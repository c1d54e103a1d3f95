package unnamed;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The offline module's service, registered under "module_service_offline": the offline data
 * (paths, versions, the administrative areas it holds), the offline pages and the start-up
 * callbacks of the offline data check.
 */
public interface OfflineModuleService {

    /** Starts the offline module: opens its data and its databases. */
    void init();

    // ---- data and paths

    /** The storage root that holds the offline data. */
    String getOfflineRootPath();

    /** Same as getOfflineRootPath: the storage the offline data (and the downloads) use. */
    String getStoragePath();

    /** The folder of the map data in use. */
    String getCurrentMapDataPath();

    /** The version of the offline map data; with full true the long form. */
    String getMapVersion(boolean full);

    /** Whether newer offline data than the one installed is known. */
    boolean hasNewVersion();

    /** Whether the offline data (map and POI) of the city with the adcode is installed. */
    boolean isCityDataReady(int adcode);

    // ---- administrative areas

    /** The adcode of the area at the point, or 0 when the offline data has none. */
    int getAdcode(double longitude, double latitude);

    /** The city code of the area at the point, or 0 when the offline data has none. */
    int getCityCode(double longitude, double latitude);

    /** The area with the adcode; an empty area when the offline data has none. */
    OfflineAddressInfo getAddressInfo(int adcode);

    /** The cities of the offline data. */
    ArrayList<OfflineAddressInfo> getCityList();

    // ---- pages

    /** Whether the page is one of the offline module's pages. */
    boolean isModuleFragment(Fragment fragment);

    /** Whether the page is an offline data page (one that a data transfer would disturb). */
    boolean isOffline(Fragment fragment);

    /** Whether the page is the offline page that is showing. */
    boolean isPageShowing(Fragment fragment);

    /**
     * The offline page in front, which answers the phone's hot-spot transfer requests; null when
     * it leaves.
     */
    void setCallback(FragmentCallbackImpl callback);

    /** All settings were reset from the page: the offline module resets its own. */
    void onResetAll(Fragment fragment);

    void setListener(OfflineModuleListener listener);

    /** The map shows a city (by name) whose offline map data is not on the device. */
    void onOfflineMapCity(String cityName);

    // ---- start-up callbacks

    void addCallbacks(OfflineDataCallbacks... callbacks);

    void removeCallbacks(OfflineDataCallbacks... callbacks);

    /** The registered callback of the given kind, or null. */
    <T extends OfflineDataCallbacks> T getCallback(Class<T> type);

    // ---- device state

    /** The car's ACC (ignition) went on (true) or off. */
    void setAccStatus(boolean accOn);

    /** The activation state may have changed: it is read again. */
    void refreshActiveState();

    /** Sets the voice role (the navigation voice) to use. */
    void setVoiceRole(int role);

    /** A storage device was mounted or removed; canAuto tells whether the data may switch to it by itself. */
    void notifyStorageAction(StorageActionType actionType, boolean canAuto);

    /** Shows the icon of the voice role in use in the view. */
    void updateVoiceRoleIcon(ImageView view);

    // ---- guidance

    /** Guidance started; the module keeps its work as it is unless an implementation pauses it. */
    default void onNaviStart() {
    }

    /** Guidance ended. */
    default void onNaviStop() {
    }

    /** Result of an activation request: the code it answered, then the install codes if any. */
    interface Callback {

        /** The request answered with the code; for a registration, 1 means activated. */
        void onStart(int code);

        /** The request gave results, such as the install code (first entry). */
        void onSuccess(int code, String[] results);

        void onFailure(int code);

        /** An activation answered with the code. */
        default void onActivateResult(int code) {
            onStart(code);
        }

        /** A validation answered with the code. */
        default void onValidateResult(int code) {
            onStart(code);
        }

        /** An install code request answered with the code and the install codes. */
        default void onInstallCodeResult(int code, String[] results) {
            onSuccess(code, results);
        }

        /** The state of the request changed (for instance the capacity left). */
        default void onStatusChanged(int status) {
        }

        /** The request delivered data with its result code. */
        default void onDataResult(int result, String[] data) {
        }
    }

    /** Result of an activation: only the answer's code. */
    interface ActivateCallback extends Callback {

        @Override
        void onActivateResult(int code);

        @Override
        default void onStart(int code) {
            onActivateResult(code);
        }

        @Override
        default void onSuccess(int code, String[] results) {
            onActivateResult(code);
        }

        @Override
        default void onFailure(int code) {
            onActivateResult(code);
        }

        /** A validation gave the days the licence has left and its details. */
        default void onValidateDetail(int remainDay, String[] activeValidateDetail) {
        }
    }

    /** Result of a validation: only the answer's code. */
    interface ValidateCallback extends Callback {

        @Override
        void onValidateResult(int code);

        @Override
        default void onStart(int code) {
            onValidateResult(code);
        }

        @Override
        default void onSuccess(int code, String[] results) {
            onValidateResult(code);
        }

        @Override
        default void onFailure(int code) {
            onValidateResult(code);
        }
    }

    /** Result of validating the user's activation. */
    interface ValidateUserCallback extends ValidateCallback {
        /** An install code request made during the validation answered with its code. */
        default void onGetInstallCodeResult(int code) {
        }

        /** An install code request made during the validation answered with the code and the install codes. */
        default void onGetInstallCodeResult(int code, String[] codes) {
            onGetInstallCodeResult(code);
        }
    }
}
