/*
 * Sends a ProtocolModel out as an Android broadcast through one shared instance, which a holder
 * class creates on first use and which keeps the application context it captured when built.
 * sendBroadcast builds the Intent from the model: it takes the model's Intent or a new one and
 * sets the action. It then either adds the type as an extra or keeps the broadcast inside this
 * app's package.
 */
package com.autonavi.amapauto.adapter.internal.protocol;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.ProtocolModel;

public class AutoSendProtocolManager {
    public Context mContext = AppContext.context.getApplicationContext();

    static class AutoSendProtocolManagerHolder {
        static final AutoSendProtocolManager mInstance = new AutoSendProtocolManager();

        private AutoSendProtocolManagerHolder() {
        }
    }

    public static AutoSendProtocolManager getInstance() {
        return AutoSendProtocolManagerHolder.mInstance;
    }

    private AutoSendProtocolManager() {
    }

    public void sendBroadcast(ProtocolModel model) {
        if (model == null) {
            Logger.error("TAG_ADAPTER", "Error sendBroadcast model == null");
            return;
        }
        Intent intent = model.getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction(model.getAction());
        if (this.mContext == null) {
            Logger.error("TAG_ADAPTER", "Error sendBroadcast mContext == null");
            return;
        }
        int type = model.getType();
        // -1 means no type. Any other value, e.g. 3, becomes the KEY_TYPE extra and leaves the
        // Intent's package as the model gave it.
        if (type != -1) {
            intent.putExtra("KEY_TYPE", type);
        } else if (TextUtils.isEmpty(intent.getPackage())) {
            // Without a type, keep the broadcast inside this app unless a package is already set
            intent.setPackage(this.mContext.getPackageName());
        }
        this.mContext.sendBroadcast(intent);
    }
}
