package com.autonavi.amapauto.background;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.autonavi.amapauto.R;

import unnamed.AutoBackgroundWorker;
import unnamed.ConfigManager2;
import unnamed.Logger2;
import unnamed.NotificationHelper;

/**
 * Keeps the app running without its screen (started at boot or by AutoBackgroundWorker): on each
 * start it goes to the foreground with a notification when the device configuration asks for one
 * (isNeedForegroundNotification, default true, Android 8.0+), then runs the background work.
 */
public class AutoBackgroundService extends Service {
    private static final String TAG = "AutoBackgroundService";
    public static final String CHANNEL_ID = "AutoBackgroundService";
    public static final int NOTIFICATION_ID = 0x4175746f;

    private boolean inForeground = false;

    /** Stops the service if it runs. */
    public static void stopBackgroundService(Context context) {
        Logger2.log(TAG, "stopBackgroundService");
        context.stopService(new Intent(context, AutoBackgroundService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.log(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean autoStartup = intent != null && intent.getBooleanExtra("isAutoStartup", false);
        Logger2.log(TAG, "onStartCommand isAutoStartup={?}", autoStartup);
        if (!inForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && ConfigManager2.getInstance().getBoolean("isNeedForegroundNotification", true)) {
            startForeground(NOTIFICATION_ID, buildNotification());
            inForeground = true;
        }
        AutoBackgroundWorker.getInstance().doWork();
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        NotificationHelper.createNotificationChannel(CHANNEL_ID, false);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        builder.setSmallIcon(android.R.drawable.ic_dialog_map);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.auto_background_running));
        builder.setOngoing(true);
        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Logger2.log(TAG, "onDestroy");
        if (inForeground) {
            stopForeground(true);
            inForeground = false;
        }
        super.onDestroy();
    }
}
