/*
 * Runs the GNSS side of location fusion: raw fixes arrive through gnssListener, and handleLocation
 * checks each one against the spoof classifier, the fence, the cheat detector and the indoor
 * detector. A fix that fails a check only sets a GnssBlockState reason and stops there. A fix that
 * passes is sent to gnssController and report, may trigger a heartbeat network request, and
 * re-arms two handler timeouts: one reports the GNSS stall and one restarts soft fusion listening.
 * startLocation and stopLocation register and remove these listeners, and start or stop the soft
 * RTK locator and the HMS helper as the scene changes. All handlers, listeners and requests are
 * bound to the looper given to the constructor, and cacheManager is shared with gnssController and
 * cheatDetector.
 */
package com.amap.location.fusion.gnss;

import com.amap.location.fence.CacheManager;
import com.amap.location.fence.CheatDetector;
import com.amap.location.fence.FenceManager;
import com.amap.location.fence.StateManager;
import com.amap.location.fence.config.ReportConfig;
import com.amap.location.fusion.gnss2.GnssFusionManager;
import com.amap.location.fusion.provider.LocationModuleBase;
import com.amap.location.fusion.util.DistanceUtil;
import com.amap.location.fusion.util.FusionLocationStats;
import com.amap.location.fusion.util.LocationTimeoutHelper;
import com.amap.location.fusion.util.NetworkLocationCache;
import com.amap.location.protocol.recorder.ProtocolRecorder;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.IModule;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.location.AbstractLocator;
import com.amap.location.support.location.LocatorFactory;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GeoUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.Location;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.GnssSoftLocator;

public class GnssFusionProvider extends LocationModuleBase {

    private static final String TAG = "gpsloc";

    private AmapHandler handler;
    private AmapLooper looper;

    private final StateManager stateManager;

    /**
     * Delay in ms before heartbeatTask fires when no fix has been accepted; setFastMode changes it
     * to 5000 or 10000.
     */
    private int defaultTimeout = 10000;
    /**
     * Delay in ms before softGnssTimeoutTask restarts soft fusion listening. The 2000 default
     * holds only until setFastMode is first called, which sets 1200 in fast mode and 10000
     * otherwise.
     */
    private int softGnssTimeout = 2000;

    /**
     * Reset on each accepted fix and on stop or release; heartbeatTask calls its onTimeout when
     * GNSS stays silent for defaultTimeout.
     */
    private final LocationTimeoutHelper lastLocationTimer;
    private final CheatDetector cheatDetector;
    private final LocationSpoofDetector spoofDetector;
    private final IndoorGpsDetector indoorDetector;
    /**
     * Gets each accepted fix. Its own results come back through fusionListener, which passes them
     * to mCallback as sub-locations.
     */
    private final GnssFusionManager gnssController;
    /**
     * Shared by gnssController and cheatDetector, which both receive it at construction, so it
     * must be built before them.
     */
    private final CacheManager cacheManager;
    /**
     * Passed into every GnssBlockState update, cacheManager and FenceManager. When true, the
     * constructor also sets up the soft RTK locator, the HMS helper and the heartbeat cloud
     * listener.
     */
    private boolean softMode;
    /**
     * Exists only in soft mode when the "rtk_type_soft" cloud value is non-empty. Its results
     * reach rtkCallback, and sceneListener starts or stops it by scene.
     */
    private AbstractLocator rtkLocator;
    private boolean expansionEnabled;
    /**
     * Created only in soft mode, when cloud "rtk_type_sys" is "hms" and the device reports as
     * Huawei or Honor; otherwise null, and every use checks for that.
     */
    private HmsLocationHelper hmsHelper;


    @Override
    public void onLocationReceived(AmapLocation location) {
        // Only network fixes are cached here; any other fix type is ignored.
        if (location instanceof AmapLocationNetwork) {
            AmapLocationNetwork networkLocation = (AmapLocationNetwork) location;
            cacheManager.recordNetwork(networkLocation);
        }
    }

    @Override
    public void updateCacheKey(String key){
        cacheManager.setKey(key);
    }

    @Override
    public void init() {

    }

    @Override
    public void updateConfig(JSONObject config) {

    }

    @Override
    public void setDebugMode(boolean debug) {

    }

    @Override
    public boolean isRunning() {
        return hasStart();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setFastMode(boolean fastMode) {
        // Fast mode shortens the no-fix heartbeat from 10000 to 5000 ms. It also makes soft fusion
        // restart after 1200 ms of silence instead of 10000, and the cache manager is enabled only
        // in fast mode.
        defaultTimeout = fastMode ? 5000 : 10000;//毫秒
        softGnssTimeout = fastMode ? 1200 : 10000;//毫秒
        cacheManager.setEnabled(fastMode);
    }

    /**
     * Cancels timers and side listeners. The soft RTK locator and the HMS helper's locator are
     * released.
     */
    @Override
    public void release() {
        cacheManager.clear();
        stateManager.release();
        gnssController.cancelTimeout();
        lastLocationTimer.reset();
        indoorDetector.stopRequesting();

        // Copied into a local before the null check, as the other optional members are. release
        // does not remove the GNSS or scene listeners; stopLocation does that.
        IModule tmp = rtkLocator;
        if(tmp != null){
            tmp.release();
        }
        // close stops the helper first and then releases its locator.
        HmsLocationHelper tmp2 = hmsHelper;
        if(tmp2 != null){
            tmp2.close();
        }
    }

    /**
     * Field initializers such as fusionListener and sceneList have already run when this body
     * starts, so gnssController receives a live listener and the sceneList default is available
     * below.
     */
    public GnssFusionProvider(boolean softMode, AmapLooper looper) {
        this.softMode = softMode;
        this.looper = looper;
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

        // The handler, stats, state manager and timer are all bound to the same looper the GNSS
        // and network requests later use.
        FusionLocationStats.getInstance().init(looper);

        stateManager = new StateManager(looper);
        lastLocationTimer = new LocationTimeoutHelper(looper);

        cacheManager = new CacheManager();
        cacheManager.setSoftMode(softMode);

        //FenceManager初始化
        FenceManager.getInstance().init(looper,softMode);

        gnssController = new GnssFusionManager(cacheManager,fusionListener,looper);

        cheatDetector = new CheatDetector(looper, cacheManager);

        spoofDetector = new LocationSpoofDetector();

        indoorDetector = new IndoorGpsDetector();

        // Starting minimum interval of 1000 ms; startLocation replaces it with getMinTime() before
        // every request.
        gnssListener.setMinTime(1000);
        gnssListener.setMinDistance(0);
        if(softMode){
            // Product id 0 defaults to "amap", so the soft locator is built unless the cloud sets
            // an empty value. Other products default to empty and need the cloud value to get a
            // soft locator.
            String cloud = AmapCloudManager.getInstance().getCloud("rtk_type_soft", HeaderConfig.getProductId() == 0 ? "amap" : "");
            // The current "#5#1#2#" default is passed as the fallback. Any cloud value must keep
            // the '#' delimiters that containsScene searches for.
            sceneList = AmapCloudManager.getInstance().getCloud("rtk_type_soft_scene",sceneList);
            if (!TextUtils.isEmpty(cloud)) {
                rtkLocator = new GnssSoftLocator();
                rtkLocator.init();
                rtkLocator.setCallback(rtkCallback);
            }

            expansionEnabled = AmapCloudManager.getInstance().getCloud("softrtk_expansion",true);

            {
                String cloud2 = AmapCloudManager.getInstance().getCloud("rtk_type_sys", "");
                if("hms".equals(cloud2) && (ManuUtil.isHuawei() || ManuUtil.isHonor())){
                    hmsHelper = new HmsLocationHelper();
                }
            }

            // Each cloud update re-reads the heartbeat settings, using the current values as
            // defaults so missing keys leave them unchanged. The listener is registered only in
            // soft mode, so outside it heartbeatEnabled stays false and requestHeartbeatLocation
            // always returns early.
            IAmapCloudListener listener = new IAmapCloudListener("heartbeat") {
                @Override
                public void onUpdated() {
                    JSONObject cloud = AmapCloudManager.getInstance().getCloud("heartbeat", new JSONObject());
                    try {
                        heartbeatEnabled = cloud.optBoolean("enable",heartbeatEnabled);
                        defaultHeartbeatInterval = cloud.optInt("default_time",defaultHeartbeatInterval);
                        highFrequencyInterval = cloud.optInt("high_frequency",highFrequencyInterval);
                        distanceThreshold = cloud.optInt("dis_threshold",distanceThreshold);
                    }catch (Exception e){}
                }

                @Override
                public void onDisabled() {

                }
            };
            AmapCloudManager.getInstance().addListener(listener,looper);
            // Only product id 8 reads this flag. It is static, so the value applies to every
            // instance.
            if (HeaderConfig.getProductId() == 8) {
                keepAlgoSoftEnabled = AmapCloudManager.getInstance().getCloud("keepAlgoSoft", keepAlgoSoftEnabled);
            }
        }
    }

    /**
     * Flags a fix that freezes at the previous fix's position with speed 0 and bearing -1, right
     * after movement faster than the cloud threshold. It keeps a short history: previousLocation,
     * currentLocation, and lastLocation, which is the last fix it flagged.
     */
    public class SpeedForgeryFilter{
        private AmapLocation lastLocation = null;
        private AmapLocation currentLocation = null;

        private AmapLocation previousLocation = null;

        /**
         * Threshold in km/h from the cloud "forgery" object; -1 turns the check off. It is divided
         * by 3.6 to compare with speeds, e.g. 120 gives 33.3.
         */
        private int speedThreshold = -1;

        public SpeedForgeryFilter(){
            JSONObject cloudData = AmapCloudManager.getInstance().getCloud("forgery", new JSONObject());
            speedThreshold = cloudData.optInt("speedThreshold", speedThreshold);
        }

        public void reset(){

        }

        public boolean checkForgery(AmapLocation location){
            if(location == null){
                return false;
            }
            // Even when turned off, the history still advances, so turning it on later needs no
            // warm-up.
            if(speedThreshold == -1){
                previousLocation = currentLocation;
                currentLocation = location;
                return false;
            }

            boolean isForgery = false;
            // Only fixes reporting exactly zero speed and bearing -1 are examined; any other fix
            // is never flagged.
            if(location.getSpeed() == 0 && location.getBearing() == -1){

                // Once a fix is flagged, a later one at the same position as that flagged fix,
                // with the same accuracy and altitude as the preceding fix, stays flagged without
                // the speed test. The second branch applies only when the new fix is less than
                // 3000 ms after the preceding one.
                if(lastLocation != null && location.getLatitude() == lastLocation.getLatitude() && location.getLongitude() == lastLocation.getLongitude()
                    && location.getAccuracy() == currentLocation.getAccuracy() && location.getAltitude() == currentLocation.getAltitude()){
                    isForgery = true;
                } else if(currentLocation != null && (location.getLocationUtcTime() - currentLocation.getLocationUtcTime()) < 3000){

                    //上一个定位点的速度大于阈值，且需要满足
                    if(currentLocation.getSpeed() > speedThreshold / 3.6f && location.getAccuracy() == currentLocation.getAccuracy() && location.getAltitude() == currentLocation.getAltitude()
                    && location.getLatitude() == currentLocation.getLatitude() && location.getLongitude() == currentLocation.getLongitude()){

                        // The frozen fix is flagged only if the two fixes before it imply a jump.
                        // Their gap must be strictly between 0 and 3000 ms, and distance divided
                        // by elapsed seconds must exceed the threshold. For example, a distance of
                        // 50 over 1000 ms gives 50, above 33.3 for a 120 km/h threshold.
                        boolean hasJump = false;
                        //3个检测点，做一次超速判断，其中一个超出阈值则认为已发生超速
                        if(previousLocation != null&& (currentLocation.getLocationUtcTime() - previousLocation.getLocationUtcTime() ) > 0
                            && (currentLocation.getLocationUtcTime() - previousLocation.getLocationUtcTime()) < 3000){
                            double distance = DistanceUtil.distance(previousLocation.getLongitude(),previousLocation.getLatitude(),currentLocation.getLongitude(),currentLocation.getLatitude());
                            float speed = (float)(distance/ ((((double)(currentLocation.getLocationUtcTime() - previousLocation.getLocationUtcTime()))/1000)));

                            if(speed > speedThreshold / 3.6f){
                                hasJump = true;
                            }
                        }

                        if(hasJump){
                            isForgery = true;
                            lastLocation = location;
                        } else {
                            isForgery = false;
                            lastLocation = null;
                        }
                    }
                }

            }

            // The history shifts on every non-null call, whether or not the fix was flagged.
            if(!isForgery){
                lastLocation = null;
            }
            previousLocation = currentLocation;
            currentLocation = location;
            if(isForgery){
                return true;
            }

            return false;
        }

    }

    /**
     * Filters fixes that repeat the previous fix exactly while claiming speed above 5.5. The cloud
     * size "gnssfilter_nmsize" sets how many repeats are tolerated: 0 or less turns the filter
     * off, and 1 to 4 are raised to 5.
     */
    public static class NoMoveFilter {

        private AmapLocation lastLocation;
        private int sameCount = 0;
        private final int threshold;

        public NoMoveFilter() {
            int size = AmapCloudManager.getInstance().getCloud("gnssfilter_nmsize", 0);
            if(size > 0 && size < 5){
                size = 5;
            }
            threshold = size;
        }

        /**
         * sameCount grows on each exact repeat. A fast fix that differs leaves the count as it is;
         * only a slow fix, a null, or a missing predecessor clears it. With a threshold of 5, the
         * fix bringing the count to 5 and all further repeats return true, and the log is written
         * only at exactly 5.
         */
        public boolean filterNoMove(AmapLocation location) {
            if(threshold <= 0){
                return false;
            }
            if(location != null && lastLocation != null
                    && location.getSpeed() > 5.5) {//大于5.5
                if (location.getLatitude() == lastLocation.getLatitude()
                        && location.getLongitude() == lastLocation.getLongitude()
                        && location.getAccuracy() == lastLocation.getAccuracy()
                        && location.getAltitude() == lastLocation.getAltitude()
                        && location.getSpeed() == lastLocation.getSpeed()
                        && location.getBearing() == lastLocation.getBearing()) {
                    sameCount++;
                    if(sameCount >= threshold){
                        if(sameCount == threshold){
                            //减少打印
                            ALLog.s(TAG,"gnss-nomove filter:" + sameCount + "#" +(int) (location.getLatitude() * 1e6) + "#" +(int) (location.getLongitude() * 1e6));
                        }
                        return true;
                    }
                }
            } else {
                // The recovery log appears only if the count had gone past the threshold.
                if(sameCount > threshold){
                    ALLog.s(TAG,"gnss-nomove recover");
                }
                sameCount = 0;
            }

            lastLocation = location;
            return false;
        }

        public void reset(){
            if(threshold <= 0){
                return;
            }
            lastLocation = null;
            sameCount = 0;
        }

    }

    /**
     * Assigns each fix a spoof type. Manufacturer-specific rules run first; if none applies, the
     * common rules run, then the no-move filter, then the speed filter. The first rule that
     * matches decides the type, and -1 means the fix passed.
     */
    public class LocationSpoofDetector {
        private AmapLocation lastLocation;

        /**
         * Flags read from the cloud "forgery" object; only the vivo rule is on by default. The
         * Huawei/Honor rule has no flag and always applies on those devices.
         */
        private boolean xiaomiEnabled = false;
        private boolean vivoEnabled = true;
        private boolean commonEnabled = false;

        private final NoMoveFilter noMoveFilter;
        private final SpeedForgeryFilter speedFilter;

        public LocationSpoofDetector() {
            noMoveFilter = new NoMoveFilter();
            speedFilter = new SpeedForgeryFilter();
            try {
                JSONObject cloud = AmapCloudManager.getInstance().getCloud("forgery", new JSONObject());
                xiaomiEnabled = cloud.optBoolean("xiaomi", xiaomiEnabled);
                vivoEnabled = cloud.optBoolean("vivo", vivoEnabled);
                commonEnabled = cloud.optBoolean("common", commonEnabled);

                StringBuilder sb = new StringBuilder();
                sb.append("eanble:");
                sb.append(",").append(xiaomiEnabled?1:0);
                sb.append(",").append(vivoEnabled?1:0);
                sb.append(",").append(commonEnabled?1:0);
                ALLog.i(TAG,sb.toString());
            } catch (Exception e) {
                ALLog.d(e);
            }
        }

        /**
         * -1表示真实gps点
         * 1表示华为
         * 2表示小米
         * 3表示vivo
         * 4表示子类型769
         * 5表示子类型771且精度大于1000
         * 6表示虚拟点
         * 7表示和上一个点相同
         * 8表示NoMove
         * 9表示速度伪造
         */
        public int classify(AmapLocation location) {
            if (location == null) {
                return -1;
            }
            // Fixes under blurred location return early, so the no-move and speed filters never
            // see them and their histories skip these fixes.
            if(AmapContext.getSignalManager().getPhoneStat().isLocationDim()){//模糊定位不做判断
                return -1;
            }
            int type = -1;
            if (ManuUtil.isHuawei() || ManuUtil.isHonor()) {
                if (location.getSubType() == 768) {
                    type = 1;
                } else {
                    type = -1;
                }

            } else if (ManuUtil.isXiamo() && xiaomiEnabled) {
                if (location.getAccuracy() >= 1000) {
                    type = 2;
                } else {
                    type = -1;
                }
            } else if (ManuUtil.isVivo() && vivoEnabled) {
                // On vivo, a fix is flagged when satelliteCount is 1 or 31, altitude is exactly 0,
                // and accuracy is at least 40 or exactly 25, 29 or 30.
                int usedSatelliteCount = location.getOptAttrInt("satelliteCount", 0);
                if ((usedSatelliteCount == 1 || usedSatelliteCount == 31)
                        && location.getAltitude() == 0.0
                        && (location.getAccuracy() >= 40.0f || location.getAccuracy() == 25.0f || location.getAccuracy() == 29.0f || location.getAccuracy() == 30.0f)) {
                    type = 3;
                } else {
                    type = -1;
                }
            }

            // The common rules run only when the manufacturer step gave -1, and they are tried in
            // order, so a fix matching several gets the first type.
            if(commonEnabled && type == -1){
                int subType = location.getSubType();
                if (subType == 769) {
                    type = 4;
                } else if(subType == 771 && location.getAccuracy() > 1000){
                    type = 5;
                } else if(location.getOptAttrInt("satelliteCount", 0) == 0
                        && location.getSpeed() == 0 && location.getBearing() == 0){//速度以及航向都为0且没有卫星
                    type = 6;
                } else if(isSameFix(lastLocation,location)){//和上一个点相同
                    type = 7;
                }
            }

            // The no-move filter sees only fixes not already flagged, and the speed filter sees
            // only fixes that also passed the no-move filter.
            if(type == -1){
                if(noMoveFilter.filterNoMove(location)){
                    type = 8;
                    UpTunnel.addCount(102410);
                }
            }
            if(type == -1){
                if(speedFilter.checkForgery(location)){
                    type = 9;
                    UpTunnel.addCount(102414);
                }
            }

            if(type != -1 && type != 9){
                lastLocation = location;
            }
            return type;
        }

        public void reset(){
            noMoveFilter.reset();
            speedFilter.reset();
        }

        /**
         * Compares accuracy, latitude and longitude scaled by 1e7 and truncated to int, e.g. 39.9
         * becomes 399000000. Java's float-to-int cast clamps at Integer.MAX_VALUE, so any two
         * accuracies above about 214.7 compare as equal.
         */
        private boolean isSameFix(AmapLocation left,AmapLocation right){
            if(left == null || right == null){
                return false;
            }
            int leftAccuracy = (int) (left.getAccuracy() * 1e7f);
            int leftLat = (int) (left.getLatitude() * 1e7);
            int leftLon = (int) (left.getLongitude() * 1e7);

            int rightAccuracy = (int) (right.getAccuracy() * 1e7f);
            int rightLat = (int) (right.getLatitude() * 1e7);
            int rightLon = (int) (right.getLongitude() * 1e7);

            return (leftAccuracy == rightAccuracy && leftLat == rightLat && leftLon == rightLon);
        }
    }

    /**
     * Wraps the locator the factory creates for "9", running it only for users whose ad code is in
     * the cloud city list. Its recent fixes also suppress soft RTK results in rtkCallback.
     */
    public class HmsLocationHelper{
        private AbstractLocator locator;
        private boolean enabled;
        private boolean started;
        private String[] cities;
        private AmapLocation lastHmsLocation;
        private long timeoutMs = 10000;

        public HmsLocationHelper(){
            // If the factory returns null, cities stays null; start2 then only registers its
            // listener and never starts anything.
            locator = LocatorFactory.getInstance().create("9");
            if(locator != null) {
                locator.init();

                locator.setCallback(hmsCallback);
                JSONObject cloudData = AmapCloudManager.getInstance().getCloud("hms", new JSONObject());
                timeoutMs = cloudData.optLong("timeout",timeoutMs);

                String cityStr = cloudData.optString("city", "");
                // An empty "city" value splits into one empty entry, which isInTargetCity skips,
                // so no city matches.
                cities = cityStr.split(",");
            }
        }

        /**
         * Matches only when one entry equals the current ad code exactly.
         */
        private boolean isInTargetCity(){
            String[] tmp = cities;
            if(tmp != null){
                for(String s : tmp){
                    if(!TextUtils.isEmpty(s) && s.equals(HeaderConfig.getAdCode())){
                        return true;
                    }
                }
            }
            return false;
        }

        private AbstractLocationCallback hmsCallback = new AbstractLocationCallback() {
            @Override
            public void onLocationChanged(AmapLocation location) {
                if (!AmapLocation.isLocationCorrect(location)) {
                    ALLog.w(TAG, "hms loc is null");
                    return;
                }

                // Only "gps" fixes of type 14 or 15 are forwarded. lastHmsLocation is updated only
                // when a callback is present, so hasRecentLocation stays false while no one is
                // listening.
                if ("gps".equals(location.getProvider()) && (location.getType() == 14 || location.getType() == 15)) {
                    AbstractLocationCallback tmp = mCallback;
                    if (tmp != null) {
                        tmp.onSubLocationChanged(location);
                        lastHmsLocation = location;
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status) {

            }

            @Override
            public void onSubLocationChanged(AmapLocation location) {
            }
        };

        /**
         * Registered by start2 even when the city does not match. While enabled, each action-32
         * notification retries start2, which starts the locator once the ad code matches.
         */
        MessageCenterListener sceneListener = new MessageCenterListener() {
            @Override
            public void onChange(int action) {
                //重新执行locators
                if(enabled){
                    start2();
                }
            }

            @Override
            public long getAction() {
                return 32L;
            }
        };

        /**
         * enabled is set and the listener added before the city test, so a later notification can
         * retry. started becomes true only when a locator was actually started, and that flag
         * makes repeat calls return early.
         */
        public void start2(){
            if (started) {
                return;
            }
            enabled = true;
            MessageCenter.addStatListener(sceneListener);
            //只对云控下发城市的用户生效
            if (!isInTargetCity()) {
                return;
            }

            AbstractLocator tmp = locator;
            if (tmp != null) {
                tmp.start();
                started = true;
            }
        }

        /**
         * Always clears enabled and removes the listener; the locator is stopped only if start2
         * had started it.
         */
        public void stop2(){
            if (!started) {
                enabled = false;
                MessageCenter.removeStatListener(sceneListener);
                return;
            }
            enabled = false;
            AbstractLocator tmp = locator;
            if (tmp != null) {
                tmp.stop();
            }
            // 通知MessageCenter删除
            MessageCenter.removeStatListener(sceneListener);
            started = false;
        }

        public void close(){
            stop2();
            AbstractLocator tmp = locator;
            if (tmp != null) {
                tmp.release();
            }
        }

        /**
         * Uses the wall clock against the fix's UTC time. With the default 10000 ms, a fix from 4
         * s ago counts as recent and one from 12 s ago does not.
         */
        public boolean hasRecentLocation(){
            return lastHmsLocation != null && AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastHmsLocation.getLocationUtcTime() < timeoutMs;
        }

    }

    /**
     * While scene data reports indoors with high confidence, keeps online network fixes coming
     * every 5 s. detect returns 1 when a fresh network fix of a specific retype and resubtype lies
     * 50 or more from the GPS fix, and handleLocation then drops that fix.
     */
    public class IndoorGpsDetector {

        boolean requesting;

        AmapLocationNetwork lastNetworkLocation;

        /**
         * Keeps the latest network fix for detect and reports its server trace id.
         */
        private NetworkLocationListener networkListener = new NetworkLocationListener(256) {
            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps amapFps) {
                if (location != null) {
                    lastNetworkLocation = location;
                    UpTunnel.reportBlockData(102138, location.getServerTraceId().getBytes());
                }
            }
        };

        /**
         * Read from cloud "skipIndoorGps"; when false, detect always returns -1 and never starts
         * requests.
         */
        boolean indoorSkipEnabled;

        public IndoorGpsDetector() {
            try {
                indoorSkipEnabled = AmapCloudManager.getInstance().getCloud("skipIndoorGps", false);
                ALLog.i(TAG, "indoor gnss float:" + indoorSkipEnabled);
            } catch (Exception e) {
                ALLog.d(e);
            }
        }

        private void stopRequesting() {
            if (requesting) {
                AmapContext.getNetworkLocator().removeUpdates(networkListener);
                requesting = false;
            }
        }

        private void startRequesting() {
            if (!requesting) {
                networkListener.setInterval(5 * 1000);
                networkListener.setOnlayOnline(true);
                AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
                requesting = true;
            }

        }

        /**
         * Exits for a non-gps fix, navigation, low indoor confidence, or no Wi-Fi connection info
         * or coarse network type 1 stop the request. The distance and staleness exits keep
         * requesting so a fresh network fix is ready next time. Example: a network fix 3 s old
         * that is 80 away gives 1; one 30 away gives -1.
         */
        public int detect(AmapLocation location) {
            if (!indoorSkipEnabled) {
                return -1;//关闭
            }

            if (location == null || !"gps".equals(location.getProvider())) {
                stopRequesting();
                return -1;
            }

            if (MessageCenter.onNavi()) {
                stopRequesting();
                return -1;
            }

            if (MessageCenter.getIod() == 1
                    && MessageCenter.getIodConfidence() >= 80) {
                UpTunnel.addCount(102136);
            } else {
                stopRequesting();
                return -1;
            }

            startRequesting();
            // The network fix must be at most 5000 ms old by the wall clock; otherwise -1 is
            // returned while requests continue.
            if (lastNetworkLocation != null && AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastNetworkLocation.getLocationUtcTime() <= 5 * 1000) {
                String retype = lastNetworkLocation.getRetype();
                String resubType = lastNetworkLocation.getResubtype();

                boolean canProcess = "-1".equals(retype) && "7".equals(resubType);
                if (canProcess) {
                    if (AmapContext.getSignalManager().getWifi().getConnectionInfo() == null || AmapContext.getSignalManager().getTelephony().getNetworkCoarseType() == 1) {
                        stopRequesting();
                        return -1;
                    }

                    if (GeoUtils.distance(lastNetworkLocation.getLatitude(),lastNetworkLocation.getLongitude(),location.getLatitude(),location.getLongitude()) < 50) {
                        return -1;
                    } else {
                        UpTunnel.addCount(102137);
                        return 1;
                    }
                }
            }

            return -1;
        }
    }

    /**
     * The order of checks matters. A spoofed fix is never recorded by cacheManager. A fence hit is
     * recorded only when the disturb switch is off. A fix failing the cheat check is recorded but
     * is never put in the network cache or passed on. The second argument of each blocking
     * GnssBlockState call identifies the check that blocked it: 1 spoof, 2 fence, 3 cheat, 5
     * indoor.
     */
    private void handleLocation(AmapLocation location) {
        if (!AmapLocation.isLocationCorrect(location)) {
            ALLog.w(TAG, "gps loc is null");
            return;
        }

        UpTunnel.addCount(MessageCenter.isMainProcess() ? 102212 : 102207);
        if (MessageCenter.onDriveNavi()) {
            UpTunnel.addCount(MessageCenter.isMainProcess() ? 102312 : 102307);
        }
        FusionLocationStats.getInstance().record(location);
        String locStr = TextUtils.getSimpleLocationLog(location, null);
        int spoofResult = spoofDetector.classify(location);
        if (spoofResult != -1) {
            GnssBlockState.setGnssBlockState(1, 1, softMode);
            UpTunnel.addCount(100261);
            UpTunnel.reportEvent(110102, (locStr + "#" + spoofResult).getBytes());
            return;
        }
        // A fence result of 1 marks the fix with subtype 773. With the disturb switch on, it goes
        // to the callback as a type -998 sub-location and stops; otherwise it keeps going through
        // the remaining checks.
        int fenceResult = FenceManager.getInstance().check(location);
        if (fenceResult == 1) {
            location.setSubType(773);
            GnssBlockState.setGnssBlockState(1, 2, softMode);
            UpTunnel.reportEvent(110100, locStr.getBytes());
            if (MessageCenter.getDisturbSwitch()) {
                location.setType(-998);
                AbstractLocationCallback tmp = mCallback;
                if (tmp != null) {
                    tmp.onSubLocationChanged(location);
                }
                return;
            }
        }
        cacheManager.record(location);
        int cheatResult = cheatDetector.check(location);
        if (cheatResult == 1) {
            GnssBlockState.setGnssBlockState(1, 3, softMode);
            UpTunnel.reportEvent(110101, locStr.getBytes());
            return;
        }

        NetworkLocationCache.getInstance().cacheLocation(location);

        int indoorResult = indoorDetector.detect(location);
        if(indoorResult == 1){
            GnssBlockState.setGnssBlockState(1, 5, softMode);
            return;
        }

        // A result of 3 from the fence or cheat check gives block state 3; otherwise the accepted
        // fix gives state 2.
        if (fenceResult == 3
                || cheatResult == 3) {
            GnssBlockState.setGnssBlockState(3, softMode);
        } else {
            GnssBlockState.setGnssBlockState(2, softMode);
        }


        // Only accepted fixes reset this timer, so blocked fixes still count as silence for
        // heartbeatTask.
        lastLocationTimer.reset();

        gnssController.onLocationUpdate(location);
        report(location);
        UpTunnel.addCount(MessageCenter.isMainProcess() ? 102213 : 102208);
        if (MessageCenter.onDriveNavi()) {
            UpTunnel.addCount(MessageCenter.isMainProcess() ? 102313 : 102308);
        }
        ProtocolRecorder.getInstance().record(location);
        UpTunnel.addCount(106);
        requestHeartbeatLocation(location);


        // firstLocationPending starts true and stopLocation sets it true again. Each accepted fix
        // retries until FenceManager is available, and then exactly one network request is sent,
        // carrying the fix and lastDistance.
        if (firstLocationPending && FenceManager.getInstance().isAvailable()) {
            firstLocationPending = false;
            networkListener.setOnlayOnline(true);
            Map<String, String> extra = new HashMap<String, String>();
            extra.put("gpscache", NetworkLocatorParam.getLocationStr(location, lastDistance, 0));
            AmapContext.getNetworkLocator().requestLocationOnce(networkListener, looper, extra);
        }

        // Unless keepAlgoSoftEnabled is set, each accepted fix stops soft fusion listening, and
        // softGnssTimeoutTask restarts it if no accepted fix follows within softGnssTimeout. For
        // example, in fast mode fixes every 1000 ms keep pushing it back, while a gap over 1200 ms
        // restarts listening.
        if(!keepAlgoSoftEnabled){
            gnssController.stopListening();
        }
        // Re-armed on every accepted fix, so heartbeatTask fires only after defaultTimeout with no
        // accepted fix.
        handler.removeCallbacks(heartbeatTask);
        handler.postDelayed(heartbeatTask, defaultTimeout);

        //软融合
        handler.removeCallbacks(softGnssTimeoutTask);

        handler.postDelayed(softGnssTimeoutTask, softGnssTimeout);
    }

    /**
     * Reacts only to action 2. It starts the soft RTK locator when the scene is in sceneList and
     * stops it otherwise. Scene 5 starts the HMS helper and any other scene stops it. Any
     * exception is logged and ignored.
     */
    MessageCenterListener sceneListener = new MessageCenterListener() {
        @Override
        public void onChange(int action) {

            try {
                if (action != 2) {
                    return;
                }
                boolean isInScene = containsScene(MessageCenter.getScene());
                if (isInScene) {
                    AbstractLocator tmp = rtkLocator;
                    if(tmp != null){
                        tmp.start();
                    }
                } else {
                    AbstractLocator tmp = rtkLocator;
                    if(tmp != null){
                        tmp.stop();
                    }
                }
                if (MessageCenter.getScene() == 5) {
                    //走华为
                    HmsLocationHelper tmp = hmsHelper;
                    if(tmp != null){
                        tmp.start2();
                    }
                } else {
                    HmsLocationHelper tmp = hmsHelper;
                    if(tmp != null){
                        tmp.stop2();
                    }
                }

                ALLog.i(TAG, "rtk scene:" + MessageCenter.getScene() + "," + isInScene);
            } catch (Exception e) {
                ALLog.e(TAG,e);
            }
        }

        @Override
        public long getAction() {
            return 2L;
        }
    };

    /**
     * The '#' on both sides keep scenes from matching by substring: scene 1 finds "#1#", while
     * scene 12 looks for "#12#" and does not match even though 1 and 2 are listed.
     */
    private String sceneList = "#5#1#2#";

    private boolean containsScene(int scene) {
        return (sceneList.contains("#" + scene + "#"));

    }

    /**
     * Everything runs in one try block, so an exception at any step logs and skips the later
     * steps. The HMS helper is not started here; only sceneListener starts it, on an action-2
     * change to scene 5.
     */
    @Override
    public void startLocation() {
        try {
            gnssListener.setMinTime(getMinTime());
            AmapContext.getSignalManager().getGnss().requestGnssUpdates(gnssListener,looper);
            gnssController.startLocating();
            ALLog.i(TAG,"req gps update");
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, defaultTimeout);
            handler.removeCallbacks(softGnssTimeoutTask);
            // With keepAlgoSoftEnabled, soft listening starts after 100 ms instead of waiting for
            // the normal soft timeout.
            handler.postDelayed(softGnssTimeoutTask, keepAlgoSoftEnabled ? 100 : softGnssTimeout);
            if (ReportConfig.reportEnabled || ReportConfig.collectEnabled) {
                // 轮询数据收集
                if (cacheManager != null) {
                    cacheManager.start();
                }
            }

            MessageCenter.addStatListener(sceneListener);
            // Clears the no-move count and last fix, so repeats from an earlier session do not
            // count; the speed filter's reset leaves its history as it is.
            spoofDetector.reset();

            boolean isInScene = containsScene(MessageCenter.getScene());
            if (isInScene) {
                AbstractLocator tmp = rtkLocator;
                if(tmp != null){
                    tmp.start();
                }
            }

            ALLog.i(TAG, "rtk is in scene:" + MessageCenter.getScene() + "," + isInScene);

            FenceManager.getInstance().start();
        } catch (Exception e) {
            ALLog.w(TAG,"gps request error:",e);
        }
    }

    /**
     * Undoes startLocation; setting firstLocationPending again makes the next session send its
     * first-fix network request again.
     */
    @Override
    public void stopLocation() {
        try {
            FenceManager.getInstance().stop();


            MessageCenter.removeStatListener(sceneListener);

            handler.removeCallbacks(heartbeatTask);
            handler.removeCallbacks(softGnssTimeoutTask);
            lastLocationTimer.reset();

            gnssController.stopListening();

            // 轮询数据收集
            if (cacheManager != null) {
                cacheManager.stop();
            }

            AmapContext.getSignalManager().getGnss().removeGnssUpdates(gnssListener);

            gnssController.stopFusion();
            ALLog.i(TAG,"remove gps update");

            AbstractLocator tmp = rtkLocator;
            if(tmp != null){
                tmp.stop();
                ALLog.i(TAG,"remove rkt update");
            }

            HmsLocationHelper tmp2 = hmsHelper;
            if(tmp2 != null){
                tmp2.stop2();
                ALLog.i(TAG,"remove hms update");
            }

            FusionLocationStats.getInstance().clear();
            indoorDetector.stopRequesting();
            firstLocationPending = true;
        } catch (Exception e) {
            ALLog.w(TAG,"gps remove error:",e);
        }
    }

    @Override
    public void setLowPower(boolean enable) {

    }

    @Override
    public void setSceneActive(boolean active) {

    }


    /**
     * Each result goes into the network cache and is compared with the last GNSS fix. At or beyond
     * distanceThreshold, heartbeat requests switch to the high-frequency interval; below it, they
     * return to the default interval and lastDistance is cleared. With the defaults, 2500 gives a
     * 10000 interval and 800 gives 300000.
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(2) {

        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps amapFps) {
            NetworkLocationCache.getInstance().cacheNetwork(location);
            if(MessageCenter.getLastLocationGnss() != null && location != null)
            //计算2点距离
            {
                lastDistance = (int) GeoUtils.distance(MessageCenter.getLastLocationGnss().getLatitude(),MessageCenter.getLastLocationGnss().getLongitude(),
                        location.getLatitude(),location.getLongitude());
                if (lastDistance >= distanceThreshold) {
                    currentInterval = highFrequencyInterval;
                } else {
                    currentInterval = defaultHeartbeatInterval;
                    lastDistance = 0;
                }
            }
        }
    };
    /**
     * Static, so one instance reading it from the cloud changes the behavior of every instance.
     */
    public static boolean keepAlgoSoftEnabled = false;
    private boolean heartbeatEnabled = false;
    private int defaultHeartbeatInterval = 300000;
    private int highFrequencyInterval = 10000;
    private int distanceThreshold = 2000;
    private int currentInterval = 300000;
    private int lastDistance = 0;
    private long lastRequestTime = 0;

    private boolean firstLocationPending = true;

    /**
     * Skips when heartbeats are off, the fix is invalid, or the fix has a positive pcd type. At
     * the default interval it also skips fixes faster than 100 km/h or with accuracy above 20; a
     * speed of 30 becomes 108 km/h and is skipped.
     */
    private void requestHeartbeatLocation(AmapLocation location) {
        if (!heartbeatEnabled) {
            return;
        }
        if (!AmapLocation.isLocationCorrect(location)) {
            return;
        }
        if (location.getPcdType() > 0) {
            return;
        }
        if (currentInterval == defaultHeartbeatInterval) {
            if (location.getSpeed() * 3.6f > 100) {
                return;
            }
            if (location.getAccuracy() > 20) {
                return;
            }
        }

        long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        Location networkLoc = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();

        // The network fix's tick time divided by 1000 is compared with elapsed realtime. Only a
        // network fix less than 3000 apart gives a distance; otherwise lastDistance is sent as 0.
        if(networkLoc != null && (currentTime - networkLoc.getLocationTickTime()/1000L) < 3000){
            lastDistance = (int) GeoUtils.distance(networkLoc.getLatitude(), networkLoc.getLongitude(), location.getLatitude(), location.getLongitude());
        } else {
            lastDistance = 0;
        }

        // lastDistance is updated even when this rate limit returns. Example: with a 300000
        // interval and the last request at 1000000, a call at 1200000 returns, while one at
        // 1300000 sends. Because lastRequestTime starts at 0, the first request needs elapsed
        // realtime of at least currentInterval.
        if (currentTime - lastRequestTime < currentInterval) {
            return;
        }

        lastRequestTime = currentTime;

        networkListener.setOnlayOnline(true);
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("gpscache", NetworkLocatorParam.getLocationStr(location, lastDistance, 0));
        AmapContext.getNetworkLocator().requestLocationOnce(networkListener, looper, extra);
    }

    private AmapLocationListener gnssListener = new AmapLocationListener("location") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            // The exception is caught here, so a failing fix is logged and cannot break delivery
            // of later fixes.
            try {
                handleLocation(location);
            } catch (Exception e) {
                ALLog.e(TAG,e);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if("gps".equals(provider)){
                ALLog.i(TAG,"gps closed");
                UpTunnel.addCount(111);
            }
            UpTunnel.reportEvent(110146, ("provider disable:" + provider).getBytes());
        }

        @Override
        public void onProviderEnabled(String provider) {
            UpTunnel.reportEvent(110145, ("provider enable:" + provider).getBytes());
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            // Status changes are passed straight to the module callback without filtering.
            AmapLocationListener tmp = mCallback;
            if(tmp != null){
                tmp.onStatusChanged(provider,status);
            }
        }
    };

    private AbstractLocationCallback rtkCallback = new AbstractLocationCallback() {
        @Override
        public void onSubLocationChanged(AmapLocation location) {

        }

        @Override
        public void onLocationChanged(AmapLocation location) {
            if (!AmapLocation.isLocationCorrect(location)) {
                ALLog.w(TAG, "rtk loc is null");
                return;
            }

            // Only "gps" fixes of type 14 or 15 are forwarded. They are dropped while the HMS
            // helper has a fix newer than its timeout, so recent HMS results take precedence over
            // soft RTK.
            if ("gps".equals(location.getProvider()) && (location.getType() == 14 || location.getType() == 15)) {
                // HMS近期有定位时不再回调软RTK结果
                HmsLocationHelper helper = hmsHelper;
                if (helper != null && helper.hasRecentLocation()) {
                    return;
                }

                AbstractLocationCallback tmp = mCallback;
                if (tmp != null) {
                    tmp.onSubLocationChanged(location);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Forwards every result from gnssController to mCallback as a sub-location, with no checks.
     */
    private AmapLocationListener fusionListener = new AmapLocationListener() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            AbstractLocationCallback tmp = mCallback;
            if(tmp != null){
                tmp.onSubLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Runs only after defaultTimeout passes with no accepted fix. It reports the event, fires the
     * timer's timeout and removes the heartbeat network listener.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            UpTunnel.reportEvent(110103, null);
            lastLocationTimer.onTimeout();

            removeNetworkUpdates();
        }
    };

    /**
     * Not reposted by itself; only the next accepted fix or startLocation schedules it again. It
     * does nothing while the sub block state is 2 or 3.
     */
    private Runnable softGnssTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (2 == GnssBlockState.getSubBlockState()
                    || 3 == GnssBlockState.getSubBlockState()) {
                return;
            }

            ALLog.i(TAG, "soft gnss timeout");
            gnssController.startListening();
        }
    };

    /**
     * Removes only the heartbeat and first-fix listener; the indoor detector's listener is removed
     * by its own stopRequesting.
     */
    private void removeNetworkUpdates() {

        AmapContext.getNetworkLocator().removeUpdates(networkListener);
        ALLog.i(TAG,"request-heartbeat remove");
    }
}
