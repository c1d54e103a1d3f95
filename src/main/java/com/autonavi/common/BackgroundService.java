/*
 * Keeps this service running by checking about every ten seconds whether it is still alive and
 * starting it again if it is not. onCreate registers a receiver for a private action and schedules
 * a repeating wakeup alarm that broadcasts that action. On each broadcast the receiver asks the
 * activity manager whether the service is in its running list and calls startService if it is not.
 * onDestroy unregisters the receiver and cancels the alarm.
 */
package com.autonavi.common;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.ArrayList;

public class BackgroundService extends Service {
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    private ServiceBroadcastReceiver receiver = new ServiceBroadcastReceiver((byte) 0);

    /**
     * Scans at most 30 running services and matches the class name exactly. Any exception is
     * printed and treated as not running, so a failed query makes the receiver start the service.
     */
    static boolean isServiceRunning(Context context) {
        try {
            ArrayList arrayList = (ArrayList) ((ActivityManager) context.getSystemService("activity")).getRunningServices(30);
            for (int i = 0; i < arrayList.size(); i++) {
                if (((ActivityManager.RunningServiceInfo) arrayList.get(i)).service.getClassName().equals(BackgroundService.class.getName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        IntentFilter intentFilter = new IntentFilter();
        // The filter and the alarm intent must use the same action string, or the alarm broadcasts
        // never reach the receiver.
        intentFilter.addAction("com.autonavi.minimap.BackgroundService.Action");
        registerReceiver(this.receiver, intentFilter);
        Intent intent = new Intent();
        intent.setAction("com.autonavi.minimap.BackgroundService.Action");
        // With FLAG_UPDATE_CURRENT a repeated onCreate reuses request code 1 and
        // updates the existing PendingIntent instead of adding another.
        this.pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.alarmManager = (AlarmManager) getSystemService("alarm");
        // First fires at once, then repeats every 10000 ms of elapsed time, waking the device if
        // it sleeps. The system may deliver repeating alarms inexactly.
        this.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealtime, 10000, this.pendingIntent);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returning START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    class ServiceBroadcastReceiver extends BroadcastReceiver {
        private ServiceBroadcastReceiver() {
        }

        ServiceBroadcastReceiver(byte b) {
            this();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context is skipped. Otherwise a start request is sent only when the service
            // is missing from the running list.
            if (context != null && !BackgroundService.isServiceRunning(context)) {
                context.startService(new Intent(context, BackgroundService.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.receiver);
        // Cancelling with the same PendingIntent that scheduled the alarm is what matches and
        // removes it.
        this.alarmManager.cancel(this.pendingIntent);
        super.onDestroy();
    }
}
