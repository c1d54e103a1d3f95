/*
 * Starts AutoBackgroundService with the extra isAutoStartup set to true when a boot-completed or
 * AUTONAVI_START_BACKGROUND broadcast arrives. It does so only if the fine-location and
 * storage-write permission check passes.
 */
package com.autonavi.amapauto.background;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;
import unnamed.PermissionUtils2;

public class AutoBootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null){
			return ;
		}

        Logger.d("AutoBootReceiver", "StartupReceiver onReceive() action = {?}", intent.getAction());

        // Calling equals on the constant keeps a null action from throwing.
        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
            || "AUTONAVI_START_BACKGROUND".equals(intent.getAction())){
		    startAutoService(context);
        }
	}

	private void startAutoService(Context context){
        Logger.d("AutoBootReceiver", "startAutoService");
        // On failure nothing is started, and the next matching broadcast retries.
        if(!PermissionUtils2.checkPermissions(context,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Logger.d("AutoBootReceiver", "startAutoService checkPermissions fail");
            return;
        }


		// A SecurityException from startService is logged here instead of escaping onReceive.
		try{
            Logger.d("AutoBootReceiver", "startAutoService success");
			Intent serviceIntent = new Intent(context,AutoBackgroundService.class);
			serviceIntent.putExtra("isAutoStartup",true);
			context.startService(serviceIntent);
		}catch (SecurityException e){
            Logger.d("AutoBootReceiver", "StartupReceiver startService catch Exception e = {?}.", e);
		}
	}
}
