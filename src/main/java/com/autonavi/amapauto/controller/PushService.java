/*
 * Runs the MQTT push connection in a background Service and turns incoming messages into stored
 * records, notifications and broadcasts. onStartCommand either initialises the shared PushClient
 * or resets it. A reset only refreshes the extra info, sets pendingReset and un-inits, and
 * onUnInited then calls init again. Connectivity changes, client errors and lost connections all
 * lead to reconnectMqtt, which reconnects after a delay. messageArrived dispatches on topic and
 * bizType: autopush and team messages go through savePushMessage, aimpoi messages become
 * deduplicated CarMsg records with a launch URL, and park, team and location payloads are
 * rebroadcast raw inside the app's package. Bound clients publish through PushBinder.
 */
package com.autonavi.amapauto.controller;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.storage.db.AutoPushMsgDao;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.mqtt.IPushCallback;
import com.autonavi.mqtt.PushClient;
import com.autonavi.server.aos.serverkey;
import com.ut.device.UTDevice;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivateInfo;
import unnamed.AppContextHolder2;
import unnamed.AutoPushMsg;
import unnamed.AutoPushMsgManager;
import unnamed.BroadcastIntent;
import unnamed.CarMsg;
import unnamed.CarMsgManager;
import unnamed.ChannelIdProvider;
import unnamed.IPushService;
import unnamed.ModuleServiceAdapter;
import unnamed.NetConfig;
import unnamed.PoiMessage;
import unnamed.ServiceRegistry;
import unnamed.StringUtils;
import unnamed.ThreadUtils;

/**
 * 后台服务，用于接收push通知，并发给前台进程。
 */
public class PushService extends Service {
    public static final String TAG = "[push]" + PushService.class.getSimpleName();
    /**
     * Created once, on the first full start, around netChangeListener, and unregistered in
     * onDestroy.
     */
    private AutoNetworkUtil.NetChangeReceiver netChangeReceiver;
    /**
     * Singleton taken from PushClient.getInstance in onStartCommand. It is null before the first
     * start and after onDestroy, so every user checks it first, including the delayed reconnect
     * task and PushBinder.
     */
    private PushClient pushClient;
    /**
     * Starts true, so the first connected-network callback is swallowed; only later ones call
     * reconnectMqtt(0).
     */
    boolean skipNextNetChange = true;
    /**
     * Set by the reset path of onStartCommand just before unInit. onUnInited calls init again only
     * while this is true and then clears it, so an un-init with no reset pending is not followed
     * by a new init.
     */
    boolean pendingReset = false;
    /**
     * Keep-alive value passed unchanged to every pushClient.init call, both at start and after a
     * reset.
     */
    private int keepAliveInterval = 60;
    /**
     * Reacts only when the network is connected. The SSID it reads is used for logging and nothing
     * else.
     */
    private AutoNetworkUtil.NetChangeListener netChangeListener = new AutoNetworkUtil.NetChangeListener() {
        @Override
        public final void onConnectivityChanged() {
            if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2
                    .appContext)) {
                WifiManager wifiManager = (WifiManager) AppContextHolder2.appContext
                        .getApplicationContext().getSystemService("wifi");
                String ssid = "";
                if (wifiManager != null) {
                    WifiInfo wifiInfo =
                            wifiManager.getConnectionInfo();
                    if ((wifiInfo != null)
                            && (wifiInfo.getBSSID() != null)) {
                        ssid = wifiInfo.getSSID();
                    }

                    Logger.logDebug(PushService.TAG,
                            "MQTT_HMI onConnectChange reConnectMqtt ssid = {?}",
                            ssid);
                }

                if (PushService.this.skipNextNetChange) {
                    PushService.this.skipNextNetChange = false;
                    return;
                }

                // Reason 0 only selects the "from wifi." label in the reconnect log. The reconnect
                // itself is delayed.
                reconnectMqtt(0);
            } else {
                Logger.logDebug(PushService.TAG,
                        "MQTT_HMI onConnectChange network not connect ");
            }
        }
    };

    private IPushCallback pushCallback = new IPushCallback() {
        // Passes the raw topic and payload on unchanged. setPackage makes the Intent explicit to
        // this app, so only its own receivers get it.
        private void broadcastMessage(String topic, String message) {
            Intent intent =
                    new Intent("com.autonavi.amapauto.controller.action"
                            + ".HANDLE_PUSH_MSG");
            intent.putExtra("topic", topic);
            intent.putExtra("message", message);
            intent.setPackage(PushService.this.getPackageName());
            PushService.this
                    .sendBroadcast(intent);
        }

        @Override
        public final void onError(int errorCode) {
            Logger.logDebug(PushService.TAG, "MQTT_HMI onError i = {?}", errorCode);
            // Reason 1 only labels the log. The client reconnects later, on the delayed task, not
            // inside this callback.
            reconnectMqtt(1);
        }

        @Override
        public final void connectionLost(String cause) {
            Logger.logDebug(PushService.TAG,
                    "MQTT_HMI connectionLost cause = {?}", cause);
            // Reason 2 is handled the same way: a delayed reconnect rather than an inline one.
            reconnectMqtt(2);
        }

        @Override
        public final void messagePublished(String topic,
                                           String message, int qos,
                                           Object context) {
            Logger.logDebug(PushService.TAG,
                    "MQTT_HMI messagePublished paramString1 ="
                            + "{?} paramString2 ={?} paramObject={?}",
                    topic, message, context);
        }

        @Override
        public final void messageCleared(String topic,
                                         String message,
                                         Object context) {
            Logger.logDebug(PushService.TAG,
                    "MQTT_HMI messageCleared paramString1 ={?} " +
                            "paramString2 ={?} paramObject={?}",
                    topic, message, context);
        }

        @Override
        public final void deliveryComplete(int token) {
            Logger.logDebug(PushService.TAG,
                    "MQTT_HMI deliveryComplete var1 = {?}",
                    token);
        }

        // Dispatches by topic. "amapauto/send2car" is split further by bizType,
        // "amapauto/location" is rebroadcast raw, and any other topic is dropped. A payload that
        // is not a JSON object is logged and dropped before any dispatch.
        @Override
        @WorkerThread
        public final void messageArrived(String topic, String message) {
            JSONObject msgObj;
            Logger.logDebug(PushService.TAG,
                    "MQTT_HMI messageArrived, message = {?}",
                    message);
            try {
                msgObj = new JSONObject(message);
            } catch (JSONException e) {
                Logger.logDebug(PushService.TAG,
                        "messageArrived JSONException message = {?}",
                        e.getMessage());
                msgObj = null;
            }
            if (msgObj == null) {
                return;
            }
            if (TextUtils.equals(topic, "amapauto/send2car")) {
                String bizType = msgObj.optString("bizType");
                // An empty or missing bizType drops the message.
                if (!TextUtils.isEmpty(bizType)) {
                    ModuleServiceAdapter moduleServiceAdapter
                            = (ModuleServiceAdapter)
                            ((ServiceRegistry)
                                    getApplicationContext())
                                    .getService("module_service_adapter");
                    // Autopush messages are stored only while this adapter switch is on; the other
                    // bizTypes do not read it.
                    boolean isOpenScope = moduleServiceAdapter.getBooleanValue
                            (18092);
                    if ("autopush".equals(bizType) && isOpenScope) {
                        // content holds a nested JSON string. If it does not parse, the message is
                        // still saved, with null uri, title and text.
                        String contentText = msgObj.optString("content");
                        JSONObject contentObj;
                        try {
                            contentObj = new JSONObject(contentText);
                        } catch (JSONException e) {
                            Logger.logDebug(PushService.TAG,
                                    "autoPushMsg JSONException message =" +
                                            " {?}", e.getMessage());
                            contentObj = null;
                        }
                        String uri = null;
                        String title = null;
                        String text = null;
                        if (contentObj != null) {
                            uri = contentObj.optString("actionUri");
                            text = contentObj.optString("text");
                            title = contentObj.optString("title");
                        }
                        AutoPushMsg autoPushMsg = new AutoPushMsg();
                        autoPushMsg.text = text;
                        autoPushMsg.title = title;
                        autoPushMsg.setUri(uri);
                        // Status 0 for a newly received message. savePushMessage fills in
                        // messageId, createDate and sourceId.
                        autoPushMsg.status = 0;
                        savePushMessage(msgObj, autoPushMsg);
                    } else if ("aimpoi".equals(bizType)) {
                        // The local uid comes from the user content provider. If the query returns
                        // no cursor, configUid stays empty.
                        UserContentProvider.UserInfo userInfo = queryUserInfo();
                        String configUid = "";
                        if (userInfo != null) {
                            configUid = userInfo.uid;
                        }
                        String uid = msgObj.optString("userId");
                        String deviceId = msgObj.optString("deviceId");
                        Logger.logDebug(PushService.TAG,
                                "send2carMsg uid:{?}," +
                                        "deviceId:{?},configUid:{?},pid={?}",
                                uid, deviceId, configUid, android.os.Process
                                        .myPid());
                        // Ownership check: a message without a deviceId must carry the same userId
                        // as the local uid. For example, userId "123" against an empty local uid
                        // is dropped. A message with a deviceId skips this check.
                        if (TextUtils.isEmpty(deviceId)) {
                            if (!TextUtils.equals(configUid, uid)) {
                                return;
                            }
                        }
                        CarMsg mCarMsg = new CarMsg();
                        String content = msgObj.optString("content");
                        JSONObject contentObj = null;
                        try {
                            contentObj = new JSONObject(content);
                        } catch (JSONException e) {
                            Logger.logDebug(PushService.TAG,
                                    "send2carMsg JSONException message" +
                                            " = {?}", e.getMessage());
                        }
                        // Without a parseable content object, no record, broadcast or notification
                        // is produced.
                        if (contentObj == null) {
                            return;
                        }
                        double mLongitude = contentObj.optDouble("lon");
                        double mLatitude = contentObj.optDouble("lat");
                        // Launch URL for the notification. It starts with "androidauto", so
                        // buildNotification routes it to MainMapActivity. Name and address are
                        // Uri-encoded, and coordinates and messageId are appended as numbers.
                        StringBuffer launchUrl = new StringBuffer();
                        launchUrl.append("androidauto://openFeature" +
                                "?featureName=auto&" +
                                "sourceApplication=AutoPush");
                        String name = contentObj.optString("name");
                        launchUrl.append("&name=");
                        launchUrl.append(Uri.encode(name));
                        launchUrl.append("&addr=");
                        launchUrl.append(Uri.encode(contentObj.optString("address")));
                        launchUrl.append("&lat=");
                        launchUrl.append(mLatitude);
                        launchUrl.append("&lon=");
                        launchUrl.append(mLongitude);
                        launchUrl.append("&messageId=");
                        // optLong yields 0 when messageId is absent, and that 0 is used here and
                        // in the record.
                        launchUrl.append(msgObj.optLong("messageId"));
                        launchUrl.append("&createTime=");
                        launchUrl.append(msgObj.optString("createTime"));
                        mCarMsg.address = contentObj.optString("address");
                        mCarMsg.name = contentObj.optString("name");
                        mCarMsg.lon = mLongitude;
                        mCarMsg.lat = mLatitude;
                        String createTime = msgObj.optString("createTime");
                        mCarMsg.messageId = msgObj.optLong("messageId");
                        mCarMsg.createTime = createTime;
                        mCarMsg.flag = 0;
                        // The record is tagged with the local uid, not with the userId carried in
                        // the message.
                        mCarMsg.uid = configUid;
                        if (msgObj.has("sourceid")) {
                            mCarMsg.sourceId = msgObj.optString("sourceid");
                            launchUrl.append("&sourceid=");
                            launchUrl.append(msgObj.optDouble("sourceid"));
                        }
                        if (contentObj.has("poiID")) {
                            mCarMsg.poiId = contentObj.optString("poiID");
                            launchUrl.append("&poiID=");
                            launchUrl.append(contentObj.optString("poiID"));
                        }
                        // The navigation point, when present, replaces the coordinates used below
                        if (contentObj.has("nav_lon")) {
                            mLongitude = contentObj.optDouble("nav_lon");
                            mCarMsg.navLon = mLongitude;
                            launchUrl.append("&nav_lon=");
                            launchUrl.append(mLongitude);
                        }
                        if (contentObj.has("nav_lat")) {
                            mLatitude = contentObj.optDouble("nav_lat");
                            mCarMsg.navLat = mLatitude;
                            launchUrl.append("&nav_lat=");
                            launchUrl.append(mLatitude);
                        }
                        if (contentObj.has("poi_type")) {
                            mCarMsg.poiType = contentObj.optString("poi_type");
                            launchUrl.append("&poi_type=");
                            launchUrl.append(contentObj.optDouble("poi_type"));
                        }
                        Logger.logDebug(PushService.TAG,
                                "send2car onUserMessage receive msg:{?}",
                                mCarMsg.name);
                        // Deduplication: a CarMsg that CarMsgManager already holds ends processing
                        // here, before anything is saved, broadcast or notified.
                        if (CarMsgManager.getInstance
                                (AppContextHolder2.appContext).isExist
                                (mCarMsg)) {
                            return;
                        }
                        CarMsgManager.getInstance(AppContextHolder2
                                .appContext).save(mCarMsg);
                        // isMainMapActivityTop is true when MainMapActivity is not the top
                        // activity. In that case a status-bar notification and a PoiMessage go out
                        // alongside the send2car broadcast. When the map is on top, only the
                        // send2car broadcast is sent.
                        boolean isTop = isMainMapActivityTop(PushService.this);
                        if (isTop) {
                            String msgText = msgObj.optString("text");
                            showNotification(PushService.this, msgObj
                                            .optString("title"),
                                    msgText, launchUrl.toString());
                            sendSend2CarBroadcast();
                            // The message text is the localized prefix followed by the POI name.
                            StringBuilder mStringBuilder = new StringBuilder
                                    (AppContextHolder2.appContext.getString(R
                                            .string.text_send_poi_push))
                                    .append(mCarMsg.name);
                            PoiMessage mPoiMessage = new PoiMessage();
                            mPoiMessage.text = mStringBuilder.toString();
                            mPoiMessage.lon = mLongitude;
                            mPoiMessage.lat = mLatitude;
                            mPoiMessage.poiType = mCarMsg.poiType;
                            ((ModuleServiceAdapter) (
                                    ((ServiceRegistry) AppContextHolder2
                                            .appContext)).
                                    getService("module_service_adapter"))
                                    .sendBroadcast(mPoiMessage);
                        } else {
                            sendSend2CarBroadcast();
                        }

                    } else if ("park".equals(bizType)) {
                        Logger.logInfo("fsadfasdfsadfas", "park");
                        // Park messages are not parsed further; the raw payload is rebroadcast.
                        broadcastMessage(topic, message);
                    } else if (TextUtils.equals("team", bizType)) {
                        // teamJson stays null if content does not parse. uri and type then stay
                        // unset, but the message is still saved and rebroadcast.
                        JSONObject teamJson = null;
                        String content = msgObj.optString("content");
                        AutoPushMsg autoPushMsg = new AutoPushMsg();
                        try {
                            teamJson = new JSONObject(content);
                            String type = teamJson.optString("type");
                            teamJson.optString("destination");
                            teamJson.optString("leader");
                            teamJson.optString("teamName");
                            String teamNumber = teamJson.optString("teamNumber");
                            teamJson.optString("teamId");
                            teamJson.optString("invite");
                            teamNumber = type + "&teamNumber" +
                                    "=" + teamNumber;
                            if (!StringUtils.isEmpty(teamNumber)) {
                                autoPushMsg.type = teamNumber.charAt(0);
                                autoPushMsg.uri =
                                        "amapauto://agroup?type=" + teamNumber;
                            }
                        } catch (JSONException e) {
                            Logger.logDebug(PushService.TAG,
                                    "autoPushMsg JSONException message" +
                                            " = {?}", e.getMessage());
                        }
                        String text = msgObj.optString("text");
                        String title = msgObj.optString("title");
                        Logger.logDebug("dfsdafdsfdsf",
                                "message ====*****=== msgText "
                                        + text
                                        + "   msgTitle "
                                        + title
                                        + " content obj = "
                                        + teamJson);
                        autoPushMsg.text = text;
                        autoPushMsg.title = title;
                        autoPushMsg.status = 0;
                        // Stored first, then the raw payload is also rebroadcast for in-app
                        // receivers.
                        savePushMessage(msgObj, autoPushMsg);
                        broadcastMessage(topic, message);
                    }

                }
            } else if (TextUtils.equals(topic, "amapauto/location")) {
                // Location payloads are forwarded raw, the same way broadcastMessage does, without
                // any bizType check.
                Intent intent =
                        new Intent(
                                "com.autonavi.amapauto.controller"
                                        + ".action.HANDLE_PUSH_MSG");
                intent.putExtra("topic", topic);
                intent.putExtra("message", message);
                intent.setPackage(PushService.this.getPackageName());
                PushService.this
                        .sendBroadcast(intent);
            }
        }

        @Override
        public final void onConnected() {
            Logger.logDebug(PushService.TAG, "MQTT_HMI onConnected...");
        }

        @Override
        public final void onUnInited() {
            Logger.logDebug(PushService.TAG, "MQTT_HMI onUnInited...");
            // Second half of a reset. The client is initialised again only when onStartCommand set
            // pendingReset, using a freshly read diu, url and extra info.
            if (PushService.this.pendingReset
                    && (PushService.this.pushClient != null)) {
                String diu = ChannelIdProvider.getDiu();
                String url = NetConfig.getInstance().getString
                        ("auto_mqtt_url");
                Logger.logDebug(PushService.TAG,
                        "MQTT_HMI registerMqtt diu = "
                                + diu + ",url=" + url);
                PushService.this.pushClient.init(diu, url,
                        serverkey.getAosKey(),
                        PushService.this.keepAliveInterval,
                        PushService.this.buildExtraInfo());
                // Cleared after init, so a later un-init from onDestroy does not start another
                // init.
                PushService.this.pendingReset = false;
            }
        }

        @Override
        public final void onLog(String logMessage) {
            Logger.logDebug(TAG, "MQTT_HMI ", logMessage);
        }
    };

    /**
     * Builds the notification and then posts it. The uri decides whether tapping it opens
     * MainMapActivity.
     */
    private static void showNotification(Context context, String title,
                                         String text, String uri) {
        postNotification(buildNotification(context, title,
                text, uri));
    }

    private static Notification buildNotification(Context context,
                                                  String title,
                                                  String text,
                                                  String uri) {
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setTicker(text);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.v3_icon);
        builder.setDefaults(Notification.DEFAULT_ALL);
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(uri) && uri.startsWith
                ("androidauto")) {
            intent.setClass(context.getApplicationContext(),
                    MainMapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Extras mark the launch as coming from push; the message and task ids are explicitly
            // null.
            intent.putExtra("key_caller", "value_caller_push");
            intent.putExtra("key_message_id", (String) null);
            intent.putExtra("key_task_id", (String) null);
            intent.setData(Uri.parse(uri));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT: when a PendingIntent matching this Intent
        // already exists, its extras are replaced instead of creating a new one.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        return builder.build();
    }

    private static void postNotification(Notification notification) {
        NotificationManager notificationManager =
                (NotificationManager) AppContextHolder2.appContext.getSystemService("notification");
        // The id is the current time in milliseconds cast to int. Successive notifications
        // therefore normally get different ids and stack rather than replace each other.
        notificationManager.notify((int) System.currentTimeMillis(),
                notification);
    }

    /**
     * Completes an AutoPushMsg from the outer message, stores it if it is new, and then alerts the
     * user. Must run off the main thread.
     */
    private void savePushMessage(JSONObject msgObj, AutoPushMsg autoPushMsg) {
        // optString and optLong give "" and 0 for absent fields.
        String createTime = msgObj.optString("createTime");
        String sourceId = msgObj.optString("sourceid");
        long messageId = msgObj.optLong("messageId");
        // Expects "yyyy-MM-dd HH:mm:ss". A missing or malformed createTime throws ParseException,
        // and the current time is used instead.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createDate = null;

        try {
            createDate = dateFormat.parse(createTime);
        } catch (ParseException e) {
            Logger.logDebug(TAG, "autoPushMsg ParseException message = {?}",
                    e.getMessage());
        }

        if (createDate == null) {
            createDate = new Date();
        }

        autoPushMsg.messageId = messageId;
        autoPushMsg.createDate = createDate;
        autoPushMsg.sourceId = sourceId;
        // Duplicates, as judged by AutoPushMsgManager, are neither stored nor announced.
        boolean isExist = AutoPushMsgManager.getInstance(AppContextHolder2.appContext).isExist
                (autoPushMsg);
        Logger.logDebug(TAG, "autopush msg isExist : {?}",
                isExist);
        if (!isExist) {
            AutoPushMsgManager manager = AutoPushMsgManager.getInstance(AppContextHolder2.appContext);
            long insertResult = -1L;
            if
            (Looper.myLooper() == Looper.getMainLooper()) {
                throw new AndroidRuntimeException("savePushMsgs（AutoPushMsg）Should be executed on the worker thread");
            } else {
                // Loads every stored message newest first, so index 19 of a full list is the
                // oldest.
                QueryBuilder<AutoPushMsg> builder = manager.dao.queryBuilder();
                builder.orderDesc(AutoPushMsgDao.Properties.CreateDate);
                List<AutoPushMsg> messages = builder.list();
                // Keep at most 20 messages, dropping the oldest one
                if (messages.size() < 20) {
                    insertResult = manager.dao.insert(autoPushMsg);
                } else if (messages.size() == 20) {
                    AutoPushMsg oldest = messages.get(19);
                    manager.dao.delete(oldest);
                    insertResult = manager.dao.insert(autoPushMsg);
                }

                Logger.logDebug(TAG, "autopush msg insertResult : {?}",
                        insertResult);
                // True when MainMapActivity is not the top activity, which posts a status-bar
                // notification. Otherwise the in-app pushmessage broadcast is sent.
                boolean isTop = isMainMapActivityTop(this);
                if (isTop) {
                    showNotification(this, autoPushMsg.title, autoPushMsg.text, autoPushMsg.uri);
                } else {
                    BroadcastIntent broadcastIntent = new BroadcastIntent();
                    broadcastIntent.action = "com.autonvi.minimap.action.pushmessage";
                    ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2
                            .appContext;
                    ((ModuleServiceAdapter) serviceRegistry.getService("module_service_adapter")).sendBroadcast(broadcastIntent);
                }

            }
        }
    }

    /**
     * 发送send2car广播
     */
    private static void sendSend2CarBroadcast() {
        // Sent through the module service adapter with only the action set; no payload is
        // attached.
        BroadcastIntent intent =
                new BroadcastIntent();
        intent.action =
                "com.autonvi.minimap.action.send2car";
        ModuleServiceAdapter moduleServiceAdapter =
                (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                        .getService("module_service_adapter");
        moduleServiceAdapter.sendBroadcast(intent);
        Logger.logDebug(TAG,
                "send2car timelog sendBroadcast time = {?}",
                System.currentTimeMillis());
    }

    /**
     * Returns false only when the top activity's class equals MainMapActivity's canonical name. An
     * empty or different name returns true.
     */
    private static boolean isMainMapActivityTop(Context context) {
        String topActivityClassName = getTopActivityClassName(context);
        boolean flag;
        if ((!TextUtils.isEmpty(topActivityClassName))
                && (topActivityClassName.equals(MainMapActivity.class
                .getCanonicalName()))) {
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Uses getRunningTasks(1) and returns the top activity class of the first task, or "" when
     * none is reported. On newer Android versions this list covers only the caller's own tasks.
     */
    private static String getTopActivityClassName(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService("activity");
        String className = "";
        List<ActivityManager.RunningTaskInfo> runningTasks =
                activityManager.getRunningTasks(1);
        // With no task of this app running (only the service is up) the list is empty
        if (runningTasks != null && !runningTasks.isEmpty()) {
            ActivityManager.RunningTaskInfo topTask =
                    runningTasks.get(0);
            className = topTask.topActivity.getClassName();
        }
        return className;
    }

    /**
     * Binder returned to each onBind caller; it forwards publish requests to the current
     * pushClient.
     */
    final class PushBinder extends IPushService.Stub {

        @Override
        public final boolean publishMessage(String topic, String message)
                throws RemoteException {
            // Read into a local once, so the null check and the publish use the same reference
            // even if onDestroy clears the field.
            PushClient client = PushService.this.pushClient;
            if (client != null) {
                Logger
                        .logDebug(PushService.TAG, String
                                        .format("PushService.publishMessage,"
                                                + " topic=%1s, " +
                                                "message=%2s", topic,
                                message));
                client.publishMessage
                        (topic,
                                message,
                                null);
                // True means the message was handed to the client, not that it was delivered;
                // deliveryComplete only logs a token.
                return true;
            }
            Logger.logDebug(PushService.TAG,
                    "PushService publishMessage pushClient is null");
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug(TAG, "MQTT_HMI onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logDebug(TAG,
                "MQTT_HMI onStartCommand intent = {?}",
                intent);
        // The full init path runs for a null intent, when no client exists yet, or for any action
        // other than "reset". Only "reset" with a live client takes the else branch.
        if ((intent == null) || (this.pushClient == null)
                || (!"reset".equals(intent.getAction()))) {
            try {
                // Each full start fetches the singleton again, registers pushCallback before
                // calling init, and passes freshly built extra info.
                this.pushClient = PushClient.getInstance();
                PushClient client = this.pushClient;
                MapSharePreference sharePreference =
                        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
                MapSharePreference.SharePreferenceKeyEnum logKey =
                        MapSharePreference.SharePreferenceKeyEnum.auto_mqtt_log;
                // MQTT debug logging follows the auto_mqtt_log preference, which is off by
                // default.
                boolean isOpenMqttLog = sharePreference.getBooleanValue(logKey, false);
                Logger.logDebug(TAG,
                        "isOpenMqttLog = {?}",
                        isOpenMqttLog);
                client.setDebug(isOpenMqttLog);
                this.pushClient.registerCallback(this.pushCallback);
                String diu = ChannelIdProvider.getDiu();

                String url = NetConfig.getInstance().getString
                        ("auto_mqtt_url");
                Logger.logDebug(TAG, "MQTT_HMI registerMqtt diu = " + diu + ",url=" + url);
                this.pushClient.init(diu, url, serverkey.getAosKey(),
                        this.keepAliveInterval, buildExtraInfo());
                Logger.logDebug(TAG,
                        "MQTT_HMI registerMqtt version = {?}",
                        PushClient.getVersion());
                // The receiver is created only once across repeated starts.
                if (netChangeReceiver == null) {
                    netChangeReceiver = new AutoNetworkUtil.NetChangeReceiver(netChangeListener);
                }
            } catch (Exception e) {
                Logger.logDebug(TAG,
                        "registerMqtt Exception message = {?}",
                        e.getMessage());
            }
        } else if (this.pushClient != null) {
            // Reset path: the extra info is rebuilt so uid and session reflect the current
            // provider data. pendingReset must be set before unInit so that onUnInited calls init
            // again.
            String extraInfo = buildExtraInfo();
            this.pushClient.setExtraInfo(extraInfo);
            this.pendingReset = true;
            this.pushClient.unInit();
            Logger.logDebug(TAG,
                    "MQTT_HMI resetMqttConnect. ");
        }
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand with a null intent, which takes the full init path.
        return Service.START_STICKY;
    }

    /**
     * Schedules a reconnect through ThreadUtils.runDelayed with 5000L. reason only chooses the log
     * label: 0 wifi, 1 error, 2 connection lost, and an empty label for any other value.
     */
    public final void reconnectMqtt(final int reason) {
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public final void run() {
                // Checked when the task runs, not when it is scheduled, so a service destroyed
                // within the delay skips the reconnect.
                if (PushService.this.pushClient != null) {
                    String source = "";
                    switch (reason) {
                        case 0:
                            source = "from wifi.";
                            break;
                        case 1:
                            source = "from error.";
                            break;
                        case 2:
                            source = "from connLost.";
                            break;
                        default:
                    }

                    Logger.logDebug(PushService.TAG,
                            "MQTT_HMI reConnectMqtt {?}. ", source);
                    PushService.this.pushClient.reconnect();
                }

            }
        }, 5000L);
    }

    /**
     * Reads the first row of the user provider. Returns null only when the query gives no cursor,
     * and a UserInfo with empty uid and sessionId when there are no rows.
     */
    private UserContentProvider.UserInfo queryUserInfo() {
        UserContentProvider.UserInfo result = null;
        String uid = "";
        String sessionId = "";
        Uri uri = Uri.parse("content://com.autonavi.amapauto.provider" +
                ".user/ProcessUserInfo");
        Cursor cursor = this.getContentResolver().query(uri, (String[]) null,
                (String) null, (String[]) null, (String) null);
        if (cursor == null) {
            return result;
        } else {
            if (cursor.moveToFirst()) {
                int uidIndex = cursor.getColumnIndex("uid");
                String uidValue = cursor.getString(uidIndex);
                int sessionIdIndex = cursor.getColumnIndex("sessionid");
                sessionId = cursor.getString(sessionIdIndex);
                uid = uidValue;
            }

            UserContentProvider.UserInfo userInfo = new UserContentProvider.UserInfo();
            userInfo.uid = uid;
            userInfo.sessionId = sessionId;
            cursor.close();
            result = userInfo;
            return result;
        }
    }

    /**
     * Builds the JSON identity string passed to the push client on init and on reset. A failed
     * UTDID lookup leaves tid empty, and a JSONException midway returns only the fields put so
     * far.
     */
    private String buildExtraInfo() {
        JSONObject jsonObject = new JSONObject();
        String tid = "";
        try {
            tid = UTDevice.getUtdid(this);
        } catch (Exception e) {
            Logger.logDebug(TAG,
                    "generateExtraInfo catchException getUtdid message = {?}",
                    e.getMessage());
        }
        UserContentProvider.UserInfo userInfo = queryUserInfo();
        try {
            jsonObject.put("tid", tid);
            ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                    .getService("module_service_adapter");
            ActivateInfo activateInfo =
                    moduleServiceAdapter.getActivateInfo();
            String deviceid = "";
            // deviceid is sent as "" when activation info is absent or its deviceId is empty.
            if (activateInfo!=null && !TextUtils.isEmpty(activateInfo.deviceId)) {
                deviceid=activateInfo.deviceId;
            }
            jsonObject.put("deviceid",deviceid);
            // uid and sessionid are left out when queryUserInfo returned null.
            if (userInfo != null) {
                jsonObject.put("uid", userInfo.uid);
                jsonObject.put("sessionid", userInfo.sessionId);
            }
            jsonObject.put("diu", ChannelIdProvider.getDiu());
            jsonObject.put("channel", serverkey.getAosChannel());
            jsonObject.put("dip", ChannelIdProvider.getDip());
            jsonObject.put("dic", ChannelIdProvider.getDic());
            jsonObject.put("autodiv", ChannelIdProvider.getAutoDiv());
        } catch (JSONException jsonException) {
            Logger.logDebug(TAG,
                    "generateExtraInfo catchException Json message = {?}",
                    jsonException.getMessage());
        }
        String jsonObjectStr = jsonObject.toString();
        Logger.logDebug(TAG,
                "generateExtraInfo done");
        return jsonObjectStr;
    }

    @Override
    public void onDestroy() {
        Logger.logDebug(TAG, "MQTT_HMI onDestroy");
        // unInit and then null the field. Pending reconnect tasks and binder calls then see null
        // and do nothing, and onUnInited also needs a non-null client before it calls init again.
        if (this.pushClient != null) {
            Logger.logDebug(TAG, "MQTT_HMI unRegisterMqtt. ");
            this.pushClient.unInit();
            this.pushClient = null;
        }
        if (netChangeReceiver != null) {
            netChangeReceiver.unregister();
        }
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Each bind gets a new PushBinder instance.
        return new PushBinder();
    }


}
