package com.autonavi.minimap.offline.roadenlarge;

/**
 * Told when the junction view data list starts loading and when it is done (ok: the server list
 * came in).
 */
public interface ICallBack {
    void onStart();

    void onFinish(boolean ok);
}
