// Stand-in for the phone link SDK (Bluetooth SPP and Wi-Fi links to the phone app): hands out the system's Bluetooth adapter; no phone app is reached here, so the state listener, the server start and the connection to an address are dropped and no link comes up; a disconnect forgets the connected phone, and stopping the Wi-Fi search marks the Wi-Fi link down.
package com.autonavi.link;

import android.bluetooth.BluetoothAdapter;

import com.autonavi.link.connect.bluetooth.BluetoothSPP;

import unnamed.OnBtStateChangeListener;

public class LinkSDK {
    private static LinkSDK instance;

    private final BtInstance btInstance = new BtInstance();
    private final WifiInstance wifiInstance = new WifiInstance();

    public static synchronized LinkSDK getInstance() {
        if (instance == null) {
            instance = new LinkSDK();
        }
        return instance;
    }

    public BtInstance getBtInstance() {
        return btInstance;
    }

    public WifiInstance getWifiInstance() {
        return wifiInstance;
    }

    /** This is the current link SDK, not the old one. */
    public boolean oldLinkVersion() {
        return false;
    }

    /** Bluetooth side of the link. */
    public static class BtInstance {
        public BluetoothAdapter getBluetoothAdapter() {
            return BluetoothAdapter.getDefaultAdapter();
        }

        public void setOnBtStateChangeListener(OnBtStateChangeListener listener) {
        }

        /** Waits for the phone app to connect over the serial port. */
        public void startServer() {
        }

        public void stopServer() {
        }

        /** Starts a connection to the phone with this Bluetooth address. */
        public void doBtConnect(String address) {
        }

        public void disconnect() {
            BluetoothSPP.clearConnectedDevice();
        }
    }

    /** Wi-Fi side of the link. */
    public static class WifiInstance {
        public boolean connected;

        public boolean getIsConnect() {
            return connected;
        }

        /** Looks for the phone app on the shared Wi-Fi. */
        public void startSearch() {
        }

        public void stopSearch() {
            connected = false;
        }
    }
}
