/*
 * Handles push-service callbacks: on registration the device id is authorized and saved, errors
 * are logged as an action event, and user messages arrive as a JSON body. A message is acted on
 * only when exts.mtype is 1 and its url has the androidauto scheme and openFeature host;
 * featureName then routes it. For openUrl, the message is stored in a push-message table capped at
 * 20 rows, notified and broadcast. For auto, and only with a logged-in user, it becomes a car
 * message that is saved if new and then either notified or broadcast, depending on whether the app
 * is in the background.
 */
package com.autonavi.amapauto;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.auto.CarMsgManager;
import com.autonavi.common.CC;
import com.autonavi.map.db.AutoPushMsgDao;
import com.autonavi.minimap.controller.PushConfig;
import com.autonavi.minimap.controller.PushManager;
import com.autonavi.minimap.net.manager.impl.OtherManager;
import com.autonavi.sdk.log.LogManager;
import com.taobao.agoo.TaobaoNotificationBaseIntentService;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarMessage;
import unnamed.CarMsgPusher;
import unnamed.DebugLog;
import unnamed.PushMsg;
import unnamed.PushMsgHelper;

public class TaobaoIntentService extends TaobaoNotificationBaseIntentService {
    // True when this app's process is not in the foreground/visible importance range.
    private static boolean isAppInBackground(Context context) {
        // Scans the running processes for the one named like the package; if none matches, the app
        // is reported as not in the background.
        for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // Importance values grow as a process becomes less visible, so anything above
                // IMPORTANCE_VISIBLE counts as background.
                if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    Log.i("zfc_agoo", "trur:" + appProcess.processName);
                    return true;
                }
                Log.i("zfc_agoo", "trur:" + appProcess.processName);
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onRegistered(Context context, String deviceId) {
        DebugLog.log("agoo_amap, deviceid = {?}", new Object[]{deviceId});
        OtherManager.authDeviceId(deviceId);
        PushConfig.saveTaobaoDeviceId(context, deviceId);
    }

    @Override
    protected void onUnregistered(Context context, String deviceId) {
    }

    @Override
    protected void onError(Context context, String errorId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException from put is only printed, and the action log is still written with
            // whatever the object holds.
            jsonObject.put("status", errorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogManager.actionLogV2("P00065", "B002", jsonObject);
    }

    @Override
    protected void onUserMessage(Context context, Intent intent) {
        DebugLog.log("send2car timelog onUserMessage time=" + System.currentTimeMillis());
        String taskId = intent.getStringExtra("task_id");
        String id = intent.getStringExtra("id");
        String body = intent.getStringExtra("body");
        DebugLog.log("agoo_amap , onMessage():[{?}]", new Object[]{body});
        // Null or empty bodies are ignored. A missing exts, mtype, title, url or text key throws
        // JSONException, which is caught below and ends handling of that message.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject object = new JSONObject(body);
                if (1 == object.getJSONObject("exts").getInt("mtype")) {
                    String title = object.getString("title");
                    String url = object.getString("url");
                    String text = object.getString("text");
                    Uri intentUri = Uri.parse(url);
                    // Scheme and host are compared case-insensitively; any other url is dropped
                    // with no notification or broadcast.
                    if ("androidauto".equalsIgnoreCase(intentUri.getScheme()) && "openFeature".equalsIgnoreCase(intentUri.getHost())) {
                        PushMsg message;
                        String featureName = intentUri.getQueryParameter("featureName");
                        if ("openUrl".equalsIgnoreCase(featureName)) {
                            message = PushMsgHelper.createMessage(intentUri, title, text);
                            PushMsgHelper msgHelper = PushMsgHelper.getInstance(context);
                            QueryBuilder<PushMsg> queryBuilder = msgHelper.dao.queryBuilder();
                            // Sorted by Time descending, so with 20 rows index 19 holds the
                            // smallest Time and is the one deleted.
                            queryBuilder.orderDesc(AutoPushMsgDao.Properties.Time);
                            List<PushMsg> list = queryBuilder.list();
                            // Keep at most 20 stored messages, dropping the last one in the ordered list when full.
                            if (list.size() < 20) {
                                msgHelper.dao.insert(message);
                            } else if (list.size() == 20) {
                                msgHelper.dao.delete(list.get(19));
                                msgHelper.dao.insert(message);
                            }
                            PushManager.sendNotifaction(context, title, text, id, taskId, url);
                            context.sendBroadcast(new Intent("com.autonvi.minimap.action.pushmessage"));
                        } else if ("auto".equalsIgnoreCase(featureName) && !TextUtils.isEmpty(PushConfig.getLoginUID())) {
                            CarMessage carMsg = CarMsgManager.parseFeatureUri(intentUri);
                            DebugLog.log("send2car onUserMessage receive msg:" + carMsg.toString());
                            // When hasMessage reports the message as already known, nothing is
                            // saved, notified or broadcast.
                            if (!CarMsgPusher.getInstance(CC.getApplication()).hasMessage(carMsg)) {
                                CarMsgPusher.getInstance(CC.getApplication()).saveMessage(carMsg);
                                // In the background a system notification is posted; otherwise the
                                // send2car broadcast goes out instead.
                                if (isAppInBackground(context)) {
                                    PushManager.sendNotifaction(context, title, text, id, taskId, url);
                                } else {
                                    context.sendBroadcast(new Intent("com.autonvi.minimap.action.send2car"));
                                    DebugLog.log("send2car timelog sendBroadcast time=" + System.currentTimeMillis());
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
