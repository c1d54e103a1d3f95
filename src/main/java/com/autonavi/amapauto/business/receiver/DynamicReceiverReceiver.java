package com.autonavi.amapauto.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

import unnamed.BaseAssembleDelegateImpl;
import unnamed.CarServiceApi;
import unnamed.ChannelManager;
import unnamed.JNIContext;
import unnamed.Logger2;

/**
 * Receiver registered at run time for the broadcast actions that the current channel asks for
 * (BaseAssembleDelegateImpl.getDynamicReceiverActionList); every broadcast received is handed to
 * the channel's onReceive.
 */
public class DynamicReceiverReceiver extends BroadcastReceiver {
    private static final String TAG = "DynamicReceiverReceiver";
    private boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug(TAG, "onReceive intent={?}", intent);
        if (intent == null) {
            return;
        }
        ChannelManager.getInstance().onReceive(context, intent);
    }

    /**
     * Registers for the channel's actions; nothing is registered when the channel lists none.
     */
    public void register() {
        List<String> actions = null;
        CarServiceApi channel = ChannelManager.getInstance().getDelegate();
        if (channel instanceof BaseAssembleDelegateImpl) {
            actions = ((BaseAssembleDelegateImpl) channel).getDynamicReceiverActionList();
        }
        if (actions == null || actions.isEmpty()) {
            Logger2.debug(TAG, "register: no action");
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        JNIContext.getInstance().getContext().registerReceiver(this, filter);
        registered = true;
        Logger2.debug(TAG, "register actions={?}", actions);
    }

    public void unregister() {
        if (!registered) {
            return;
        }
        registered = false;
        try {
            JNIContext.getInstance().getContext().unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "unregister", e);
        }
    }
}
