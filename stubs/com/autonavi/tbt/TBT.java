// Stand-in for the native turn-by-turn guidance engine (TBT): takes the frame and the route data handed to it; no engine is loaded, so it reports no version; route parsing, offline planning and guidance are native and do not run here.
package com.autonavi.tbt;

import java.util.Arrays;

public class TBT {
    /** Answer of a call the engine accepted. */
    public static final int SUCCEED_STATE = 1;
    public static final int FAILED_STATE = 0;

    private IFrameForTBT frame;
    private byte[] routeData;
    private boolean emulatorRunning;

    public int init(IFrameForTBT frame, String workPath, String deviceId) {
        if (frame == null || workPath == null || workPath.length() == 0) {
            return FAILED_STATE;
        }
        this.frame = frame;
        return SUCCEED_STATE;
    }

    /** The native engine's version; empty, as no native engine is loaded. */
    public String getVersion() {
        return "";
    }

    /** Takes the route bytes of an online route answer; the engine keeps its own copy. */
    public int pushRouteData(int naviType, int naviFlags, int destinationType, byte[] data, int length) {
        if (frame == null || data == null || length <= 0 || length > data.length) {
            return FAILED_STATE;
        }
        this.routeData = Arrays.copyOf(data, length);
        return SUCCEED_STATE;
    }

    /** Offline planning from the given points runs in the native engine: without it no route comes back. */
    public int requestRoute(int naviType, int naviFlags, double[] start, double[] mids, double[] end) {
        return FAILED_STATE;
    }

    public int selectRoute(int routeId) {
        if (routeData == null || routeId < 0) {
            return FAILED_STATE;
        }
        return SUCCEED_STATE;
    }

    public int startEmulatorNavi() {
        if (routeData == null) {
            return FAILED_STATE;
        }
        emulatorRunning = true;
        return SUCCEED_STATE;
    }

    public void pauseNavi() {
    }

    public void resumeNavi() {
    }

    public void stopEmulatorNavi() {
        emulatorRunning = false;
    }

    public void stopNavi() {
        emulatorRunning = false;
    }

    public void setEmulatorSpeed(int speed) {
    }

    /** Asks the engine to speak the current guidance again; the spoken text comes from the native side. */
    public int manualPlayNaviInfo() {
        return emulatorRunning ? SUCCEED_STATE : FAILED_STATE;
    }

    public void setNetworkState(int state) {
    }

    public void openTrafficRadio(boolean on) {
    }

    public void openTMC(boolean on) {
    }

    public void openCamera(boolean on) {
    }

    /** Bit mask of the traffic e-dog prompts (traffic, warnings, cameras). */
    public void setTrafficDogMask(int mask) {
    }

    /** Answer of an HTTP request that the engine asked for through its frame. */
    public void receiveNetData(int moduleID, int connectID, byte[] data, int length) {
    }

    public void setNetRequestState(int moduleID, int connectID, int state) {
    }

    /** The route's sections and links come from the native route parser. */
    public int getSegNum() {
        return 0;
    }

    public int getSegLinkNum(int segment) {
        return 0;
    }

    public int getLinkLength(int segment, int link) {
        return 0;
    }

    public String getLinkRoadName(int segment, int link) {
        return "";
    }

    public double[] getLinkCoor(int segment, int link) {
        return new double[0];
    }
}
