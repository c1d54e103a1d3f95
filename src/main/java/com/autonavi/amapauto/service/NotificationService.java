/*
 * Runs as a foreground service, so a notification with id 1 stays in the notification bar from
 * creation until the service stops. The foregroundStarted flag is set on create. Whichever of
 * onDestroy or onDestory runs first clears it and stops the foreground state, so the second call
 * does nothing.
 */
package com.autonavi.amapauto.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.autonavi.amapauto.R;

import unnamed.ServiceLifecycle;

/**
 * 此Service 是显示在通知栏的常驻服务
 */
public class NotificationService extends Service implements ServiceLifecycle {
    private boolean foregroundStarted = true;

    @Override public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
        foregroundStarted = true;
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.v3_icon).setWhen(System.currentTimeMillis())
                .setTicker("Auto Foreground Service Started.").setContentTitle("Auto Foreground Service")
                .setContentText("Foreground Service Started.").build();
        // Called inside onCreate, so the notification is shown as soon as the service exists.
        // stopForeground(true) later removes it.
        startForeground(1, notification);
    }

    private void stopForegroundNotification() {
        if (foregroundStarted) {
            foregroundStarted = false;
            stopForeground(true);
        }
    }

    @Override
    public void onDestroy() {
        stopForegroundNotification();
        super.onDestroy();
    }

    @Override
    public void onDestory() {
        stopForegroundNotification();
    }
}
