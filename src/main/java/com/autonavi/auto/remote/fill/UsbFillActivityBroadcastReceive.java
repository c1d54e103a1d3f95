/*
 * Passes local broadcast commands to a UsbFillActivity held only through a weak reference, so the
 * receiver does not keep a destroyed activity alive. The intent's extras choose the action. It can
 * move the task to the background, or show a blocking dialog whose button finishes the activity.
 * It can also show a one-time SD card toast and then broadcast a removal notice. When the activity
 * has been collected, every intent is ignored.
 */
package com.autonavi.auto.remote.fill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.autonavi.amapauto.R;

import java.lang.ref.WeakReference;

import unnamed.AppExitManager;
import unnamed.ToastUtil;
import unnamed.AppContextHolder2;

public class UsbFillActivityBroadcastReceive extends BroadcastReceiver {
    private WeakReference<UsbFillActivity> activityRef;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activityRef.get() != null) {
            // The extras are tested in this order, so an intent that carries several flags
            // triggers only the first match.
            if (intent.hasExtra("action_goto_background")) {
                this.activityRef.get().moveTaskToBack(true);
            } else if (intent.hasExtra("action_show_exit_dialog")) {
                final UsbFillActivity activity = this.activityRef.get();
                Activity hostActivity = this.activityRef.get();
                // The dialog is shown only on an activity that is not finishing; otherwise the
                // whole app exits.
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                    builder.setMessage(hostActivity.getString(R.string.auto_sql_get_db_fail_hint));
                    builder.setTitle(hostActivity.getString(R.string.auto_sql_get_db_fail_title));
                    builder.setPositiveButton(hostActivity.getString(2131494963), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    });
                    // Not cancelable, so the button is the only way out, and it always finishes
                    // the activity.
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    // No usable activity to host the dialog, exit directly
                    AppExitManager.getInstance().exitApp(false);
                }
            } else if (intent.hasExtra("action_remove_sdcard_flag")) {
                // The sdcardHintShown flag on the activity limits the toast to once per activity
                // instance. The follow-up broadcast is still sent on every matching intent.
                if (!this.activityRef.get().sdcardHintShown) {
                    ToastUtil.showToast(AppContextHolder2.context.getApplicationContext().getString(R.string.auto_offline_use_sdcard_restart_app));
                    this.activityRef.get().sdcardHintShown = true;
                }
                Intent intent2 = new Intent();
                intent2.setAction("broadcast.action.REMOVE_SDCARD_REVEICE");
                intent2.putExtra("action_remove_sdcard_flag", 1);
                LocalBroadcastManager.getInstance(AppContextHolder2.context).sendBroadcast(intent2);
            }
        }
    }

    public UsbFillActivityBroadcastReceive(UsbFillActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
