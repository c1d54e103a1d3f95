package unnamed;

import android.app.Notification;
import android.os.Build;

/**
 * Turns the settings a NotificationBuilder collected into a platform Notification.
 */
public class NotificationFactory {
    public final NotificationBuilder builder;
    public final Notification.Builder platformBuilder;

    public NotificationFactory(NotificationBuilder builder) {
        this.builder = builder;
        Notification n = builder.notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && builder.channelId != null) {
            platformBuilder = new Notification.Builder(builder.context, builder.channelId);
        } else {
            platformBuilder = new Notification.Builder(builder.context);
        }
        platformBuilder.setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setTicker(n.tickerText)
                .setDefaults(n.defaults)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0 || builder.onlyAlertOnce)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setContentInfo(builder.contentInfo)
                .setContentIntent(builder.contentIntent)
                .setDeleteIntent(builder.deleteIntent)
                .setLargeIcon(builder.largeIconBitmap)
                .setNumber(builder.number)
                .setProgress(builder.progressMax, builder.progress, false)
                .setSubText(builder.subText)
                .setShowWhen(builder.showWhen)
                .setPriority(builder.priority)
                .setCategory(builder.category)
                .setColor(builder.color)
                .setVisibility(builder.visibility)
                .setGroup(builder.groupKey)
                .setGroupSummary(builder.groupSummary)
                .setSortKey(builder.sortKey);
        if (builder.contentView != null) {
            platformBuilder.setCustomContentView(builder.contentView);
        }
        if (builder.bigContentView != null) {
            platformBuilder.setCustomBigContentView(builder.bigContentView);
        }
        if (builder.headsUpContentView != null) {
            platformBuilder.setCustomHeadsUpContentView(builder.headsUpContentView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            platformBuilder.setColorized(builder.colorized)
                    .setTimeoutAfter(builder.timeoutAfter)
                    .setShortcutId(builder.shortcutId)
                    .setBadgeIconType(builder.badgeIconType)
                    .setGroupAlertBehavior(builder.groupAlertBehavior);
        }
        for (Object item : builder.actions) {
            NotificationAction action = (NotificationAction) item;
            androidx.core.graphics.drawable.IconCompat icon = action.getIcon();
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                    icon == null ? null : icon.toIcon(), action.title, action.actionIntent);
            if (action.getExtras() != null) {
                actionBuilder.addExtras(action.getExtras());
            }
            actionBuilder.setAllowGeneratedReplies(action.allowGeneratedReplies);
            platformBuilder.addAction(actionBuilder.build());
        }
        if (builder.extras != null) {
            platformBuilder.addExtras(builder.extras);
        }
    }

    public Notification build() {
        Notification notification = platformBuilder.build();
        notification.flags |= builder.notification.flags;
        notification.audioStreamType = builder.notification.audioStreamType;
        return notification;
    }
}
