/*
 * Builds and posts system notifications whose tap opens the map activity with a deep-link Uri, and
 * turns the query parameters of a send-to-car Uri into a Send2CarMessage. On API 26 and above,
 * sendNotification goes through buildOreoNotification, which first creates the
 * "AutoBackgroundService" channel with high importance and builds against that channel; below 26
 * it uses NotificationBuilder with no channel. The notification id and the PendingIntent request
 * code both come from the current time in milliseconds cast to int. As a result, a new
 * notification does not replace an earlier one, and it does not share that one's PendingIntent.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.user.Send2CarMessage;

public abstract class NotificationHelper {
    private static final String TAG = "Send2CarUtils";
    /**
     * Query-parameter names read from the incoming send-to-car Uri.
     */
    private static final String SEND_2_CAR_MESSAGE_ID = "messageId";
    private static final String SEND_2_CAR_MESSAGE_TYPE = "bizType";
    private static final String SEND_2_CAR_NAME = "name";
    private static final String SEND_2_CAR_ADDRESS = "address";
    private static final String SEND_2_CAR_LON = "lon";
    private static final String SEND_2_CAR_LAT = "lat";
    /**
     * Extra keys put on the launch intent, which marks the caller as push and carries the message
     * id, task id, text and title.
     */
    private static final String KEY_CALLER = "key_caller";
    private static final String VALUE_CALLER_PUSH = "value_caller_push";
    private static final String KEY_MESSAGE = "key_message";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_MESSAGE_ID = "key_message_id";
    private static final String KEY_TASK_ID = "key_task_id";

    /**
     * lon and lat fall back to 0.0 and messageId to 0 through the DataConvertUtil parsers; name,
     * address and bizType are copied as they are and are null when the parameter is absent.
     */
    public static Send2CarMessage parseSend2CarMessage(Uri data) {
        String lonStr = data.getQueryParameter(SEND_2_CAR_LON);
        String latStr = data.getQueryParameter(SEND_2_CAR_LAT);
        String msgId = data.getQueryParameter(SEND_2_CAR_MESSAGE_ID);
        Logger2.logFormat(TAG, "converUri lat:{?};name:{?};messageid:{?}", lonStr, latStr, msgId);
        Double lon = DataConvertUtil.parseDoubleOrDefault(lonStr, 0.0);
        Double lat = DataConvertUtil.parseDoubleOrDefault(latStr, 0.0);
        long messageId = DataConvertUtil.parseLongOrDefault(msgId, 0);
        Send2CarMessage message = new Send2CarMessage();
        message.name = data.getQueryParameter(SEND_2_CAR_NAME);
        message.address = data.getQueryParameter(SEND_2_CAR_ADDRESS);
        message.lon = lon;
        message.lat = lat;
        message.messageId = messageId;
        message.bizType = data.getQueryParameter(SEND_2_CAR_MESSAGE_TYPE);
        Logger2.logFormat(TAG, "converUri end message.name:{?};message.address:{?};message.lon:{?};message.lat:{?};message.messageId:{?};message.bizType:{?}", message.name, message.address, message.lon, message.lat, message.messageId, message.bizType);
        return message;
    }

    /**
     * Does nothing when the manager is null or the API level is below 26; otherwise creates a
     * channel whose name equals its id, with IMPORTANCE_HIGH for important messages and
     * IMPORTANCE_NONE otherwise, and with lights, vibration and badge turned off.
     */
    public static void createNotificationChannel(String channelId, boolean isImportantMsg) {
        NotificationManager notificationManager = (NotificationManager) JNIContext.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // sdk大于等于8.0时创建通知渠道
        if (notificationManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationChannelPreparer.prepare();
        NotificationChannel notificationChannel = NotificationChannelHelper2.createChannel(channelId, channelId,
                isImportantMsg ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_NONE);

        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel);

    }

    /**
     * Path for API levels below 26, built through NotificationBuilder without a channel.
     */
    public static Notification buildNotification(Context context, String title, String msg, String messageId, String taskId, String actionUri) {
        Notification notifaction = null;
        NotificationBuilder b = new NotificationBuilder(context);
        b.setAutoCancel(true);
        b.setContentTitle(title);
        b.setTicker(msg);
        b.setContentText(msg);

        int sdk = Build.VERSION.SDK_INT;
        // The large icon is decoded from the launcher icon resource again on every call.
        Bitmap largeIcon = BitmapFactory.decodeResource(ResourceUtils.getResources2(), JNIContext.getInstance().getLauncherIconId());
        b.setLargeIcon(largeIcon);
        b.setSmallIcon(ResourceIds5.resIdLowerS);
        b.setDefaults(Notification.DEFAULT_ALL);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only Uris beginning with "androidauto" or "amapauto" get the explicit activity target,
        // the extras and the data; any other or empty actionUri leaves a bare ACTION_VIEW intent.
        if (!TextUtils.isEmpty(actionUri) && (actionUri.startsWith("androidauto") || actionUri.startsWith("amapauto"))) {
            intent.setClassName(context.getApplicationContext(), "com.autonavi.amapauto.MainMapActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_CALLER, VALUE_CALLER_PUSH);
            intent.putExtra(KEY_MESSAGE_ID, messageId);
            intent.putExtra(KEY_TASK_ID, taskId);
            intent.putExtra(KEY_MESSAGE, msg);
            intent.putExtra(KEY_TITLE, title);
            intent.setData(Uri.parse(actionUri));
            Logger2.logFormat(TAG, "getNotifaction actionUri:{?}", actionUri);

        }
        PendingIntent pendingIntent;
        // From API 31, a PendingIntent has to declare whether it is mutable, so FLAG_IMMUTABLE is
        // added only there.
        if (sdk >= Build.VERSION_CODES.S) {
            // A time-based request code gives each notification its own PendingIntent, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras held by an earlier notification's
            // intent.
            pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        b.setContentIntent(pendingIntent);
        notifaction = b.build();
        return notifaction;
    }

    /**
     * Creates or re-creates the channel on every call and returns null below API 26;
     * sendNotification calls it only on 26 and above.
     */
    public static Notification buildOreoNotification(Context context, String title, String msg, String messageId, String taskId, String actionUri) {
        createNotificationChannel("AutoBackgroundService", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder is bound to the same channel id that was just created, so the
            // notification is posted into that high-importance channel.
            Notification.Builder b = NotificationBuilderFactory.createNotificationBuilder(context, "AutoBackgroundService");
            b.setAutoCancel(true);
            b.setContentTitle(title);
            b.setTicker(msg);
            b.setContentText(msg);
            Bitmap largeIcon = BitmapFactory.decodeResource(ResourceUtils.getResources2(), JNIContext.getInstance().getLauncherIconId());
            b.setLargeIcon(largeIcon);
            b.setSmallIcon(ResourceIds5.resIdLowerS);
            b.setDefaults(Notification.DEFAULT_ALL);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (!TextUtils.isEmpty(actionUri) && (actionUri.startsWith("androidauto") || actionUri.startsWith("amapauto"))) {
                intent.setClassName(context.getApplicationContext(), "com.autonavi.amapauto.MainMapActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(KEY_CALLER, VALUE_CALLER_PUSH);
                intent.putExtra(KEY_MESSAGE_ID, messageId);
                intent.putExtra(KEY_TASK_ID, taskId);
                intent.putExtra(KEY_MESSAGE, msg);
                intent.putExtra(KEY_TITLE, title);
                intent.setData(Uri.parse(actionUri));
                Logger2.logFormat(TAG, "getNotifaction_SDK26 actionUri:{?}", actionUri);

            }
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            b.setContentIntent(pendingIntent);
            return b.build();
        }
        return null;
    }

    /**
     * Uses the current time as the id so that each post shows as a separate notification.
     */
    public static void postNotification(Notification notification) {
        NotificationManager manager = (NotificationManager) JNIContext.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * Logs the inputs, then picks the channel-based builder on API 26 and above and the older
     * builder below it.
     */
    public static void sendNotification(Context context, String title, String msg, String messageId, String taskId, String actionUri) {
        Logger2.logFormat(TAG, "sendNotifaction title:{?};message:{?};messageId:{?};taskId:{?};actionUri:{?}", title, msg, messageId, taskId, actionUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            postNotification(
                    buildOreoNotification(context, title, msg, messageId, taskId, actionUri)
            );
        } else {
            postNotification(
                    buildNotification(context, title, msg, messageId, taskId, actionUri)
            );
        }
    }
}
