/*
 * Android service that gives bound clients the binder of a protocol connection. onCreate looks up
 * the connection object registered under id 222 and passes it to stopHandler. onDestroy passes the
 * same object to sendAction. onBind returns that object's aidlCallback binder.
 */
package com.autonavi.amapauto.protocol.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AidlJsonConnection;
import unnamed.Logger2;
import unnamed.NewProtocolManager;

public class JsonProtocolService extends Service {
    public AidlJsonConnection jsonProtocolModule = null;

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.log("[NewProtocol] JsonProtocolService", "onBind");
        return jsonProtocolModule.aidlCallback;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger2.log("[NewProtocol] JsonProtocolService", "JsonProtocolService onCreate");
        // The cast throws ClassCastException if the lookup does not return an AidlJsonConnection.
        jsonProtocolModule = (AidlJsonConnection) NewProtocolManager.getInstance().findAction(222);

        NewProtocolManager.getInstance().stopHandler(jsonProtocolModule);
    }

    @Override
    public void onDestroy() {
        Logger2.log("[NewProtocol] JsonProtocolService", "onDestroy");
        NewProtocolManager.getInstance().sendAction(jsonProtocolModule);
        super.onDestroy();
    }
}
