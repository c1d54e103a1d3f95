/*
 * Once per process, waits 60 seconds on a TaskManager thread and then reports the network, GPS and
 * system clock readings as one statistics record under the AUTO_AL module.
 */
package com.autonavi.amapauto.utils;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.util.concurrent.TimeUnit;

import unnamed.StatisticsReporter;

public class SpyUtils {
    public static final String TAG = "SpyUtils";
    public static final int DELAY_TIME_GET = 60; // 单位 秒
    public static final int COLLECTION_ID_TIME = 100000134;
    public static final String MODULE_NAME = "AUTO_AL";
    public static final int MAX_LIMIT_TIME = 1;
    /**
     * Set before the task is scheduled, so every later call to spyTime returns immediately.
     */
    public static boolean isTimeSpied = false;

    public static void spyTime() {
        if (isTimeSpied) {
            return;
        }

        isTimeSpied = true;

        TaskManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption is only logged, and the readings are then taken early rather
                    // than skipped.
                    TimeUnit.SECONDS.sleep(DELAY_TIME_GET);
                } catch (InterruptedException e) {
                    Logger.d(TAG, e.getMessage());
                }

                long netTime = GAdaAndroid.nativeGetNetworkTime() / 1000;
                long gpsTime = GAdaAndroid.nativeGetGPSTime() / 1000;
                long appTime = System.currentTimeMillis();

                // The record holds, each in brackets, the collection id, the constant 3, the two
                // native values divided by 1000, and currentTimeMillis left in milliseconds.
                String data = String.format("[%d][3][%d][%d][%d]", COLLECTION_ID_TIME, netTime, gpsTime, appTime);
                StatisticsReporter.report(MODULE_NAME, COLLECTION_ID_TIME, data, MAX_LIMIT_TIME);
            }
        });
    }
}
