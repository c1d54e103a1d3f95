package com.autonavi.minimap.controller;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.minimap.MapApplication;
import com.autonavi.minimap.R;
import com.autonavi.mqtt.IPushCallback;
import com.autonavi.mqtt.PushClient;
import com.autonavi.plugin.PluginManager;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.ut.device.UTDevice;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.CarMessage;
import unnamed.CarMsgPusher;
import unnamed.Logger2;

/**
 * 推送管理者
 */
public class PushManager {

    private static final String TAG = "PushManager";
    /**
     * Created by getInstance on its first call; later calls return the same object.
     */
    private static PushManager mInstance = null;  


    /**
     * Stays null until registerMqtt reaches PushClient.getInstance, so unRegisterMqtt,
     * reConnectMqtt and getVersion each check it before use.
     */
    PushClient client;
    /**
     * True only between a successful init and the next reConnectMqtt or onError. The first
     * reconnect request after init just clears it: after registerMqtt, reConnectMqtt(0) only
     * resets the flag, and a second reConnectMqtt(0) really reconnects.
     */
    boolean isFirstInit = false;
    private Context mContext;
    public static final String PUSHMSG_ACTION = "com.autonvi.minimap.action.pushmessage";

    private PushManager() {
        // Keeps the application context rather than a caller's context, so the long-lived
        // singleton holds no activity.
        mContext = CC.getApplication().getApplicationContext();
    }

    public static PushManager getInstance() {
        if (mInstance == null)
            mInstance = new PushManager();
        return mInstance;
    }

    public void registerMqtt() {

        try {
            // Any exception in these steps is printed and swallowed, and isFirstInit then stays
            // false.
            String tid = UTDevice.getUtdid(mContext);
            String url = ConfigerHelper.getInstance().getKeyValue("auto_mqtt_url");
            Logger2.log("MQTT registerMqtt tid = " + tid + ",url=" + url);
            client = PushClient.getInstance(tid, url);
            client.setDebug(false);
            client.registerCallback(mMqttCallback);
            client.init();
            isFirstInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void unRegisterMqtt() {
        // Does nothing if registerMqtt never assigned a client; the reference is kept after
        // unInit.
        if (client != null) {
            Logger2.log("MQTT unRegisterMqtt. ");
            client.unInit();
        }

    }

    // 重连Mqtt，i 为重连原因：0 网络切换，1 错误，2 连接丢失
    public void reConnectMqtt(int reasonCode) {
        // The reason text only feeds the log line. A code outside 0 to 2 leaves it empty but still
        // reconnects.
        String reason = "";
        if (isFirstInit) {
            isFirstInit = false;
        } else {
            switch (reasonCode) {
                case 0 :
                    reason = "from wifi.";
                    break;
                case 1 :
                    reason = "from error.";
                    break;
                case 2 :
                    reason = "from connLost.";
                    break;
                default :
                    break;
            }
            if (client != null) {
                Logger2.log("MQTT reConnectMqtt. " + reason);
                client.Reconnect();
            }
        }
    }

    public String getVersion() {
        if (client != null) {
            return client.getVersion();
        }
        return "";
    }

    /**
     * Scans the running processes for the one named like this package. An importance value at or
     * above IMPORTANCE_PERCEPTIBLE counts as background. A foreground process has a smaller value,
     * so it yields false. If no process matches, the result stays false.
     */
    public static boolean isBackground(Context context) {
        boolean background = false;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE) {
                    background = true;
                    Log.i("zfc_agoo", "trur:" + appProcess.processName);
                } else {
                    background = false;
                    Log.i("zfc_agoo", "trur:" + appProcess.processName);
                }
                return background;
            }
        }

        return background;

    }

    /**
     * True on first run (any stored value missing), when the version name changed and the code did
     * not drop, or when at least 30 days passed since the last show. Each true branch rewrites the
     * stored values, so an immediate second call returns false. Example: last shown 31 days ago
     * gives 31 × 86,400,000 = 2,678,400,000 ms ≥ 2,592,000,000, so true.
     */
    private static boolean isNeedDialog(Context context) {
        boolean isFlag = false;

        int lastVersionCode = PushConfig.getLastVersionCode(context);
        String lastVersionName = PushConfig.getLastVersionName(context);
        long lastShowTime = PushConfig.getLastShowTime(context);

        // These defaults survive when the package lookup fails. The version branch then needs
        // non-empty values, so only the first-run test can fire.
        int iVersionCode = -1;
        String sVersionName = "";

        try {
            PackageInfo info = PluginManager.getApplication().getPackageManager().
                    getPackageInfo(PluginManager.getApplication().getPackageName(), 0);
            if (info != null) {
                sVersionName = info.versionName;
                iVersionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        // 首次进入程序
        if (lastVersionCode == -1 || TextUtils.isEmpty(lastVersionName) || lastShowTime == -1) {
            isFlag = true;
            resetPushConfig(context, iVersionCode, sVersionName);
        }
        // 程序版本是否改变
        else if (!TextUtils.isEmpty(sVersionName) && iVersionCode != -1) {
            // 首次使用新版本(之前版本低于当前版本)
            if (iVersionCode >= lastVersionCode && !TextUtils.equals(lastVersionName, sVersionName)) {
                // An equal version code with a different name also counts as a new version here.
                isFlag = true;
                resetPushConfig(context, iVersionCode, sVersionName);
            }
            // 距上次展示时间是否大于30天
            else if ((System.currentTimeMillis() - lastShowTime) >= 2592000000L) {
                isFlag = true;
                resetPushConfig(context, iVersionCode, sVersionName);
            }
        }

        return isFlag;
    }

    /**
     * Stores now as the last show time, plus the given version. If the caller passes -1 or an
     * empty name, the next isNeedDialog call sees a first run again.
     */
    public static void resetPushConfig(Context context, int iversionCode, String iversionName) {
        PushConfig.saveLastShowTime(context);
        PushConfig.saveLastVersionCode(context, iversionCode);
        PushConfig.saveLastVersionName(context, iversionName);
    }

    public static void sendNotifaction(Context context, String title, String content, String messageId, String taskId, String pathParm) {
        Notification notification = getNotifaction(context, title, content, messageId, taskId, pathParm);
        notifactionNotify(notification);
    }

    private static void notifactionNotify(Notification notification) {

        NotificationManager manager = (NotificationManager) PluginManager.getApplication().
                getSystemService(Context.NOTIFICATION_SERVICE);

        // The id comes from the current milliseconds cast to int, so successive notifications get
        // distinct ids and stack instead of replacing each other. Two posted in the same
        // millisecond would share one.
        manager.notify((int) System.currentTimeMillis(), notification);
    }

    private static final Notification getNotifaction(Context context, String title, String content, String messageId, String taskId, String pathParm) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setTicker(content);
        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.v3_icon);
        builder.setDefaults(Notification.DEFAULT_ALL);
        Intent intent = new Intent();
        // Only a link starting with "androidauto" sets the target activity, extras and data. Any
        // other link leaves an empty intent.
        if (!TextUtils.isEmpty(pathParm) && pathParm.startsWith("androidauto")) {
            intent.setClass(context.getApplicationContext(), MainMapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_caller", "value_caller_push");
            intent.putExtra("key_message_id", messageId);
            intent.putExtra("key_task_id", taskId);
            intent.setData(Uri.parse(pathParm));
        }

        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras
        // instead of keeping stale ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        return builder.build();
    }


    // ////////////////MQTT推送的回调方法/////////////////////
    private IPushCallback mMqttCallback = new IPushCallback() {

        @Override
        public void onError(int errorCode) {
            Logger2.log("MQTT onError i=" + errorCode);
            // Clearing the flag first keeps the reconnect below from being treated as the
            // post-init call and skipped.
            if (isFirstInit) {
                isFirstInit = false;
            }
            // Reconnects only when the connectivity check passes; otherwise the error is just
            // logged.
            if (CC.isInternetConnected()) {
                reConnectMqtt(1);
            }

        }

        @Override
        public void connectionLost(String cause) {
            Logger2.log("MQTT connectionLost cause=" + cause);
            if (CC.isInternetConnected()) {
                reConnectMqtt(2);
            }
        }

        @Override
        public void messageArrived(String topic, String message) {
            // The payload is a JSON object with messageId, createTime, title, text and an optional
            // sourceid. Its "content" field is itself a JSON string holding name, address, lat,
            // lon and optional poiID, nav_lon and nav_lat.
            Logger2.log("MQTT messageArrived recNum =" + MapApplication.recNum + ", message=" + message);
            JSONObject json = null;
            try {
                json = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Messages are dropped unless a login uid is stored, and a payload that failed to
            // parse is dropped as well.
            if (!TextUtils.isEmpty(PushConfig.getLoginUID())) {
                if (json == null) {
                    return;
                }
                CarMessage mPushMsg = new CarMessage();
                String contentStr = json.optString("content");
                JSONObject contentInfo = null;
                try {
                    // When "content" is missing, optString gives an empty string and the
                    // constructor throws, so contentInfo stays null and the message is dropped.
                    contentInfo = new JSONObject(contentStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (contentInfo == null) {
                    return;
                }

                StringBuffer sBuff = new StringBuffer();
                // Text fields are URI-encoded, numbers are appended as-is. A missing lat becomes
                // optDouble's NaN, so the link holds "&lat=NaN"; a lat of 39.9 gives "&lat=39.9".
                sBuff.append("androidauto://openFeature?featureName=auto&sourceApplication=AutoPush")
                        .append("&name=").append(Uri.encode(contentInfo.optString("name")))
                        .append("&addr=").append(Uri.encode(contentInfo.optString("address")))
                        .append("&lat=").append(contentInfo.optDouble("lat"))
                        .append("&lon=").append(contentInfo.optDouble("lon"))
                        .append("&messageId=").append(json.optLong("messageId"))
                        .append("&createTime=").append(Uri.encode(json.optString("createTime")));

                mPushMsg.address = contentInfo.optString("address");
                mPushMsg.name = contentInfo.optString("name");
                mPushMsg.lon = contentInfo.optDouble("lon");
                mPushMsg.lat = contentInfo.optDouble("lat");
                String createTime = json.optString("createTime");
                mPushMsg.id = json.optLong("messageId");
                mPushMsg.date = createTime;
                mPushMsg.readState = 0;
                mPushMsg.loginUid = PushConfig.getLoginUID();
                // 选填字段
                if (json.has("sourceid")) {
                    mPushMsg.sourceId = json.optString("sourceid");
                    sBuff.append("&sourceid=").append(Uri.encode(json.optString("sourceid")));
                }
                if (contentInfo.has("poiID")) {
                    mPushMsg.poiId = contentInfo.optString("poiID");
                    sBuff.append("&poiID=").append(contentInfo.optString("poiID"));
                }
                if (contentInfo.has("nav_lon")) {
                    mPushMsg.entranceLon = contentInfo.optDouble("nav_lon");
                    sBuff.append("&nav_lon=").append(contentInfo.optDouble("nav_lon"));
                }
                if (contentInfo.has("nav_lat")) {
                    mPushMsg.entranceLat = contentInfo.optDouble("nav_lat");
                    sBuff.append("&nav_lat=").append(contentInfo.optDouble("nav_lat"));
                }
                Logger2.log("send2car onUserMessage receive msg:" + mPushMsg.toString());

                // 未存储过的消息才保存
                if (!CarMsgPusher.getInstance(CC.getApplication()).hasMessage(mPushMsg)) {
                    CarMsgPusher.getInstance(CC.getApplication()).saveMessage(mPushMsg);
                    if (isBackground(mContext)) {
                        // 后台时发送通知
                        String msg = json.optString("text");
                        String title = json.optString("title");
                        // messageId and taskId go in as null, so those intent extras are null. The
                        // message id reaches the activity only through the link's messageId
                        // parameter.
                        PushManager.sendNotifaction(mContext, title, msg, null, null, sBuff.toString());
                    } else {
                        // 前台时发送广播
                        Intent intent = new Intent("com.autonvi.minimap.action.send2car");
                        mContext.sendBroadcast(intent);
                        Logger2.log("send2car timelog sendBroadcast time=" + System.currentTimeMillis());
                    }
                }

            }

        }

        // This and the remaining callbacks only log. No state changes on connect, since
        // isFirstInit is handled by reConnectMqtt and onError.
        @Override
        public void onConnected() {
            Logger2.log("MQTT onConnected...");
        }

        @Override
        public void onUnInited() {
            Logger2.log("MQTT onUnInited...");
        }

        @Override
        public void onLog(String log) {
            Logger2.log("MQTT " + log);
        }

        @Override
        public void deliveryComplete(int code) {
            Logger2.log("MQTT deliveryComplete var1=" + code);
        }

        @Override
        public void messagePublished(String topic, String payload, int qos, Object userContext) {
            Logger2.log("MQTT messagePublished topic=" + topic);
        }

        @Override
        public void messageCleared(String topic, String payload, Object userContext) {
            Logger2.log("MQTT messageCleared topic=" + topic);
        }


    };

}
