package unnamed;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.AndroidDriveNavigation;

public class AmapSchemaHelper {
   /**
    * Guards the first creation in getInstance; none of the static helpers take it.
    */
   public static Object lock = new Object();
   /**
    * Volatile so that a thread skipping the lock in getInstance sees a fully built instance.
    */
   public static volatile AmapSchemaHelper instance;
   /**
    * Stored by setContext; the static methods take their own Context argument instead.
    */
   public Context context;

   /**
    * Only dname reaches the URI. It is percent-encoded, so a keyword containing '&' or '#' stays
    * one query value.
    */
   public static void setDestinationByKeyword(Context context, String dname, double lat, double lon, int coordinateType) {
      Logger2.debug("AmapSchma", "goSetDestination");
      // The keyword query carries no timestamp, unlike the other launchScheme callers, so
      // repeating a keyword yields the same URI.
      String scheme = "arroundpoi?sourceApplication=AutoWidget&keywords=" + Uri.encode(dname);
      launchScheme(context, scheme);
   }

   public static void searchBase(Context context) {
      Logger2.debug("AmapSchma", "goSetDestination");
      // The current time in milliseconds makes each URI differ from an otherwise identical earlier
      // one.
      String scheme = "searchBase?sourceApplication=AutoWidget&timestamp=" + System.currentTimeMillis();
      launchScheme(context, scheme);
   }

   public static void goSettingCompany(Context context) {
      Logger2.debug("AmapSchma", "goSettingCompany");
      // settingtype 2 here and 1 in goSettingHome is the only difference between the two URIs.
      String shceme = "settingHomeOrCompany?sourceApplication=AutoWidget&settingtype=" + String.valueOf(2) + "&timestamp=" + System.currentTimeMillis();
      launchScheme(context, shceme);
   }

   public static void goSettingHome(Context context) {
      Logger2.debug("AmapSchma", "goSettingHome");
      String scheme = "settingHomeOrCompany?sourceApplication=AutoWidget&settingtype=" + String.valueOf(1) + "&timestamp=" + System.currentTimeMillis();
      launchScheme(context, scheme);
   }

   public static void launchAuto(Context context) {
      Logger2.debug("AmapSchma", "launchAuto");
      // Carries no operation parameters besides the source and the timestamp.
      String scheme = "launch_do_nothing?sourceApplication=AutoWidget&timestamp=" + System.currentTimeMillis();
      launchScheme(context, scheme);
   }

   public static void navigateToDestination(Context context, String lat, String lon, String name) {
      Logger2.debug("AmapSchma", "navigation endLatitude=" + lat + " endLongitude=" + lon + " endName=" + name);
      // Argument order matters: lat and lon become dlat and dlon, name becomes dname, and the
      // empty start fields make navigateWithRoute use the fixed start label. For example lat
      // "39.9", lon "116.4", name "Park" yields
      // slat=&slon=&sname=<label>&dlat=39.9&dlon=116.4&dname=Park.
      navigateWithRoute(context, "", "", lat, lon, "", name);
   }

   /**
    * Unlike launchScheme, no action or package is set; delivery is left to
    * JNIContext.dispatchIntent. Values other than dname are inserted unencoded, and a null argument
    * becomes the text "null". Only an empty or null sname is replaced; empty slat and slon stay empty in the
    * query.
    */
   public static void navigateWithRoute(Context context, String slat, String slon, String dlat, String dlon, String sname, String dname) {
      Logger2.debug("AmapSchma", "navigation  startLatitude=" + slat + " startLongitude=" + slon + " endLatitude=" + dlat + " endLongitude=" + dlon + " startName=" + sname + " endName=" + dname);
      Intent intent = new Intent();
      // dev and m are fixed at 0 here, while navigate and navigateForVoice let the caller choose
      // m.
      intent.setData(Uri.parse("androidauto://route?sourceApplication=AutoWidget&slat=" + slat + "&slon=" + slon + "&sname=" + (TextUtils.isEmpty(sname) ? "我的位置" : sname) + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname) + "&dev=0&m=0&timestamp=" + System.currentTimeMillis()));
      sendIntent(intent);
   }

   /**
    * Every failure is caught and only logged, so callers cannot tell whether the target activity
    * started.
    */
   public static void launchScheme(Context context, String scheme) {
      try {
         Intent intent = new Intent();
         intent.setAction("android.intent.action.VIEW");
         intent.setData(Uri.parse("androidauto://" + scheme));
         // VIEW plus the DEFAULT category plus an explicit package lets the intent resolve only to
         // an activity of that package.
         intent.setPackage("com.autonavi.amapauto");
         intent.addCategory("android.intent.category.DEFAULT");
         // startActivity requires NEW_TASK when the context is not an Activity, for example an
         // application or service context.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         // The ChannelManager flag under key 10034 picks the delivery: when true the intent is
         // wrapped in a PendingIntent and sent, otherwise startActivity is called directly.
         if (ChannelManager.getInstance().getBooleanValue(10034)) {
            long time = System.currentTimeMillis();
            // FLAG_IMMUTABLE is required from API 31 on
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            Logger2.debug("AmapSchma", "doAutoSchema pendingIntent " + pendingIntent);
            if (pendingIntent != null) {
               try {
                  // Any exception from send is caught and logged just below, so only failures
                  // while building the intent or in startActivity reach the outer catch.
                  pendingIntent.send();
                  Logger2.debug("AmapSchma", "doAutoSchema cost{?}", System.currentTimeMillis() - time);
               } catch (ActivityNotFoundException e) {
                  Logger2.error("AmapSchma", "doAutoSchema ocuur a error!", e);
               } catch (Exception e) {
                  Logger2.error("AmapSchma", "doAutoSchema ocuur a error!", e);
               }
            }
         } else {
            context.startActivity(intent);
         }
      } catch (Exception e) {
         Logger2.debug("AmapSchma", "doAutoSchema e = " + e.getMessage().toString());
      }
   }

   public void setContext(Context context) {
      this.context = context;
   }

   public static AmapSchemaHelper getInstance() {
      // Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
      // second test inside the lock stops two racing threads from each creating an instance.
      if (instance == null) {
         synchronized(lock) {
            if (instance == null) {
               instance = new AmapSchemaHelper();
            }
         }
      }

      return instance;
   }

   /**
    * Intents reaching here carry only a data URI; JNIContext decides how they are delivered.
    */
   public static void sendIntent(Intent intent) {
      JNIContext.getInstance().dispatchIntent(intent);
   }

   /**
    * The voice operations share sourceApplication=appname and sendIntent; they differ only in path
    * and parameters, here operType=1.
    */
   public void addCurrentPositionToFavorite() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma addCurrentPositionToFavorite ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma addCurrentPositionToFavorite");
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=1"));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma addCurrentPositionToFavorite data = {?}", intent.getData());
   }

   public void aloneSearch(Context context, String searchType) {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma aloneSearch ");
      Intent intent = new Intent();
      // searchType is appended unencoded; a null argument becomes the text "null".
      intent.setData(Uri.parse("androidauto://aloneSearch?sourceApplication=appname&searchType=" + searchType));
      sendIntent(intent);
   }

   public void backToMap() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma backToMap");
      Logger2.debug("", " [VoiceRecognition] AmapSchma backToMap");
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=2"));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma backToMap data = {?}", intent.getData());
   }

   public void cancelNavi() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma cancalNavi ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma cancalNavi");
      Intent intent = new Intent();
      // naviExit takes no parameters besides the source.
      intent.setData(Uri.parse("androidauto://naviExit?sourceApplication=appname"));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma cancalNavi data = {?}", intent.getData());
   }

   /**
    * Builds the same route URI as navigateForVoice, and additionally logs it. The start fields
    * stay empty with the fixed start label. Every argument but dname is concatenated unencoded,
    * with null becoming "null".
    */
   public void navigate(String lat, String lon, String dname, int m, String category, String poiid, String poitype, String navilon, String navilat) {
      long time = System.currentTimeMillis();
      Intent intent = new Intent();
      // m is an int, so it always appears as digits; the other arguments except dname appear
      // exactly as passed.
      String extra = "androidauto://route?sourceApplication=softname&slat=&slon=&sname=我的位置&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(dname) + "&dev=0&m=" + m + "&category=" + category + "&poiid=" + poiid + "&poitype=" + poitype + "&navilon=" + navilon + "&navilat=" + navilat + "&timestap=" + time;
      intent.setData(Uri.parse(extra));
      Logger2.debug("TAG_ADAPTER", "AmapSchma navigation: " + extra);
      sendIntent(intent);
   }

   public void getETAInfo() {
      long time = System.currentTimeMillis();
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma getETAInfo ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma getETAInfo");
      Intent intent = new Intent();
      // This URI family names the time key timestap, whereas the AutoWidget launchers send
      // timestamp; the receiver sees the spelling used here.
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=12&timestap=" + time));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma getETAInfo data = {?}", intent.getData());
   }

   public void getRemainderInfo() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma getRemainderInfo ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma getRemainderDistanceInfo");
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=6"));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma getRemainderDistanceInfo data = {?}", intent.getData());
   }

   public void head2d() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma head2d ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma head2d");
      Intent intent = new Intent();
      // switchView values 0, 1 and 2 are sent by head2d, north2d and head3d.
      intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&switchView=0"));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma head2d data = {?}", intent.getData());
   }

   public void head3d() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma head3d ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma head3d");
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&switchView=2"));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma head3d data = {?}", intent.getData());
   }

   /**
    * Index of the last view chosen by switchView; it starts at 0, the head2d slot, before any view
    * has been sent.
    */
   private int viewIndex;

   /** Steps to the next view: head-up 2D, north-up 2D, head-up 3D, then round again. */
   public void switchView() {
      // From the initial 0 the first call gives 1 and sends north2d, the second gives 2 and sends
      // head3d, and the third wraps to 0 and sends head2d. Direct calls to head2d, north2d or
      // head3d do not update the index, so the next step may not follow the view on screen.
      viewIndex = (viewIndex + 1) % 3;
      if (viewIndex == 0) {
         head2d();
      } else if (viewIndex == 1) {
         north2d();
      } else {
         head3d();
      }
   }

   /** The 3D view is the head-up 3D map mode. */
   public void mapMode3d() {
      head3d();
   }

   public void mapMode2d() {
      long time = System.currentTimeMillis();
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma switchMode ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma mapMode2d");
      Intent intent = new Intent();
      // Unlike mapMode3d, which sends mapOpera switchView=2, the 2D mode goes out as voiceOper
      // operType=10.
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=10&timestap=" + time));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma mapMode2d data = {?}", intent.getData());
   }

   /**
    * Sends the same route URI as navigate without logging it; slat and slon stay empty.
    */
   public void navigateForVoice(String lat, String lon, String dname, int m, String category, String poiid, String poitype, String navilon, String navilat) {
      long time = System.currentTimeMillis();
      Logger2.debug("TAG_ADAPTER", "schma navigateForVoice ");
      Intent intent = new Intent();
      String extra = "androidauto://route?sourceApplication=softname&slat=&slon=&sname=我的位置&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(dname) + "&dev=0&m=" + m + "&category=" + category + "&poiid=" + poiid + "&poitype=" + poitype + "&navilon=" + navilon + "&navilat=" + navilat + "&timestap=" + time;
      intent.setData(Uri.parse(extra));
      sendIntent(intent);
   }

   public void north2d() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma north2d");
      Logger2.debug("", " [VoiceRecognition] AmapSchma north2d");
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&switchView=1"));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma north2d data = {?}", intent.getData());
   }

   public void routePrefer(String avoidJam, String avoidFee, String noHighway, String highway) {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma routePrefer ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma routePrefer isAvoidJam = {?} isVoidCharge = {?} isAvoidHighway = {?} usingHighway = {?}", avoidJam, avoidFee, noHighway, highway);
      Intent intent = new Intent();
      // The four flags are inserted in the order given and unencoded, so each must already be the
      // exact text the receiver expects.
      intent.setData(Uri.parse("androidauto://naviRoutePrefer?sourceApplication=appname&isAvoidJam=" + avoidJam + "&isVoidCharge=" + avoidFee + "&isAvoidHighway=" + noHighway + "&usingHighway=" + highway));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma routePrefer data = {?}", intent.getData());
   }

   public void setPassPlace(String parameters) {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma setPassPlace ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma setPassPlace parameters = {?}", parameters);
      Intent intent = new Intent();
      // parameters is inserted as is, so the caller must supply it already in query form.
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=5&parameters=" + parameters));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma setPassPlace data = {?}", intent.getData());
   }

   public void zoomIn() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma zoomIn ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma zoomIn");
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&zoom=0"));
      // zoom=0 here and zoom=1 in zoomOut.
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma zoomIn data = {?}", intent.getData());
   }

   public void zoomOut() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma zoomOut ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma zoomOut");
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&zoom=1"));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma zoomOut data = {?}", intent.getData());
   }

   public void navigateToSpecialDestFirst() {
      Intent intent = new Intent();
      // dest is ScenarioKeys.TYPE_CROP here and ScenarioKeys.TYPE_HOME in
      // navigateToSpecialDestSecond; both use the navi2SpecialDest path.
      intent.setData(Uri.parse("androidauto://navi2SpecialDest?sourceApplication=appname&dest=" + ScenarioKeys.TYPE_CROP));
      sendIntent(intent);
   }

   public void navigateToSpecialDestSecond() {
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://navi2SpecialDest?sourceApplication=appname&dest=" + ScenarioKeys.TYPE_HOME));
      sendIntent(intent);
   }

   public void showMyPosition() {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma showMyPosition ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma showMyPosition");
      long time = System.currentTimeMillis();
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=3&timestap=" + time));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma showMyPosition data = {?}", intent.getData());
   }

   public void showOnMap(String poiname, String lat, String lon, String addr) {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma showOnMap");
      Logger2.debug("", " [VoiceRecognition] AmapSchma showOnMap poiName = {?}", poiname);
      long time = System.currentTimeMillis();
      Intent intent = new Intent();
      // poiname, lat, lon and addr are appended unencoded; a null value becomes "null".
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=13&poiname=" + poiname + "&lat=" + lat + "&lon=" + lon + "&addr=" + addr + "&timestap=" + time));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma showOnMap data = {?}", intent.getData());
   }

   public void shareSafe(String tel) {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma shareSafe" + tel);
      Logger2.debug("", " [VoiceRecognition] AmapSchma shareSafe tel = {?}", tel);
      long time = System.currentTimeMillis();
      Logger2.debug("AmapSchma", "shareSafe parameters = {?}", tel);
      Logger2.debug("", " [VoiceRecognition] AmapSchma shareSafe tel = {?}", tel);
      Intent intent = new Intent();
      // The number travels in the parameters field of operType 11.
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=11&parameters=" + tel + "&timestap=" + time));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma shareSafe data = {?}", intent.getData());
   }

   /**
    * Checks run in order: not navigating gives -2, otherwise no network gives -1, otherwise 0. A
    * device that is offline and not navigating therefore reports -2. requestId must parse as a
    * decimal int, since Integer.parseInt throws NumberFormatException otherwise and nothing here
    * catches it.
    */
   public void shareState(String requestId) {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma shareState " + requestId);
      Logger2.debug("", " [VoiceRecognition] AmapSchma shareState parameters = {?}", requestId);
      if (!AndroidDriveNavigation.isInNavi()) {
         Logger2.debug("TAG_ADAPTER", "navivoice doGetShareState ! isRealNavigating");
         Logger2.debug("", " [VoiceRecognition] AmapSchma shareState isRealNavigating return -2");
         JNIContext.getInstance().notifyVoiceState(Integer.parseInt(requestId), -2);
      } else if (!AutoNetworkUtil.isNetworkConnected(JNIContext.getInstance().getContext())) {
         Logger2.debug("TAG_ADAPTER", "navivoice doGetShareState ! isInternetConnected");
         Logger2.debug("", " [VoiceRecognition] AmapSchma shareState ! isInternetConnected return -1");
         JNIContext.getInstance().notifyVoiceState(Integer.parseInt(requestId), -1);
      } else {
         Logger2.debug("TAG_ADAPTER", "navivoice doGetShareState other");
         Logger2.debug("", " [VoiceRecognition] AmapSchma shareState other return 0");
         JNIContext.getInstance().notifyVoiceState(Integer.parseInt(requestId), 0);
      }

   }

   public void showTraffic(String roadname) {
      long time = System.currentTimeMillis();
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma showTraffic ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma showTraffic keyword = {?}", roadname);
      Intent intent = new Intent();
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=7&keyword=" + roadname));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma showTraffic data = {?}", intent.getData());
   }

   public void switchMode() {
      long time = System.currentTimeMillis();
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma switchMode ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma switchMode");
      Intent intent = new Intent();
      // operType=9 with a timestamp; mapMode2d uses 10 on the same path.
      intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=9&timestap=" + time));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma switchMode data = {?}", intent.getData());
   }

   public void trafficOpen(int open) {
      Logger2.debug("TAG_ADAPTER", "AmapSchmaschma trafficOpen ");
      Logger2.debug("", " [VoiceRecognition] AmapSchma trafficOpen");
      Intent intent = new Intent();
      // open is an int, so the traffic field is always numeric; no range is enforced here.
      intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&traffic=" + open));
      sendIntent(intent);
      Logger2.debug("", " [VoiceRecognition] AmapSchma trafficOpen data = {?}", intent.getData());
   }
}
