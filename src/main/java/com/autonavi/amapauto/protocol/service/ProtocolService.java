/*
 * Android service that gives clients the binder of the connection registered under id 111 and
 * tracks whether a client is bound. onCreate stores the instance in a static field and calls
 * stopHandler with the connection. onDestroy calls sendAction with it and clears the field. onBind
 * and onUnbind set and clear the connection's bound flag.
 */
package com.autonavi.amapauto.protocol.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import unnamed.Logger2;
import unnamed.NewProtocolManager;
import unnamed.ProtocolConnection;

public class ProtocolService extends Service {
    /**
     * This field is set only between onCreate and onDestroy, so getInstance returns null outside
     * that window.
     */
    public static ProtocolService instance;
    public ProtocolConnection protocolModule;

    public static ProtocolService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.log("[NewProtocol] ProtocolService", "onBind");
        protocolModule.setBound(true);

        Log.i("ProtocolService", "onBind");
        return protocolModule.stub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ProtocolService", "onCreate");
        Logger2.log("[NewProtocol] ProtocolService", "onCreate");
        instance = this;
        protocolModule = (ProtocolConnection) NewProtocolManager.getInstance().findAction(111);
        NewProtocolManager.getInstance().stopHandler(protocolModule);
    }

    @Override
    public void onDestroy() {
        Logger2.log("[NewProtocol] ProtocolService", "onDestroy");
        NewProtocolManager.getInstance().sendAction(protocolModule);
        super.onDestroy();
        instance = null;
        Log.i("ProtocolService", "onDestroy");
    }

    @Override
    public void onRebind(Intent intent) {
        Logger2.log("[NewProtocol] ProtocolService", " onRebind");

        Log.i("ProtocolService", "onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.log("[NewProtocol] ProtocolService", " onUnbind");
        protocolModule.setBound(false);
        Log.i("ProtocolService", "onUnbind");
        // The inherited onUnbind returns false, so the platform does not call onRebind for this
        // service.
        return super.onUnbind(intent);
    }
}
