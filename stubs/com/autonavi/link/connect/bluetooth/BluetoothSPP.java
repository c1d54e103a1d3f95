// Stand-in for the phone link SDK's Bluetooth serial-port service: remembers the address of the phone that is connected; none connects here.
package com.autonavi.link.connect.bluetooth;

import android.content.Context;

public class BluetoothSPP {
    private static BluetoothSPP instance;
    private static String connectedAddress;

    private BluetoothSPP() {
    }

    public static synchronized BluetoothSPP getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothSPP();
        }
        return instance;
    }

    /** Address of the phone on the serial link, or null when none is connected. */
    public String getConnectedDeviceAddress() {
        return connectedAddress;
    }

    public static synchronized void setConnectedDevice(String address) {
        connectedAddress = address;
    }

    public static synchronized void clearConnectedDevice() {
        connectedAddress = null;
    }
}
