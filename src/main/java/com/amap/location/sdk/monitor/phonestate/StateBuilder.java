package com.amap.location.sdk.monitor.phonestate;

/**
 * Collects the phone state that the monitor reports; toString gives it as one line, so two
 * collections can be compared.
 */
public class StateBuilder {
    private int airplaneMode;
    private int gnssEnable;
    private int deviceFlag;
    private int networkType;
    private int locationPermission;
    private int bluetoothEnable;
    private int locationDim;

    public void setAirplaneMode(int value) {
        airplaneMode = value;
    }

    public void setGnssEnable(int value) {
        gnssEnable = value;
    }

    public void setDeviceFlag(int value) {
        deviceFlag = value;
    }

    public void setNetworkType(int value) {
        networkType = value;
    }

    public void setLocationPermission(int value) {
        locationPermission = value;
    }

    public void setBluetoothEnable(int value) {
        bluetoothEnable = value;
    }

    public void setLocationDim(int value) {
        locationDim = value;
    }

    @Override
    public String toString() {
        return "airplane=" + airplaneMode + ",gnss=" + gnssEnable + ",flag=" + deviceFlag + ",net=" + networkType
                + ",perm=" + locationPermission + ",bt=" + bluetoothEnable + ",dim=" + locationDim;
    }
}
