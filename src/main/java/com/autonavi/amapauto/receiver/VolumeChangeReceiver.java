/*
 * Copies system volume changes on the stream that navigation uses into the app's own volume
 * manager. An intent is dropped unless its stream type matches the configured one, the manager has
 * initialised, and the value differs from the one the manager already holds. An intent that passes
 * these checks updates the stored volume, notifies volume listeners and posts an event on the
 * default EventBus.
 */
package com.autonavi.amapauto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.core.utils.Logger;

import de.greenrobot.event.EventBus;

import unnamed.VolumeEventNotifier;

public class VolumeChangeReceiver extends BroadcastReceiver {
    public final String logTag;

    public VolumeChangeReceiver() {
        super();
        this.logTag = "VolumeChangeReceiver";
    }

    // 调整音量-进行音量变更的广播
	@Override
    public void onReceive(Context context, Intent intent) {
        if("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            int naviStreamType = 1;
            // Both extras fall back to 1 when missing, because they reuse this variable's starting
            // value before it is overwritten with the configured stream.
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", naviStreamType);
            Logger.logDebug("VolumeChangeReceiver", " VolumeChangeReceiver streamType = {?}", streamType);
            int streamVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", naviStreamType);
            Logger.logDebug("VolumeChangeReceiver", " VolumeChangeReceiver streamVolume = {?}", streamVolume);
            AutoVolumeManager.InstanceHolder.getInstance();
            naviStreamType = AutoVolumeManager.getVolumeConfig();
            Logger.logDebug("VolumeChangeReceiver", " VolumeChangeReceiver naviStreamType = {?}", naviStreamType);
            int naviVolume = AutoVolumeManager.InstanceHolder.getInstance().getVolume();
            Logger.logDebug("VolumeChangeReceiver", " VolumeChangeReceiver naviVolume = {?}", naviVolume);
            if(streamType != naviStreamType) {
                return;
            }

            if(!AutoVolumeManager.InstanceHolder.getInstance().isInitSuccess()) {
                return;
            }

            if(streamVolume == naviVolume) {
                return;
            }

            // A volume of 0 switches navigation to mute
            if(streamVolume == 0) {
                // If navigation is already silent, nothing is stored or notified, but the event
                // below is still posted. Example: held volume 5, incoming 0, not silent gives
                // mute, then notify 0, then store 0, then post.
                if(!AutoVolumeManager.InstanceHolder.getInstance().isSilent()) {
                    AutoVolumeManager.InstanceHolder.getInstance().setMute(true, true);
                    VolumeEventNotifier.getInstance().notifyVolumeChanged(Integer.valueOf(streamVolume));
                    AutoVolumeManager.InstanceHolder.getInstance().setVolumeInternal(streamVolume, false, false);
                }
            }
            else {
                // Here the value is stored before listeners hear of it, the reverse of the mute
                // branch. Incoming 7 over a held 5 stores 7, then notifies 7.
                AutoVolumeManager.InstanceHolder.getInstance().setVolumeInternal(streamVolume, false, false);
                VolumeEventNotifier.getInstance().notifyVolumeChanged(Integer.valueOf(streamVolume));
            }

            EventBus.getDefault().post(new AutoVolumeManager.Holder());
        }
    }
}
