/*
 * Shows and updates one ongoing download notification with a percentage label and a progress bar,
 * keyed by the id passed to the constructor. setUpNotification must run first: it creates the
 * Notification and NotificationManager that loadingUpdate and errorUpdate reuse. Both of those do
 * nothing while mNotification is null. Each update re-posts under the same id, so the system
 * replaces the earlier notification instead of adding another, and cancelNotify removes it by that
 * id. Tapping it opens MainMapActivity; after an error the intent also carries an action naming
 * the failed id.
 */
package com.autonavi.minimap.appdownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.minimap.R;

public class AppDownLoadNotification {
    public static final String APPDOWNLOAD_FAIL = "appDownloadfail";
    public static final int NOTIFY_GUID_APP = 0;
    public static final int NOTIFY_SPLASH_APP = 2;
    public static final int NOTIFY_UPGRADE_AMAP = 1;
    Notification mNotification;
    private String appName;
    /**
     * Read once when the object is built; while it is null, every method does nothing.
     */
    private Context context = CC.getApplication();
    private int mId;
    private NotificationManager mNotificationManager;
    /**
     * Time of the last loadingUpdate repaint in milliseconds; starting at 0 lets the first call
     * through at once.
     */
    private long time = 0;

    /**
     * The id serves both as the notification id and as the PendingIntent request code, so
     * instances with different ids keep separate notifications and separate pending intents.
     */
    public AppDownLoadNotification(String name, int id) {
        this.appName = name;
        this.mId = id;
    }

    /**
     * max is a percentage from 0 to 100: below 100 the ticker says the download started, and at
     * 100 or more it says it finished. The same value fills the label and the bar, e.g. max 30
     * shows "30%" with the bar at 30 of 100. A new Notification is built on every call.
     */
    public void setUpNotification(int max) {
        if (this.context != null) {
            if (this.appName != null) {
                if (this.mNotificationManager == null) {
                    this.mNotificationManager = (NotificationManager) this.context.getSystemService("notification");
                }
                String tickerText = this.appName + (max < 100 ? CC.getApplication().getString(R.string.app_download_start_download) : CC.getApplication().getString(R.string.app_download_finish_download));
                long currentTimeMillis = System.currentTimeMillis();
                this.mNotification = new Notification(R.drawable.downapp, tickerText, currentTimeMillis);
                // FLAG_ONGOING_EVENT keeps the user from dismissing the notification, so it stays
                // until cancelNotify.
                this.mNotification.flags = Notification.FLAG_ONGOING_EVENT;
                RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.download_notification_layout);
                remoteViews.setTextViewText(R.id.appname, this.appName + CC.getApplication().getString(R.string.app_download_downloading));
                this.mNotification.contentView = remoteViews;
                this.mNotification.contentView.setTextViewText(R.id.progress_txt, max + "%");
                this.mNotification.contentView.setProgressBar(com.autonavi.amapauto.R.id.progressbar, 100, max, false);
                Intent intent = new Intent(this.context, MainMapActivity.class);
                this.mNotification.contentIntent = PendingIntent.getActivity(this.context, this.mId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                this.mNotificationManager.notify(this.mId, this.mNotification);
            }
        }
    }

    /**
     * The fractional part of progress is dropped, e.g. 42.9 shows as "42%", and the bar uses a 0
     * to 100 scale.
     */
    public void loadingUpdate(double progress) {
        if (!(this.mNotification == null || this.context == null)) {
            if (this.appName != null) {
                int percent = (int) progress;
                // Repaints at most once per second: a call 400 ms after the last repaint is
                // skipped entirely, and its value is never shown unless a later call passes this
                // check.
                if (System.currentTimeMillis() - this.time > 1000 && this.mNotification != null) {
                    this.time = System.currentTimeMillis();
                    // A new RemoteViews is built each time instead of editing the old one, so its
                    // list of pending view actions does not grow with every update.
                    this.mNotification.contentView = new RemoteViews(this.context.getPackageName(), R.layout.download_notification_layout);
                    this.mNotification.contentView.setTextViewText(R.id.appname, this.appName + CC.getApplication().getString(R.string.app_download_downloading));
                    this.mNotification.contentView.setTextViewText(R.id.progress_txt, percent + "%");
                    this.mNotification.contentView.setProgressBar(com.autonavi.amapauto.R.id.progressbar, 100, percent, false);
                    Intent intent = new Intent(this.context, MainMapActivity.class);
                    this.mNotification.contentIntent = PendingIntent.getActivity(this.context, this.mId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    if (this.mNotificationManager != null) {
                        this.mNotificationManager.notify(this.mId, this.mNotification);
                    }
                }
            }
        }
    }

    /**
     * Does nothing if setUpNotification never created the manager.
     */
    public void cancelNotify() {
        if (this.mNotificationManager != null) {
            this.mNotificationManager.cancel(this.mId);
        }
    }

    /**
     * Unlike loadingUpdate, this edits the existing content view and is not throttled; the label
     * becomes the progress number followed by the failure text.
     */
    public void errorUpdate(int progress) {
        if (this.mNotification != null) {
            if (this.context != null) {
                if (this.appName != null) {
                    RemoteViews remoteViews = this.mNotification.contentView;
                    remoteViews.setTextViewText(R.id.progress_txt, progress + CC.getApplication().getString(R.string.app_download_down_fail));
                    Intent intent = new Intent(this.context, MainMapActivity.class);
                    // The action is the fail prefix plus the id, e.g. id 1 gives
                    // "appDownloadfail1", so the opened activity can tell from the action which
                    // download failed.
                    intent.setAction(APPDOWNLOAD_FAIL + String.valueOf(this.mId));
                    this.mNotification.setLatestEventInfo(this.context, this.appName, CC.getApplication().getString(R.string.app_download_retry), PendingIntent.getActivity(this.context, this.mId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    if (this.mNotificationManager != null) {
                        this.mNotificationManager.notify(this.mId, this.mNotification);
                    }
                }
            }
        }
    }
}
