// Stand-in for the native self-update engine's service process: with no engine to run, it stops as soon as it is started.
package com.autonavi.amapauto.bootstrap;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class UpdateSevices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("UpdateSevices", "no update engine, stopping");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
