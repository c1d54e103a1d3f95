/*
 * Provides one shared entry point through which callers reach a bound service via a
 * ProtocolAidlControl, plus a ProtocolAPIControl built around this manager. init creates both
 * controls once and binds; destory unbinds but keeps the objects, so a later init reuses them.
 * Model sends are queued while the service is disconnected or its version check is pending, and
 * sent directly otherwise. Sync and JSON sends only start a bind and then call the control at
 * once. Most methods do nothing and return a default value until init has run with a non-null
 * context.
 */
package com.autonavi.amapauto.protocol.simulate.modelclient;

import android.content.Context;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.control.ProtocolAPIControl;
import com.autonavi.amapauto.protocol.simulate.modelclient.control.ProtocolAidlControl;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolListener;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

/**
 * 协议公开接口
 */
public class AutoProtocolManager {
    
    private static final String TAG = "[ALSimulate] AutoProtocolManager";

    /**
     * The nested Holder class lets the JVM's class loading create the single instance lazily and
     * thread-safely, without locking.
     */
    public static AutoProtocolManager getInstance() {
        return Holder.INSTANCE;
    }

    private ProtocolAidlControl protocolAidlControl = null;
    private ProtocolAPIControl protocolAPIControl = null;

    /**
     * Returns the bindService result, or false for a null context without creating anything;
     * repeated calls reuse the existing controls.
     */
    public boolean init(Context ctx) {
        boolean ret = false;;
        Logger.d(TAG, "init context = {?} SDKVersion= {?}",ctx,getSDKVersion());
        if (ctx != null) {
            if (protocolAidlControl == null) {
                protocolAidlControl = new ProtocolAidlControl(ctx);
            }
            if (protocolAPIControl == null) {
                protocolAPIControl = new ProtocolAPIControl(this);
            }
            // Queued protocols from an earlier session are cleared before binding again.
            protocolAidlControl.clearWaitingProtocol();
            ret = protocolAidlControl.bindService();
        }
        return ret;
    }
    
    /**
     * Requires a successful init first, because protocolAidlControl stays null until then.
     */
    public Context getContext(){
        return protocolAidlControl.getContext();
    }

    /**
     * The fields are not nulled, so init can bind the same control again; the listener and
     * callback are removed before unbinding.
     */
    public void destory() {
        Logger.d(TAG, "destory");
        if (protocolAidlControl != null) {
            protocolAidlControl.clearWaitingProtocol();
            protocolAidlControl.setListener(null);
            protocolAidlControl.unregisterCallback();
            protocolAidlControl.unBindService();
        }
    }

    /**
     * Creates the API control on demand, so it is usable even before init.
     */
    public ProtocolAPIControl getAPI(){
        if(protocolAPIControl == null){
            protocolAPIControl = new ProtocolAPIControl(this);
        }

        return protocolAPIControl;
    }
    
    public void setProtocolListener(IProtocolListener listener) {
        Logger.d(TAG, "setProtocolListener={?}", protocolAidlControl);
        if (protocolAidlControl != null) {
            protocolAidlControl.setListener(listener);
        }
    }

    /**
     * Returns -1 before init. Disconnected: the request is queued and a bind started. Connected
     * but version not yet requested: queued unless the protocol ID is 99999. Otherwise sent at
     * once.
     */
    public int sendProtocolModelData(ProtocolBaseModel data, IProtocolCallback callback) {
        Logger.d(TAG, "sendProtocolModelData");
        int ret = -1;
        if (protocolAidlControl != null) {
            if (!protocolAidlControl.isServiceConnect()) {
                //服务未连接
                Logger.d(TAG, "sendProtocolModelData,isServiceConnect=false");
                ret = protocolAidlControl.addWaitingProtocol(data, callback);
                protocolAidlControl.bindService();
            } else if (!protocolAidlControl.isRequestedVersion() && data.getProtocolID() != 99999) {
                //验证未通过
                Logger.d(TAG, "sendProtocolModelData,isRequestedVersion=false");
                ret = protocolAidlControl.addWaitingProtocol(data, callback);
            } else {
                ret = protocolAidlControl.sendProtocolModelData(data, callback);
            }
        }
        return ret;
    }
    /**
     * Unlike the async send, nothing is queued; the call goes to the control right after starting
     * a bind, and null is returned before init.
     */
    public ProtocolModel sendSyncGetAutoData(ProtocolBaseModel data) {
        Logger.d(TAG, "sendProtocolModelData");
        ProtocolModel ret = null;
        if (protocolAidlControl != null) {
            if (!protocolAidlControl.isServiceConnect()) {
                //服务未连接
                protocolAidlControl.bindService();
            } 
            ret = protocolAidlControl.sendSyncGetAutoData(data);
        }
        return ret;
    }
    /**
     * Same pattern as the sync send, returning -1 before init.
     */
    public int sendProtocolJSONData(JSONObject json, IProtocolCallback callback) {
        Logger.d(TAG, "sendProtocolJSONData");
        int ret = -1;
        if (protocolAidlControl != null) {
            if (!protocolAidlControl.isServiceConnect()) {
                //服务未连接
                protocolAidlControl.bindService();
            } 
            ret = protocolAidlControl.sendProtocolJSONData(json, callback);
        }
        return ret;
    }

    /**
     * Does nothing before init.
     */
    public void cancelProtocolCallback(int constacneType) {
        if (protocolAidlControl != null) {
            protocolAidlControl.removeCallback(constacneType);
        }
    }
    
    /**
     * Reported in the init log.
     */
    public String getSDKVersion(){
        return "1.0";
    }

    private static class Holder {
        private static final AutoProtocolManager INSTANCE = new AutoProtocolManager();
    }

    /**
     * False before init.
     */
    public boolean isServiceConnect() {
        return protocolAidlControl != null ? protocolAidlControl.isServiceConnect() : false;
    }

}
