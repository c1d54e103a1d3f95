/*
 * Classifies location fixes against tile-based fences downloaded once the cloud "restrictor"
 * switch is on, returning 1, 2 or 3 like its rectangle-based counterpart. Each area lists target
 * tile ids for the GNSS fix and source tile ids for the network fix at its tile level. Type 1
 * areas answer 1 when GNSS measurement cohesion is good, and other types need the network fix in a
 * source tile. The measurement listener, registered by resume and removed by pause, keeps
 * cohesionOk up to date. requestNetworkIfNeeded issues rate-limited one-shot network requests when
 * the fix jumps or cohesion is good. A periodic task on the handler downloads fences again every
 * regularTime minutes. start must run before resume, pause and checkLocation. The parse callback
 * publishes a fresh area list that checkLocation reads as a snapshot.
 */
package com.amap.location.fence;

import com.amap.location.report.TileIds;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.GeoUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GnssFenceDetector {

    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile GnssFenceDetector instance;

    private static Object lock = new Object();

    private boolean enabled;

    /**
     * Set true only when a parse yields at least one area; loadCloudConfig clears it before each
     * new loader.
     */
    private volatile boolean fenceReady = false;

    private AmapLooper looper;
    /**
     * Created in start on the given looper; it runs periodicTask.
     */
    private AmapHandler handler;

    private long lastNetworkTime;

    /**
     * Latest correct network fix from the listener, or the locator's last known fix as a fallback.
     */
    private AmapLocation networkLocation = null;
    /**
     * True while networkListener is registered for continuous updates.
     */
    private boolean gnssRequesting;

    /**
     * parseFence replaces this list while checkLocation reads it, so checkLocation works on a
     * single snapshot.
     */
    private volatile List<AreaInfo> areas = new CopyOnWriteArrayList<>();

    private int resultState = 2;
    /**
     * Set to 1 on a network match and back to 2 when a fix leaves every area; while it is 1, a
     * missing network fix yields 1.
     */
    private int networkResultState = 2;

    private FenceLoader fenceLoader;
    private String url = "https://aloc-gnss-eph.amap.com/gnss-2fence";
    /**
     * Jump distance, in the units GeoUtils.distance returns, at which requestNetworkIfNeeded
     * treats a fix as moved.
     */
    int gpsDistance = 2000;
    /**
     * Minutes between periodic downloads; 2 gives 2 × 60 000 = 120 000 ms.
     */
    int regularTime = 2;

    boolean cohesionEnabled = true;
    double cohesionThreshold = 100;
    /**
     * Number of consecutive cohesion results on one side of the threshold needed to flip
     * cohesionOk.
     */
    int cohesionCount = 1;
    int minSatCount = 5;
    int goodStreak = 0;
    int badStreak = 0;
    /**
     * Read by checkLocation for type 1 areas and by requestNetworkIfNeeded; written only by the
     * measurement listener.
     */
    boolean cohesionOk = false;

    long lastRequestTime = 0;
    /**
     * Minimum gap, in elapsed-realtime milliseconds, between one-shot network requests.
     */
    long minRequestInterval = 10 * 1000;

    /**
     * Previous fix passed to checkLocation, null included; resume also uses it to pick the first
     * delay.
     */
    AmapLocation lastLocation = null;

    private GnssFenceDetector() {
    }

    public static GnssFenceDetector getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GnssFenceDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the switch and, only if it is on, every tunable with its current value as default,
     * then creates the loader; with the switch off, no loader exists and checkLocation never gets
     * past its first test.
     */
    private void loadCloudConfig() {
        //加载云控开关与相关参数
        JSONObject config = AmapCloudManager.getInstance().getCloud("restrictor", new JSONObject());
        enabled = config.optBoolean("enable", false);
        if (!enabled) {
            return;
        }
        url = config.optString("url", url);
        gpsDistance = config.optInt("gps_dis", gpsDistance);
        regularTime = config.optInt("regular_time", regularTime);
        cohesionEnabled = config.optBoolean("cohesion_enable", cohesionEnabled);
        cohesionThreshold = config.optDouble("cohesion_threshold", cohesionThreshold);
        cohesionCount = config.optInt("cohesion_continuous_count", cohesionCount);
        minSatCount = config.optInt("cohesion_min_sat_count", minSatCount);
        minRequestInterval = config.optLong("min_request_interval", minRequestInterval);

        //参数获取完成，开始加载围栏
        String filePath = FileUtils.getInnerStoragePath() + "/fences/restrictor2";
        // Cleared before the new loader exists, so checkLocation answers 2 until a parse yields
        // areas.
        fenceReady = false;
        fenceLoader = new FenceLoader("GnssRestrictor", filePath, looper) {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public void parseFence(File mFenceFile) {
                if (mFenceFile == null) {
                    UpTunnel.reportEvent(110153, "file is null".getBytes());
                    return;
                }
                String settingString = FileUtils.readString(mFenceFile);
                if (TextUtils.isEmpty(settingString)) {
                    ALLog.i("110153", "file read is null");
                    return;
                }
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(settingString);
                    // The list is rebuilt only after the text parses as a JSON array, so a
                    // malformed file keeps the previous areas.
                    List<AreaInfo> parsed = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject arrayJson = (JSONObject) jsonArray.get(i);
                            AreaInfo areaInfo = new AreaInfo();
                            // Each missing key keeps its -1 default so the check below rejects the
                            // entry.
                            areaInfo.type = arrayJson.optInt("type", areaInfo.type);
                            areaInfo.tileLevel = arrayJson.optInt("tileLevel", areaInfo.tileLevel);
                            areaInfo.ver = arrayJson.optLong("ver", areaInfo.ver);
                            areaInfo.sources = parseLongList(arrayJson.optJSONArray("sources"));
                            areaInfo.targets = parseLongList(arrayJson.optJSONArray("targets"));

                            // Rejects entries missing type, tileLevel or ver, entries with no
                            // targets, and type 0 entries with no sources; other types may have
                            // empty sources.
                            if (areaInfo.type == -1 || areaInfo.tileLevel == -1
                                    || areaInfo.ver == -1 || areaInfo.targets.isEmpty()
                                    || (areaInfo.type == 0 && areaInfo.sources.isEmpty())) {
                                ALLog.s("DualFenceDetector2", "DualFence error:" + HeaderConfig.getAdCode() + "," + arrayJson.toString());
                                continue;
                            }

                            parsed.add(areaInfo);
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }
                    // One reference assignment publishes the new list, so a running checkLocation
                    // keeps the snapshot it already took.
                    areas = new CopyOnWriteArrayList<>(parsed);

                    // An empty result leaves fenceReady unchanged; checkLocation then scans an
                    // empty list and returns 2.
                    if (!areas.isEmpty()) {
                        fenceReady = true;
                    }

                    ALLog.i("110153", "is ready: " + fenceReady
                            + "," + areas.size() + ","
                            + HeaderConfig.getAdCode());

                    // Uses the loader's own mHandler to push the next periodic download to a full
                    // regularTime period after each successful parse.
                    if (mHandler != null) {
                        mHandler.removeCallbacks(periodicTask);
                        mHandler.postDelayed(periodicTask, regularTime * 60L * 1000L);
                    }

                } catch (Exception e) {
                    ALLog.d(e);
                }
            }

            @Override
            public boolean isCityFence() {
                return true;
            }
        };

        // First call into the loader, made with no position; later calls come from checkLocation.
        fenceLoader.onLocationChanged(null);
    }

    /**
     * Downloads fences, then posts itself again on handler, so it repeats until pause or resume
     * removes it.
     */
    private Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            if (fenceLoader != null) {
                fenceLoader.downloadFence();
            }
            if (handler != null) {
                handler.postDelayed(periodicTask, regularTime * 60L * 1000L);
            }
        }
    };


    /**
     * Null entries are skipped, and other values that optLong cannot read become 0; a missing
     * array gives an empty list.
     */
    private static List<Long> readLongList(JSONArray arr) {
        List<Long> list = new ArrayList<>();
        if (arr == null) {
            return list;
        }

        for (int i = 0; i < arr.length(); i++) {
            if (arr.isNull(i)) continue;
            long v = arr.optLong(i, 0);
            list.add(v);
        }
        return list;
    }

    public static List<Long> parseLongList(JSONArray arr) {
        return readLongList(arr);
    }

    /**
     * Fields start at -1 or empty lists, so parseFence can tell which keys were missing.
     */
    public static class AreaInfo {
        public int type = -1;
        public int tileLevel = -1;
        public long ver = -1;

        public List<Long> targets = new ArrayList<>();  // GNSS 位置所在的围栏 tileid 数组
        public List<Long> sources = new ArrayList<>();  // 网络位置所在的围栏 tileid 数组

        public boolean inTargets(double latitude, double longitude) {
            // Computes the fix's tile id at this area's level and searches the list for it, with
            // autoboxing to Long for the comparison.
            long id = TileIds.computeTileId(latitude, longitude, tileLevel);
            return targets.contains(id);
        }

        public boolean inSources(double latitude, double longitude) {
            long id = TileIds.computeTileId(latitude, longitude, tileLevel);
            return sources.contains(id);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("AreaInfo{");
            sb.append("type=").append(type);
            sb.append(", tileLevel=").append(tileLevel);
            sb.append(", ver=").append(ver);

            sb.append(", targets=[");
            for (int i = 0; i < targets.size(); i++) {
                if (i > 0) sb.append(",");
                sb.append(targets.get(i));
            }
            sb.append("]");

            sb.append(", sources=[");
            for (int j = 0; j < sources.size(); j++) {
                if (j > 0) sb.append(",");
                sb.append(sources.get(j));
            }
            sb.append("]}");

            return sb.toString();
        }
    }

    /**
     * Does nothing unless continuous updates are registered; it also clears the flag so the next
     * in-fence fix registers again.
     */
    private void stopNetworkUpdates() {
        if (gnssRequesting) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            ALLog.i("DualFenceDetector2", "removeUpdatesGnssRestrictor");
            gnssRequesting = false;
        }
    }

    /**
     * 注册GNSS监听
     */
    public void resume() {
        // Does nothing while the switch is off.
        if (!enabled) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(periodicTask);
            // Downloads after 10 000 ms if a fix has been seen, otherwise after a full period;
            // with regularTime 2 that is 120 000 ms.
            handler.postDelayed(periodicTask, lastLocation == null ? regularTime * 60L * 1000L : 10 * 1000L);
        }

        // Measurements are only needed when cohesion checking is on; pause removes the callback
        // under the same test.
        if (cohesionEnabled) {
            AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(gnssListener, looper);
        }
    }

    /**
     * 注销GNSS监听
     */
    public void pause() {
        if (!enabled) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(periodicTask);
        }
        if (cohesionEnabled) {
            AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(gnssListener);
        }
    }

    public void start(AmapLooper looper, boolean isFrontService) {
        // Background services never enable the detector, so checkLocation keeps returning 2 for
        // them.
        if (!isFrontService) {
            return;
        }
        this.looper = looper;
        // Created before the switch is read, so periodicTask has a handler even when enabling
        // comes later through the listener.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        try {

            //加载云控开关，如果是关就监听云控
            enabled = AmapCloudManager.getInstance().getCloud("restrictor", new JSONObject()).optBoolean("enable", false);
            if (!enabled) {
                ALLog.i("110153", "cloud enable is close");
                AmapCloudManager.getInstance().addListener(new IAmapCloudListener("restrictor") {
                    @Override
                    public void onUpdated() {
                        // Once enabled, later cloud updates are ignored, so loadCloudConfig runs
                        // at most once from this listener.
                        if (enabled) return;
                        JSONObject config = AmapCloudManager.getInstance().getCloud("restrictor", new JSONObject());
                        enabled = config.optBoolean("enable", false);
                        if (enabled) {
                            loadCloudConfig();
                        }
                    }

                    @Override
                    public void onDisabled() {
                    }
                }, looper);
                // Loading is left to the listener.
                return;
            }
        } catch (Exception e) {
            ALLog.d(e);
        }

        //走到这里表示开关是开的
        loadCloudConfig();
    }

    /**
     * @param location 定位结果
     * @return 围栏判断结果：1、2 或 3
     */
    public int checkLocation(AmapLocation location) {
        if (!enabled) {
            return 2;
        }

        if (fenceLoader != null) {
            // Each fix reaches the loader before the readiness check.
            fenceLoader.onLocationChanged(location);
        }

        //请求网络位置
        requestNetworkIfNeeded(location);

        if (fenceReady && location != null) {

            double x = location.getLatitude();
            double y = location.getLongitude();
            int result = 2;
            // Local snapshot: a parse that replaces this.areas mid-scan does not change the list
            // being walked.
            List<AreaInfo> areas = this.areas;
            for (int i = 0, size = areas.size(); i < size; i++) {
                boolean inFence = areas.get(i).inTargets(x, y);
                if (inFence) {
                    // Type 1 areas need no network fix: good cohesion gives 1 with flag 1 in
                    // "gpscache". Poor cohesion keeps scanning without marking 3.
                    if (areas.get(i).type == 1) {
                        if (cohesionOk) {
                            String keys = NetworkLocatorParam.getLocationStr(location, 0.0, 1);
                            NetworkLocatorParam.getInstance().put("gpscache", keys);
                            return 1;
                        }
                    } else {
                        if (!gnssRequesting) {
                            gnssRequesting = true;
                            ALLog.i("DualFenceDetector2", "gps in fence request network");
                            // Interval and online flag are set on every registration because a
                            // one-shot request in requestNetworkIfNeeded sets the online flag to
                            // true.
                            networkListener.setInterval(20000);
                            networkListener.setOnlayOnline(false);
                            AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
                        }

                        if (networkLocation == null) {
                            networkLocation = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
                        }
                        // With no network position at all, an earlier network match is trusted and
                        // 1 is returned; otherwise the answer is 3.
                        if (networkLocation == null) {
                            if (networkResultState == 1) {
                                return 1;
                            } else {
                                resultState = 3;
                                return 3;
                            }
                        }

                        //是否在对应的废围栏中
                        if (i < areas.size() && areas.get(i).inSources(networkLocation.getLatitude(), networkLocation.getLongitude())) {
                            networkResultState = 1;
                            resultState = 1;
                            // Reports the area's version and index; ver 7 at index 0 gives "7_0".
                            UpTunnel.reportBlockData(100771, (areas.get(i).ver + "_" + i).getBytes());
                            String keys = NetworkLocatorParam.getLocationStr(location, 0.0, 0);
                            NetworkLocatorParam.getInstance().put("gpscache", keys);
                            return 1;
                        }
                        // Marks an in-fence fix whose network position is outside the sources; the
                        // scan goes on because a later area may still match.
                        result = 3;
                    }
                }
            }
            //有在围栏，但网络未在围栏
            if (result == 3) {
                return 3;
            }
            // Reached when the fix is in no area, or only in type 1 areas without good cohesion:
            // continuous updates stop and both states reset to 2.
            if (gnssRequesting) {
                stopNetworkUpdates();
            }
            networkResultState = 2;
            resultState = 2;
            return resultState;
        }
        return 2;
    }

    private void requestNetworkIfNeeded(AmapLocation location) {

        long currentElapsedTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        boolean moved = false;
        if (lastLocation != null && location != null
                && location.getLocationUtcTime() - lastLocation.getLocationUtcTime() < 3000) {
            double distance = GeoUtils.distance(lastLocation.getLatitude(), lastLocation.getLongitude(), location.getLatitude(), location.getLongitude());
            // Example: with gpsDistance 2000, fixes 2500 apart within the time window count as
            // moved, while 1500 apart do not.
            if (distance >= gpsDistance) {
                moved = true;
            }
        }
        boolean needRequest = moved || cohesionOk;
        // Rate limit: with lastRequestTime 0 and a 10 000 ms interval, the first request needs
        // elapsed realtime of at least 10 000.
        if (needRequest && (currentElapsedTime - lastRequestTime >= minRequestInterval)) {
            // Removes continuous updates first, so the next in-fence fix registers again with its
            // own interval and online flag.
            stopNetworkUpdates();//取消前一次
            networkListener.setOnlayOnline(true);
            Map<String, String> inputKeys = new HashMap<>();
            // The third argument is 1 when cohesion is good, else 0.
            String keys = NetworkLocatorParam.getLocationStr(location, 0.0, cohesionOk ? 1 : 0);
            inputKeys.put("gpscache", keys);
            AmapContext.getNetworkLocator().requestLocationOnce(networkListener, looper, inputKeys);
            lastRequestTime = currentElapsedTime;
            if (moved) {
                // A jump may mean new fences are needed, so a download starts at once instead of
                // waiting for the periodic task.
                fenceLoader.downloadFence();
            }
        }

        // Updated on every call, a null fix included, so the jump test compares only consecutive
        // fixes.
        lastLocation = location;
    }

    private final AmapGnssMeasurementListener gnssListener = new AmapGnssMeasurementListener() {

        @Override
        public void onStatusChanged(int i) {
        }

        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> list, AmapGnssClock amapGnssClock) {
            if (list == null || list.isEmpty()) {
                return;
            }
            long sysUtc = AmapContext.getPlatformStatus().getElapsedRealtime();
            // Native score from this batch of measurements, using minSatCount as the satellite
            // minimum; it is compared with cohesionThreshold.
            double cohesionResult = AmapContext.getNativeAbility().getCohesionResult(list, sysUtc, minSatCount);
            if (cohesionResult >= cohesionThreshold) {
                // 好结果累积，连续 cohesionCount 次后才置 good
                goodStreak++;
                badStreak = 0;
                // Example with cohesionCount 3: three good batches in a row set cohesionOk, and
                // after that one bad batch resets goodStreak but leaves cohesionOk true until
                // three bad batches in a row.
                if (goodStreak >= cohesionCount) {
                    cohesionOk = true;
                }
            } else {
                // 差结果累积，连续 cohesionCount 次后才置 bad
                badStreak++;
                goodStreak = 0;
                if (badStreak >= cohesionCount) {
                    cohesionOk = false;
                }
            }
        }
    };

    /**
     * Continuous and one-shot network requests both deliver here.
     */
    private NetworkLocationListener networkListener =
            new NetworkLocationListener(8) {

                @Override
                public void onLocationChanged(AmapLocationNetwork location, AmapFps slowFps) {
                    // Fixes failing isCorrect are dropped, which leaves the previous
                    // networkLocation in place.
                    if (location != null && location.isCorrect()) {
                        networkLocation = location;
                        lastNetworkTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                    }
                }
            };
}
