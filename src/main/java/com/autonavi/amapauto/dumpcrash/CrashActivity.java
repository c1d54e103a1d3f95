/*
 * Shows a dialog saying the app cannot keep running. Its only button sends the task to the back,
 * finishes the activity and then ends the whole process with System.exit(0).
 */
package com.autonavi.amapauto.dumpcrash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.autonavi.amapauto.R;

/**
 * 程序异常界面
 */
public class CrashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getResources().getString(R.string.auto_app_cant_continue_run));
        alertDialog.setPositiveButton(getResources().getString(R.string.auto_confirm), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                moveTaskToBack(true);
                finish();
                System.exit(0);
            }
        });
        // Because the dialog is not cancelable, the back key and outside taps cannot close it, so
        // the button is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }
}
