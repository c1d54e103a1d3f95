package com.amap.location.support.signal.status;

import org.json.JSONObject;

/**
 * Listens to the phone's switches and state. getAction is the mask of changes it wants
 * (1 location switch, 2 Wi-Fi switch, 4 Bluetooth switch, 8 airplane mode, 16 network,
 * 128 screen, 256 permissions); onChange gets each change's code and its details.
 */
public abstract class PhoneStatListener {
    public abstract long getAction();

    public abstract void onChange(long action, JSONObject detail);
}
