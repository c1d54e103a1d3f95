/*
 * Keeps a client binding to a remote protocol service over Binder and routes requests and replies
 * through it. bindService targets an explicit component; on connection the client registers a
 * reply stub, a push/pull getter and a death recipient, then requests a version and sends at most
 * one queued request. Each outgoing request is stamped with a new increasing callback id, and
 * asynchronous sends store the caller's callback in a sparse map under that id. Replies carry the
 * id back, so the reply stub can find the callback, invoke it and remove it, while unsolicited
 * models and JSON go to the single listener. The usual order is setListener, bindService, then
 * sends; unBindService clears the bound flag so that binder death does not rebind.
 */
package com.autonavi.amapauto.protocol.simulate.modelclient.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolListener;
import com.autonavi.amapauto.protocol.simulate.modelclient.util.VersionUtil;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolAutoGetter;
import unnamed.IProtocolService;
import unnamed.ProtocolCallback2;

/**
 * AIDL aidl绑定信息
 *
 */
public class ProtocolAidlControl {
    private static final String TAG = "[ALSimulate] ProtocolAidlControl";
    /**
     * The action and the explicit package/class pair below together pick the one service component
     * to bind.
     */
    private static final String AIDL_BINDSERVICE_ACTION = "com.autonavi.amapauto.protocolService";
    private static final String AIDL_BINDSERVICE_PACKAGENAME = "com.autonavi.amapauto";
    private static final String AIDL_BINDSERVICE_SERVICENAME = "com.autonavi.amapauto.protocol.service.ProtocolService";
    /**
     * Meta-data key that authentication only checks for presence, for logging.
     */
    private static final String API_KEY = "com.autonavi.amapauto.protocol.apikey";
    private Context mContext = null;
    private IProtocolService protocolAidlInterface;
    /**
     * Result of the last bindService call; unBindService clears it and binderDied reads it to
     * decide whether to rebind.
     */
    private boolean isBind = false;
    /**
     * Pending asynchronous callbacks keyed by callback id; only the synchronized helpers at the
     * end of the class read or change it.
     */
    private SparseArray<IProtocolCallback> mCallbackList = new SparseArray<>();
    private IProtocolListener listener;
    /**
     * Pre-incremented by getCallbackId, so the first id is 1 and ids stay positive until the int
     * wraps past Integer.MAX_VALUE.
     */
    private volatile int callbackId = 0;
    /**
     * Holds a single queued request until the version callback runs; a second addWaitingProtocol
     * replaces the first without notifying it.
     */
    private IProtocolCallback mWaitingProtocolCallback;
    private ProtocolBaseModel mWaitingProtocolModel;
    /**
     * Static, so every instance shares it; it is set when the version request completes and
     * cleared on disconnect.
     */
    private static boolean mIsRequestedVersion = false;

    public ProtocolAidlControl(Context context) {
        mContext = context;
    }

    public void setListener(IProtocolListener listener) {
        Logger.d(TAG, "setListener = {?}", listener);
        this.listener = listener;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns false at once without a context; bind and unbind both go through
     * getApplicationContext, so the same context is used for the pair.
     */
    public boolean bindService() {
        boolean success = false;
        if (mContext == null) {
            Logger.d(TAG, "bindService mContext = {?}", mContext);
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction(AIDL_BINDSERVICE_ACTION);
                intent.setComponent(new ComponentName(AIDL_BINDSERVICE_PACKAGENAME, AIDL_BINDSERVICE_SERVICENAME));
                // BIND_AUTO_CREATE starts the service if needed; true only means the bind request
                // was accepted, and the interface is set later in onServiceConnected.
                isBind = mContext.getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
                Logger.d(TAG, "bindService = {?}", isBind);
            } catch (Exception e) {
                Logger.e(TAG, "bindService Exception", e);
            }
            // If bindService threw, isBind keeps its earlier value and that value is what gets
            // returned.
            success = isBind;
        }
        return success;
    }

    /**
     * Gives the model a new id now so the caller can track it before the service is ready; for
     * example, with the counter at 4 the model gets 5, 5 is returned, and the later send keeps 5.
     * A null model throws at setCallbackId.
     */
    public int addWaitingProtocol(ProtocolBaseModel protocolModel, IProtocolCallback callback) {
        mWaitingProtocolModel = protocolModel;
        mWaitingProtocolCallback = callback;
        mWaitingProtocolModel.setCallbackId(getCallbackId());
        Logger.d(TAG, "addWaitingProtocol, protocolId={?}, callBackId={?}", mWaitingProtocolModel.getProtocolID(), mWaitingProtocolModel.getCallbackId());
        return mWaitingProtocolModel.getCallbackId();
    }

    /**
     * Drops the queued request without calling its callback.
     */
    public void clearWaitingProtocol() {
        if(mWaitingProtocolModel != null) {
            Logger.d(TAG, "clearWaitingProtocol, protocolId={?}", mWaitingProtocolModel.getProtocolID());
        }
        mWaitingProtocolModel = null;
        mWaitingProtocolCallback = null;
    }

    /**
     * isBind is cleared before unbinding so that a binderDied arriving afterwards returns without
     * rebinding; returns false when nothing was bound.
     */
    public boolean unBindService() {
        boolean success = true;
        if (mContext != null && isBind) {
            Logger.d(TAG, "unBindService");
            isBind = false;
            protocolAidlInterface = null;
            try {
                mContext.getApplicationContext().unbindService(conn);
            } catch (UnsupportedOperationException e) {
                Logger.e(TAG, "unBindService UnsupportedOperationException", e);
            }
        } else {
            success = false;
            Logger.d(TAG, "unBindService mContext = {?} isBind = {?}", mContext, isBind);
        }
        return success;
    }

    /**
     * Registers the reply stub under a fixed client package name; returns true even when the
     * remote call threw, and false only when the interface or context is missing.
     */
    public boolean registerCallback() {
        boolean success = true;
        if (protocolAidlInterface != null && mContext != null) {
            Logger.d(TAG, "registerCallback");
            try {
                protocolAidlInterface.registerListener("com.amapauto.autonavi.modelsimulate.client", protocolCallBackInterface);
            } catch (RemoteException e) {
                Logger.d(TAG, "registerCallback RemoteException {?}", e);
            } catch (UnsupportedOperationException e) {
                Logger.d(TAG, "UnsupportedOperationException RemoteException {?}", e);
            }
        } else {
            success = false;
            Logger.d(TAG, "registerCallback protocolAidlInterface = {?} mContext = {?}", protocolAidlInterface, mContext);
        }
        return success;
    }

    /**
     * Mirrors registerCallback for the same stub and name, with the same return rule.
     */
    public boolean unregisterCallback() {
        boolean success = true;
        if (protocolAidlInterface != null && mContext != null) {
            Logger.d(TAG, "unregisterCallback");
            try {
                protocolAidlInterface.unregisterListener("com.amapauto.autonavi.modelsimulate.client", protocolCallBackInterface);
            } catch (RemoteException e) {
                Logger.d(TAG, "registerCallback RemoteException {?}", e);
            } catch (UnsupportedOperationException e) {
                Logger.d(TAG, "UnsupportedOperationException RemoteException {?}", e);
            }
        } else {
            success = false;
            Logger.d(TAG, "unregisterCallback protocolAidlInterface = {?} mContext = {?}", protocolAidlInterface, mContext);
        }
        return success;
    }

    /**
     * Its result is only logged by onServiceConnected. The remote isRegistered check runs only
     * when the app's manifest meta-data bundle exists, and the meta-data value is tested only for
     * presence in the log and is not passed on.
     */
    private boolean authentication() {
        boolean success = false;
        if (protocolAidlInterface != null && mContext != null) {
            try {
                ApplicationInfo packageInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (packageInfo != null && packageInfo.metaData != null) {
                    Logger.d(TAG, "authentication meta apikey set = {?}", packageInfo.metaData.getString(API_KEY) != null);
                    String apiKey = "AlSimulate";
                    Logger.d(TAG, "authentication simulate apikey = {?}", apiKey);
                    if (apiKey != null) {
                        success = protocolAidlInterface.isRegistered(apiKey);
                        Logger.d(TAG, "authentication result = {?}", success);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.d(TAG, "authentication NameNotFoundException {?}", e);
            } catch (RemoteException e) {
                Logger.d(TAG, "authentication RemoteException {?}", e);
            } catch (Exception e) {
                Logger.d(TAG, "authentication Exception {?}", e);
            }
        } else {
            Logger.d(TAG, "authentication protocolAidlInterface = {?} mContext = {?}", protocolAidlInterface, mContext);
        }
        return success;
    }

    /**
     * Returns the callback id used, or -1 on null arguments, an unknown service model, a missing
     * interface or a RemoteException; when the interface is null no callback is stored and none is
     * called.
     */
    public int sendProtocolModelData(ProtocolBaseModel protocolModel, IProtocolCallback callback) {
        int callbackId = -1;
        if (protocolModel == null || callback == null || mContext == null) {
            Logger.d(TAG, "sendProtocolModelData model = {?} callback = {?}", protocolModel, callback);
        } else {
            Logger.d(TAG, "sendProtocolModelData,model={?}", protocolModel.getClass().getSimpleName());
            // protocol 99999 skips the service model check; 10028 is the "model not found" error code
            if(VersionUtil.isServiceCompatibleHighVersionClient() && protocolModel.getProtocolID() != 99999 &&
                    VersionUtil.getServiceModelVersion(protocolModel.getClass().getSimpleName()) < 0) {
                // The failure is reported synchronously before any id is assigned, so the error
                // carries whatever id the model already had, such as one from addWaitingProtocol.
                callback.onFail(new ProtocolErrorModel(10028,
                        protocolModel.getProtocolID(), protocolModel.getCallbackId(), protocolModel.getPackageName(), protocolModel.getTimeStamp()));
                Logger.d(TAG, "The server model does not exist");
                return callbackId;
            }
            if(protocolAidlInterface != null) {
                try {
                    // The id is reused only when this exact object, compared by identity, is the
                    // queued one and its id is positive; a queued model with id 5 is sent as 5,
                    // while any other model takes the next counter value, for example 6.
                    int cbId = (protocolModel == mWaitingProtocolModel) ? mWaitingProtocolModel.getCallbackId() : -1;
                    cbId = cbId > 0 ? cbId : getCallbackId();
                    callbackId = cbId;
                    // Stored before the remote call, so a reply that arrives during or right after
                    // sendRequestSync still finds its callback.
                    putCallback(callbackId, callback);
                    long timeStamp = System.currentTimeMillis();
                    protocolModel.setCallbackId(callbackId);
                    protocolModel.setPackageName("com.amapauto.autonavi.modelsimulate.client");
                    protocolModel.setTimeStamp(timeStamp);
                    ProtocolModel pm = new ProtocolModel();
                    pm.setProtocolModel(protocolModel);
                    // The reply comes back later through onDataReceived or onErrorReceived,
                    // carrying the callbackId set just above.
                    protocolAidlInterface.sendRequestSync(pm);
                    Logger.d(TAG, "sendProtocolModelData moduleId = {?} callbackId = {?}", protocolModel.getProtocolID(), callbackId);
                } catch (RemoteException e) {
                    Logger.e(TAG, "sendProtocolModelData RemoteException", e);
                    // The stored entry is removed and -1 returned; the callback itself is not told
                    // about the failure.
                    removeCallback(callbackId);
                    callbackId = -1;
                } catch (UnsupportedOperationException e) {
                    Logger.e(TAG, "sendProtocolModelData UnsupportedOperationException", e);
                }
            }
        }
        return callbackId;
    }

    /**
     * Blocking request that stores no callback and only stamps an id on the model. It returns the
     * service's reply, a ProtocolModel wrapping a 10028 error when the service lacks the model
     * (with no protocol-ID exemption here), or null on null input, a missing interface or a remote
     * failure.
     */
    public ProtocolModel sendSyncGetAutoData(ProtocolBaseModel protocolModel) {
        ProtocolModel pm = null;
        if (protocolModel == null) {
            Logger.d(TAG, "sendProtocolModelData model = {?}", protocolModel);
        } else {
            Logger.d(TAG, "sendProtocolModelData");
            if(VersionUtil.isServiceCompatibleHighVersionClient() &&
                    VersionUtil.getServiceModelVersion(protocolModel.getClass().getSimpleName()) < 0) {
                Logger.d(TAG, "The server model does not exist");
                ProtocolErrorModel errorModel = new ProtocolErrorModel(10028,
                        protocolModel.getProtocolID(), protocolModel.getCallbackId(), protocolModel.getPackageName(), protocolModel.getTimeStamp());
                pm = new ProtocolModel();
                pm.setProtocolModel(errorModel);
                return pm;
            }
            if (protocolAidlInterface != null) {
                try {
                    int callbackId = getCallbackId();
                    long timeStamp = System.currentTimeMillis();
                    protocolModel.setCallbackId(callbackId);
                    protocolModel.setPackageName("com.amapauto.autonavi.modelsimulate.client");
                    protocolModel.setTimeStamp(timeStamp);
                    ProtocolModel pm1 = new ProtocolModel();
                    pm1.setProtocolModel(protocolModel);
                    pm = protocolAidlInterface.sendSync(pm1);
                } catch (RemoteException e) {
                    Logger.e(TAG, "sendProtocolModelData RemoteException", e);
                } catch (UnsupportedOperationException e) {
                    Logger.e(TAG, "sendProtocolModelData UnsupportedOperationException", e);
                }
            }
        }
        return pm;
    }

    /**
     * Adds timeStamp and callbackId to the caller's own JSONObject and sends its string through
     * getStatus; the answer arrives in onTextNotice and is matched by that callbackId.
     */
    public int sendProtocolJSONData(JSONObject jsonObject, IProtocolCallback callback) {
        int callbackId = -1;
        if (jsonObject == null || callback == null || mContext == null) {
            Logger.d(TAG, "sendProtocolJSONData jsonObject = null");
        } else {
            Logger.d(TAG, "sendProtocolJSONData jsonString = {?} protocolAidlInterface = {?}", jsonObject.toString(), protocolAidlInterface);
            if (protocolAidlInterface != null) {
                try {
                    callbackId = getCallbackId();
                    putCallback(callbackId, callback);
                    jsonObject.put("timeStamp", System.currentTimeMillis());
                    jsonObject.put("callbackId", callbackId);
                    protocolAidlInterface.getStatus(jsonObject.toString());
                    Logger.d(TAG, "sendProtocolJSONData callbackId = {?}", callbackId);
                } catch (RemoteException e) {
                    Logger.e(TAG, "sendProtocolJSONData RemoteException", e);
                } catch (JSONException e) {
                    Logger.e(TAG, "sendProtocolJSONData JSONException", e);
                }
            }
        }
        return callbackId;
    }

    /**
     * Connection callbacks for bindService; they set and clear the shared interface that every
     * send checks.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.d(TAG, "onServiceDisconnected");
            // After this, isServiceConnect and isRequestedVersion both report false until the next
            // connection.
            protocolAidlInterface = null;
            mIsRequestedVersion = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.d(TAG, "onServiceConnected");
            // Set first, because registerCallback and authentication both return early while the
            // interface is null.
            protocolAidlInterface = IProtocolService.ProtocolAidlStub.asInterface(service);
            registerCallback();
            authentication();
            try {
                // Lets the service push models to the listener and pull data from it synchronously
                // through mProtocolAutoGetter.
                protocolAidlInterface.registerCallback(mProtocolAutoGetter);
            } catch (RemoteException e) {
                Logger.e(TAG, "setAutoGetter RemoteException", e);
            }
            try {
                // Links the raw binder so that process death reaches mDeathRecipient.
                service.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                Logger.e(TAG, "linkToDeath RemoteException", e);
            }
            // The queued request is sent from this callback after mIsRequestedVersion is set, so
            // the VersionUtil checks in sendProtocolModelData run only after the version request
            // completes.
            VersionUtil.requestVersion(new Runnable() {
                @Override
                public void run() {
                    mIsRequestedVersion = true;
                    if(mWaitingProtocolModel != null) {
                        Logger.d(TAG, "start executing waiting protocol,protocolId={?}, callbackId={?}", mWaitingProtocolModel.getProtocolID(),
                                mWaitingProtocolModel.getCallbackId());
                        // It is the same object that was queued, so the id handed out by
                        // addWaitingProtocol is kept.
                        sendProtocolModelData(mWaitingProtocolModel, mWaitingProtocolCallback);
                        mWaitingProtocolModel = null;
                        mWaitingProtocolCallback = null;
                    }
                }
            });
        }
    };

    /**
     * Receives replies and notices from the service; id-tagged replies go to stored callbacks, and
     * the rest go to the listener.
     */
    private ProtocolCallback2.ProtocolCallbackStub protocolCallBackInterface = new ProtocolCallback2.ProtocolCallbackStub() {
        @Override
        public void onDataReceived(ProtocolModel protocolModel) {
            Logger.d(TAG, "onModelSuccess = {?}", protocolModel);
            if (protocolModel != null) {
                ProtocolBaseModel bm = protocolModel.getProtocolModel();
                if (bm != null) {
                    // The id echoed in the reply selects the stored callback; the entry is removed
                    // even when it is missing or onSuccess throws, so a duplicate reply finds
                    // nothing.
                    int callbackId = bm.getCallbackId();
                    IProtocolCallback caLLback = getCallback(callbackId);
                    Logger.d(TAG, "onModelSuccess callbackId = {?} callback = {?}", callbackId, caLLback);
                    if (caLLback != null) {
                        try {
                            caLLback.onSuccess(protocolModel.getProtocolModel());
                        } catch (Exception e) {
                            Logger.e(TAG, "onModelSuccess Exception", e);
                        }
                    }
                    removeCallback(callbackId);
                }
            }
        }

        // Error replies follow the same lookup and removal as onDataReceived but call onFail.
        public void onErrorReceived(ProtocolErrorModel protocolModel) {
            Logger.d(TAG, "onModelFail = {?}", protocolModel);
            if (protocolModel != null) {
                int callbackId = protocolModel.getCallbackId();
                IProtocolCallback caLLback = getCallback(callbackId);
                Logger.d(TAG, "onModelFail callbackId = {?} callback = {?}", callbackId, caLLback);
                if (caLLback != null) {
                    try {
                        caLLback.onFail(protocolModel);
                    } catch (Exception e) {
                        Logger.e(TAG, "onModelFail Exception", e);
                    }
                }
                removeCallback(callbackId);
            }
        }

        @Override
        public void onModelReceived(ProtocolModel protocolModel) {
            Logger.d(TAG, "onModelReceived = {?} listener = {?}", protocolModel, listener);
            if (listener != null && protocolModel != null) {
                try {
                    ProtocolBaseModel bm = protocolModel.getProtocolModel();
                    if (bm != null) {
                        Logger.d(TAG, "onModelReceived model id = {?}", bm.getProtocolID());
                        listener.onModelReceived(protocolModel.getProtocolModel());
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "onModelReceived Exception", e);
                }
            }
        }

        // JSON answer to sendProtocolJSONData. Messages without callbackId are ignored, and a
        // non-integer value makes optInt return 0, which matches no id because ids start at 1.
        public void onTextNotice(String jsonResult) {
            Logger.d(TAG, "onJSONResult = {?}", jsonResult);
            if (jsonResult != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    if (jsonObject.has("callbackId")) {
                        int callbackId = jsonObject.optInt("callbackId");
                        IProtocolCallback caLLback = getCallback(callbackId);
                        if (caLLback != null) {
                            caLLback.onJSONResult(jsonObject);
                        }
                        removeCallback(callbackId);
                    }
                } catch (JSONException e) {
                    Logger.d(TAG, "onJSONReceived JSONException");
                }
            }
        }

        // Unsolicited JSON goes to the listener; text that fails to parse is logged and dropped.
        public void onTextReceived(String jsonResult) {
            Logger.d(TAG, "onJSONReceived = {?} listener = {?}", jsonResult, listener);
            if (listener != null && jsonResult != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    listener.onJSONReceived(jsonObject);
                } catch (JSONException e) {
                    Logger.d(TAG, "onJSONReceived JSONException");
                }
            }
        }
    };

    /**
     * True from onServiceConnected until unbind, disconnect or binder death clears the interface.
     */
    public boolean isServiceConnect() {
        if (protocolAidlInterface != null) {
            return true;
        }
        return false;
    }

    /**
     * Reads the shared static flag, so it reflects the last connection made by any instance.
     */
    public boolean isRequestedVersion() {
        return mIsRequestedVersion;
    }

    /**
     * Handed to the service in onServiceConnected; both methods delegate to the listener and do
     * nothing useful without one.
     */
    ProtocolAutoGetter mProtocolAutoGetter = new ProtocolAutoGetter.ProtocolAutoGetterStub() {
        @Override
        public void pushModel(ProtocolModel protocolModel) {
            if ((listener != null) && protocolModel != null) {
                try {
                    ProtocolBaseModel bm = protocolModel.getProtocolModel();
                    if (bm != null) {
                        Logger.d(TAG, "sendDataToSystem model id = {?}", bm.getProtocolID());
                        listener.onModelReceived(protocolModel.getProtocolModel());
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "sendDataToSystem Exception", e);
                }
            }
        }

        @Override
        public ProtocolModel requestModel(ProtocolModel protocolModel) {
            Logger.d(TAG, "getSystemData protocolModel");
            if ((listener != null) && protocolModel != null) {
                Logger.d(TAG, "getSystemData protocolModel is not null");
                try {
                    if (protocolModel.getProtocolModel() != null) {
                        Logger.d(TAG, "listener.onSyncGetSystemData");
                        return listener.onSyncGetSystemData(protocolModel.getProtocolModel());
                    } else {
                        Logger.d(TAG, "listener.onSyncGetSystemData model is null");
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "sendDataToSystem Exception", e);
                }
            }

            if (listener == null) {
                Logger.d(TAG, "getSystemData protocolModel listener is null");
            }

            if (protocolModel == null) {
                Logger.d(TAG, "getSystemData protocolModel is null");
            }
            return null;
        }
    };

    /**
     * Synchronized so concurrent senders get distinct ids: the counter goes from 0 to 1, then from
     * 1 to 2, and so on.
     */
    private synchronized int getCallbackId() {
        return ++callbackId;
    }

    /**
     * A put with an id that is already present replaces the earlier callback.
     */
    private synchronized void putCallback(int callbackId, IProtocolCallback callback) {
        if (mCallbackList != null) {
            Logger.d(TAG, "putCallback callbackId = {?}", callbackId);
            mCallbackList.put(callbackId, callback);
        }
    }

    private synchronized IProtocolCallback getCallback(int callbackId) {
        IProtocolCallback callback = null;
        if (mCallbackList != null) {
            Logger.d(TAG, "getCallback callbackId = {?}", callbackId);
            callback = mCallbackList.get(callbackId);
        }
        return callback;
    }

    /**
     * Public so a caller can cancel a pending request with the id returned by a send; unknown ids
     * and an empty map are ignored.
     */
    public synchronized void removeCallback(int callbackId) {
        try {
            if (mCallbackList != null && mCallbackList.size() > 0) {
                Logger.d(TAG, "cancelCallback callbackId = {?}", callbackId);
                mCallbackList.remove(callbackId);
            }
        } catch (Exception e) {
            Logger.d(TAG, "cancelCallback Exception", e);
        }
    }

    /**
     * On process death the stale interface is unlinked and dropped, then a rebind is requested
     * unless the caller has explicitly unbound.
     * The rebind happens even if onServiceDisconnected already cleared the interface.
     * mIsRequestedVersion is not reset here.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        // Called by the platform on a binder thread when the service process dies.
        public void binderDied() {
            Logger.d(TAG, "binderDied");
            if (!isBind) {
                return;
            }
            IProtocolService aidlInterface = protocolAidlInterface;
            if (aidlInterface == null) {
                bindService();
            } else {
                // Unlinks through the interface captured above, so a concurrent clear of the field
                // does not change which binder is unlinked.
                aidlInterface.asBinder().unlinkToDeath(mDeathRecipient, 0);
                protocolAidlInterface = null;
                bindService();
            }
        }
    };

}
