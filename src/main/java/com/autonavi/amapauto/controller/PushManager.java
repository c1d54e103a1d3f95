package com.autonavi.amapauto.controller;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.common.auto_utils.AutoNetworkUtil;
import com.autonavi.minimap.db.AutoPushMsgDao;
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

import unnamed.AutoPushMessage;
import unnamed.SendToCarMessage;
import unnamed.DeviceInfoUtil;
import unnamed.AppContext;
import com.autonavi.sdk.http.app.ConfigerHelper;
import unnamed.Logger;
import unnamed.ServiceProvider;
import unnamed.BroadcastAdapter;
import unnamed.ActivateInfo;
import unnamed.ActionIntent;
import unnamed.AutoPushMessageManager;
import unnamed.SendToCarMessageManager;

/**
 * Started Service with no binding; all connection state lives in the fields below and is touched
 * from the Service callbacks, the network listener and the push callbacks.
 */
public class PushManager extends Service {
    public static final String TAG = "[push]" + PushManager.class.getSimpleName();
    /**
     * Null until the first non-reset onStartCommand succeeds, and set back to null in onDestroy;
     * reconnectMqtt and the reset path both check it before use.
     */
    private PushClient pushClient;
    /**
     * Set to true right after init() in onStartCommand and again in onConnected, and cleared by
     * onError and connectionLost; reconnectMqtt does nothing while it is true.
     */
    boolean connected = false;
    /**
     * Set just before unInit() in the reset path so that onUnInited knows to call init() again;
     * without it an uninit would leave the client down.
     */
    boolean resetting = false;
    /**
     * Created once, on the first successful registration, and released in onDestroy.
     */
    private AutoNetworkUtil.NetChangeReceiver netChangeReceiver;
    /**
     * Reacts to connectivity changes by asking for a reconnect with reason code 0; when the device
     * is offline it only logs.
     */
    private AutoNetworkUtil.NetworkChangeListener networkListener = new AutoNetworkUtil.NetworkChangeListener() {
        @Override
        public final void onConnectChange() {
            if (AutoNetworkUtil.isConnected(AppContext.application)) {
                WifiManager wm = (WifiManager) AppContext.application.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    WifiInfo info = wm.getConnectionInfo();
                    String ssid = "";
                    // The SSID is read only when a BSSID is present, otherwise it stays empty; the
                    // value is used only in the log line.
                    if ((info != null) && (info.getBSSID() != null)) {
                        ssid = info.getSSID();
                    }
                    Logger.log(TAG, "MQTT_HMI onConnectChange reConnectMqtt ssid = {?}", ssid);
                }

                // Code 0 is logged as "from wifi." in reconnectMqtt, although any connected
                // network reaches this call.
                reconnectMqtt(0);
            } else {
                Logger.log(TAG, "MQTT_HMI onConnectChange network not connect ", new Object[0]);
            }
        }
    };
    /**
     * Push client callbacks: connection events update connected and may trigger reconnects, and
     * messageArrived parses and dispatches payloads.
     */
    private IPushCallback pushCallback = new IPushCallback() {

        @Override
        public final void onError(int i) {
            Logger.log(TAG, "MQTT_HMI onError i = {?}", i);
            if (connected) {
                connected = false;
            }

            // Reconnects only while AppContext reports the app as active; otherwise the connection
            // stays down until a network change or a restart.
            if (AppContext.isActive()) {
                reconnectMqtt(1);
            }
        }

        @Override
        public final void connectionLost(String cause) {
            Logger.log(TAG, "MQTT_HMI connectionLost cause = {?}", cause);
            if (connected) {
                connected = false;
            }

            // Same rule as onError, but with reason code 2 so the log reads "from connLost.".
            if (AppContext.isActive()) {
                reconnectMqtt(2);
            }
        }

        // The payload must be a JSON object with a bizType field; text that fails to parse, an
        // empty bizType or any bizType other than "autopush" or "aimpoi" is dropped after logging.
        @Override
        public final void messageArrived(String s, String message) {
            Logger.log(TAG, "MQTT_HMI messageArrived, message = {?}", message);
            JSONObject root = null;
            try {
                root = new JSONObject(message);
            } catch (JSONException e) {
                Logger.log(TAG, "messageArrived JSONException message = {?}", e.getMessage());
            }

            if (root != null) {
                String bizType = root.optString("bizType");
                if (!TextUtils.isEmpty(bizType)) {
                    if ("autopush".equals(bizType)) {
                        JSONObject content = null;
                        String json = root.optString("content");
                        try {
                            content = new JSONObject(json);
                        } catch (JSONException e) {
                            Logger.log(TAG, "autoPushMsg JSONException message = {?}", e.getMessage());
                        }
                        String uri = null;
                        String textString = null;
                        String titleString = null;
                        // If content is not valid JSON, uri, text and title stay null, and the
                        // message is still stored with those null fields.
                        if (content != null) {
                            uri = content.optString("actionUri");
                            textString = content.optString("text");
                            titleString = content.optString("title");
                        }
                        String createTimeString = root.optString("createTime");
                        String sourceidString = root.optString("sourceid");
                        // optLong returns 0 when messageId is absent, so such messages all carry
                        // id 0 into the duplicate check below.
                        long messageIdLong = root.optLong("messageId");

                        AutoPushMessage autoMsg = new AutoPushMessage();
                        autoMsg.messageId = messageIdLong;
                        autoMsg.text = textString;
                        autoMsg.title = titleString;
                        autoMsg.sourceId = sourceidString;
                        // New messages are stored with status 0.
                        autoMsg.status = 0;
                        String pattern = "yyyy-MM-dd HH:mm:ss";
                        SimpleDateFormat format = new SimpleDateFormat(pattern);
                        Date date = null;
                        try {
                            date = format.parse(createTimeString);
                        } catch (ParseException e) {
                            Logger.log(TAG, "autoPushMsg ParseException message = {?}", e.getMessage());
                        }
                        // A createTime that is missing or not in yyyy-MM-dd HH:mm:ss form falls
                        // back to the time of arrival.
                        if (date == null) {
                            date = new Date();
                        }
                        autoMsg.createTime = date;
                        autoMsg.actionUri = uri;

                        // Already-known messages are skipped completely: nothing is inserted,
                        // shown or broadcast.
                        boolean isExist = AutoPushMessageManager.getInstance(AppContext.application).contains(autoMsg);
                        Logger.log(TAG, "autopush msg isExist : {?}", isExist);

                        if (!isExist) {
                            AutoPushMessageManager msgManager = AutoPushMessageManager.getInstance(AppContext.application);
                            QueryBuilder<AutoPushMessage> builder = msgManager.dao.queryBuilder();
                            // Newest first, so index 19 of a full list is the entry with the
                            // oldest createTime.
                            builder.orderDesc(AutoPushMsgDao.Properties.CreateTime);
                            List<AutoPushMessage> list = builder.list();
                            // 最多保留 20 条，满了就删掉最旧的一条再插入
                            long insertResult = -1L;
                            // If more than 20 rows already exist, neither branch runs: nothing is
                            // inserted and insertResult stays -1, but the notification or
                            // broadcast below still happens.
                            if (list.size() < 20) {
                                insertResult = msgManager.dao.insert(autoMsg);
                            } else if (list.size() == 20) {
                                AutoPushMessage oldest = list.get(19);
                                msgManager.dao.delete(oldest);
                                insertResult = msgManager.dao.insert(autoMsg);
                            }
                            Logger.log(TAG, "autopush msg insertResult : {?}", insertResult);

                            // The notification path uses the content's actionUri, so
                            // showNotification opens the main activity only when that uri starts
                            // with "androidauto".
                            if (isAppInForeground(PushManager.this)) {
                                showNotification(PushManager.this, titleString, textString, uri);
                            } else {
                                // The other branch sends an internal broadcast through the adapter
                                // service registered under "module_service_adapter" instead of
                                // showing a notification.
                                ActionIntent intent = new ActionIntent();
                                intent.action = "com.autonvi.minimap.action.pushmessage";
                                ((BroadcastAdapter) ((ServiceProvider) AppContext.application).getService("module_service_adapter")).sendBroadcast(intent);
                            }
                        }
                    } else if ("aimpoi".equals(bizType)) {
                        // Reads uid and session from the user content provider on every aimpoi
                        // message; the uid is both matched here and stored on the record.
                        UserContentProvider.UserInfo userInfo = queryUserInfo();
                        String currentUid = userInfo.uid;

                        String uid = root.optString("userId");
                        String device = root.optString("deviceId");
                        Logger.log(TAG, "send2carMsg uid:{?},deviceId:{?},configUid:{?},pid={?}", uid, device, currentUid, android.os.Process.myPid());
                        // Accepted when the message names any deviceId, or when its userId equals
                        // the locally logged-in uid; for example, no deviceId with userId "42" is
                        // kept only if the current uid is also "42".
                        if (!TextUtils.isEmpty(device) || TextUtils.equals(currentUid, uid)) {
                            SendToCarMessage xdMsg = new SendToCarMessage();
                            // content
                            String content = root.optString("content");
                            JSONObject contentObj = null;
                            try {
                                contentObj = new JSONObject(content);
                            } catch (JSONException e) {
                                Logger.log(TAG, "send2carMsg JSONException message = {?}", e.getMessage());
                            }

                            // When content does not parse, the message is dropped silently with no
                            // record and no notification.
                            if (contentObj != null) {
                                StringBuffer sbUrl = new StringBuffer();
                                // Builds the deep link handed to showNotification; its
                                // "androidauto" prefix is what makes the notification open
                                // MainMapActivity.
                                sbUrl.append("androidauto://openFeature?featureName=auto&sourceApplication=AutoPush");
                                String name = contentObj.optString("name");
                                String addr = contentObj.optString("address");
                                double lat = contentObj.optDouble("lat");
                                double lon = contentObj.optDouble("lon");
                                long messageIdLong = root.optLong("messageId");
                                String createTimeString = root.optString("createTime");

                                // Text fields go through Uri.encode, and doubles are appended as
                                // Java prints them, e.g. a lat of 39.9 becomes "&lat=39.9"; a
                                // missing lat gives NaN from optDouble.
                                sbUrl.append("&name=").append(Uri.encode(name));
                                sbUrl.append("&addr=").append(Uri.encode(addr));
                                sbUrl.append("&lat=").append(lat);
                                sbUrl.append("&lon=").append(lon);
                                sbUrl.append("&messageId=").append(messageIdLong);
                                sbUrl.append("&createTime=").append(Uri.encode(createTimeString));

                                // The stored record mirrors the URL fields, but createTime is kept
                                // as the raw string and is not parsed.
                                xdMsg.address = contentObj.optString("address");
                                xdMsg.name = contentObj.optString("name");
                                xdMsg.lon = contentObj.optDouble("lon");
                                xdMsg.lat = contentObj.optDouble("lat");
                                String createTime = root.optString("createTime");
                                xdMsg.messageId = root.optLong("messageId");
                                xdMsg.createTime = createTime;
                                xdMsg.status = 0;
                                xdMsg.uid = currentUid;
                                // The record keeps sourceid as a string, while the URL gets it as
                                // a double, so "123" is appended as "&sourceid=123.0" and
                                // non-numeric text as NaN.
                                if (root.has("sourceid")) {
                                    xdMsg.sourceId = root.optString("sourceid");
                                    double sourceid = root.optDouble("sourceid");
                                    sbUrl.append("&sourceid=").append(sourceid);
                                }
                                // poiID, nav_lon and nav_lat are optional; each one reaches both
                                // the record and the URL only when present in content.
                                if (contentObj.has("poiID")) {
                                    xdMsg.poiId = contentObj.optString("poiID");
                                    String poiID = contentObj.optString("poiID");
                                    sbUrl.append("&poiID=").append(poiID);
                                }

                                if (contentObj.has("nav_lon")) {
                                    xdMsg.navLon = contentObj.optDouble("nav_lon");
                                    double nav_lon = contentObj.optDouble("nav_lon");
                                    sbUrl.append("&nav_lon=").append(nav_lon);
                                }
                                if (contentObj.has("nav_lat")) {
                                    xdMsg.navLat = contentObj.optDouble("nav_lat");
                                    double nav_lat = contentObj.optDouble("nav_lat");
                                    sbUrl.append("&nav_lat=").append(nav_lat);
                                }

                                Logger.log(TAG, "send2car onUserMessage receive msg:{?}", xdMsg.name);


                                // Duplicates are skipped before insert, just as on the autopush
                                // path, so a repeated message neither notifies nor broadcasts.
                                boolean isExist = SendToCarMessageManager.getInstance(AppContext.application).contains(xdMsg);
                                if (!isExist) {
                                    SendToCarMessageManager.getInstance(AppContext.application).insert(xdMsg);
                                    // Title and text come from the top-level message, not from
                                    // content as they do for autopush.
                                    if (isAppInForeground(PushManager.this)) {
                                        String textString = root.optString("text");
                                        String titleString = root.optString("title");
                                        showNotification(PushManager.this, titleString, textString, sbUrl.toString());
                                    } else {
                                        // The action string differs from the autopush one, so
                                        // receivers can tell the two message kinds apart.
                                        ActionIntent intent = new ActionIntent();
                                        intent.action = "com.autonvi.minimap.action.send2car";
                                        ((BroadcastAdapter) ((ServiceProvider) AppContext.application).getService("module_service_adapter")).sendBroadcast(intent);
                                        Logger.log(TAG, "send2car timelog sendBroadcast time = {?}", System.currentTimeMillis());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public final void onConnected() {
            Logger.log(TAG, "MQTT_HMI onConnected...", new Object[0]);
            // Confirms the flag that onStartCommand already set optimistically after init().
            connected = true;

        }

        @Override
        public final void onUnInited() {
            Logger.log(TAG, "MQTT_HMI onUnInited...", new Object[0]);
            // Only a reset started in onStartCommand restarts the client here; an uninit from
            // onDestroy leaves resetting false, so the client is not brought back.
            if (resetting) {
                pushClient.init();
                resetting = false;
            }
        }

        @Override
        public final void onLog(String s) {
            Logger.log(TAG, "MQTT_HMI ", s);
        }

        @Override
        public final void deliveryComplete(int i) {
            Logger.log(TAG, "MQTT_HMI deliveryComplete var1 = {?}", i);
        }
    };

    /**
     * Nothing is set up here; registration waits for onStartCommand.
     */
    @Override
    public void onCreate() {
        Logger.log(TAG, "MQTT_HMI onCreate", new Object[0]);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(TAG, "MQTT_HMI onStartCommand intent = {?}", intent);
        // The Service keeps running only while a process named exactly after the package, which is
        // the main app process, is alive.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        Logger.log(TAG, "isMainProcessExist mianProcess = {?}", getPackageName());
        boolean isExist = false;
        for (ActivityManager.RunningAppProcessInfo processInfo : procList) {
            if (processInfo.processName.equals(getPackageName())) {
                isExist = true;
                break;
            }
        }

        // START_NOT_STICKY keeps the system from restarting the Service after it stops itself this
        // way.
        if (!isExist) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // A "reset" only rebuilds an existing client with fresh extra info; if no client exists
        // yet, the intent falls through to a full registration.
        if (intent != null && pushClient != null && "reset".equals(intent.getAction())) {
            String extraInfo = generateExtraInfo();
            pushClient.setExtraInfo(extraInfo);
            resetting = true;
            pushClient.unInit();
            Logger.log(TAG, "MQTT_HMI resetMqttConnect. ", new Object[0]);
        } else {
            try {
                String tid = UTDevice.getUtdid(this);
                String url = ConfigerHelper.getInstance().getKeyValue("auto_mqtt_url");
                Logger.log(TAG, "MQTT_HMI registerMqtt tid = " + tid + ",url=" + url);
                // Any exception while registering is logged and swallowed, leaving pushClient as
                // it was and connected unchanged.
                pushClient = PushClient.getInstance(tid, url, generateExtraInfo());
                pushClient.setDebug(false);
                pushClient.registerCallback(pushCallback);
                pushClient.init();
                // Marked connected before onConnected arrives, so reconnectMqtt stays idle until
                // an error or lost connection clears the flag.
                connected = true;
                Logger.log(TAG, "MQTT_HMI registerMqtt version = {?}", PushClient.getVersion());
                // The receiver is created only once, so repeated start commands do not add more
                // network listeners.
                if (netChangeReceiver == null) {
                    netChangeReceiver = new AutoNetworkUtil.NetChangeReceiver(networkListener);
                }
            } catch (Exception e) {
                Logger.log(TAG, "registerMqtt Exception message = {?}", e.getMessage());
            }
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.log(TAG, "MQTT_HMI onDestroy", new Object[0]);
        // unInit() fires onUnInited, but resetting is false at this point, so the client is not
        // started again.
        if (pushClient != null) {
            Logger.log(TAG, "MQTT_HMI unRegisterMqtt. ");
            pushClient.unInit();
            pushClient = null;
        }

        if (netChangeReceiver != null) {
            netChangeReceiver.release();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this Service, not bind to it.
        return null;
    }

    /**
     * Builds the identity JSON sent with the connection; if a put throws, the fields added so far
     * are still returned.
     */
    private String generateExtraInfo() {
        JSONObject json = new JSONObject();
        try {
            UserContentProvider.UserInfo userInfo = queryUserInfo();
            String tid = UTDevice.getUtdid(this);
            json.put("tid", tid);
            String deviceid = "";
            ActivateInfo activateInfo = AmapAutoAdapter.getInstance().getActivateInfo();
            // deviceid is sent as an empty string when there is no activation info or its deviceId
            // is empty.
            if (activateInfo != null && !TextUtils.isEmpty(activateInfo.deviceId)) {
                deviceid = activateInfo.deviceId;
            }
            json.put("deviceid", deviceid);
            json.put("uid", userInfo.uid);
            json.put("sessionid", userInfo.sessionId);
            json.put("diu", DeviceInfoUtil.getDiu());
            json.put("channel", serverkey.getAosChannel());
            json.put("dip", DeviceInfoUtil.getDip());
            json.put("dic", DeviceInfoUtil.getDic());
            json.put("autodiv", DeviceInfoUtil.getAutoDiv());
        } catch (JSONException e) {
            Logger.log(TAG, "generateExtraInfo JSONException message = {?}", e.getMessage());
        }
        // Called on each full registration and on each reset, so the uid and session reflect the
        // user logged in at that moment.
        return json.toString();
    }

    /**
     * Reason codes 0, 1 and 2 only change the log text; other values log an empty reason and still
     * reconnect.
     */
    public final void reconnectMqtt(int i) {
        if (!connected) {
            String logMsg = "";
            switch (i) {
                case 0:
                    logMsg = "from wifi.";
                    break;
                case 1:
                    logMsg = "from error.";
                    break;
                case 2:
                    logMsg = "from connLost.";
                    break;
                default:
                    break;
            }
            // With no client, for example after a failed registration or after onDestroy, the
            // request is ignored.
            if (pushClient != null) {
                Logger.log(TAG, "MQTT_HMI reConnectMqtt {?}. ", logMsg);
                pushClient.Reconnect();
            }
        }
    }

    /**
     * 主进程的 importance 是否不小于 130
     *
     * @return 找不到主进程时返回 false
     */
    private static boolean isAppInForeground(Context context) {
        // Scans running processes for the one named after the package and compares its importance
        // with 130.
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : procList) {
            if (processInfo.processName.equals(context.getPackageName())) {
                boolean isForeground = processInfo.importance >= 130;
                return isForeground;
            }
        }
        // A missing main process counts as not in the foreground, which sends callers down their
        // broadcast branch.
        return false;
    }

    /**
     * Shows an auto-cancelling notification with default sound, vibration and lights.
     */
    private static void showNotification(Context context, String title, String content, String uri) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setTicker(content);
        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.v3_icon);
        builder.setDefaults(Notification.DEFAULT_ALL);

        Intent intent = new Intent();
        // Any other uri, including null or autopush action URIs without that prefix, leaves an
        // empty Intent, so tapping the notification opens no screen.
        if (!TextUtils.isEmpty(uri) && uri.startsWith("androidauto")) {
            intent.setClass(context.getApplicationContext(), MainMapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_caller", "value_caller_push");
            // Both extras are always null here; only key_caller and the data URI carry
            // information.
            String messageId = null;
            String taskId = null;
            intent.putExtra("key_message_id", messageId);
            intent.putExtra("key_task_id", taskId);
            intent.setData(Uri.parse(uri));
        }

        // Request code 0 is shared by all notifications; FLAG_UPDATE_CURRENT refreshes the extras
        // of a pending intent whose data URI matches, and intents with different data URIs stay
        // separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) AppContext.application.getSystemService(Context.NOTIFICATION_SERVICE);
        // The current time in milliseconds is cut to 32 bits so that each notification gets its
        // own id instead of replacing the previous one.
        int id = (int) System.currentTimeMillis();
        manager.notify(id, notification);
    }


    /**
     * Reads the logged-in user's uid and session from the app's own user content provider.
     */
    private UserContentProvider.UserInfo queryUserInfo() {
        UserContentProvider.UserInfo retInfo = new UserContentProvider.UserInfo();
        String strUri = "content://com.autonavi.amapauto.provider.user/ProcessUserInfo";
        Uri uri = Uri.parse(strUri);

        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        // A null cursor returns the new UserInfo unchanged; an empty cursor gives empty strings
        // for both fields.
        if (cursor != null) {
            String uid = "";
            String sessionId = "";
            // Only the first row is read, and the cursor is closed before returning.
            if (cursor.moveToFirst()) {
                uid = cursor.getString(cursor.getColumnIndex("uid"));
                sessionId = cursor.getString(cursor.getColumnIndex("sessionid"));
            }
            retInfo.uid = uid;
            retInfo.sessionId = sessionId;
            cursor.close();
            return retInfo;
        }
        return retInfo;
    }


}
