/*
 * Reacts to broadcasts aimed at the main map screen and acts on the first of three flags it finds
 * in the intent's extras: move the task to the background, show a blocking exit dialog, or warn
 * that the SD card was removed. The activity is held only through a weak reference, so the
 * receiver does not keep a destroyed screen alive. Every branch needs that reference to still
 * resolve.
 */
package com.autonavi.amapauto.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;

import java.lang.ref.WeakReference;

import unnamed.AppContextHolder;
import unnamed.AppExitManager;
import unnamed.ToastUtil;

public class MainMapActivityBroadcastReceiver extends BroadcastReceiver {
    WeakReference<MainMapActivity> activityRef;

    public MainMapActivityBroadcastReceiver(MainMapActivity activity) {
		super();
		this.activityRef = new WeakReference<>(activity);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        // Once the activity has been collected there is nothing to act on, so the intent is
        // dropped.
        if (this.activityRef.get() == null) {
            return;
        }

        if (intent.hasExtra("action_goto_background")) {
            this.activityRef.get().moveTaskToBack(true);
        } else if (intent.hasExtra("action_show_exit_dialog")) {
            MainMapActivity mainActivity = this.activityRef.get();
            Activity activity = this.activityRef.get();
            // A finishing activity cannot host a dialog, so the app exits directly instead.
            if(activity == null || activity.isFinishing()) {
                AppExitManager.getInstance().exitApp(false);
                return;
            }
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.auto_sql_get_db_fail_hint));
                builder.setTitle(activity.getString(R.string.auto_sql_get_db_fail_title));
                builder.setPositiveButton(activity.getString(R.string.basics_alert_ok), new MainMapActivity.MapDataErrorExitListener(mainActivity));
                // The dialog cannot be cancelled, so the only way out is the OK button and its
                // exit listener.
                builder.setCancelable(false);
                builder.show();
            }
        } else {
            if (intent.hasExtra("action_remove_sdcard_flag")) {
                // The toast appears only once per activity instance, but the local rebroadcast
                // below is sent on every intent that carries this flag.
                if (!activityRef.get().sdcardToastShown) {
                    ToastUtil.showToast(AppContextHolder.context.getApplicationContext().getString(R.string.auto_offline_use_sdcard_restart_app));
                    activityRef.get().sdcardToastShown = true;
                }

                Intent removeIntent = new Intent();
                removeIntent.setAction("broadcast.action.REMOVE_SDCARD_REVEICE");
                removeIntent.putExtra("action_remove_sdcard_flag", 1);
                LocalBroadcastManager.getInstance(context).sendBroadcast(removeIntent);
            }
        }
        return;
    }
}
