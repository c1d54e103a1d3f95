/*
 * Static bridge between Java callers and the native positioning engine. Init, DR calibration and
 * sign data go to native methods, while mount angle and related info come from ChannelManager and
 * LocationModeUtil. onMapMatchFeedbackUpdate works in the other direction and forwards map-match
 * feedback to the LocationService held by JNIContext, when one exists.
 */
package com.autonavi.amapauto.jni;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.location.model.LocGnss;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocModeType;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.location.model.LocSignData;
import com.autonavi.amapauto.location.model.PosWorkPath;

import unnamed.JNIContext;
import unnamed.Logger2;
import unnamed.ChannelManager;
import unnamed.LocationModeUtil;
import unnamed.LocationService;
import unnamed.TestTools;

public class PosService {
    /**
     * Last sign data passed to setSignInfo while TestTools.enabled was set; no other path writes
     * it.
     */
    public static LocSignData mCILocSignData;

    public static long init(PosWorkPath posWorkPath, LocModeType locModeType) {
        return PosService.nativeInit(posWorkPath, locModeType);
    }

    public static void drCalibration(int locModeType) {
        Logger2.log("PosService", "drCalibration type={?}", locModeType);
        nativeDrCalibration(locModeType);
    }

    public static LocMountAngle getMountAngleInfo() {
        Logger2.log("PosService", "getMountAngleInfo");
        return ChannelManager.getInstance().getMountAngleInfo();
    }

    public static native void nativeSetNmeaInfo(String nmeaStr, long systemTime);

    private static native long nativeInit(PosWorkPath posWorkPath, LocModeType locModeType);

    private static native void nativeDrCalibration(int locModeType);

    private static native void nativeSetSignInfo(LocSignData locSignData);

    /**
     * Returns whatever LocationModeUtil supplies, including null or empty. In that case status 318
     * is sent first, but the empty value is still returned.
     */
    public static String getLocRelatedInfo() {
        String locRelatedInfo = LocationModeUtil.readRelatedInfo();
        Logger2.log("PosService", "getLocRelatedInfo = {?}", locRelatedInfo);
        if (TextUtils.isEmpty(locRelatedInfo)) {
            AndroidProtocolExe.sendAutoStatus(318);
        }
        return locRelatedInfo;
    }

    /**
     * The argument must be a non-null LocMMFeedbackInfo, because it is cast and its toString is
     * called before any check. Feedback is dropped only when no LocationService is available.
     */
    public static void onMapMatchFeedbackUpdate(Object object) {
        LocMMFeedbackInfo locMMFeedbackInfo = (LocMMFeedbackInfo) object;
        Logger2.log("PosService", "onMapMatchFeedbackUpdate:locMMFeedbackInfo={?}", locMMFeedbackInfo.toString());
        LocationService locationService = JNIContext.getInstance().getNavController();
        if (locationService != null) {
            locationService.onMapMatchFeedbackUpdate(locMMFeedbackInfo);
        }
    }

    public static void setSignInfo(LocSignData locSignData) {
        if (TestTools.enabled && locSignData != null) {
            mCILocSignData = locSignData;
            LocGnss locGnss = locSignData.gnss;
            if (locGnss != null) {
                Logger2.log("PosService", "LocSignData time:{?}-{?}-{?}-{?}-{?}-{?}", locGnss.year, locGnss.month, locGnss.day,
                        locGnss.hour, locGnss.minute, locGnss.second);
            }
        }
        // Native code always receives the data, including null; the test-only capture above does
        // not change what is sent.
        nativeSetSignInfo(locSignData);

    }
}
