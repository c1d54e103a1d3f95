/*
 * Runs a bound, sticky Android service that relays an MQTT push connection to remote listeners and
 * turns incoming send-to-car messages into system notifications. A client binds and receives a
 * PushBinder. Its authorize gets the PushServer singleton, attaches mqttCallback and initializes
 * the server. mqttStart then starts the connection, and later publish and option calls are
 * forwarded only while pushServer is non-null. The callback passes connection events and messages
 * to every listener in the RemoteCallbackList. For the send2car topic it also routes each message
 * by bizType to a handler that builds a deep-link URL and may post a notification. Whether a
 * notification is posted depends on isRunningBackground, which polls listeners first and falls
 * back to the top activity. The static fields activityPath, enabled, iconResId and
 * notificationObserver are shared by every binder and instance.
 */
package com.autonavi.mqtt.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.autonavi.amapauto.controller.UserContentProvider;
import com.autonavi.mqtt.PushServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.NotificationBuilderFactory;
import unnamed.PushAidlInterface;
import unnamed.LicenseChecker;
import unnamed.SocketConnectionListener;
import unnamed.MqttJniLogger;
import unnamed.PushListener;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationBuilder;
import unnamed.ResourceIds6;
import unnamed.GroupEntry;
import unnamed.NotificationChannelHelper2;
import unnamed.Send2CarPushMessage;

/**
 * 使用service管理后台长连接Service
 *
 */
public class PushService extends Service {
    /**
     * Prefix for every log line written by this service and its callback.
     */
    public static final String logTag = "[MQTT] " + PushService.class.getSimpleName();


    /**
     * Assigned lazily by authorize or by checkFeature with opt 8, and cleared by
     * releasePushServer. Each binder method that forwards to it checks for null first, so
     * forwarded calls made before authorize return false or 0.
     */
    public PushServer pushServer;

    /**
     * Class name of the activity that a notification tap launches. It is overwritten by
     * checkFeature with opt 7, and by isRunningBackground whenever the top activity matches one of
     * its two package prefixes. The tap target is therefore the most recently seen foreground
     * activity of those packages.
     */
    public static String activityPath = "com.autonavi.auto.remote.fill.UsbFillActivity";

    public boolean reconnectEnabled = true;

    public boolean paused = false;
    public int keepAliveSeconds = 60;
    /**
     * Gates only the aimline and autopush branches of sendMessage; the other bizTypes are handled
     * whatever its value. It is toggled through the binder's setDebugMode.
     */
    public static boolean enabled = true;
    public static int iconResId;

    /**
     * The listeners registered by bound clients. RemoteCallbackList drops a listener whose process
     * dies, and every pass over it must sit between beginBroadcast and finishBroadcast.
     */
    public RemoteCallbackList<PushListener> listeners = new RemoteCallbackList<PushListener>();

    /**
     * When set, its verify result decides whether sendNotification posts anything: true suppresses
     * the notification. Null means every notification is posted.
     */
    public static LicenseChecker notificationObserver = null;


    @Override
    public void onCreate() {
        super.onCreate();

        MqttJniLogger.debug(logTag, "MQTT PushService: onCreate");
    }

    @Override
    public void onDestroy() {
        MqttJniLogger.debug(logTag, "MQTT PushService: onDestroy");

        releasePushServer();

        super.onDestroy();

    }

    /**
     * START_STICKY makes the system recreate the service after it is killed. The redelivered
     * intent can then be null, and it is only logged.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        MqttJniLogger.debug(logTag, "MQTT PushService: onStartCommand intent = {?}", intent);

        return START_STICKY;

    }

    /**
     * Notification channels exist only from Android O, so earlier versions return before anything
     * is created. The default channel gets IMPORTANCE_HIGH and any other id gets IMPORTANCE_NONE,
     * which silences it. Lights, vibration and badges are switched off in both cases. Re-creating
     * an existing id does not raise or lower its importance, because the platform keeps the
     * importance of a channel that already exists.
     */
    public void createNotificationChannel(String channelId, boolean isDefaultChannel) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        int importance;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannelHelper.init();
        importance = isDefaultChannel ? NotificationManager.IMPORTANCE_HIGH :
                NotificationManager.IMPORTANCE_NONE;
        NotificationChannel notificationChannel =
                NotificationChannelHelper2.createChannel(
                        channelId, channelId, importance);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Each call returns a fresh PushBinder. Every instance still works on the same service
        // fields, such as pushServer and listeners.
        return new PushBinder();
    }


    public void logSendBroadcastTime() {
        MqttJniLogger.debug(logTag, "send2car timelog sendBroadcast time = {?}", System.currentTimeMillis());
    }


    /**
     * Only drops the reference and does not call unInit. The next authorize or checkFeature with
     * opt 8 takes the singleton again from PushServer.getInstance.
     */
    public void releasePushServer() {
        if (pushServer != null) {
            MqttJniLogger.debug(logTag, "MQTT PushService: unRegisterMqtt.mPushServer = null; ");
            pushServer = null;
        }
    }


    /**
     * Receives connection events and messages from PushServer and passes them to the remote
     * listeners. connectionLock serializes the four methods that broadcast. This matters because
     * RemoteCallbackList allows only one active broadcast, and a second beginBroadcast before
     * finishBroadcast throws IllegalStateException.
     */
    public SocketConnectionListener mqttCallback
            = new SocketConnectionListener() {
        private Lock connectionLock = new ReentrantLock();
        private Lock broadcastLock = new ReentrantLock();
        @Override
        public void connectionLost() {
            MqttJniLogger.debug(logTag, "MQTT PushService: connectionLost(mqttProc)");
            // Taken before beginBroadcast so that a concurrent connectionSuccess, sendMessage or
            // getConnectionState cannot start a second broadcast on the same list.
            connectionLock.lock();
            int count = listeners.beginBroadcast();
            int index = 0;
            while (index < count) {

                PushListener listener = listeners.getBroadcastItem(index);
                if (listener != null) {
                    try {
                        // A RemoteException means that listener's process is gone. It is ignored
                        // so that the other listeners are still told.
                        listener.connectionLost();
                    } catch (RemoteException e) {
                    }
                }
                index++;
            }
            listeners.finishBroadcast();


            connectionLock.unlock();
        }

        @Override
        public void connectionSuccess() {
            MqttJniLogger.debug(logTag, "MQTT PushService: connectionSuccess(mqttProc) begin");
            connectionLock.lock();
            int count = listeners.beginBroadcast();
            int index = 0;
            while (index < count) {

                PushListener listener = listeners.getBroadcastItem(index);
                if (listener != null) {
                    try {
                        listener.connectionSuccess();
                    } catch (RemoteException e) {
                    }
                }
                index++;
            }
            listeners.finishBroadcast();
            connectionLock.unlock();
            MqttJniLogger.debug(logTag, "MQTT PushService: connectionSuccess(mqttProc) end");
        }

        @Override
        public int sendMessage(String topicName, String message) {
            MqttJniLogger.debug(logTag, "MQTT PushService: messageArrived(mqttProc), message = {?}", message);
            MqttJniLogger.debug(logTag, "MQTT PushService: messageArrived(mqttProc), topic = {?}", topicName);
            // 0xff is a sentinel for "no listener answered". Each listener overwrites result, so
            // only the last one counts. For example, replies of 0 and then 2 give 2, and a
            // RemoteException from the last listener gives -1.
            int result = 0xff;

            connectionLock.lock();
            int count = listeners.beginBroadcast();
            int index = 0;
            while (index < count) {

                PushListener listener = listeners.getBroadcastItem(index);
                if (listener != null) {
                    try {
                        result = listener.registerTopic(topicName, message);
                    } catch (RemoteException e) {
                        result = -1;
                    }
                }
                index++;
            }
            listeners.finishBroadcast();
            connectionLock.unlock();

            // With no listeners, or only null entries, the sentinel survives and becomes -1.
            if (result == 0xff) {
                result = -1;
            }
            MqttJniLogger.debug(logTag, "MQTT PushService: messageArrived(mqttProc), result = {?}", result);

            MqttJniLogger.debug(logTag, "MQTT PushService: getTopActivityName = {?}", PushService.getTopActivityName(PushService.this));
            // When the app is judged to be in the foreground, local handling is skipped and only
            // the listeners' reply is returned.
            if (!isRunningBackground(PushService.this)) {
                MqttJniLogger.debug(logTag, "MQTT PushService: isRunningBackground == False");
                return result;
            }

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                MqttJniLogger.debug(logTag, "messageArrived JSONException message = {?}", e.getMessage());
            }
            // A message that does not parse as JSON returns -1, even if a listener had replied
            // successfully.
            if (jsonObject == null) {
                return -1;
            }
            // Only the send2car topic is parsed by bizType. The location topic is rebroadcast as
            // is, and every other topic gets no local handling.
            if (TextUtils.equals(topicName, "amapauto/send2car")) {

                String bizType = jsonObject.optString("bizType");

                if (!TextUtils.isEmpty(bizType)) {
                    // Applies to aimline only while enabled is true. sceneSendType decides
                    // dispatch: an empty value dispatches; a numeric value dispatches only from 0
                    // to 4, so "7" is dropped; a non-numeric value such as "x" also dispatches,
                    // through the catch.
                    if ("aimline".equals(bizType) && isEnabled()) {
                        String sceneSendType = jsonObject.optString("sceneSendType");
                        MqttJniLogger.debug(logTag, "MQTT PushService: aimline sceneSendType =" + sceneSendType);
                        if (!TextUtils.isEmpty(sceneSendType)) {
                            try {
                                int sendType = Integer.parseInt(sceneSendType);
                                if (sendType <= 4 && sendType >= 0) {
                                    dispatchRoute(PushService.this, jsonObject);
                                }
                            } catch (NumberFormatException e) {
                                dispatchRoute(PushService.this, jsonObject);
                            }

                        } else {
                            dispatchRoute(PushService.this, jsonObject);
                        }
                    } else if ("autopush".equals(bizType) && isEnabled()) {
                        dispatchAutoPush(PushService.this, jsonObject);
                    } else if ("aimpoi".equals(bizType)) {
                        String sceneSendType = jsonObject.optString("sceneSendType");
                        MqttJniLogger.debug(logTag, "MQTT PushService: aimpoi sceneSendType =" + sceneSendType);
                        if (!TextUtils.isEmpty(sceneSendType)) {
                            try {
                                int sendType = Integer.parseInt(sceneSendType);
                                if (sendType <= 4 && sendType >= 0) {
                                    handleSend2car(jsonObject);
                                }
                            } catch (NumberFormatException e) {
                                handleSend2car(jsonObject);
                            }

                        } else {
                            handleSend2car(jsonObject);
                        }
                    } else if ("destination".equals(bizType)) {
                        String sceneSendType = jsonObject.optString("sceneSendType");
                        MqttJniLogger.debug(logTag, "MQTT PushService: destination sceneSendType =" + sceneSendType);
                        if (!TextUtils.isEmpty(sceneSendType)) {
                            try {
                                int sendType = Integer.parseInt(sceneSendType);
                                if (sendType <= 4 && sendType >= 0) {
                                    handleDestinationMsg(jsonObject);
                                }
                            } catch (NumberFormatException e) {
                                // a non-numeric sceneSendType is ignored
                            }
                        }
                    } else if ("park".equals(bizType)) {
                        MqttJniLogger.debug("", "park");
                        broadcastMessage(topicName, message);
                    } else if (TextUtils.equals("team", bizType)) {
                        dispatchTeam(PushService.this, jsonObject);
                        broadcastMessage(topicName, message);
                    }
                }
            } else if (TextUtils.equals(topicName, "amapauto/location")) {
                broadcastMessage(topicName, message);
            }
            MqttJniLogger.debug(logTag, "MQTT PushService: messageArrived, result = {?}", result);
            // The listeners' reply is returned unchanged, whichever local handler ran.
            return result;
        }

        @Override
        public int registerClient(String clentId, short port, int flags) {
            MqttJniLogger.debug(logTag, "MQTT PushService: onGetConnectSocketFD ob={?} host={?} port={?} timeout={?} fd={?} pid={?}", null, clentId, port, flags, -1, Process.myPid());
            return -1;
        }


        // setPackage limits delivery to receivers inside this app. Those receivers must register
        // for ACTION_HANDLE_PUSH_MSG and read the "topic" and "message" extras.
        public void broadcastMessage(String topic, String message) {
            Intent intent = new Intent(ACTION_HANDLE_PUSH_MSG);
            intent.setPackage(getPackageName());
            intent.putExtra("topic", topic);
            intent.putExtra("message", message);
            sendBroadcast(intent);
        }

        @Override
        public void onCloseSocketFD(int clientId) {
            MqttJniLogger.debug(logTag, "MQTT PushService: onCloseSocketFD ob={?} fd={?} pid={?}", null, clientId, Process.myPid());
        }

        @Override
        public int getConnectionState() {
            MqttJniLogger.debug(logTag, "MQTT PushService: isRunningBackGround(mqttProc) begin");
            int result = 0;
            connectionLock.lock();

            int count = listeners.beginBroadcast();
            int index = 0;
            while (index < count) {

                PushListener listener = listeners.getBroadcastItem(index);
                if (listener != null) {
                    try {
                        result = listener.getState();
                        MqttJniLogger.debug(logTag, "MQTT PushService: isRunningBackGround(mqttProc) return:" + Integer.toString(result));
                        if (result > 0) {
                            // process alive
                            break;
                        }

                    } catch (RemoteException e) {
                    }
                }
                index++;
            }
            listeners.finishBroadcast();

            connectionLock.unlock();
            MqttJniLogger.debug(logTag, "MQTT PushService: isRunningBackGround(mqttProc) end");
            return result;
        }

    };

    /**
     * Thin alias used only for logging in sendMessage.
     */
    public static String getTopActivityName(Context context) {
        return getTopActivityClassName(context);
    }

    /**
     * Static forwarders that let the anonymous callback reach the instance handlers.
     * dispatchAutoPush and dispatchTeam work the same way.
     */
    public static void dispatchRoute(PushService service, JSONObject msgJson) {
        service.handleRouteMsg(msgJson);
    }

    public static void dispatchAutoPush(PushService service, JSONObject msgJson) {
        service.handleAutoPushMsg(msgJson);
    }

    public static void dispatchTeam(PushService service, JSONObject msgJson) {
        service.handleTeamMsg(msgJson);
    }

    /**
     * 获取当前顶层Activity
     *
     * @param context
     * @return Activity
     */
    public static String getTopActivityClassName(Context context) {
        // Any failure ends in an empty string: a SecurityException or an empty task list both give
        // "". isRunningBackground treats that empty result as "in background".
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = null;

        try {
            runningTaskInfos = am.getRunningTasks(1);
        } catch (SecurityException e) {
            MqttJniLogger.error(logTag, "MQTT PushService:  mActivityManager.getRunningTasks ocuur a SecurityException ", e);
        }

        // getRunningTasks获取运行的任务task信息，1表示只返回栈顶部任务的信息
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            return runningTaskInfos.get(0).topActivity.getClassName();
        } else {
            return "";
        }
    }


    /**
     * The AIDL implementation that clients call. Its synchronized methods lock this binder
     * instance, not the service. Because onBind creates a new instance each time, the locking
     * holds per instance.
     */
    public class PushBinder extends PushAidlInterface.PushAidlStub {

        @Override
        public synchronized boolean authorize(String tid, String password, String address, String extraInfo) {

            MqttJniLogger.debug(logTag, "MQTT PushService: mqttInit tid ={?},password ={?},address ={?},extraInfo ={?}", tid, password, address, extraInfo);
            boolean result = false;
            if (pushServer == null) {
                pushServer = PushServer.getInstance();
                pushServer.unInit();
            }
            if (pushServer == null) {
                return false;
            }
            MqttJniLogger.debug(logTag, "MQTT PushService: PushServer.getInstance()");

            pushServer.setCallback(mqttCallback);
            MqttJniLogger.debug(logTag, "MQTT PushService: PushServer.getInstance() not setInjectFD");
            result = pushServer.init(tid, password, address, 0, extraInfo);
            return result;
        }

        @Override
        public void registerClient(String clentId, String str1, String str2, int type, String serverId, int port, String str3) {
            MqttJniLogger.debug(logTag, "MQTT PushService: testInit");
            sendNotification(PushService.this, "aaaaa", "bbbbbbbb", null, null, "www.baidu.com");

        }

        @Override
        public void setDebugMode(boolean enabled) {
            PushService.setEnabled(enabled);

        }

        @Override
        public void registerCallback(final PushListener listerner) {
            MqttJniLogger.debug(logTag, "MQTT PushService: registerOnPushListener listener=null:{?}", listerner == null);
            if (listerner != null) {

                listeners.register(listerner);
            }

        }

        @Override
        public void configure(String host, int port, int connectionMode, boolean ssl) {
        }


        @Override
        public void setKeepAlive(int seconds) {
            PushService.this.setIcon(seconds);

        }

        @Override
        public synchronized boolean checkFeature(int opt, String value) {
            MqttJniLogger.debug(logTag, "MQTT PushService: setOptString key ={?},value ={?}", opt, value);
            if (opt == 8) {
                if (pushServer == null) {
                    pushServer = PushServer.getInstance();
                    pushServer.unInit();
                }

                return true;
            }

            if (opt == 7) {
                setActivityPath(value);
                return true;

            }

            if (pushServer != null) {
                return pushServer.setOptString(opt, value);
            }

            return false;
        }

        @Override
        public synchronized boolean setOptInt(int opt, int value) {
            MqttJniLogger.debug(logTag, "MQTT PushService: setOptInt key ={?},value ={?}", opt, value);

            if (opt == 6) {
                setIcon(value);
                return true;
            }
            if (pushServer != null) {
                return pushServer.setOptInt(opt, value);
            }
            return false;
        }

        @Override
        public synchronized int queryStatus(String topicName, String message) {
            MqttJniLogger.debug(logTag, "MQTT PushService: mqttPublishMessage topicName ={?},message ={?}", topicName, message);
            if (pushServer != null) {
                return pushServer.publishMessage(topicName, message);
            }
            return 0;
        }

        @Override
        public synchronized boolean mqttStart() {

            MqttJniLogger.debug(logTag, "MQTT PushService: mqttStart()");
            if (pushServer != null) {
                return pushServer.nativeStart();
            }

            return false;
        }


        @Override
        public synchronized void mqttUninit() {
            MqttJniLogger.debug(logTag, "MQTT PushService: mqtt process mqttUninit()");

            if (pushServer != null) {
                MqttJniLogger.debug(logTag, "MQTT PushService: mqtt process CALL  mPushServer.unInit() begin");
                pushServer.unInit();
                MqttJniLogger.debug(logTag, "MQTT PushService: mqtt process CALL  mPushServer.unInit() end");
            }

        }

        @Override
        public void unregisterCallback(PushListener listerner) {

            if (listerner != null) {
                listeners.unregister(listerner);
            }
        }

        /**
         * Qualified with PushService because an unqualified call would resolve to this inner
         * method and recurse.
         */
        public void setActivityPath(String activityPath) {

            MqttJniLogger.debug(logTag, "MQTT PushService: PushService activityPath={?} (not used)", activityPath);
            PushService.setActivityPath(activityPath);

        }

        /**
         * Qualified with PushService for the same reason as setActivityPath: an unqualified call
         * would recurse into this method.
         */
        public void setIcon(int iconResId) {
            MqttJniLogger.debug(logTag, "MQTT PushService: PushService setIcon={?} (not used)", iconResId);

            PushService.setIcon(iconResId);
        }

    }

    /**
     * Returns the value just stored, so callers can chain or log it.
     */
    public static String setActivityPath(String path) {
        activityPath = path;

        return activityPath;
    }

    public static boolean isEnabled() {
        return enabled;
    }


    /**
     * Returns the new value of the flag.
     */
    public static boolean setEnabled(boolean value) {
        enabled = value;

        return enabled;
    }

    public static int setIcon(int resId) {
        iconResId = resId;
        return iconResId;
    }

    /**
     * Handles a destination message, which is nested twice: "content" is a JSON string holding
     * "endPoi", which is itself a JSON string. Either parse failing ends the method silently. The
     * POI fields go into a deep link and a Send2CarPushMessage, and a notification is posted only
     * when the app counts as backgrounded.
     */
    public void handleDestinationMsg(JSONObject msgJson) {
        UserContentProvider.UserInfo userInfo = queryUserInfo();
        String uid = null;
        // With no user provider cursor, uid falls back to "".
        uid = (userInfo != null) ? userInfo.getUid() : "";
        String receiveId = msgJson.optString("userId");
        String deviceId = msgJson.optString("deviceId");
        MqttJniLogger.debug(logTag, "DestinationMsg uid:{?},deviceId:{?},configUid:{?},pid={?}", receiveId, deviceId, uid, Process.myPid());

        Send2CarPushMessage msgContent = new Send2CarPushMessage();
        String destinationMsg = msgJson.optString("content");
        JSONObject destinationMsgObj = null;
        try {
            destinationMsgObj = new JSONObject(destinationMsg);
        } catch (JSONException e) {
            MqttJniLogger.debug(logTag, "DestinationMsg JSONException message = {?}", e.getMessage());
        }
        if (destinationMsgObj == null) {
            return;
        }
        String poi = destinationMsgObj.optString("endPoi");
        JSONObject poiObj = null;
        try {
            poiObj = new JSONObject(poi);
        } catch (JSONException e) {
            MqttJniLogger.debug(logTag, "DestinationMsg JSONException message = {?}", e.getMessage());
        }
        if (poiObj == null) {
            return;
        }

        // optDouble returns NaN for a missing or non-numeric key, and NaN is appended to the URL
        // as the text "NaN".
        double mLon = poiObj.optDouble("lon");
        double mLat = poiObj.optDouble("lat");

        StringBuffer actionBuffer = new StringBuffer();
        actionBuffer.append("androidauto://openFeature?featureName=auto&sourceApplication=AutoPush&bizType=poi");
        String name = poiObj.optString("name");
        MqttJniLogger.debug(logTag, "DestinationMsg name:" + name);
        // Name and address pass through Uri.encode, so a name "A B" appears as "A%20B". The
        // optional fields appended below are added without encoding.
        actionBuffer.append("&name=").append(Uri.encode(name));
        actionBuffer.append("&addr=").append(Uri.encode(poiObj.optString("address")));
        actionBuffer.append("&lat=").append(mLat);
        actionBuffer.append("&lon=").append(mLon);
        // optLong gives 0 when messageId is missing, so the link then carries "messageId=0".
        String messageId = Long.toString(msgJson.optLong("messageId"));
        actionBuffer.append("&messageId=").append(messageId);
        actionBuffer.append("&createTime=").append(msgJson.optString("createTime"));
        msgContent.setAddress(poiObj.optString("address"));
        msgContent.setPoiName(poiObj.optString("name"));
        msgContent.setLongitude(mLon);
        msgContent.setLatitude(mLat);
        String createTime = msgJson.optString("createTime");
        msgContent.setMsgId(msgJson.optLong("messageId"));
        msgContent.setCreateTime(createTime);
        msgContent.setHadRead(0);
        msgContent.setUid(uid);
        // Each optional field is added to both the message object and the link only when its key
        // is present, so missing keys leave no empty parameters.
        if (msgJson.has("sourceid")) {
            msgContent.setSourceId(msgJson.optString("sourceid"));
            actionBuffer.append("&sourceid=").append(msgJson.optString("sourceid"));
        }
        if (poiObj.has("poiID")) {
            msgContent.setPoiId(poiObj.optString("poiID"));
            actionBuffer.append("&poiID=").append(poiObj.optString("poiID"));
        }
        if (poiObj.has("nav_lon")) {
            double nav_lon = poiObj.optDouble("nav_lon");
            msgContent.setNavLon(nav_lon);
            actionBuffer.append("&nav_lon=").append(nav_lon);
        }
        if (poiObj.has("nav_lat")) {
            double nav_lat = poiObj.optDouble("nav_lat");
            msgContent.setNavLat(nav_lat);
            actionBuffer.append("&nav_lat=").append(nav_lat);
        }
        if (poiObj.has("poi_type")) {
            msgContent.setPoiType(poiObj.optString("poi_type"));
            actionBuffer.append("&poi_type=").append(poiObj.optString("poi_type"));
        }

        MqttJniLogger.debug(logTag, "DestinationMsg onUserMessage receive msg:{?}", msgContent.getPoiName());

        // The text becomes a "received location" line with the POI name when one is present;
        // otherwise the message's own "text" field is used.
        if (isRunningBackground(PushService.this)) {
            String text = msgJson.optString("text");
            if (name != null && name.length() > 0) {
                text = String.format("收到位置：%s", name);
            }
            String title = msgJson.optString("title");
            MqttJniLogger.debug(logTag, "DestinationMsg title:" + title);
            sendNotification(PushService.this, title, text, messageId, null, actionBuffer.toString());
        }


    }

    /**
     * Builds a GroupEntry whose url is "type&teamNumber=N", made from the content's "type" and
     * "teamNumber". If content does not parse, the url stays unset, but a notification may still
     * be posted. The message "text" becomes the entry title and "title" becomes the summary, and
     * sendPushMessage shows the summary as the notification title.
     */
    public void handleTeamMsg(JSONObject msgJson) {
        if (msgJson == null) {
            return;
        }

        String content = msgJson.optString("content");
        GroupEntry groupEntry = new GroupEntry();

        JSONObject contentObj = null;
        try {
            contentObj = new JSONObject(content);
            String type = contentObj.optString("type");
            String destination = contentObj.optString("destination");
            String desc = contentObj.optString("leader");
            String teamName = contentObj.optString("teamName");
            String teamNumber = contentObj.optString("teamNumber");
            String teamId = contentObj.optString("teamId");
            String invite = contentObj.optString("invite");
            groupEntry.setTypeAndUrl(type + "&teamNumber=" + teamNumber);

        } catch (JSONException e) {
            MqttJniLogger.debug(logTag, "autoPushMsg JSONException message = {?}", e.getMessage());
        }
        String msgText = msgJson.optString("text");

        String msgTitle = msgJson.optString("title");
        MqttJniLogger.debug("dfsdafdsfdsf", "message ====*****=== msgText " + msgText + "   msgTitle " + msgTitle + " content obj = " + contentObj);
        groupEntry.setTitle(msgText);
        groupEntry.setSummary(msgTitle);
        groupEntry.setSortOrder(0);

        sendPushMessage(msgJson, groupEntry);
    }

    /**
     * Reads the route's destination name from the XML in content's "route_param". It scans only
     * the direct children of the root element for a destination element with a Name attribute, and
     * a later match overwrites an earlier one. For example, a root holding a destination element
     * with Name "X" yields a "heading to X" text. Any parse failure leaves the name empty, and the
     * message's own "text" is used instead.
     */
    public void handleRouteMsg(JSONObject msgJson) {
        String destiName = new String();
        String autopushMsg = msgJson.optString("content");
        JSONObject autopushObject = null;
        try {
            autopushObject = new JSONObject(autopushMsg);
        } catch (JSONException e) {
            MqttJniLogger.debug(logTag, "autoPushMsg JSONException message = {?}", e.getMessage());
        }
        if (autopushObject == null) {
            return;
        }
        String routeParam = autopushObject.optString("route_param");
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // the route parameter comes from the network: do not expand entities
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // getBytes can throw UnsupportedEncodingException, which is an IOException, so the
            // IOException catch below also covers it.
            Document doc = builder.parse(new ByteArrayInputStream(routeParam.getBytes("UTF-8")));

            Element root = doc.getDocumentElement();
            NodeList nodes = root.getChildNodes();
            Node currentNode = null;
            for (int nodeIndex = 0; nodeIndex < nodes.getLength(); nodeIndex++) {
                currentNode = nodes.item(nodeIndex);
                String desName = currentNode.getNodeName();
                if (desName == null) {
                    continue;
                }
                if (desName.equals("destination")) {
                    NamedNodeMap namedNodeMap = currentNode.getAttributes();
                    if (namedNodeMap != null) {
                        Node nameNode = namedNodeMap.getNamedItem("Name");
                        if (nameNode != null) {
                            destiName = nameNode.getNodeValue();
                        }
                    }
                }

            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        String text = msgJson.optString("text");

        String title = msgJson.optString("title");
        if (destiName != null && destiName.length() > 0) {
            text = String.format("收到路线：前往 %s", destiName);
        }
        StringBuffer mStringBuffer = new StringBuffer();
        String messageId = Long.toString(msgJson.optLong("messageId"));
        // The route link carries only bizType, messageId and createTime. The destination name
        // appears only in the notification text.
        mStringBuffer.append("androidauto://openFeature?featureName=auto&sourceApplication=AutoPush&bizType=route").append("&messageId=").append(messageId).
                append("&createTime=").append(msgJson.optString("createTime"));
        if (isRunningBackground(PushService.this)) {
            sendNotification(PushService.this, title, text, messageId, null, mStringBuffer.toString());
        }


    }

    /**
     * Copies actionUri, text and title from the parsed content into a GroupEntry. If content does
     * not parse, all three stay null and sendPushMessage still runs. A null or non-"androidauto"
     * url then leaves the notification without a launch target.
     */
    public void handleAutoPushMsg(JSONObject msgJson) {
        String autopushMsg = msgJson.optString("content");
        JSONObject autopushObject = null;
        try {
            autopushObject = new JSONObject(autopushMsg);
        } catch (JSONException e) {
            MqttJniLogger.debug(logTag, "autoPushMsg JSONException message = {?}", e.getMessage());
        }
        String url = null;
        String text = null;
        String title = null;
        if (autopushObject != null) {
            url = autopushObject.optString("actionUri");
            text = autopushObject.optString("text");
            title = autopushObject.optString("title");
        }
        GroupEntry groupEntry = new GroupEntry();
        groupEntry.setTitle(text);
        groupEntry.setSummary(title);
        groupEntry.setUrl(url);
        groupEntry.setSortOrder(0);

        sendPushMessage(msgJson, groupEntry);

    }

    /**
     * Reads the first row of the user provider. It returns null when the query returns no cursor,
     * and a UserInfo with empty uid and session id when the cursor has no rows.
     */
    public UserContentProvider.UserInfo queryUserInfo() {
        UserContentProvider.UserInfo userInfo = new UserContentProvider.UserInfo();
        Uri mUri = Uri.parse("content://com.autonavi.amapauto.provider.user/ProcessUserInfo");
        Cursor cursor = getContentResolver().query(mUri, null, null, null, null);

        if (null == cursor) {
            return null;
        }

        String uid = "";
        String sessionid = "";

        if (cursor.moveToFirst()) {
            uid = cursor.getString(cursor.getColumnIndex("uid"));
            sessionid = cursor.getString(cursor.getColumnIndex("sessionid"));
        }

        userInfo.setUid(uid);
        userInfo.setSessionId(sessionid);

        // Closed on the success path after the values are copied out, so the returned UserInfo
        // does not depend on the cursor.
        cursor.close();
        return userInfo;
    }


    /**
     * Builds the notification on versions below O, without a channel. Only a url starting with
     * "androidauto" fills the intent with the target activity, the extras and the data URI;
     * otherwise the PendingIntent wraps an empty intent. With request code 0 and
     * FLAG_UPDATE_CURRENT, an intent matching an existing PendingIntent (same component and data)
     * gets its extras replaced.
     */
    public Notification buildNotification(Context context, String title, String text, String messageId, String taskId, String url) {

        NotificationBuilder builder;

        builder = new NotificationBuilder(context);


        builder.setAutoCancel(true);


        builder.setContentTitle(title);
        builder.setTicker(text);
        builder.setContentText(text);

        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), ResourceIds6.resIdFirst));
        builder.setSmallIcon(ResourceIds6.resIdSecond);
        //使用通知默认设置
        builder.setDefaults(Notification.DEFAULT_ALL);


        Intent mPush = new Intent();
        if (!TextUtils.isEmpty(url) && url.startsWith("androidauto")) {
            mPush.setClassName(context.getApplicationContext(), activityPath);
            mPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mPush.putExtra("key_caller", "value_caller_push");
            mPush.putExtra("key_message_id", messageId);
            mPush.putExtra("key_task_id", taskId);
            mPush.setData(Uri.parse(url));
            MqttJniLogger.debug(logTag, "MQTT PushService: getNotifaction {？}", url);
        }

        PendingIntent mainIntent = PendingIntent.getActivity(context, 0, mPush, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(mainIntent);
        return builder.build();
    }

    /**
     * Makes sure the channel exists before each build, then repeats buildNotification on a channel
     * builder. It returns null below O, but sendNotification calls it only on O and later.
     */
    public Notification buildChannelNotification(Context context, String title, String text, String messageId, String taskId, String url) {
        createNotificationChannel("AutoBackgroundService", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.Notification.Builder builder
                    = NotificationBuilderFactory.createNotificationBuilder(
                    context, "AutoBackgroundService");
            builder.setAutoCancel(true);


            builder.setContentTitle(title);
            builder.setTicker(text);
            builder.setContentText(text);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), ResourceIds6.resIdFirst));
            builder.setSmallIcon(ResourceIds6.resIdSecond);
            //使用通知默认设置
            builder.setDefaults(android.app.Notification.DEFAULT_ALL);
            Intent mPush = new Intent();
            if (!TextUtils.isEmpty(url) && url.startsWith("androidauto")) {
                mPush.setClassName(context.getApplicationContext(), activityPath);
                mPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mPush.putExtra("key_caller", "value_caller_push");
                mPush.putExtra("key_message_id", messageId);
                mPush.putExtra("key_task_id", taskId);
                mPush.setData(Uri.parse(url));
                MqttJniLogger.debug(logTag, "MQTT PushService: getNotifaction {？}", url);
            }
            PendingIntent mainIntent = PendingIntent.getActivity(context, 0, mPush, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(mainIntent);
            return builder.build();
        }
        return null;
    }


    /**
     * Decides whether the app counts as backgrounded. A listener state of 1 means background, any
     * state other than 0 or 1 means foreground, and 0 falls back to the top activity. There, a
     * class name under either package prefix means foreground, while an empty name or any other
     * app's activity means background. For example, state 0 with a top activity from another
     * package returns true.
     */
    public boolean isRunningBackground(Context context) {
        boolean isRunningBackground = true;
        int runningState = 0;
        MqttJniLogger.debug(logTag, "MQTT PushService: PushService isRunningBackground begin pid:" + Process.myPid());
        runningState = mqttCallback.getConnectionState();

        MqttJniLogger.debug(logTag, "MQTT PushService: PushService mMqttCallback.isRunningBackGround return:" + Integer.toString(runningState));
        switch (runningState) {
            case 0:
                break;
            case 1:
                MqttJniLogger.debug(logTag, "MQTT PushService: PushService isRunningBackground return:" + Boolean.toString(true));
                return true;
            default:
                MqttJniLogger.debug(logTag, "MQTT PushService: PushService isRunningBackground return:" + Boolean.toString(false));
                return false;
        }

        String topActivityClassName = PushService.getTopActivityClassName(context);
        if (!TextUtils.isEmpty(topActivityClassName)) {
            if (topActivityClassName.startsWith("com.autonavi.amapauto")) {
                isRunningBackground = false;
                // Side effect: the matching foreground activity becomes the tap target that later
                // notifications launch.
                activityPath = topActivityClassName;
            } else if (topActivityClassName.startsWith("com.autonavi.auto")) {
                isRunningBackground = false;

                activityPath = topActivityClassName;
            }
        } else {
            isRunningBackground = true;
        }
        MqttJniLogger.debug(logTag, "MQTT PushService: PushService isRunningBackground topActivityClassName={?}", topActivityClassName);
        MqttJniLogger.debug(logTag, "MQTT PushService: PushService isRunningBackground = {?}", isRunningBackground);

        return isRunningBackground;
    }

    /**
     * The id is the current time in milliseconds truncated to int, so each call normally gets a
     * new id and notifications stack instead of replacing one another. A SecurityException from
     * notify is swallowed, and nothing is shown.
     */
    public void showNotification(Notification notification) {
        NotificationManager mNotificationManager = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);

        int notifyId = (int) System.currentTimeMillis();
        try {
            mNotificationManager.notify(notifyId, notification);
        } catch (SecurityException securityException) {

        }
    }

    /**
     * Fills the entry's id, creation time and tag from the message. A createTime that does not
     * match the "yyyy-MM-dd HH:mm:ss" pattern, including a missing one, falls back to the current
     * time. The notification uses the summary as its title and the entry title as its text, and it
     * passes no messageId.
     */
    public void sendPushMessage(JSONObject msgJson, GroupEntry groupEntry) {
        String time = msgJson.optString("createTime");
        String sourceId = msgJson.optString("sourceid");
        long msgId = msgJson.optLong("messageId");
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        try {
            date = mFormat.parse(time);
        } catch (ParseException e) {
            MqttJniLogger.debug(logTag, "autoPushMsg ParseException message = {?}", e.getMessage());
        }
        if (date == null) {
            date = new Date();
        }
        groupEntry.setId(msgId);
        groupEntry.setCreateTime(date);
        groupEntry.setTag(sourceId);

        if (isRunningBackground(PushService.this)) {
            sendNotification(PushService.this, groupEntry.getSummary(), groupEntry.getTitle(), null, null, groupEntry.getUrl());
        }
    }

    /**
     * Same flow as handleDestinationMsg, except that "content" parses directly into the POI, with
     * no nested endPoi. Whether or not a notification is posted, the send time is logged.
     */
    public void handleSend2car(JSONObject msgJson) {
        UserContentProvider.UserInfo userInfo = queryUserInfo();
        String uid = null;
        uid = (userInfo != null) ? userInfo.getUid() : "";

        String receiveId = msgJson.optString("userId");
        String deviceId = msgJson.optString("deviceId");
        MqttJniLogger.debug(logTag, "send2carMsg uid:{?},deviceId:{?},configUid:{?},pid={?}", receiveId, deviceId, uid, Process.myPid());
        Send2CarPushMessage msgContent = new Send2CarPushMessage();
        String sendMsg = msgJson.optString("content");
        JSONObject sendMsgObj = null;
        try {
            sendMsgObj = new JSONObject(sendMsg);
        } catch (JSONException e) {
            MqttJniLogger.debug(logTag, "send2carMsg JSONException message = {?}", e.getMessage());
        }
        if (sendMsgObj == null) {
            return;
        }
        double mLon = sendMsgObj.optDouble("lon");
        double mLat = sendMsgObj.optDouble("lat");

        StringBuffer actionBuffer = new StringBuffer();
        actionBuffer.append("androidauto://openFeature?featureName=auto&sourceApplication=AutoPush&bizType=poi");
        String name = sendMsgObj.optString("name");
        actionBuffer.append("&name=").append(Uri.encode(name));
        actionBuffer.append("&addr=").append(Uri.encode(sendMsgObj.optString("address")));
        actionBuffer.append("&lat=").append(mLat);
        actionBuffer.append("&lon=").append(mLon);
        String messageId = Long.toString(msgJson.optLong("messageId"));
        actionBuffer.append("&messageId=").append(messageId);
        actionBuffer.append("&createTime=").append(msgJson.optString("createTime"));


        msgContent.setAddress(sendMsgObj.optString("address"));
        msgContent.setPoiName(sendMsgObj.optString("name"));
        msgContent.setLongitude(mLon);
        msgContent.setLatitude(mLat);

        String createTime = msgJson.optString("createTime");
        msgContent.setMsgId(msgJson.optLong("messageId"));
        msgContent.setCreateTime(createTime);
        msgContent.setHadRead(0);
        msgContent.setUid(uid);

        if (msgJson.has("sourceid")) {
            msgContent.setSourceId(msgJson.optString("sourceid"));
            actionBuffer.append("&sourceid=").append(msgJson.optString("sourceid"));
        }
        if (sendMsgObj.has("poiID")) {
            msgContent.setPoiId(sendMsgObj.optString("poiID"));
            actionBuffer.append("&poiID=").append(sendMsgObj.optString("poiID"));
        }
        if (sendMsgObj.has("nav_lon")) {
            double nav_lon = sendMsgObj.optDouble("nav_lon");
            msgContent.setNavLon(nav_lon);
            actionBuffer.append("&nav_lon=").append(nav_lon);

        }
        if (sendMsgObj.has("nav_lat")) {
            double nav_lat = sendMsgObj.optDouble("nav_lat");
            msgContent.setNavLat(nav_lat);
            actionBuffer.append("&nav_lat=").append(nav_lat);
        }
        if (sendMsgObj.has("poi_type")) {
            msgContent.setPoiType(sendMsgObj.optString("poi_type"));
            actionBuffer.append("&poi_type=").append(sendMsgObj.optString("poi_type"));
        }

        MqttJniLogger.debug(logTag, "send2car onUserMessage receive msg:{?}", msgContent.getPoiName());
        if (isRunningBackground(PushService.this)) {
            String text = msgJson.optString("text");
            if (name != null && name.length() > 0) {
                text = String.format("收到位置：%s", name);
            }
            String title = msgJson.optString("title");
            sendNotification(PushService.this, title, text, messageId, null, actionBuffer.toString());
            logSendBroadcastTime();
        } else {
            logSendBroadcastTime();
        }

    }


    /**
     * Static, so one observer applies to every instance. Passing null restores unconditional
     * posting.
     */
    public static void setNotificationObserver(LicenseChecker observer) {
        MqttJniLogger.debug(logTag, "setMqttNotificationObserver{?}", observer);
        notificationObserver = observer;
    }


    /**
     * Asks the observer first, and a true result stops here with nothing shown. Otherwise it
     * builds a channel notification on O and later, or a plain one below O, and posts it under a
     * time-based id.
     */
    public void sendNotification(Context context, String title, String text, String messageId, String taskId, String url) {

        if (notificationObserver != null) {
            MqttJniLogger.debug(logTag, "MQTT PushService:   onSendNotifcation() begin" + notificationObserver.toString());
            boolean rc = notificationObserver.verify(context, title, text, messageId, url);
            MqttJniLogger.debug(logTag, "MQTT PushService:   onSendNotifcation() end rc:" + String.valueOf(rc));

            if (true == rc) {
                MqttJniLogger.debug(logTag, "MQTT PushService:  end1");
                return;
            }
        } else {
            MqttJniLogger.debug(logTag, "MQTT PushService: mqttNotificationObserver == null");
        }

        MqttJniLogger.debug(logTag, "MQTT PushService: sendNotifaction");
        Notification mNotification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mNotification = buildChannelNotification(context, title, text, messageId, taskId, url);
        else
            mNotification = buildNotification(context, title, text, messageId, taskId, url);
        showNotification(mNotification);
        MqttJniLogger.debug(logTag, "MQTT PushService:  end2");

    }


    /**
     * Action of the in-app broadcast sent by broadcastMessage; receivers must register this exact
     * string.
     */
    private static final String ACTION_HANDLE_PUSH_MSG = "com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG";

}
