// Stand-in for the native turn-by-turn guidance engine (TBT): keeps the frame, the settings and the route data handed to it; route parsing, offline planning and guidance are native and do not run here.
package com.autonavi.tbt;

import java.util.Arrays;

public class TBT {
    /** Answer of a call the engine accepted. */
    public static final int SUCCEED_STATE = 1;
    public static final int FAILED_STATE = 0;

    private IFrameForTBT frame;
    private String workPath;
    private String deviceId;
    private byte[] routeData;
    private int naviType;
    private int naviFlags;
    private int destinationType;
    private int selectedRouteId = -1;
    private boolean emulatorRunning;
    private boolean gpsNaviRunning;
    private int emulatorSpeed;
    private int networkState;
    private boolean trafficRadioOn;
    private boolean tmcOn;
    private boolean cameraOn;
    private int trafficDogMask;

    public int init(IFrameForTBT frame, String workPath, String deviceId) {
        if (frame == null || workPath == null || workPath.length() == 0) {
            return FAILED_STATE;
        }
        this.frame = frame;
        this.workPath = workPath;
        this.deviceId = deviceId;
        return SUCCEED_STATE;
    }

    public void destroy() {
        stopNavi();
        routeData = null;
        frame = null;
    }

    public IFrameForTBT getFrame() {
        return frame;
    }

    public String getVersion() {
        return "tbt-standin-1.0";
    }

    public String getWorkPath() {
        return workPath;
    }

    /** Takes the route bytes of an online route answer; the engine keeps its own copy. */
    public int pushRouteData(int naviType, int naviFlags, int destinationType, byte[] data, int length) {
        if (frame == null || data == null || length <= 0 || length > data.length) {
            return FAILED_STATE;
        }
        this.naviType = naviType;
        this.naviFlags = naviFlags;
        this.destinationType = destinationType;
        this.routeData = Arrays.copyOf(data, length);
        this.selectedRouteId = 0;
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
        selectedRouteId = routeId;
        return SUCCEED_STATE;
    }

    public boolean hasRoute() {
        return routeData != null;
    }

    public int startEmulatorNavi() {
        if (routeData == null) {
            return FAILED_STATE;
        }
        emulatorRunning = true;
        return SUCCEED_STATE;
    }

    public int startGPSNavi() {
        if (routeData == null) {
            return FAILED_STATE;
        }
        gpsNaviRunning = true;
        return SUCCEED_STATE;
    }

    private boolean paused;

    public void pauseNavi() {
        paused = true;
    }

    public void resumeNavi() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void stopEmulatorNavi() {
        emulatorRunning = false;
        paused = false;
    }

    public void stopNavi() {
        emulatorRunning = false;
        gpsNaviRunning = false;
    }

    public boolean isEmulatorRunning() {
        return emulatorRunning;
    }

    public boolean isNaviRunning() {
        return emulatorRunning || gpsNaviRunning;
    }

    public void setEmulatorSpeed(int speed) {
        this.emulatorSpeed = speed;
    }

    public int getEmulatorSpeed() {
        return emulatorSpeed;
    }

    /** Asks the engine to speak the current guidance again; the spoken text comes from the native side. */
    public int manualPlayNaviInfo() {
        return isNaviRunning() ? SUCCEED_STATE : FAILED_STATE;
    }

    public void setNetworkState(int state) {
        this.networkState = state;
    }

    public int getNetworkState() {
        return networkState;
    }

    public void openTrafficRadio(boolean on) {
        this.trafficRadioOn = on;
    }

    public void openTMC(boolean on) {
        this.tmcOn = on;
    }

    public void openCamera(boolean on) {
        this.cameraOn = on;
    }

    public boolean isTrafficRadioOpen() {
        return trafficRadioOn;
    }

    public boolean isTMCOpen() {
        return tmcOn;
    }

    public boolean isCameraOpen() {
        return cameraOn;
    }

    /** Bit mask of the traffic e-dog prompts (traffic, warnings, cameras). */
    public void setTrafficDogMask(int mask) {
        this.trafficDogMask = mask;
    }

    public int getTrafficDogMask() {
        return trafficDogMask;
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
