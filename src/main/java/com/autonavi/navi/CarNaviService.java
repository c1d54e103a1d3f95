package com.autonavi.navi;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.autonavi.core.utils.Logger;

/**
 * The service the guidance page binds while a guidance runs, so that the app's process is kept
 * as a running service (and not dropped in the background) for as long as the car is guided.
 */
public class CarNaviService extends Service {
    private static final String TAG = "CarNaviService";

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d(TAG, "onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d(TAG, "onUnbind");
        return super.onUnbind(intent);
    }
}
