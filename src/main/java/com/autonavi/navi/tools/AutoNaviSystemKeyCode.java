/*
 * Reacts to system broadcasts only while a guidance page instance exists. Screen-off, and a
 * home-key or lock reason in a close-system-dialogs broadcast, make the page speak the background
 * voice tip. Bluetooth ACL connect and disconnect events for devices that pass a class service
 * check call the page's static Bluetooth hooks. A volume change broadcast calls onVolumeChanged.
 */
package com.autonavi.navi.tools;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.autonavi.minimap.R;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;

import unnamed.AudioStreamConfig;

/**
 * Listens for screen, system-dialog, Bluetooth ACL and volume broadcasts. Every branch reports to
 * the guidance page (DriveNavigationFragment).
 */
public class AutoNaviSystemKeyCode extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
		
		DriveNavigationFragment fragment = DriveNavigationFragment.getInstance();
		// Returning here also skips the static notifications below, so no branch runs without a
		// page instance.
		if (fragment == null) return;
        final String action = intent.getAction();

        // This empty branch keeps a null action away from the action.equals calls further down,
        // which would otherwise throw.
        if (action == null) {

        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            //屏幕关屏广播
        	fragment.playVoiceTip(context.getString(R.string.autonavi_background_voice));

        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            //屏幕开屏广播
        	
        } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");

            // A missing reason extra stops here quietly; recentapps and unrecognised reasons
            // produce nothing.
            if (reason == null) {
            } else if (reason.equals("homekey")) {
            	//home键
            	fragment.playVoiceTip(context.getString(R.string.autonavi_background_voice));
            } else if (reason.equals("recentapps")) {
                //最近任务列表中的selected
            } else if (reason.equals("lock")) {
                //屏幕锁定
            	fragment.playVoiceTip(context.getString(R.string.autonavi_background_voice));
            }
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
        	// A device is ignored if the extra or its class is missing, or if its class lacks
        	// service bit 2097152. A connect calls both the headset hook and the audio-state hook.
        	BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        	if(bluetoothDevice == null)
        	{
        		return;
        	}
        	BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
        	if(bluetoothClass == null)
        	{
        		return;
        	}
			if (!bluetoothClass.hasService(2097152)) {
				return;
			}
			bluetoothDevice.getName();
			DriveNavigationFragment.onBluetoothHeadsetConnected();
			DriveNavigationFragment.onBluetoothAudioStateChanged();
		} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)){
			BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if(bluetoothDevice == null)
			{
				return;
			}
			BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
			if(bluetoothClass == null)
			{
				return;
			}
			if(!bluetoothClass.hasService(2097152))
			{
				return;
			}
			// A disconnect calls only the audio-state hook.
			DriveNavigationFragment.onBluetoothAudioStateChanged();

		} else if("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// If the configured stream type cannot be obtained, the music stream is queried
			// instead; onVolumeChanged runs either way.
			try {
				audioManager.getStreamVolume(AudioStreamConfig.getInstance().getStreamType());
			} catch (Throwable e) {
				audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			}
			DriveNavigationFragment.onVolumeChanged();
        }
	}
}
