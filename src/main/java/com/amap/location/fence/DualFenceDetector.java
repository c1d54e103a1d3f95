/*
 * Downloads a list of paired GPS and network rectangles once the cloud "restrictor" switch is on,
 * and sorts each location fix into result 1, 2 or 3. start must run first: it keeps the looper and
 * either loads the fences at once or waits for the switch to turn on. checkLocation passes every
 * fix to the FenceLoader. When a fix lies in GPS rectangle i, checkLocation keeps continuous
 * network updates running and returns 1 only if the latest network position lies in network
 * rectangle i. It returns 3 when that network position is missing or outside, and 2 when the fix
 * is outside every rectangle, the switch is off or the fences are not ready. The loader's parse
 * callback rebuilds both lists under a write lock while checkLocation reads them under the read
 * lock, and the network listener writes networkLocation.
 */
package com.amap.location.fence;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.security.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 双围栏检测器
 * 1. 从云端下载GPS和网络两套矩形围栏
 * 2. 实时检测定位结果是否在围栏内
 * 3. 维护网络围栏状态，根据网络位置实时更新
 */
public class DualFenceDetector {

    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile DualFenceDetector instance;

    /**
     * Monitor used only while getInstance creates the instance.
     */
    private static Object lock = new Object();
    private boolean enabled;

    /**
     * Written by the parse callback and read by checkLocation; it is true only after a parse
     * produced at least one pair and both lists have the same size.
     */
    private volatile boolean fenceReady = false;

    private AmapLooper looper;

    /**
     * Elapsed-realtime stamp of the last network fix the listener accepted.
     */
    private long lastNetworkTime;

    /**
     * Latest correct network fix, or the locator's last known fix as a fallback; nothing in this
     * class clears it, so an old fix stays in use until a newer one arrives.
     */
    private AmapLocation networkLocation = null;

    /**
     * True while networkListener is registered for continuous updates, so an in-fence fix never
     * registers it twice.
     */
    private boolean gnssRequesting;

    // GPS和网络围栏列表
    private List<DualRectFence> gpsAreas = new ArrayList<>();
    /**
     * Index-aligned with gpsAreas: entry i is the network rectangle paired with GPS rectangle i.
     */
    private List<DualRectFence> netAreas = new ArrayList<>();

    // 线程安全控制
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * Last result recorded by checkLocation; set to 1, 2 or 3 along the matching paths.
     */
    private int resultState = 2;// 历史结果状态
    /**
     * Set to 1 after a network fix matched and never set back in this class, so from then on a
     * missing network fix yields 1 instead of 3.
     */
    private int networkResultState = 2; //历史网络结果状态

    /**
     * Null until loadFence runs, so checkLocation skips it while the switch is off.
     */
    private FenceLoader fenceLoader;
    /**
     * Default download address; a cloud "url" key replaces it.
     */
    private String url = "https://aloc-gnss-eph.amap.com/gnss-2fence";

    // 网络定位监听器
    private NetworkLocationListener networkListener = new NetworkLocationListener(8) {

        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps slowFps) {
            // Fixes failing isCorrect are dropped, which leaves the previous networkLocation in
            // place.
            if (location != null && location.isCorrect()) {
                networkLocation = location;
                lastNetworkTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            }
        }
    };


    /**
     * 私有化构造函数
     */
    private DualFenceDetector() {
    }


    /**
     * 获取单例实例
     */
    public static DualFenceDetector getInstance() {

        // Double-checked locking: after the first call, the lock is only taken if instance is
        // still null.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DualFenceDetector();
                }
            }
        }
        return instance;
    }

    public void start(AmapLooper looper, boolean isFrontService) {

        // Background services never enable the detector, so checkLocation keeps returning 2 for
        // them.
        if (!isFrontService) {
            return;
        }

        this.looper = looper;

        try {
            // The empty default object makes optBoolean fall back to false when the cloud has no
            // "restrictor" entry.
            JSONObject config = AmapCloudManager.getInstance().getCloud("restrictor", new JSONObject());
            enabled = config.optBoolean("enable", false);
            if (!enabled) {
                ALLog.i("110153", "cloud enable is close");
                // 未启用，监听配置变化，开启后加载围栏
                AmapCloudManager.getInstance().addListener(new IAmapCloudListener("restrictor") {
                    @Override
                    public void onUpdated() {
                        // Once enabled, later cloud updates are ignored, so loadFence runs at most
                        // once from this listener.
                        if (enabled) return;// 防止重复执行
                        JSONObject newConfig = AmapCloudManager.getInstance().getCloud("restrictor", new JSONObject());
                        enabled = newConfig.optBoolean("enable", false);
                        if (enabled) {
                            // 读取云控地址
                            url = newConfig.optString("url", url);
                            loadFence();
                        }
                    }

                    @Override
                    public void onDisabled() {
                    }
                }, looper);
                // Loading is left to the listener; without this return, fences would load while
                // enabled is false.
                return;

            } else {
                url = config.optString("url", url);
            }
        } catch (Exception e) {
            ALLog.d(e);
        }

        //双围栏表示启用状态，相关参数准备加载
        loadFence();

    }

    /**
     * 加载围栏
     */
    private void loadFence() {
        // Set before any registration, so the continuous request in checkLocation uses a 20 000 ms
        // interval.
        networkListener.setInterval(20 * 1000);// 20秒间隔
        networkListener.setOnlayOnline(false);
        //加载围栏
        String filePath = FileUtils.getInnerStoragePath() + "/fences/restrictor";
        // Cleared before the new loader exists, so checkLocation answers 2 until a parse succeeds.
        fenceReady = false;
        fenceLoader = new FenceLoader("GnssRestrictor", filePath, looper) {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public void parseFence(File mFenceFile) {
                // 1.读取json
                if (mFenceFile == null) {
                    UpTunnel.reportEvent(110153, "file is null".getBytes());
                    return;
                }
                String settingString = FileUtils.readString(mFenceFile);

                //2.解析json
                if (TextUtils.isEmpty(settingString)) {
                    ALLog.i("110153", "file read is null");
                    return;
                }

                try {
                    // The whole text is parsed before the lists are cleared, so malformed text
                    // throws here and the previous fences survive.
                    JSONArray jsonArray = new JSONArray(settingString);
                    // Cleared before the lists are emptied, so a concurrent checkLocation returns
                    // 2 instead of scanning a half-built list.
                    fenceReady = false;
                    // checkLocation walks the lists under the read lock with a cached size.
                    rwLock.writeLock().lock();
                    try {
                        gpsAreas.clear();
                        netAreas.clear();
                    } finally {
                        rwLock.writeLock().unlock();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject objJson = (JSONObject) jsonArray.get(i);

                            //1-获取解析结果
                            DualRectFence gpsFence = DualRectFence.parse(objJson.optString("gps", null));
                            DualRectFence netFence = DualRectFence.parse(objJson.optString("net", null));
                            netFence.md5Id = objJson.optString("md5id", "");

                            //2-判断非空
                            if (gpsFence == null) {
                                continue;
                            }

                            gpsAreas.add(gpsFence);
                            netAreas.add(netFence);
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }

                    //围栏数据准备完成
                    if (gpsAreas.size() > 0 && gpsAreas.size() == netAreas.size()) {
                        fenceReady = true;
                    }
                    ALLog.i("110153", "is ready: " + fenceReady + "," + gpsAreas.size() + "," + HeaderConfig.getAdCode());
                } catch (Exception e) {
                    ALLog.d(e);
                }


            }

            @Override
            public boolean isCityFence() {
                return true;
            }

        };

        // First call into the loader, made with no position; later calls come from checkLocation
        // with real fixes.
        fenceLoader.onLocationChanged(null);

    }


    /**
     * 检查定位结果，判断是否需要限制
     */
    /**
     * @param location 定位结果
     * @return 围栏判断结果：1、2 或 3
     */
    public int checkLocation(AmapLocation location) {

        if (!enabled) {
            return 2;
        }

        // Each fix reaches the loader before the readiness check, even while no fences are loaded.
        if (fenceLoader != null) {
            fenceLoader.onLocationChanged(location);
        }

        if (!fenceReady) {
            return 2;
        }
        if (location != null) {

            // Becomes 3 once any GPS rectangle matched without a network match; the scan goes on
            // because a later pair may still match.
            int result = 2;
            try {
                rwLock.readLock().lock();
                double x = location.getLatitude();
                double y = location.getLongitude();
                // The size is read once; parseFence clears the lists only under the write lock,
                // which cannot be taken while this read lock is held.
                for (int i = 0, size = gpsAreas.size(); i < size; i++) {
                    boolean inFence = gpsAreas.get(i).isIn(x, y);

                    if (inFence) {
                        // The first in-fence fix registers continuous network updates, which stay
                        // on until a fix falls outside every rectangle.
                        if (!gnssRequesting) {
                            gnssRequesting = true;
                            //GPS 在围栏内，请求网络
                            ALLog.i("gnssres", "gps in fence request network");
                            AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
                        }

                        // Falls back to the locator's last network fix when the listener has
                        // delivered none yet.
                        if (networkLocation == null) {
                            networkLocation = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
                        }

                        // With no network position at all, an earlier network match is trusted and
                        // 1 is returned; otherwise the answer is 3.
                        if (networkLocation == null) {
                            if (networkResultState == 1) {
                                //前一次网络位置在围栏内
                                return 1;
                            } else {
                                resultState = 3;
                                return 3;
                            }
                        } else {
                            //是否在对应的废围栏中
                            if (i < netAreas.size() && netAreas.get(i).isIn(networkLocation.getLatitude(), networkLocation.getLongitude())) {
                                // Reports the matched pair's md5Id.
                                UpTunnel.reportBlockData(100771, netAreas.get(i).md5Id.getBytes());
                                networkResultState = 1;
                                resultState = 1;
                                // Stores the GPS fix as a location string under "gpscache", with 0
                                // as the third argument.
                                String keys = NetworkLocatorParam.getLocationStr(location, 0.0, 0);
                                NetworkLocatorParam.getInstance().put("gpscache", keys);
                                return 1;
                            }
                            //走到这里，有在围栏，但网络未在围栏
                            result = 3;
                        }
                    }

                }

            } finally {
                rwLock.readLock().unlock();
            }

            //有在围栏，但网络未在围栏
            if (result == 3) {
                // Returning 3 leaves network updates running for the next fix.
                return 3;
            }
            // The fix is outside every GPS rectangle, so continuous network updates are stopped.
            if (gnssRequesting) {
                stopNetworkUpdates();
                gnssRequesting = false;
            }
            resultState = 2;
            return resultState;
        }

        // A null fix returns 2 without touching the request state.
        return 2;

    }


    /**
     * Only removes the listener if it was registered, so extra calls do nothing.
     */
    private void stopNetworkUpdates() {
        if (gnssRequesting) {
            // 停止网络定位监听
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            ALLog.i("gnssres", "removeUpdatesGnssRestrictor");
            gnssRequesting = false;
        }
    }


    /**
     * 废围栏描述
     */
    public static class DualRectFence extends RectangleFence {
        public DualRectFence(double minX, double minY, double maxX, double maxY) {
            super(minX, minY, maxX, maxY);
        }

        /**
         * Empty by default; only network rectangles get the entry's "md5id", which checkLocation
         * reports on a match.
         */
        public String md5Id = "";

        public static DualRectFence parse(String polygonStr) {
            return parseRect(polygonStr);
        }

        private static DualRectFence parseRect(String polygonStr) {
            if (TextUtils.isEmpty(polygonStr)) {
                return null;
            }

            try {
                // The Base64 text decodes to a comma list read as minX, maxX, minY, maxY, which
                // differs from the constructor order. Example: "1,2,3,4" gives minX 1, maxX 2,
                // minY 3, maxY 4 and builds the fence with (1, 3, 2, 4). checkLocation passes
                // latitude as x and longitude as y.
                byte[] decode = Base64.decode(polygonStr, 2);
                String s1 = new String(decode);
                String[] parts = s1.split(",");

                // Fewer than four parts yields null; parts after the fourth are ignored.
                if (parts.length >= 4) {
                    double minX = Double.parseDouble(parts[0].trim());
                    double maxX = Double.parseDouble(parts[1].trim());
                    double minY = Double.parseDouble(parts[2].trim());
                    double maxY = Double.parseDouble(parts[3].trim());
                    return new DualRectFence(minX, minY, maxX, maxY);
                }
            } catch (Exception e) {
                // A non-numeric part or bad Base64 is logged and yields null.
                ALLog.d(e);
            }

            return null;
        }

    }

}
