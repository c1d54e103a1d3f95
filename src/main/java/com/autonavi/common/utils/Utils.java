package com.autonavi.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.Log;
import android.widget.TextView;

/** Wi-Fi state and settings, text fitting and native library loading. */
public final class Utils {
    private static final String TAG = "Utils";

    private Utils() {
    }

    /** Opens the system Wi-Fi settings. */
    public static void openWifiActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** True while the active network is a connected Wi-Fi. */
    public static boolean isWifiConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Name of the connected Wi-Fi without the quotes Android puts around it; "" when none. */
    public static String getWifiSSID(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return "";
        }
        WifiInfo info = manager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** True when the text, in the view's paint, is wider than the view's room for text. */
    public static boolean measureTextViewOutOfWidth(TextView view, String text) {
        if (text == null) {
            return false;
        }
        TextPaint paint = view.getPaint();
        int room = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        return paint.measureText(text) > room;
    }

    /** Loads the native library; a missing library is logged and left to fail at its first call. */
    public static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "loadLibrary " + name, e);
        }
    }
}
