/*
 * Runs as an Android service that forwards speed-limit related road data to two consumers. Each
 * send method serializes its arguments to JSON and queues that on a private thread pool for the
 * adapter service, and also passes the raw values to ChannelManager. onCreate publishes the
 * instance through a static field, builds the pool, and calls into native code once background
 * work has finished, either at once or through a one-shot observer. onDestroy removes the
 * observer, makes a second native call and shuts the pool down. The send methods rely on onCreate
 * having run, because postToService queues nothing while the executor is null.
 */
package com.autonavi.auto.autostart;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AutoBackgroundWorker;
import unnamed.ChannelManager;
import unnamed.JNIContext;
import unnamed.Logger;
import unnamed.NotificationBuilderFactory;
import unnamed.NotificationChannelHelper;

public class IntelligentSpeedLimitService extends Service {
    /**
     * Created in onCreate and shut down in onDestroy; it stays null before onCreate.
     */
    public ThreadPoolExecutor executor;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
     * is not alive, and callers must check for that.
     */
    public static IntelligentSpeedLimitService instance = null;
    /**
     * One-shot observer, registered by onCreate only when background work has not finished yet. It
     * makes the same native call onCreate would have made, then removes itself so the call is not
     * repeated.
     */
    public final AutoBackgroundWorker.WorkObserver backgroundObserver = new AutoBackgroundWorker.WorkObserver() {
        @Override
        public String getName() {
            return "SpeedLimit";
        }

        @Override
        public void onWorkFinished() {
            Logger.log("IntelligentSpeedLimitService", "IBackgroundWorkObserver onServiceLoadFinish");
            AndroidProtocolExe.nativeNaviOpera(0, 4);
            AutoBackgroundWorker.getInstance().removeWorkObserver(IntelligentSpeedLimitService.this.backgroundObserver);
        }

        @Override
        public void onWorkStart() {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    public static IntelligentSpeedLimitService getInstance() {
        return instance;
    }

    public void startAutoBackgroundService() {
        Logger.log("IntelligentSpeedLimitService", "start AutoBackgroundService");
        // Uses the service itself as the context, while onCreate passes the application; no
        // observer is added on this path.
        if (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
            AutoBackgroundWorker.getInstance().startAutoBackgroundWork(this);
        }
    }

    public void sendElecEyeInfo(double longitude, double latitude, int distance, int speed) {
        // The JSON path is skipped when the adapter service is absent. ChannelManager is still
        // notified below in that case, and also after a JSONException, which is only printed.
        if (AmapAutoService.getInstance() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("long", longitude);
                jsonObject.put("lat", latitude);
                jsonObject.put("dist", distance);
                jsonObject.put("speed", speed);
                postToService(1073741826, jsonObject.toString(), "sendISLElecEyeInfo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ChannelManager.getInstance().notifyISLElecInfo(longitude, latitude, distance, speed);
    }

    public void sendJctWayInfo(double longitude, double latitude, int distance) {
        if (AmapAutoService.getInstance() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lat", latitude);
                jsonObject.put("long", longitude);
                jsonObject.put("dist", distance);
                postToService(1073741835, jsonObject.toString(), "sendISLJctWayInfo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ChannelManager.getInstance().notifyISLJctWayInfo(longitude, latitude, distance);
    }

    public void sendRoadClassInfo(String roadName, int roadClass) {
        if (AmapAutoService.getInstance() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("roadName", roadName);
                jsonObject.put("roadClass", roadClass);
                postToService(1073741827, jsonObject.toString(), "sendISLRoadClassInfo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ChannelManager.getInstance().notifyISLRoadInfo(roadName, roadClass);
    }

    // Sends the JSON to the adapter service on the worker pool.
    public final void postToService(final int protocolId, final String json, final String caller) {
        // Reads the field once into a local, so the null check and the execute call see the same
        // executor.
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        if (threadPoolExecutor != null) {
            threadPoolExecutor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Looks the adapter service up again on the worker thread, since it may be
                    // gone between queueing and running; in that case the message is dropped.
                    AmapAutoService service = AmapAutoService.getInstance();
                    if (service != null) {
                        Logger.log("IntelligentSpeedLimitService", "{?}, thread = {?} , json = {?} ", caller, Thread.currentThread().getName(), json);
                        service.sendJson(protocolId, json);
                    }
                }
            });
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.log("IntelligentSpeedLimitService", "onCreate");
        // With an unbounded LinkedBlockingQueue the pool never grows past its 10 core threads:
        // extra tasks wait in the queue, and the maximum of 20 and the 1-second keep-alive never
        // apply. Thread names count up from 1, giving "IntelligentSpeedLimitThread Executor#1",
        // then "#2", and so on.
        this.executor = new ThreadPoolExecutor(10, 20, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            public final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override // java.util.concurrent.ThreadFactory
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "IntelligentSpeedLimitThread Executor#" + this.threadNumber.getAndIncrement());
            }
        });
        // If background work has already finished, the native call is made here and no observer is
        // registered.
        if (AutoBackgroundWorker.getInstance().isWorkFinished()) {
            Logger.log("IntelligentSpeedLimitService", "onCreate nativeNaviOpera");
            AndroidProtocolExe.nativeNaviOpera(0, 4);
            return;
        }
        Logger.log("IntelligentSpeedLimitService", "onCreate WaitForBackgroundLoaded");
        AutoBackgroundWorker.getInstance().addWorkObserver(this.backgroundObserver);
        AutoBackgroundWorker.getInstance().startAutoBackgroundWork(JNIContext.getInstance().getApplication());
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        Logger.log("IntelligentSpeedLimitService", "onDestroy");
        // Removing the observer first means a completion after destruction no longer triggers
        // nativeNaviOpera(0, 4). nativeNaviOpera(0, 5) is made only if background work had
        // finished.
        AutoBackgroundWorker.getInstance().removeWorkObserver(this.backgroundObserver);
        if (AutoBackgroundWorker.getInstance().isWorkFinished()) {
            AndroidProtocolExe.nativeNaviOpera(0, 5);
        }
        instance = null;
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        if (threadPoolExecutor != null) {
            // shutdown lets already queued JSON messages run but accepts no new tasks.
            threadPoolExecutor.shutdown();
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Android O and later, creates a silent channel (importance none, no lights, vibration
        // or badge) and enters the foreground with notification id 10000. It then leaves the
        // foreground at once, removing the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.log("IntelligentSpeedLimitService", "onStartCommand startForeground");
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            if (notificationManager != null) {
                NotificationChannel channel = NotificationChannelHelper.createChannel("IntelligentSpeedLimitService", "IntelligentSpeedLimitService", NotificationManager.IMPORTANCE_NONE);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                notificationManager.createNotificationChannel(channel);
            }
            startForeground(10000, NotificationBuilderFactory.createNotificationBuilder(this, "IntelligentSpeedLimitService").build());
            stopForeground(true);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
