/*
 * Acts as the client side of a binder link to a protocol service in another app. It binds,
 * registers a listener stub and a data getter, and asks whether a fixed client name is registered.
 * It then sends request models whose replies come back through the listener stub. Each sent model
 * gets a callback id, and its callback is stored in a SparseArray under that id. When a data,
 * error or JSON reply carries that id, the callback is found, invoked and removed. A model can be
 * parked with addWaitingProtocol and is sent from a task posted after onServiceConnected; on
 * binder death the old link is dropped and the service is bound again.
 */
package unnamed;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolAidlControl {
    /**
     * Static, so every instance shares it; it is set true in the task posted after connection and
     * false on disconnect.
     */
    public static boolean serviceReady;
    public Context context = null;
    public IProtocolService protocolInterface;
    public boolean bound = false;

    /**
     * Holds at most one parked request; a later addWaitingProtocol replaces it.
     */
    public ProtocolBaseModel waitingModel;
    public ProtocolCallback3 waitingCallback;
    /**
     * Maps callback id to ProtocolCallback3 and is accessed through the synchronized getCallback,
     * putCallback and cancelCallback.
     */
    public SparseArray callbacks = new SparseArray();
    /**
     * Changed only inside the synchronized nextCallbackId, so ids start at 1 and grow by one per
     * call.
     */
    public volatile int callbackIdCounter = 0;
    /**
     * Unlinks from the old binder and clears the interface before rebinding, so isBound reports
     * false until onServiceConnected stores a new interface.
     */
    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override // android.os.IBinder.DeathRecipient
        public void binderDied() {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "binderDied");
            IProtocolService protocolAidlInterface = protocolInterface;
            if (protocolAidlInterface == null) {
                bindService2();
            } else {
                protocolAidlInterface.asBinder().unlinkToDeath(deathRecipient, 0);
                protocolInterface = null;
                bindService2();
            }
        }
    };
    /**
     * Registered with the service as its getter; requestModel always answers null and pushModel
     * only calls getSystemListener, which returns null.
     */
    public ProtocolAutoGetter dataListener = new ProtocolAutoGetter.ProtocolAutoGetterStub() {
        @Override
        public ProtocolModel requestModel(ProtocolModel protocolModel) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "getSystemData protocolModel");
            getSystemListener();
            getSystemListener();
            Logger2.log("[ALSimulate] ProtocolAidlControl", "getSystemData protocolModel listener is null");
            if (protocolModel == null) {
                Logger2.log("[ALSimulate] ProtocolAidlControl", "getSystemData protocolModel is null");
                return null;
            }
            return null;
        }

        @Override
        public void pushModel(ProtocolModel protocolModel) {
            getSystemListener();
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "onServiceConnected");
            protocolInterface = IProtocolService.ProtocolAidlStub.asInterface(iBinder);
            registerCallback();
            authenticate();
            try {
                protocolInterface.registerCallback(dataListener);
            } catch (RemoteException e) {
                Logger2.logException("[ALSimulate] ProtocolAidlControl", "setAutoGetter RemoteException", e);
            }
            try {
                iBinder.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e2) {
                Logger2.logException("[ALSimulate] ProtocolAidlControl", "linkToDeath RemoteException", e2);
            }
            ProtocolUtils.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    setServiceReady(true);
                    // The parked model is sent while it is still waitingModel, so
                    // sendProtocolModel reuses its reserved id; it is cleared afterwards so it
                    // goes out once.
                    if (waitingModel != null) {
                        Logger2.log("[ALSimulate] ProtocolAidlControl", "start executing waiting protocol,protocolId={?}, callbackId={?}", waitingModel.getProtocolID(), waitingModel.getCallbackId());
                        sendProtocolModel(waitingModel, waitingCallback);
                        waitingModel = null;
                        waitingCallback = null;
                    }
                }
            });
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName componentName) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "onServiceDisconnected");
            // Only the interface and the ready flag are reset; callbacks already stored stay in
            // the map.
            protocolInterface = null;
            setServiceReady(false);
        }
    };
    public ProtocolCallback2.ProtocolCallbackStub callbackStub = new ProtocolCallback2.ProtocolCallbackStub() {
        @Override
        public void onModelReceived(ProtocolModel protocolModel) {
            getSystemListener();
            Logger2.log("[ALSimulate] ProtocolAidlControl", "onModelReceived = {?} listener = {?}", protocolModel, null);
            getSystemListener();
        }

        @Override
        public void onDataReceived(ProtocolModel protocolModel) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "onModelSuccess = {?}", protocolModel);
            if (protocolModel == null) {
                return;
            }
            ProtocolBaseModel protocolModelData = protocolModel.s();
            if (protocolModelData == null) {
                return;
            }
            // The callback is looked up by the id in the reply's base model, and the entry is
            // removed even when none was found or it threw, so each id is answered at most once.
            int callbackId = protocolModelData.getCallbackId();
            ProtocolCallback3 callback = getCallback(callbackId);
            Logger2.log("[ALSimulate] ProtocolAidlControl", "onModelSuccess callbackId = {?} callback = {?}", Integer.valueOf(callbackId), callback);
            if (callback != null) {
                try {
                    callback.onResult(protocolModel.s());
                } catch (Exception e) {
                    Logger2.logException("[ALSimulate] ProtocolAidlControl", "onModelSuccess Exception", e);
                }
            }
            cancelCallback(callbackId);
        }

        @Override
        public void onTextReceived(String str) {
            getSystemListener();
            Logger2.log("[ALSimulate] ProtocolAidlControl", "onJSONReceived = {?} listener = {?}", str, null);
            getSystemListener();
        }

        @Override
        public void onErrorReceived(ProtocolErrorModel protocolErrorModel) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "onModelFail = {?}", protocolErrorModel);
            if (protocolErrorModel != null) {
                // Uses the same lookup and removal as data replies, keyed by the error model's
                // callback id.
                int callbackId = protocolErrorModel.getCallbackId();
                ProtocolCallback3 callback = getCallback(callbackId);
                Logger2.log("[ALSimulate] ProtocolAidlControl", "onModelFail callbackId = {?} callback = {?}", Integer.valueOf(callbackId), callback);
                if (callback != null) {
                    try {
                        callback.onError(protocolErrorModel);
                    } catch (Exception e) {
                        Logger2.logException("[ALSimulate] ProtocolAidlControl", "onModelFail Exception", e);
                    }
                }
                cancelCallback(callbackId);
            }
        }

        @Override
        public void onTextNotice(String str) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "onJSONResult = {?}", str);
            if (str != null) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // Only JSON carrying a callbackId is routed, so {"callbackId":3} calls
                    // callback 3's onJsonResult and then removes it. Text that fails to parse is
                    // logged and dropped.
                    if (jSONObject.has("callbackId")) {
                        int optInt = jSONObject.optInt("callbackId");
                        ProtocolCallback3 callback = getCallback(optInt);
                        if (callback != null) {
                            callback.onJsonResult(jSONObject);
                        }
                        cancelCallback(optInt);
                    }
                } catch (JSONException e) {
                    Logger2.log("[ALSimulate] ProtocolAidlControl", "onJSONReceived JSONException");
                }
            }
        }
    };

    public ProtocolAidlControl(Context context) {
        this.context = context;
    }

    /**
     * Always returns null, so the listener calls in the stubs have no effect.
     */
    SystemDataListener getSystemListener() {
        return null;
    }

    /**
     * Writes the static flag shared by all instances and returns the value passed in.
     */
    private static boolean setServiceReady(boolean ready) {
        serviceReady = ready;
        return ready;
    }

    /**
     * Returns false when there is no interface or context, when the package meta-data is absent,
     * or when any lookup fails. Otherwise it returns the service's isRegistered answer for the
     * fixed name "AlSimulate". The meta-data key is only read and logged, never sent; flag 128 is
     * PackageManager.GET_META_DATA, without which metaData is null.
     */
    public final boolean authenticate() {
        IProtocolService protocolAidlInterface = this.protocolInterface;
        if (protocolAidlInterface != null && this.context != null) {
            try {
                ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    String string = applicationInfo.metaData.getString("com.autonavi.amapauto.protocol.apikey");
                    // The key itself is masked so it never reaches the log
                    Logger2.log("[ALSimulate] ProtocolAidlControl", "authentication meta apikey = {?}", string != null ? "***" : null);
                    Logger2.log("[ALSimulate] ProtocolAidlControl", "authentication simulate apikey = {?}", "AlSimulate");
                    boolean isRegistered = this.protocolInterface.isRegistered("AlSimulate");
                    Logger2.log("[ALSimulate] ProtocolAidlControl", "authentication result = {?}", Boolean.valueOf(isRegistered));
                    return isRegistered;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.log("[ALSimulate] ProtocolAidlControl", "authentication NameNotFoundException {?}", e);
            } catch (RemoteException e2) {
                Logger2.log("[ALSimulate] ProtocolAidlControl", "authentication RemoteException {?}", e2);
            } catch (Exception e3) {
                Logger2.log("[ALSimulate] ProtocolAidlControl", "authentication Exception {?}", e3);
            }
            return false;
        }
        Logger2.log("[ALSimulate] ProtocolAidlControl", "authentication protocolAidlInterface = {?} mContext = {?}", protocolAidlInterface, this.context);
        return false;
    }

    /**
     * Binds explicitly to a fixed component through the application context; flag 1 is
     * Context.BIND_AUTO_CREATE. A true result only means the bind was accepted, and the interface
     * arrives later in onServiceConnected. If bindService throws, bound keeps its previous value.
     */
    public boolean bindService2() {
        Context context = this.context;
        if (context == null) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "bindService mContext = {?}", context);
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("com.autonavi.amapauto.protocolService");
            intent.setComponent(new ComponentName("com.autonavi.amapauto", "com.autonavi.amapauto.protocol.service.ProtocolService"));
            this.bound = this.context.getApplicationContext().bindService(intent, this.serviceConnection, 1);
            Logger2.log("[ALSimulate] ProtocolAidlControl", "bindService = {?}", Boolean.valueOf(this.bound));
        } catch (Exception e) {
            Logger2.logException("[ALSimulate] ProtocolAidlControl", "bindService Exception", e);
        }
        return this.bound;
    }

    /**
     * Drops the parked request without calling its callback, and the id it reserved is not handed
     * out again.
     */
    public void clearWaitingProtocol() {
        ProtocolBaseModel protocolBaseModel = this.waitingModel;
        if (protocolBaseModel != null) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "clearWaitingProtocol, protocolId={?}", protocolBaseModel.getProtocolID());
        }
        this.waitingModel = null;
        this.waitingCallback = null;
    }

    /**
     * Returns null for an id that was never stored or was already cancelled.
     */
    public final synchronized ProtocolCallback3 getCallback(int i) {
        if (this.callbacks != null) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "getCallback callbackId = {?}", Integer.valueOf(i));
            return (ProtocolCallback3) this.callbacks.get(i);
        }
        return null;
    }

    /**
     * Increments before reading under the object lock, so the first call returns 1 and the next
     * returns 2.
     */
    public final synchronized int nextCallbackId() {
        this.callbackIdCounter++;
        return this.callbackIdCounter;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Reflects whether a live interface is held, not the bound field set by bindService2.
     */
    public boolean isBound() {
        return this.protocolInterface != null;
    }

    /**
     * Reads the static flag, so the value comes from the latest connection event of any instance.
     */
    public boolean isServiceReady() {
        return serviceReady;
    }

    /**
     * A second put with the same id replaces the earlier callback.
     */
    public final synchronized void putCallback(int i, ProtocolCallback3 protocolCallback) {
        if (this.callbacks != null) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "putCallback callbackId = {?}", Integer.valueOf(i));
            this.callbacks.put(i, protocolCallback);
        }
    }

    /**
     * Returns true whenever connected, even when registerListener threw, and false only when the
     * interface or context is null.
     */
    public boolean registerCallback() {
        IProtocolService protocolAidlInterface = this.protocolInterface;
        if (protocolAidlInterface != null && this.context != null) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "registerCallback");
            try {
                this.protocolInterface.registerListener("com.amapauto.autonavi.modelsimulate.client", this.callbackStub);
            } catch (RemoteException e) {
                Logger2.log("[ALSimulate] ProtocolAidlControl", "registerCallback RemoteException {?}", e);
            } catch (UnsupportedOperationException e2) {
                Logger2.log("[ALSimulate] ProtocolAidlControl", "UnsupportedOperationException RemoteException {?}", e2);
            }
            return true;
        }
        Logger2.log("[ALSimulate] ProtocolAidlControl", "registerCallback protocolAidlInterface = {?} mContext = {?}", protocolAidlInterface, this.context);
        return false;
    }

    /**
     * Returns the callback id used, or -1 when the model, callback or context is null, when the
     * model check rejects the model, or when the binder call throws RemoteException. With no
     * interface connected it stores nothing and returns -1; a model meant to go out after
     * connection is parked with addWaitingProtocol instead.
     */
    public int sendProtocolModel(ProtocolBaseModel protocolBaseModel, ProtocolCallback3 protocolCallback) {
        int i = -1;
        if (protocolBaseModel != null && protocolCallback != null && this.context != null) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData,model={?}", protocolBaseModel.getClass().getSimpleName());
            // With model checking on, a model whose simple class name ProtocolUtils does not know
            // fails at once with error 10028 through its callback, without being stored. Protocol
            // id 99999 skips this check.
            if (ProtocolUtils.isModelCheckEnabled() && protocolBaseModel.getProtocolID() != 99999 && ProtocolUtils.indexOfModel(protocolBaseModel.getClass().getSimpleName()) < 0) {
                protocolCallback.onError(new ProtocolErrorModel(10028, protocolBaseModel.getProtocolID(), protocolBaseModel.getCallbackId(), protocolBaseModel.getPackageName(), protocolBaseModel.getTimeStamp()));
                Logger2.log("[ALSimulate] ProtocolAidlControl", "The server model does not exist");
                return -1;
            }
            if (this.protocolInterface != null) {
                try {
                    ProtocolBaseModel protocolBaseModel2 = this.waitingModel;
                    // The parked model keeps the id it got in addWaitingProtocol, while any other
                    // model, or a parked one whose id is 0 or less, gets a new one. For example,
                    // with the counter at 4 a fresh model gets 5.
                    if (protocolBaseModel == protocolBaseModel2) {
                        i = protocolBaseModel2.getCallbackId();
                    }
                    if (i <= 0) {
                        i = nextCallbackId();
                    }
                    // Stored before the request goes out, so a reply arriving while
                    // sendRequestSync is still running can already be matched. On RemoteException
                    // the entry is dropped and -1 is returned.
                    putCallback(i, protocolCallback);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The id, client package and send time are written into the model before it is
                    // wrapped, and the reply handlers later match on that id.
                    protocolBaseModel.setCallbackId(i);
                    protocolBaseModel.setPackageName("com.amapauto.autonavi.modelsimulate.client");
                    protocolBaseModel.setTimeStamp(currentTimeMillis);
                    ProtocolModel protocolModel = new ProtocolModel();
                    protocolModel.t(protocolBaseModel);
                    this.protocolInterface.sendRequestSync(protocolModel);
                    Logger2.log("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData moduleId = {?} callbackId = {?}", Integer.valueOf(protocolBaseModel.getProtocolID()), Integer.valueOf(i));
                } catch (RemoteException e) {
                    Logger2.logException("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData RemoteException", e);
                    cancelCallback(i);
                    i = -1;
                } catch (UnsupportedOperationException e2) {
                    Logger2.logException("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData UnsupportedOperationException", e2);
                }
            }
            return i;
        }
        Logger2.log("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData model = {?} callback = {?}", protocolBaseModel, protocolCallback);
        return i;
    }

    /**
     * Removing an absent id does nothing, and an empty map skips the removal entirely.
     */
    public synchronized void cancelCallback(int i) {
        try {
            if (this.callbacks != null && this.callbacks.size() > 0) {
                Logger2.log("[ALSimulate] ProtocolAidlControl", "cancelCallback callbackId = {?}", Integer.valueOf(i));
                this.callbacks.remove(i);
            }
        } catch (Exception e) {
            Logger2.log("[ALSimulate] ProtocolAidlControl", "cancelCallback Exception", e);
        }
    }

    /**
     * Replaces any earlier parked request without notifying its callback, reserves a new id on the
     * model and returns that id. A null model throws NullPointerException at setCallbackId.
     */
    public int addWaitingProtocol(ProtocolBaseModel protocolBaseModel, ProtocolCallback3 protocolCallback) {
        this.waitingModel = protocolBaseModel;
        this.waitingCallback = protocolCallback;
        protocolBaseModel.setCallbackId(nextCallbackId());
        Logger2.log("[ALSimulate] ProtocolAidlControl", "addWaitingProtocol, protocolId={?}, callBackId={?}", this.waitingModel.getProtocolID(), this.waitingModel.getCallbackId());
        return this.waitingModel.getCallbackId();
    }
}
