package com.amap.location.support.bean.location;

/**
 * A network (Wi-Fi / cell / Bluetooth) fix as the network locator hands it on: coordinate system
 * (coord), where it came from (cacheType: server, cache, "mini" offline), the server's result type
 * and subtype (retype, resubtype), the server trace id, and whether it is a high-definition
 * Bluetooth fix.
 */
public class AmapLocationNetwork extends AmapLocation {
    private String coord;
    private String cacheType;
    private String retype;
    private String resubtype;
    private String serverTraceId;
    private String loadId;
    private boolean hdBluetoothLocation;
    private int floor;
    private String floorName;

    public AmapLocationNetwork() {
        setProvider("network");
    }

    public AmapLocationNetwork(AmapLocationNetwork other) {
        super(other);
        if (other == null) {
            return;
        }
        this.coord = other.coord;
        this.cacheType = other.cacheType;
        this.retype = other.retype;
        this.resubtype = other.resubtype;
        this.serverTraceId = other.serverTraceId;
        this.loadId = other.loadId;
        this.hdBluetoothLocation = other.hdBluetoothLocation;
        this.floor = other.floor;
        this.floorName = other.floorName;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public String getRetype() {
        return retype;
    }

    public void setRetype(String retype) {
        this.retype = retype;
    }

    public String getResubtype() {
        return resubtype;
    }

    public void setResubtype(String resubtype) {
        this.resubtype = resubtype;
    }

    public String getServerTraceId() {
        return serverTraceId;
    }

    public void setServerTraceId(String serverTraceId) {
        this.serverTraceId = serverTraceId;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    /** The floor of an indoor fix (0 for none) and its name. */
    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public boolean isHDBluetoothLocation() {
        return hdBluetoothLocation;
    }

    public void setHDBluetoothLocation(boolean hdBluetoothLocation) {
        this.hdBluetoothLocation = hdBluetoothLocation;
    }
}
