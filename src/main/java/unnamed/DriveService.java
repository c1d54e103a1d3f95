package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.autonavi.common.model.POI;

import java.util.List;

/**
 * The drive module's service, registered under "module_service_drive": route planning, the
 * guidance session, the navigation voice and the drive settings, for the pages and for the
 * requests that other apps send.
 */
public interface DriveService {

    // ---- state

    /** Whether the drive module has been set up (initialize). */
    boolean isInitialized();

    /** Sets the drive module up: its engines and observers. */
    void initialize();

    /** Whether a guidance (real or simulated) is running. */
    boolean isNavigating();

    /** Whether a real (not simulated) guidance is running. */
    boolean isRealNavigating();

    /** Whether guidance is running and its page is active. */
    boolean isNaviActive();

    /** Whether the guidance page is open. */
    boolean isInNavigation();

    /** Whether the car is being driven with the drive module active (route or guidance). */
    boolean isDriving();

    /** Marks the guidance as finished (the destination was reached). */
    void setNaviFinished(boolean finished);

    boolean isNaviFragment(Fragment fragment);

    boolean isRouteFragment(Fragment fragment);

    /** Whether the page is the drive module's search page. */
    boolean isSearchPage(Fragment fragment);

    /** Opens the drive module's search page. */
    void openSearchPage();

    /** Closes the drive module's pages. */
    void finish();

    // ---- routes

    /** Plans a route from start to end and opens the route page. */
    void startRoute(AutoActivity host, POI start, POI end);

    /** Plans a route from the current position to the POI and opens the route page. */
    default void planRoute(AutoActivity host, POI end) {
        startDriveTo(host, end, null, true, false);
    }

    /** Plans a route from the current position to the POI to drive there at once (no route page). */
    default void startNavi(AutoActivity host, POI end) {
        startDriveTo(host, end, null, false, false);
    }

    /** Plans a route from start to end through the via points and opens the route page. */
    void startRouteWithWays(AutoActivity host, POI start, POI end, List<POI> viaPois);

    /**
     * Plans a route from start to end through the via points; startNavi starts the guidance right
     * away, simulate makes it a simulated one.
     */
    void startRouteWithOptions(AutoActivity host, POI start, POI end, List<POI> viaPois, boolean startNavi,
            boolean simulate);

    /**
     * Plans a route from the car position to the POI; the listener lets the page play its leaving
     * animation first. showRoute opens the route page, withAnimation plays the animation.
     */
    void startDriveTo(AutoActivity host, POI poi, AnimationListener listener, boolean showRoute,
            boolean withAnimation);

    /** Plans a route between the two points with the route method and preference; true when sent. */
    boolean requestRoute(double startLon, double startLat, String startName, double endLon, double endLat,
            String endName, int routeMethod, int routePrefer);

    /** Plans a route through up to three via points for the car and plate; true when sent. */
    boolean requestRoute(double startLon, double startLat, String startName, double endLon, double endLat,
            String endName, double via1Lon, double via1Lat, String via1Name, double via2Lon, double via2Lat,
            String via2Name, double via3Lon, double via3Lat, String via3Name, int carId, int routeMethod,
            String carPlateNumber);

    /** Plans a route between the two points with the strategy, for the car and plate; true when sent. */
    boolean requestRoute(double startLon, double startLat, String startName, double endLon, double endLat,
            String endName, int strategy, int carId, String carPlateNumber);

    /** Selects the planned route with the index; force selects it even while guiding. */
    boolean selectRoute(int pathIndex, boolean force);

    /** Selects the planned route with the index and starts the guidance. */
    boolean selectRouteAndStart(int pathIndex);

    /** Plans the route again from the car position. */
    void refreshRoute();

    /** Changes the route preference and plans again; returns the preference in use. */
    int changeRoutePrefer(int routePrefer);

    /** Avoids (true) or stops avoiding the traffic jams ahead. */
    void avoidTrafficJam(boolean avoid);

    /** Replaces the guidance's via points with those of the intent. */
    void modifyNaviViaInfo(Intent intent);

    /** Whether the route back to the start is planned when the guidance ends. */
    void setAutoGoBack(boolean enable);

    /** The route strategy type for range and route requests. */
    int getRouteStrategyType();

    /** The route strategy flags for range and route requests. */
    int getRouteStrategyFlag();

    // ---- guidance

    /** Starts a guidance of the type (real, simulated...) with the navigation type. */
    boolean startGuide(int type, int naviType);

    boolean stopGuide();

    /** Shows the whole route (previewType 1) or goes back to following the car. */
    boolean naviPreview(int previewType);

    /** Sends the last guidance information again. */
    void sendLastGuide();

    /** Opens (true) or closes the head-up display mode. */
    boolean openHud(boolean open);

    /** Switches to the parallel road (main road, side road, bridge...); the callback gets the result. */
    void parallelWaySwitch(int moveType, ModuleServiceAdapter.ProtocolRequestCallback callback);

    /** Shares the trip with the phone number. */
    void shareRoute(String phoneNumber, ShareCallback callback, boolean safeShare);

    /**
     * Asks the guidance for the exits ahead (their names, directions, distance and time); the
     * callback gets them, or onError when guidance has none. anyExit is the request's flag.
     */
    void getExitInfo(ExitInfoCallback callback, boolean anyExit);

    /** Whether the traffic jam information is showing. */
    boolean isTrafficJamShowing();

    void stopTrafficInfo();

    // ---- searches and car state

    /** Searches along the route for the kind of place (gas station, toilet, ...). */
    void searchAlongRoute(int searchAlongType);

    /** Searches gas stations near the car with the bundle's options (EXTRA_MAXCOUNT, EXTRA_SEARCHTYPE). */
    void searchNearbyGas(Bundle bundle);

    /** Searches gas stations along the route with the bundle's options. */
    void notifyGasolineSearch(Bundle bundle);

    /** The fuel is low: the guidance shows it and offers gas stations. */
    boolean notifyGasShortage(GasOilShortageInfo info);

    /** The members of the car team (group travel) changed; the map shows them. */
    void notifyCarTeamChanged(java.util.List<CarTeamMember> members);

    /** The battery is low: the guidance shows it and offers charging stations. */
    boolean notifyBatteryShortage(BatteryShortageInfo info);

    /** The plate number of the car, or null when none is set. */
    String getCarPlateNumber();

    // ---- voice

    boolean isVoiceEnabled();

    boolean isTtsAvailable();

    /** Speaks the text with the navigation voice. */
    void playText(String text);

    /** Speaks the text with the navigation voice. */
    void playTts(String text);

    /** Plays the raw sound resource. */
    void playSound(int rawResId);

    /** Plays the sound file. */
    void playSound(String path);

    void stopVoice();

    /** The system volume was muted. */
    void onMuted();

    /** Repeats the last guidance sentence. */
    boolean repeatVoice();

    /** Sets the voice control state of the guidance (state, auto close, clearing the interaction). */
    boolean setVoiceControl(int state, boolean autoClose, boolean clearInteraction);

    // ---- settings

    /** The preferred gas station brand (0 all brands). */
    int getGasStationPreference();

    boolean isAvoidJamSupported();

    /** Resets the drive settings to their defaults. */
    void resetDriveSettings();

    /** The broadcasts without a route changed: the engine takes the new mask (ReportConfigBuilder). */
    void updateReportConfig(int reportMask);

    /** Sets the cruise (no route) broadcast policy. */
    void updateCruisePolicy(int policy);

    /** The folder of the drive data (ends with a separator). */
    void setDataPath(String path);

    // ---- listeners and events of the drive pages

    /** The page listener of the given kind that the drive pages registered, or null. */
    <T> T getListener(Class<T> type);

    /** The event receiver of the given kind, or null. */
    <T> T getEvent(Class<T> type);

    /** The event sender of the given kind, or null. */
    <T> T getEventSender(Class<T> type);

    /** The drive module's helper of the given kind, or null. */
    <T> T getService(Class<T> type);

    /** Result of adding, removing or clearing via points: 10000 done, 10011 repeated, 10012 full. */
    interface ViaResultCallback {
        void onResult(int code);
    }
}
