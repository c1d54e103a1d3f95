package com.autonavi.iflytek.helper;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AdapterRequestInteractionManager;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder2;
import unnamed.DriveService;
import unnamed.ModuleServiceAdapter;
import unnamed.ParamConverter;
import unnamed.ServiceRegistry;

public class AmapSchma {
    private static final String TAG = "NaviVoice";
    /**
     * Marked volatile so that a thread passing the unlocked null check in getInstance() sees a
     * fully built object and not one that is only partly constructed.
     */
    private static volatile AmapSchma instance = null;
    /**
     * Set only by init(). Every method that starts an activity uses it, so it is null until init()
     * runs and startActivity would then throw a NullPointerException.
     */
    private Context mContext;
    /**
     * Monitor used only by getInstance() to make lazy creation of the single instance happen once.
     */
    private static Object synchronizedLock = new Object();
    /**
     * Read once, when the class is first initialised, from the "module_service_adapter" service
     * using key 18015. The application context must already be a ServiceRegistry that can supply
     * that service, or class initialisation fails. Every intent passes this value to setPackage,
     * so only that package can resolve the intents.
     */
    public static final String SCHEME_PACKAGENAME = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter")).getStringValue(18015);
    private static final String SCHEMECALL_ACTION = "androidauto://";
    /**
     * Flag value used by most launchers. setFlags replaces any flags already on the intent instead
     * of adding to them.
     */
    private static final int SCHEMECALL_ACTION_FLAG = 276824064;
    /**
     * Second flag value, used by doAciton, getMyLoc, the goHome/goCompany overloads that take
     * through points, setfastRoute, setAddWayPointCategroy, the nine-argument navigation and both
     * navigationSgm overloads.
     */
    private static final int SCHEMECALL_ACTION_FLAG_CHANNEL_BACKTOPRE = 343932928;

    /**
     * Constructor is public, so other instances can exist next to the shared one. Each has its own
     * mContext and needs its own init() call.
     */
    public AmapSchma() {
    }

    /**
     * Double-checked locking: the first null test avoids taking the lock once the instance exists.
     * The second test, inside the lock, stops two threads that both saw null from creating two
     * objects.
     */
    public static AmapSchma getInstance() {
        if (instance == null) {
            synchronized (synchronizedLock) {
                if (instance == null) {
                    instance = new AmapSchma();
                }
            }
        }

        return instance;
    }

    /**
     * Stores the Context used to start every activity. Call it before any other method on the
     * instance, and again whenever a different Context should be used.
     */
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Route to the saved home address (dest=home), with no style or through-point parameters.
     */
    public void goHome() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION + "navi2SpecialDest?sourceApplication=appname&dest=home"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Same request as goHome() but with dest=crop and no extra parameters.
     */
    public void goCompany() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION +"navi2SpecialDest?sourceApplication=appname&dest=crop"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Destination-only route. The start is the last known location if there is one, otherwise the
     * project's default position. The start name comes from the R.string.adapter_mylocation
     * resource. The int 0 goes in as the route style, so this resolves to the seven-argument int
     * overload and the URI ends with "&m=0".
     */
    public void navigation(String strlat, String strlon, String strpoiname) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma navigation ");
        Location myLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
        // Each coordinate is chosen separately and turned into text with String.valueOf(double).
        // For example, a null location with a default latitude of 39.9 gives slat "39.9".
        this.navigation(String.valueOf(myLocation != null ? myLocation.getLatitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude), String.valueOf(myLocation != null ? myLocation.getLongitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude), strlat, strlon, AppContextHolder2.getContext().getString(R.string.adapter_mylocation), strpoiname, 0);
    }

    /**
     * Same start-point fill-in as the three-argument overload. The route style is passed on as a
     * String, so this goes to the seven-argument String overload and that text becomes the m value
     * unchanged.
     */
    public void navigation(String strlat, String strlon, String strpoiname, String naviroutestyle) {
        Location myLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
        this.navigation(String.valueOf(myLocation != null ? myLocation.getLatitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude), String.valueOf(myLocation != null ? myLocation.getLongitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude), strlat, strlon, AppContextHolder2.getContext().getString(R.string.adapter_mylocation), strpoiname, naviroutestyle);
    }

    /**
     * Builds a route URI from explicit start and destination values. Only the destination name
     * goes through Uri.encode; the coordinates, start name and style are inserted as given, so
     * they must already be valid inside a query string. The full URL is logged before the intent
     * is sent.
     */
    public void navigation(String strSlatitude, String strSlongitude, String strDlatitude, String strDlongitude, String strSname, String strDname, String naviroutestyle) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String strurl  =  SCHEMECALL_ACTION+"route?sourceApplication=softname" + "&slat=" + strSlatitude + "&slon=" + strSlongitude + "&sname=" + strSname + "&dlat=" + strDlatitude + "&dlon=" + strDlongitude + "&dname=" + Uri.encode(strDname) + "&dev=0" + "&m=" + naviroutestyle;
        Logger.logDebug("TAG_ADAPTER", "NaviVoice navigation: "+ strurl);
        intent.setData(Uri.parse(strurl));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Fills in the start point the same way as the other short overloads, but passes on to
     * navigationWithCategory so the category is added to the route URI.
     */
    public void navigation(String strlat, String strlon, String strpoiname, int naviroutestyle, String category) {
        Location myLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
        this.navigationWithCategory(String.valueOf(myLocation != null ? myLocation.getLatitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude), String.valueOf(myLocation != null ? myLocation.getLongitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude), strlat, strlon, AppContextHolder2.getContext().getString(R.string.adapter_mylocation), strpoiname, naviroutestyle, category);
    }

    /**
     * Same as the three-argument overload except that the caller chooses the int route style
     * instead of 0.
     */
    public void navigation(String strlat, String strlon, String strpoiname, int naviroutestyle) {
        Location myLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
        this.navigation(String.valueOf(myLocation != null ? myLocation.getLatitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude), String.valueOf(myLocation != null ? myLocation.getLongitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude), strlat, strlon, AppContextHolder2.getContext().getString(R.string.adapter_mylocation), strpoiname, naviroutestyle);
    }

    /**
     * Builds the same route URI as the seven-argument int overload, adds "&category=" plus the
     * category at the end, and sends it without logging. The category is inserted without
     * encoding; a null category appears as the text "null".
     */
    public void navigationWithCategory(String startLat, String startLon, String destLat, String destLon, String startName, String destName, int naviroutestyle, String category) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"route?sourceApplication=softname" + "&slat=" + startLat + "&slon=" + startLon + "&sname=" + startName + "&dlat=" + destLat + "&dlon=" + destLon + "&dname=" + Uri.encode(destName) + "&dev=0" + "&m=" + naviroutestyle + "&category=" + category));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Route launcher that the three- and four-argument int overloads end up in. It encodes only
     * destName, and it logs the URL after setData, so the logged text matches the URI that was
     * parsed.
     */
    public void navigation(String startLat, String startLon, String destLat, String destLon, String startName, String destName, int naviroutestyle) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String url = SCHEMECALL_ACTION+"route?sourceApplication=softname" + "&slat=" + startLat + "&slon=" + startLon + "&sname=" + startName + "&dlat=" + destLat + "&dlon=" + destLon + "&dname=" + Uri.encode(destName) + "&dev=0" + "&m=" + naviroutestyle;
        intent.setData(Uri.parse(url));
        Logger.logDebug("TAG_ADAPTER", "NaviVoice navigation: "+ url);
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Sends the naviExit command. It carries no parameters other than sourceApplication.
     */
    public void cancalNavi() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma cancalNavi ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"naviExit?sourceApplication=appname"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * The four values are inserted as given, in this pairing: isAvoidingCongestion to isAvoidJam,
     * isAvoidingPark to isVoidCharge, isAvoidingPaidHighway to isAvoidHighway, isPreferHighway to
     * usingHighway. Keep that pairing in mind when changing a parameter here.
     */
    public void routePrefer(String isAvoidingCongestion, String isAvoidingPark, String isAvoidingPaidHighway, String isPreferHighway) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma routePrefer ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"naviRoutePrefer?sourceApplication=appname&isAvoidJam=" + isAvoidingCongestion + "&isVoidCharge=" + isAvoidingPark + "&isAvoidHighway=" + isAvoidingPaidHighway + "&usingHighway=" + isPreferHighway));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Opens the myLocation path with no parameters. Compare getMyLoc(), which uses the getLocation
     * path and the second flag value.
     */
    public void showMyLoc() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"myLocation?sourceApplication=softname"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Reverse-geocode view of one point: lat and lon are inserted without encoding, followed by
     * dev=0.
     */
    public void showPoi(String strlat, String strlon) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma showPoi ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"viewReGeo?sourceApplication=softname" + "&lat=" + strlat + "&lon=" + strlon + "&dev=0"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * The mapOpera path takes one setting per call. For zoom, 0 is sent here and 1 by zoomOut().
     */
    public void zoomIn() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma zoomIn ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"mapOpera?sourceApplication=appname&zoom=0"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Same as zoomIn() except that zoom is 1.
     */
    public void zoomOut() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma zoomOut ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"mapOpera?sourceApplication=appname&zoom=1"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * mapOpera traffic setting. This method sends 0 and trafficClose() sends 1.
     */
    public void trafficOpen() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma trafficOpen ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"mapOpera?sourceApplication=appname&traffic=0"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Same as trafficOpen() except that traffic is 1.
     */
    public void trafficClose() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma trafficClose ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"mapOpera?sourceApplication=appname&traffic=1"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * mapOpera switchView setting. The three view methods send 0 (here), 1 (north2d) and 2
     * (head3d).
     */
    public void head2d() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma head2d ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"mapOpera?sourceApplication=appname&switchView=0"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * switchView=1. The other view values are 0 in head2d() and 2 in head3d().
     */
    public void north2d() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma north2d ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"mapOpera?sourceApplication=appname&switchView=1"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * switchView=2. The other view values are 0 in head2d() and 1 in north2d().
     */
    public void head3d() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma head3d ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"mapOpera?sourceApplication=appname&switchView=2"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * The keyword is appended unencoded as the searchType value, so any '&' or '=' inside it would
     * split into extra query parameters.
     */
    public void aloneSearch(String kewwords) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma aloneSearch ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"aloneSearch?sourceApplication=appname&searchType=" + kewwords));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * voiceOper commands are chosen by operType. Values 1 to 4 are sent by this method and the
     * next three, none of which carry parameters.
     */
    public void addCurrentPositionToFavorite() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma addCurrentPositionToFavorite ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=1"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * voiceOper with operType=2. setfastRoute() sends the same operType but adds parameters, a
     * timestamp and the second flag value.
     */
    public void backToMap() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma backToMap ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=2"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * voiceOper with operType=3 and no parameters.
     */
    public void showMyPosition() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma showMyPosition ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=3"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * voiceOper with operType=4 and no parameters.
     */
    public void exitApp() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma exitApp ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=4"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * operType=5. The place text goes straight into the parameters value without encoding.
     */
    public void setPassPlace(String place) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma setPassPlace ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=5&parameters=" + place));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * operType=6 and no parameters. The log text names getRemainderInfo, which differs from the
     * method name, so search the logs for that text.
     */
    public void getRemainderDistanceInfo() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma getRemainderInfo ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=6"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * operType=7 with the city as parameters. The time read at the start is not added to this URI,
     * unlike the methods from switchMode() onward.
     */
    public void showTraffic(String city) {
        long timespan = System.currentTimeMillis();
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma showTraffic ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=7&parameters=" + city));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * operType=8. The strategy text is passed through as parameters, with no timestamp.
     */
    public void navigate(String navistrLaststrategy) {
        long timespan = System.currentTimeMillis();
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma navigate ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=8&parameters=" + navistrLaststrategy));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * operType=9 and a timestap value from System.currentTimeMillis(). The timestamp makes two
     * calls made at different milliseconds produce different URIs.
     */
    public void switchMode() {
        long timespan = System.currentTimeMillis();
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma switchMode ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=9&timestap=" + timespan));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * operType=10 with a timestap value. Its log line reads "switchMode", so it cannot be told
     * apart from switchMode() by the log text alone.
     */
    public void mapMode2d() {
        long timespan = System.currentTimeMillis();
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma switchMode ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=10&timestap=" + timespan));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * operType=11. The args text is inserted unencoded as parameters, followed by the timestamp.
     */
    public void showOnMap(String args) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma showOnMap ");
        long timespan = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=11&parameters=" + args + "&timestap=" + timespan));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * operType=12 with a timestap value and no parameters.
     */
    public void getETAInfo() {
        long timespan = System.currentTimeMillis();
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma getETAInfo ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=12&timestap=" + timespan));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Sends the same operType=11 URI shape as showOnMap(), but first passes args through
     * ParamConverter.convert. There are three outcomes: converted text is sent; an empty or null
     * result stops the method without starting an activity; an exception leaves the raw args in
     * place and they are sent.
     */
    public void shareSafe(String args) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma shareSafe" + args);
        long timespan = System.currentTimeMillis();

        // falls back to the raw arguments when the conversion fails
        String parameters = args;
        try {
            parameters = ParamConverter.convert(args);
            // TextUtils.isEmpty is true for both null and "", so either result ends the call here
            // and no intent is sent.
            if (TextUtils.isEmpty(parameters)) {
                Logger.logDebug("NaviVoice", "shareSafe parameters == null");
                return;
            }
        } catch (Exception e) {
            // The exception is only logged. parameters still holds args because the assignment
            // above never completed, so the launch goes ahead with the unconverted text.
            Logger.logDebug("NaviVoice", "shareSafe Exception:" + e.toString());
        }

        Logger.logDebug("NaviVoice", "shareSafe parameters = {?}", new Object[]{parameters});
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Both the timestamp and the parameters value were fixed before conversion was tried, so a
        // conversion failure changes only the parameters content.
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=11&parameters=" + parameters + "&timestap=" + timespan));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Reports a share status for the given intent type instead of launching anything. intentType
     * must be a decimal integer string; otherwise Integer.parseInt throws NumberFormatException
     * before any status is returned.
     */
    public void shareState(String intentType) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoiceschma shareState " + intentType);
        // The application context is cast to ServiceRegistry and the drive service is looked up on
        // every call. A missing service would make the isRealNavigating call below throw.
        DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_drive");
        boolean isRealNavigating = driveService.isRealNavigating();
        // The checks run in order, so the navigation check wins. A device that is not navigating
        // and also offline reports -2, not -1.
        if(!isRealNavigating) {
            Logger.logDebug("TAG_ADAPTER", "navivoice doGetShareState ! isRealNavigating");
            AmapAutoAdapter.getInstance().returnShareState(Integer.parseInt(intentType), -2);
        } else if(!AppContextHolder2.isInternetConnected()) {
            Logger.logDebug("TAG_ADAPTER", "navivoice doGetShareState ! isInternetConnected");
            // -1 is reached only while real navigation is active but AppContextHolder2 reports no
            // internet connection.
            AmapAutoAdapter.getInstance().returnShareState(Integer.parseInt(intentType), -1);
        } else {
            Logger.logDebug("TAG_ADAPTER", "navivoice doGetShareState other");
            // 0 means both checks passed: real navigation is running and the internet is
            // connected.
            AmapAutoAdapter.getInstance().returnShareState(Integer.parseInt(intentType), 0);
        }

    }

    /**
     * Sends launch_do_nothing with only sourceApplication, using the second flag value through
     * doAciton.
     */
    public void doLaunchAPP() {
        this.doAciton("launch_do_nothing?sourceApplication=softname");
    }

    /**
     * Shared helper: prefixes the given path-and-query with SCHEMECALL_ACTION and always uses the
     * second flag value. The caller must supply a complete "path?query" string, because nothing is
     * added or encoded here.
     */
    private void doAciton(String action) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+action));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG_CHANNEL_BACKTOPRE);
        this.mContext.startActivity(intent);
    }

    /**
     * Same request shape as doAciton, written out inline for the getLocation path.
     */
    public void getMyLoc() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"getLocation?sourceApplication=softname"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG_CHANNEL_BACKTOPRE);
        this.mContext.startActivity(intent);
    }

    /**
     * Nearby search around one point. lat, lon and keywords are inserted unencoded, in that order,
     * with dev=0 before keywords.
     */
    public void doAroundSearch(String lat, String lon, String keywords) {
        this.doAciton("arroundpoi?sourceApplication=softname&lat=" + lat + "&lon=" + lon + "&dev=0&keywords=" + keywords);
    }

    /**
     * Same as the three-argument doAroundSearch, plus a startnavi value appended last and
     * unencoded.
     */
    public void doAroundSearch(String lat, String lon, String keywords, String startnavi) {
        this.doAciton("arroundpoi?sourceApplication=softname&lat=" + lat + "&lon=" + lon + "&dev=0&keywords=" + keywords + "&startnavi=" + startnavi);
    }

    /**
     * 回公司方法
     *
     * @param navistrLagestrategy 路线偏好
     * @param throughPoint        途经点列表
     */
    public void goCompany(int navistrLagestrategy, String throughPoint) {
        // Unlike goCompany(), this sends throughpoint, style and isneedshowSetting=true, and uses
        // the second flag value. throughPoint is inserted unencoded; a null value appears as
        // "null".
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"navi2SpecialDest?sourceApplication=appname&dest=crop"
                + "&throughpoint=" + throughPoint
                + "&style=" + navistrLagestrategy
                + "&isneedshowSetting=true"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG_CHANNEL_BACKTOPRE);
        this.mContext.startActivity(intent);
    }

    /**
     * 回家方法
     *
     * @param navistrLagestrategy 路线偏好
     * @param throughPoint        途经点列表
     */
    public void goHome(int navistrLagestrategy, String throughPoint) {
        // Same as the two-argument goCompany except dest=home. The through-point text is inserted
        // unencoded and the style is the int written in decimal.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"navi2SpecialDest?sourceApplication=appname&dest=home"
                + "&throughpoint=" + throughPoint
                + "&style=" + navistrLagestrategy
                + "&isneedshowSetting=true"));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG_CHANNEL_BACKTOPRE);
        this.mContext.startActivity(intent);
    }

    /**
     * 设置是否选择最快路线
     *
     * @param args true: 是  false: 不是
     */
    public void setfastRoute(boolean args) {
        // operType=2 with the boolean written as "true" or "false" in parameters, plus a
        // timestamp. This reuses the operType that backToMap() sends, and only the extra
        // parameters and the flag value differ.
        long timespan = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=2&parameters=" + args + "&timestap=" + timespan));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG_CHANNEL_BACKTOPRE);
        this.mContext.startActivity(intent);
    }

    /**
     * operType=20 with the category text unencoded in parameters, followed by a timestap value.
     */
    public void setAddWayPointCategroy(String categrory) {
        long timespan = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"voiceOper?sourceApplication=appname&operType=20&parameters=" + categrory + "&timestap=" + timespan));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG_CHANNEL_BACKTOPRE);
        this.mContext.startActivity(intent);
    }

    /**
     * 到终点的路径规划
     *
     * @param strlat      坐标纬度
     * @param strlon      坐标经度
     * @param strpoiname  终点名称
     * @param strpoiadd   终点地址
     * @param strLagestrategy    路线偏好
     * @param throughPoint 途经点列表
     */
    public void navigation(String strlat, String strlon, String strpoiname, String strpoiadd, int strLagestrategy, String throughPoint) {
        // Fills in the start from the last location or the default position and uses the fixed
        // literal "我的位置" as the start name, not the string resource used by the shorter overloads.
        // It then goes to the nine-argument navigation.
        Location myLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
        this.navigation(
                String.valueOf(myLocation != null ? myLocation.getLatitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude),
                String.valueOf(myLocation != null ? myLocation.getLongitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude),
                strlat,
                strlon,
                "我的位置",
                strpoiname,
                strpoiadd,
                strLagestrategy,
                throughPoint);
    }

    /**
     * Route request that also carries category, poiid, poitype, navilon and navilat. Here the
     * destination name is not passed through Uri.encode, unlike the seven-argument overloads.
     */
    public void navigateForVoice(String strlat, String strlon, String strpoiname, int naviroutestyle, String category, String strpoiid, String stcategory, String prev_lng, String prev_lat)
    {
        // The start point follows the same rule as elsewhere: the last known location, or the
        // project default position when there is none.
        Location myLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();

        String startLat = String.valueOf(myLocation != null ? myLocation.getLatitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude);
        String startLon = String.valueOf(myLocation != null ? myLocation.getLongitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude);
        String strSname = "我的位置";
        String strDname = strpoiname;

        // One timestamp per call, appended last as timestap so repeated requests give distinct
        // URIs.
        long timespan = System.currentTimeMillis();
        Logger.logDebug("TAG_ADAPTER", "schma navigateForVoice ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Watch the pairing: prev_lng fills navilon and prev_lat fills navilat, while
        // strlat/strlon fill dlat/dlon.
        intent.setData(Uri.parse(SCHEMECALL_ACTION+"route?sourceApplication=softname" + "&slat=" + startLat +
                "&slon=" + startLon +
                "&sname=" + strSname +
                "&dlat=" + strlat +
                "&dlon=" + strlon +
                "&dname=" + strDname + "&dev=0"
                + "&m=" + naviroutestyle
                + "&category=" + category
                + "&poiid=" + strpoiid
                + "&poitype=" + stcategory
                + "&navilon=" + prev_lng
                + "&navilat=" + prev_lat
                + "&timestap=" + timespan));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * Builds exactly the same URI as navigateForVoice, including the unencoded destination name.
     * It differs only in logging the full URL instead of a fixed message.
     */
    public void generalNavigateForVoice(String strlat, String strlon, String strpoiname, int naviroutestyle, String category, String strpoiid, String stcategory, String prev_lng, String prev_lat)
    {
        Location myLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();

        String startLat = String.valueOf(myLocation != null ? myLocation.getLatitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude);
        String startLon = String.valueOf(myLocation != null ? myLocation.getLongitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude);
        String strSname = "我的位置";
        String strDname = strpoiname;

        long timespan = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Same parameter pairing as navigateForVoice: prev_lng to navilon, prev_lat to navilat,
        // stcategory to poitype.
        String strurl = SCHEMECALL_ACTION+"route?sourceApplication=softname" + "&slat=" + startLat +
                "&slon=" + startLon +
                "&sname=" + strSname +
                "&dlat=" + strlat +
                "&dlon=" + strlon +
                "&dname=" + strDname + "&dev=0"
                + "&m=" + naviroutestyle
                + "&category=" + category
                + "&poiid=" + strpoiid
                + "&poitype=" + stcategory
                + "&navilon=" + prev_lng
                + "&navilat=" + prev_lat
                + "&timestap=" + timespan;
        intent.setData(Uri.parse(strurl));
        // Logged after setData, so the log shows the exact text that was parsed into the URI.
        Logger.logDebug("TAG_ADAPTER", "NaviVoice navigation: "+ strurl);
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG);
        this.mContext.startActivity(intent);
    }

    /**
     * 直接使用导航Schema的路径规划
     *
     * @param startLat            起点纬度
     * @param startLon            起点经度
     * @param destLat             终点纬度
     * @param destLon             终点经度
     * @param startName           起点名称
     * @param destName            终点名称
     * @param destAddress         终点地址
     * @param naviroutestyle      路线偏好
     * @param throughPoint        途经点列表
     */
    public void navigation(String startLat, String startLon, String destLat, String destLon, String startName, String destName,String destAddress, int naviroutestyle, String throughPoint) {
        // Full route URI with daddress and throughpoint, using the second flag value. None of the
        // values are encoded here, not even destName, so they must already be valid inside a query
        // string.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String url = SCHEMECALL_ACTION+"route?sourceApplication=softname" + "&slat=" + startLat +
                "&slon=" + startLon +
                "&sname=" + startName +
                "&dlat=" + destLat +
                "&dlon=" + destLon +
                "&dname=" + destName +
                "&daddress=" + destAddress +
                "&throughpoint=" + throughPoint +
                "&dev=0" + "&m=" + naviroutestyle;
        intent.setData(Uri.parse(url));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG_CHANNEL_BACKTOPRE);
        this.mContext.startActivity(intent);
    }


    /**
     * 到终点的路径规划
     *
     * @param strlat      坐标纬度
     * @param strlon      坐标经度
     * @param strpoiname  终点名称
     * @param strpoiadd   终点地址
     * @param strLagestrategy    路线偏好
     * @param throughPoint 途经点列表
     */
    public void navigationSgm(String strlat, String strlon, String strpoiname, String strpoiadd, int strLagestrategy, String throughPoint) {
        // Same start fill-in as the six-argument navigation above, including the literal start
        // name, but it goes to the nine-argument navigationSgm.
        Location myLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
        this.navigationSgm(
                String.valueOf(myLocation != null ? myLocation.getLatitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().latitude),
                String.valueOf(myLocation != null ? myLocation.getLongitude() : ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition().longitude),
                strlat,
                strlon,
                "我的位置",
                strpoiname,
                strpoiadd,
                strLagestrategy,
                throughPoint);
    }

    /**
     * 到终点的路径规划
     *
     * @param startLat            起点纬度
     * @param startLon            起点经度
     * @param destLat             终点纬度
     * @param destLon             终点经度
     * @param startName           起点名称
     * @param destName            终点名称
     * @param destAddress         终点地址
     * @param naviroutestyle      路线偏好
     * @param throughPoint        途经点列表
     */
    public void navigationSgm(String startLat, String startLon, String destLat, String destLon, String startName, String destName, String destAddress, int naviroutestyle, String throughPoint) {
        // Builds the same URI as the nine-argument navigation except that sourceApplication is
        // "appname" instead of "softname". The flag value and the unencoded values are the same.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String url = SCHEMECALL_ACTION+"route?sourceApplication=appname" + "&slat=" + startLat +
                "&slon=" + startLon +
                "&sname=" + startName +
                "&dlat=" + destLat +
                "&dlon=" + destLon +
                "&dname=" + destName +
                "&daddress=" + destAddress +
                "&throughpoint=" + throughPoint +
                "&dev=0" + "&m=" + naviroutestyle;
        intent.setData(Uri.parse(url));
        intent.setPackage(SCHEME_PACKAGENAME);
        intent.setFlags(SCHEMECALL_ACTION_FLAG_CHANNEL_BACKTOPRE);
        this.mContext.startActivity(intent);
    }
}
