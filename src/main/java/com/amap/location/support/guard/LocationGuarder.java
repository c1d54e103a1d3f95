/*
 * Singleton that, once started, runs a producer every 5 s on the work looper (first after 3 s).
 * Each run turns the latest location-source type, satellite visibility, permission flags and
 * device-state flags into a LocationGuarderStatus for the listener. onSetLocation,
 * onSetSubLocation and onSetManuFeedback only update shared fields (mTypeCode,
 * mLocationUpdateTime, the metal-disturbance time) that the producer reads, and they do nothing
 * until start sets mStart. Without a recent type in the 100–399 range, the producer picks a reason
 * code from a fixed priority list.
 */
package com.amap.location.support.guard;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.openspace.OpenSpaceDetectorProxy;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;

import java.util.List;

public class LocationGuarder {

    private static final String TAG = "LocationGuarder";

    /**
     * Volatile so the producer and the on* callbacks see start and stop without taking the lock.
     */
    private volatile boolean mStart;

    /**
     * -1 until a location arrives; the producer also reports -1 once the last update is 5 s or
     * more old.
     */
    private int mTypeCode = -1;

    private LocationGuarderStatus mCurrentLocationGuarderStatus;

    private long mLocationUpdateTime;

    private long mLastMetalDistrubHappenedTime;

    private LocationGuarderListener mLocationGuarderListener;

    private static volatile LocationGuarder sInstance = null;

    private static final Object sLock = new Object();

    /**
     * Threshold for isLinkWeak; 20 by default and reloaded from cloud config on each start.
     */
    private int mWeakLinkScore;

    private final OpenSpaceDetectorProxy mOpenSpaceDetector;

    public static LocationGuarder getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully built
        // instance.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new LocationGuarder();
                }
            }
        }

        return sInstance;
    }

    private LocationGuarder() {
        mWeakLinkScore = 20;
        // Every producer run executes on this handler's work looper.
        mHandler = AmapContext.getHandlerThreadManager().createHandler(
                AmapContext.getWorkLooper(), null);
        mOpenSpaceDetector = new OpenSpaceDetectorProxy();
        ALLog.i(TAG, "con");
    }

    public LocationGuarderStatus getGuarderStatus() {
        return mCurrentLocationGuarderStatus;
    }

    public boolean isOpenSpace() {
        return mOpenSpaceDetector.isOpenSpace();
    }

    private final AmapHandler mHandler;

    private MessageCenterListener mMessageCenterListener = new MessageCenterListener() {

        @Override
        public void onChange(int stat) {
            // getAction asks only for action 2; when it fires, the detector receives the current
            // scene.
            if (stat == 2) {
                mOpenSpaceDetector.sceneChanged(MessageCenter.getScene());
            }

        }

        @Override
        public long getAction() {
            return 2L;
        }
    };

    public void onSetLocation(AmapLocation location) {
        if (!mStart) {
            return;
        }
        if (location == null) {
            return;
        }
        long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        // Type 101 from a sub-location is held: a regular fix replaces it only after more than
        // 2500 ms. Any other current type is always replaced.
        if (mTypeCode != 101 || now
                - mLocationUpdateTime > 2500) {
            // Example: a gps fix with accuracy 30 is under 50 and becomes 202; a network fix with
            // accuracy 600 becomes 402.
            if ("gps".equals(location.getProvider())) {
                if (location.getAccuracy() < 10) {
                    mTypeCode = 201;
                } else if (location.getAccuracy() < 50) {
                    mTypeCode = 202;
                } else if (location.getAccuracy() < 500) {
                    mTypeCode = 203;
                } else {
                    mTypeCode = 204;
                }
            } else if ("indoor".equals(location
                    .getProvider())) {
                mTypeCode = 300;
            } else if ("network".equals(location
                    .getProvider())) {
                if (location.getAccuracy() < 50) {
                    mTypeCode = 400;
                } else if (location.getAccuracy() < 500) {
                    mTypeCode = 401;
                } else {
                    mTypeCode = 402;
                }
            } else {
                mTypeCode = 0;
            }
            mLocationUpdateTime = now;
        }
        // Runs for every non-null location, even when the type code was kept.
        mOpenSpaceDetector.updateStatus(location);
    }

    public void onSetManuFeedback(String data){
        if (!mStart) {
            return;
        }
        // The stamp makes isDistrubMetal true for 60 s unless a located run clears it first.
        if (data != null && data.contains("chp:5")) {
            mLastMetalDistrubHappenedTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        }
    }

    public void onSetSubLocation(Location location) {
        if (!mStart) {
            return;
        }
        if (location == null) {
            return;
        }

        // Types 14 and 15 both map to 101 and refresh the timestamp, which starts the 2500 ms hold
        // in onSetLocation.
        if (location.getType() == 14
                || location.getType() == 15) {
            mTypeCode = 101;
            mLocationUpdateTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        }
    }

    /**
     * Calls while already started are ignored, so the listener is set only by the first start
     * after a stop.
     */
    public synchronized void start(final LocationGuarderListener locationGuarderListener) {
        if (!mStart) {
            mStart = true;
            mLocationGuarderListener = locationGuarderListener;
            mWeakLinkScore = AmapCloudManager.getInstance().getCloud("weak_linkscore", 20);
            // Clearing before posting keeps a single producer chain.
            mHandler.removeCallbacks(mProducer);
            mHandler.postDelayed(mProducer, 3000L);

            // Gives the detector the current scene before the listener is registered.
            mOpenSpaceDetector.sceneChanged(MessageCenter.getScene());
            MessageCenter.addStatListener(mMessageCenterListener);
            ALLog.s(TAG, "start");
        }
    }

    public synchronized void stop() {
        if (mStart) {
            mStart = false;
            MessageCenter.removeStatListener(mMessageCenterListener);
            // A run already in progress sees mStart false under the lock at its end and does not
            // repost.
            mHandler.removeCallbacks(mProducer);
            ALLog.s(TAG, "stop");
        }
    }

    public Runnable mProducer = new Runnable() {

        @Override
        public void run() {
            if (!mStart) {
                return;
            }

            long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();

            int typeCode = -1;
            int gnssCode = getSatelliteCode();

            boolean hasLocation = false;
            // A last update 5000 ms or older leaves typeCode at -1 and hasLocation false.
            if (now - mLocationUpdateTime < 5000) {
                typeCode = mTypeCode;
                // sub-level type
                if (typeCode == 101 && gnssCode == 6) {
                    // Satellite code 6 (a used satellite of system type 5) refines 101 to 100, and
                    // below, 201 to 200.
                    typeCode = 100;
                }
                if (typeCode == 201 && gnssCode == 6) {
                    typeCode = 200;
                }
                // Types 100–399 cover the sub-location, gps and indoor codes; network codes
                // (400+), 0 and -1 count as not located. A located run also clears the metal
                // stamp.
                if (typeCode >= 100 && typeCode < 400) {
                    hasLocation = true;
                    mLastMetalDistrubHappenedTime = 0;
                }
            }
            // bit flags for granted permissions and modes
            int permissionCode = 0;

            // Example: location permission, no dimming and importance 100 give 1 + 2 + 4 = 7.
            if (AmapContext.getSignalManager().getPhoneStat()
                    .hasLocationPermission()) {
                permissionCode += 1;
            }
            if (!AmapContext.getSignalManager().getPhoneStat()
                    .isLocationDim()) {
                permissionCode += 2;
            }
            if (AmapContext.getSignalManager().getPhoneStat()
                    .getProcessImportance() <= 200) {
                permissionCode += 4;
            }
            if (AmapContext.getSignalManager().getBluetooth()
                    .hasBluetoothPermission()) {
                permissionCode += 8;
            }
            if (AmapContext.getSignalManager().getPhoneStat()
                    .hasReadPhoneStatePermission()) {
                permissionCode += 16;
            }
            if(AmapContext.getSignalManager().getPhoneStat()
                    .hasStoragePermission()){
                permissionCode += 32;
            }
            // bit flags for device switches and network state
            int statCode = 0;
            // Example: location on, wifi on and screen on give 1 + 2 + 128 = 131.
            if (AmapContext.getSignalManager().getPhoneStat()
                    .isLocationOn()) {
                statCode += 1;
            }
            if (AmapContext.getSignalManager().getWifi().isWifiEnabled()) {
                statCode += 2;
            }
            if (AmapContext.getSignalManager().getBluetooth()
                    .isBluetoothOn()) {
                statCode += 4;
            }
            if (AmapContext.getSignalManager().getPhoneStat()
                    .isAirplaneModeOn()) {
                statCode += 8;
            }
            int networkInfo = AmapContext.getSignalManager().getTelephony()
                    .getNetworkCoarseType();
            // Coarse type 2 adds 16 and type 1 adds 32; other types add nothing.
            if (networkInfo == 2) {
                statCode += 16;
            }
            if (networkInfo == 1) {
                statCode += 32;
            }
            if (AmapContext.getSignalManager().getPhoneStat().
            	    isScreenOn()) {
                statCode += 128;
            }
            if (MessageCenter.onForeground()) {
                statCode += 256;
            }

            // 1 when located; stays 0 when not located and none of the checks below match.
            int sysStatus = hasLocation ? 1 : 0;

            // The first matching check wins, so missing location permission gives -100 whatever
            // else holds. The tunnel and park checks come before isIndoor, even though an indoor
            // iod also passes their gate.
            if (!hasLocation) {
                // 定位权限错误
                if ((permissionCode & 1) == 0) {
                    sysStatus = -100;
                } else if ((permissionCode & 2) == 0){
                    sysStatus = -101;
                } else if ((statCode & 1) == 0) {
                    sysStatus = -200;
                } else if (isDistrubMetal(now)) {
                    sysStatus = -401;
                } else if (isDistrubArea()){
                    sysStatus = -400;
                } else if (isRoadTunnel(now)) {
                    sysStatus = -301;
                } else if (isUnderPark(now)) {
                    sysStatus = -303;
                } else if (isLinkWeak(now)) {
                    sysStatus = -302;
                } else if (isIndoor()) {
                    sysStatus = -304;
                } else if (isSystemException()) {
                    sysStatus = -500;
                }
            }

            mCurrentLocationGuarderStatus = new LocationGuarderStatus(now,
                    typeCode, sysStatus, gnssCode, permissionCode, statCode);

            // Read once into a local so the null check and the call use the same reference.
            LocationGuarderListener listener = mLocationGuarderListener;
            if (listener != null) {
                listener.onStatusChanged(mCurrentLocationGuarderStatus);
            }

            UpTunnel.addCount(102408);
            // Uses the same monitor as start and stop, so a repost here cannot undo a concurrent
            // stop.
            synchronized (LocationGuarder.this) {
                // Dropping any pending run first keeps a single producer chain after a restart.
                mHandler.removeCallbacks(mProducer);
                if (mStart) {
                    mHandler.postDelayed(mProducer, 5000L);
                }
            }
        }


        private boolean isLinkWeak(long now) {
            LocationMatch locationMatch = MessageCenter.getLastLocationMatch();
            // Only a match newer than 5000 ms counts, and scores of 0 or below are never weak;
            // with threshold 20, a score of 15 returns true.
            if (locationMatch == null
                    || now - locationMatch.getLocationUtcTime() >= 5000) {
                return false;
            }
            int linkScore = locationMatch.getLinkScore();
            if (linkScore > 0 && linkScore < mWeakLinkScore){
                return true;
            }
            return false;
        }

        private boolean isDistrubArea() {
            if (GnssBlockState.getSubBlockState() == 2
                    || GnssBlockState.getSubBlockState() == 3) {
                return true;
            }
            return false;
        }

        private boolean isDistrubMetal(long now) {
            // A zero stamp, as left by a located run, means no event; otherwise true for 60 s
            // after the last "chp:5" feedback.
            if (mLastMetalDistrubHappenedTime <= 0) {
                return false;
            }
            return now - mLastMetalDistrubHappenedTime < 60000L;
        }

        private boolean isRoadOverhead(long now) {
            // Passes only when iod is 0, or iod is 1 with confidence above 50; iod 1 at confidence
            // 40 returns false.
            if (MessageCenter.getIod() != 0
                    && (MessageCenter.getIod() != 1 || MessageCenter
                    .getIodConfidence() <= 50)) {
                return false;
            }
            if (MessageCenter.getLastLocationMatch() == null) {
                return false;
            }
            // Needs link type 4 on a match under 5000 ms old.
            return MessageCenter.getLastLocationMatch().getLinkType() == 4 && now - MessageCenter.getLastLocationMatch().getLocationUtcTime() < 5000;
        }

        private boolean isRoadTunnel(long now) {
            // Same iod gate as isRoadOverhead; here the match must have link type 2 and be under
            // 5000 ms old.
            if (MessageCenter.getIod() != 0
                    && (MessageCenter.getIod() != 1 || MessageCenter
                            .getIodConfidence() <= 50)) {
                return false;
            }
            if (MessageCenter.getLastLocationMatch() == null) {
                return false;
            }
            return MessageCenter.getLastLocationMatch().getLinkType() == 2 && now - MessageCenter.getLastLocationMatch().getLocationUtcTime() < 5000;
        }

        private boolean isSystemException() {
            // So -500 is reported when the open-space detector says open space and no earlier
            // check matched.
            return mOpenSpaceDetector.isOpenSpace();
        }

        private boolean isUnderPark(long now) {
            if (MessageCenter.getIod() != 0
                    && (MessageCenter.getIod() != 1 || MessageCenter
                            .getIodConfidence() <= 50)) {
                return false;
            }
            if (MessageCenter.getLastLocation() == null) {
                return false;
            }
            // Needs a parkInfo entry on a last location at most 3000 ms old, inclusive, unlike the
            // strict 5000 ms limit of the match-based checks.
            return MessageCenter.getLastLocation().has(
                    "parkInfo")
                    && now - MessageCenter.getLastLocation().getLocationUtcTime() <= 3000;
        }

        private boolean isIndoor(){
            // The same condition under which the iod gates above pass for an iod other than 0.
            return MessageCenter.getIod() == 1 && MessageCenter.getIodConfidence() > 50;
        }


        private int getSatelliteCode() {
            boolean bdSatelliteUsed = false;
            boolean satelliteUsed = false;
            boolean hasSatellitelocation = false;
            int validSatellitelocationNum = 0;
            int weakSatellitelocationNum = 0;
            List<AmapSatellite> amapSatellites = AmapContext
                    .getSignalManager().getGnss().getAmapSatellites();
            // A null or empty list gives 0.
            if (amapSatellites != null && amapSatellites.size() > 0) {
                for (AmapSatellite satellite : amapSatellites) {
                    if (satellite == null) {
                        continue;
                    }
                    // A positive cn0 counts a visible satellite; above 20, it also counts toward
                    // the tally kept in weakSatellitelocationNum.
                    if (satellite.getCn0() > 0) {
                        hasSatellitelocation = true;
                        validSatellitelocationNum++;
                    }
                    if (satellite.getCn0() > 20.0F) {
                        weakSatellitelocationNum++;
                    }

                    if (satellite.isUsedInFix()) {
                        satelliteUsed = true;
                        // The loop stops at the first used satellite of system type 5, leaving the
                        // counters partial; that has no effect because 6 is returned.
                        if (satellite.getSystemType() == 5) {
                            bdSatelliteUsed = true;
                            break;
                        }
                    }
                }

                // The first match wins: 6, then 5 for any used satellite, 1 with nothing above
                // zero, 2 with fewer than 4 visible, 3 with fewer than 4 above 20, else 4. Six
                // unused satellites at cn0 25 give 4.
                if (bdSatelliteUsed) {
                    return 6;
                } else if (satelliteUsed) {
                    return 5;
                } else if (!hasSatellitelocation) {
                    return 1;
                } else if (validSatellitelocationNum < 4) {
                    return 2;
                } else if (weakSatellitelocationNum < 4) {
                    return 3;
                } else {
                    return 4;
                }
            }

            return 0;
        }

    };
}
