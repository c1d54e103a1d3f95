/*
 * Gathers notification settings. Some setters write straight into the Notification being built
 * (when, icon, flags, defaults, ticker), and others store values in public fields (title, text,
 * intents, large icon, actions). Each setter returns this so calls can be chained. build passes
 * the whole builder to a new NotificationFactory, which produces the result from the current
 * state. Text is capped at 5120 characters, and large icons are shrunk below API 27.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {

    /**
     * Text longer than 5 * 1024 = 5120 characters keeps only its first 5120; for example, a
     * 6000-character title is cut to 5120. Null is returned as is.
     */
    public static CharSequence truncateText(CharSequence text){
        if(text == null){
            return text;
        }

        return text.length() > 5 * 1024?text.subSequence(0, 5 * 1024):text;
    }
    public Context context;

    public Notification notification;

    public String channelId;
    public int priority;
    public ArrayList actions;
    public ArrayList allPendingActions;
    public boolean showBadge;
    public ArrayList persons;
    public ArrayList extenders = new ArrayList();
    public String shortcutId;
    public int badgeIconType;
    public String category;
    public Bundle extras;
    public long timeoutAfter;
    public int groupAlertBehavior;

    public RemoteViews contentView;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public Icon largeIcon;
    public PendingIntent deleteIntent;
    public PendingIntent contentIntent;
    public Bitmap largeIconBitmap;

    public RemoteViews headsUpContentView;
    public RemoteViews bigContentView;
    public RemoteViews customContentView;

    public Notification secondaryNotification;

    public boolean groupSummary;
    public String groupKey;


    public String sortKey;

    public CharSequence contentInfo;
    public CharSequence subText;
    public CharSequence summaryText;
    public boolean showWhen;
    public boolean showTimestamp;
    public boolean isGroupChild;
    public CharSequence[] remoteInputHistory;
    public int color = 0;
    public int visibility;
    public boolean ongoing;
    public boolean colorized;
    public boolean onlyAlertOnce;
    public boolean silent;
    public int number;
    public int progressMax;
    public int progress;



    /**
     * channelId may be null when the one-argument constructor is used. The timestamp starts at the
     * construction time, and badge and timestamp display start enabled.
     */
    public NotificationBuilder(Context context, String channelId) {
        this.actions = new ArrayList();
        this.persons = new ArrayList();
        this.showTimestamp = true;
        this.isGroupChild = false;
        this.visibility = 0;
        this.groupAlertBehavior = 0;
        this.badgeIconType = 0;
        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = Notification.STREAM_DEFAULT;
        this.priority = 0;
        this.allPendingActions = new ArrayList();
        this.showBadge = true;
    }

    public NotificationBuilder(Context context) {
        this(context, null);
    }

    /**
     * Sets or clears the masked bits in notification.flags. For example, flags 0x12 with mask 16
     * and false gives 0x02.
     */
    public final void setFlag(int mask, boolean value) {
        if (value) {
            this.notification.flags |= mask;
        } else {
            this.notification.flags &= ~mask;
        }

    }

    public NotificationBuilder setWhen(long when) {
        this.notification.when = when;
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        this.notification.icon = icon;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = truncateText(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = truncateText(text);
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    // 低于API 27时按大图标的尺寸上限缩放
    public final Bitmap scaleLargeIcon(Bitmap largeIcon) {
        if (largeIcon == null) {
            return largeIcon;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            return largeIcon;
        } else {
            Resources res=context.getResources();
            int idealWidth =res.getDimensionPixelSize(AppResourceIds.secondResId);
            int idealHeight =res.getDimensionPixelSize(AppResourceIds.firstResId);
            // The icon is kept when it fits within both limits; otherwise it is scaled. The width
            // limit comes from secondResId and the height limit from firstResId.
            return largeIcon.getWidth() <= idealWidth && largeIcon.getHeight() <= idealHeight ? largeIcon : getBitmapScaleLargeIcon(largeIcon, idealHeight, idealWidth);
        }
    }

    private Bitmap getBitmapScaleLargeIcon(Bitmap bitmap, int idealHeight, int idealWidth) {
        // Taking the smaller ratio keeps the aspect ratio and fits both limits, and Math.max(1,
        // ...) prevents division by zero. For example, 200x100 into 64x64 gives scale min(0.32,
        // 0.64) = 0.32, which yields ceil(64.0) x ceil(32.0) = 64x32.
        double scale = Math.min((double)idealWidth / (double)Math.max(1, bitmap.getWidth()), (double)idealHeight / (double)Math.max(1, bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, (int)Math.ceil((double)bitmap.getWidth() * scale), (int)Math.ceil((double)bitmap.getHeight() * scale), true);
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        this.largeIconBitmap = this.scaleLargeIcon(icon);
        return this;
    }


    public NotificationBuilder addAction(NotificationAction action) {
        if (action != null) {
            // A null action is ignored rather than added to the list.
            this.actions.add(action);
        }
        return this;
    }

    public Bundle getExtras() {
        // The Bundle is created on first access, so later calls return the same instance.
        if (this.extras == null) {
            this.extras = new Bundle();
        }

        return this.extras;
    }

    public NotificationBuilder setDefaults(int defaults) {
        this.notification.defaults = defaults;
        // DEFAULT_LIGHTS also turns on FLAG_SHOW_LIGHTS. Clearing it later does not remove
        // that flag.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            this.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        // 16 is Notification.FLAG_AUTO_CANCEL.
        this.setFlag(16, autoCancel);
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        // 2 is Notification.FLAG_ONGOING_EVENT; only the flag changes, and the ongoing field is
        // left untouched.
        this.setFlag(2, ongoing);
        return this;
    }

    public Notification build() {
        // A new factory is made on each call, so building again reflects any fields changed since.
        return new NotificationFactory(this).build();
    }

    public NotificationBuilder setTicker(CharSequence tickerText) {
        // The ticker goes through the same 5120-character cap as title and text.
        this.notification.tickerText = truncateText(tickerText);
        return this;
    }

}
