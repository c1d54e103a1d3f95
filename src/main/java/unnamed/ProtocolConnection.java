/*
 * Serves an AIDL protocol channel: clients register per-package callbacks through the stub, send
 * requests in, and receive models back. Outgoing data enters either as a message, through
 * handleMessage to sendModelData, which broadcasts to every client subscribed to that model type,
 * or as an action, through handleAction to the one client named in the model's package. The
 * callback list, the package map and the bound flag are shared state guarded by this object's
 * monitor, and nothing is delivered while bound is false. Synchronous data lookups ask the
 * registered auto getters, and the first non-null answer wins.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.service.ProtocolService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProtocolConnection extends BaseProtocolConnection {
    @Override
    public void initialize() {
        // RemoteCallbackList.kill unregisters every callback and leaves the list refusing later
        // registrations.
        synchronized(this) {
            this.callbacks.kill();
        }
    }

    @Override
    public void release() {
    }

    /**
     * Maps a package name to its callback. The per-package senders use it to target one client,
     * and findPackageName searches it in reverse by identity. A second registration for the same
     * package replaces the earlier entry.
     */
    public HashMap<String, ProtocolCallback2> packageCallbacks = new HashMap<>();
    /**
     * Gates all outgoing delivery: sendModelData and both modelCallback methods return false while
     * it is false. Only setBound changes it.
     */
    public boolean bound = false;
    /**
     * Broadcast list that registerCallbackSafe adds each callback to; sendModelData iterates it,
     * and the per-package senders bracket their call with its beginBroadcast and finishBroadcast.
     */
    public RemoteCallbackList callbacks = new RemoteCallbackList();
    /**
     * Stays null until the first registerCallback; getSystemDataBySync treats null as no data
     * source. A copy-on-write list lets that method iterate while getters are added.
     */
    public List autoGetters;
    public AidlModelDataHandler modelConverter = new AidlModelDataHandler();

    /**
     * A null callback is ignored.
     */
    public final synchronized void registerCallbackSafe(String packageName, ProtocolCallback2 callback) {
        if (callback != null) {
            this.callbacks.register(callback);
            this.packageCallbacks.put(packageName, callback);
            Logger2.log("[NewProtocol] AidlModelConnection", " registerCallbackSafe cb={?} mCallbacksMap.size:{?}", callback, packageCallbacks.size());
        }

    }

    /**
     * Removes by package name, so the entry dropped is whatever is mapped to that package; a null
     * callback skips both removals.
     */
    public final synchronized void unregisterCallbackSafe(String packageName, ProtocolCallback2 callback) {
        Logger2.log("[NewProtocol] AidlModelConnection", " unregisterCallbackSafe cb={?}", callback);
        if (callback != null) {
            this.callbacks.unregister(callback);
            this.packageCallbacks.remove(packageName);
        }

    }

    /**
     * Incoming binder calls from clients; they reach shared state only through the synchronized
     * methods or the lock on ProtocolConnection.this.
     */
    public IProtocolService.ProtocolAidlStub stub = new IProtocolService.ProtocolAidlStub() {

        @Override
        public void registerListener(String packageName, ProtocolCallback2 cb) {
            Logger2.log("[NewProtocol] AidlModelConnection", "registerCallback packageName:{?}", packageName);
            Log.i("AidlModelConnection", "registerCallback packageName:" + packageName);
            ProtocolConnection.this.registerCallbackSafe(packageName, cb);
        }

        @Override
        public void unregisterListener(String packageName, ProtocolCallback2 cb) {
            Logger2.log("[NewProtocol] AidlModelConnection", "unregisterCallback packageName:{?}", packageName);
            ProtocolConnection.this.unregisterCallbackSafe(packageName, cb);
        }

        // Creates the list on first use and adds each getter once, since the contains check runs
        // under the outer lock.
        @Override
        public void registerCallback(ProtocolAutoGetter requester) {
            Logger2.log("[NewProtocol] AidlModelConnection", "setAutoGetter");
            synchronized (ProtocolConnection.this) {
                if (autoGetters == null) {
                    autoGetters = new CopyOnWriteArrayList();
                }

                if (!autoGetters.contains(requester)) {
                    autoGetters.add(requester);
                }
            }

        }

        // Logs the request id when a payload is present, passes the model to receiveClientRequest,
        // and answers 0 whatever the outcome.
        @Override
        public int sendRequestSync(ProtocolModel protocolModel) {
            if (protocolModel != null && protocolModel.s() != null) {
                Logger2.log("[NewProtocol] AidlModelConnection", "AidlModelConnection receiveClientRequest protocolID:{?}, protocolModel:{?}", protocolModel.s().getProtocolID(), protocolModel.s().toJsonObject());
            }

            receiveClientRequest(protocolModel);
            return 0;
        }

        // Same dispatch as sendRequestSync, but no response model is produced, so it returns null.
        @Override
        public ProtocolModel sendSync(ProtocolModel protocolModel) {
            receiveClientRequest(protocolModel);
            return null;
        }

        @Override
        public int getStatus(String apiKey) {
            Logger2.log("[NewProtocol] AidlModelConnection", "setProtocolJSONData jsonString:{?}", apiKey);
            return 0;
        }

        // Every key is accepted, just as getStatus reports 0 for any key.
        @Override
        public boolean isRegistered(String apiKey) {
            Logger2.log("[NewProtocol] AidlModelConnection", "authentication apiKey:{?}", apiKey);
            return true;
        }

        /**
         * 捕获aidlservice中的异常
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A RuntimeException thrown while handling a transaction is logged, and returning true
            // reports the call as handled instead of letting the exception leave binder dispatch.
            try {
                return super.onTransact(code, data, reply, flags);
            } catch (RuntimeException e) {
                Logger2.logError("[NewProtocol] AidlModelConnection", "onTransact :{?}", e);
                return true;
            }
        }
    };

    @Override
    public BaseAction buildAction(Object object) {
        // Any object other than a ProtocolModel fails this cast with ClassCastException.
        return buildModelAction((ProtocolModel) object);
    }

    public BaseAction buildModelAction(ProtocolModel model) {
        return super.buildAction(model);
    }

    /**
     * Sends an error model to the single client named by its package name. It needs a non-null
     * model, a non-empty package name and bound set, and returns false otherwise or when no
     * callback is mapped to that package. It returns true only when onErrorReceived returns
     * without throwing.
     */
    public synchronized boolean modelCallbackFail(ProtocolErrorModel errorModel) {
        if (errorModel != null && !TextUtils.isEmpty(errorModel.getPackageName()) && bound) {
            ProtocolCallback2 cb = packageCallbacks.get(errorModel.getPackageName());
            if (cb == null) {
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackFail cb = null id={?}", errorModel.getProtocolID());
                return false;
            }
            errorModel.setClientPackageName(errorModel.getPackageName());
            boolean success = false;
            try {
                // beginBroadcast and finishBroadcast must pair. finishBroadcast sits in finally so
                // a throwing callback still closes the broadcast; an unclosed one would make the
                // next beginBroadcast throw IllegalStateException.
                callbacks.beginBroadcast();
                cb.onErrorReceived(errorModel);
                success = true;
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackFail id={?} callbackid={?} version=={?}", errorModel.getProtocolID(), errorModel.getCallbackId(), errorModel.getDataVersion());
            } catch (RemoteException e) {
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackFail RemoteException {?}", Log.getStackTraceString(e));
            } catch (IllegalStateException e) {
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackFail IllegalStateException {?}", Log.getStackTraceString(e));
            } catch (Exception e) {
                Logger2.log("[NewProtocol] AidlModelConnection", "sendModelData Exception {?}", Log.getStackTraceString(e));
            } finally {
                callbacks.finishBroadcast();
            }
            return success;
        } else {
            if (errorModel != null) {
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackFail mPackageName={?} hasBinded={?} id={?}", errorModel.getPackageName(), bound, errorModel.getProtocolID());
            }
        }
        return false;
    }

    /**
     * Success counterpart of modelCallbackFail, with the same preconditions and return rule,
     * delivered through onDataReceived.
     */
    public synchronized boolean modelCallbackSuccess(ProtocolBaseModel protocolModel) {
        if (protocolModel != null && !TextUtils.isEmpty(protocolModel.getPackageName()) && bound) {
            ProtocolCallback2 cb = packageCallbacks.get(protocolModel.getPackageName());
            if (cb == null) {
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackSuccess cb = null id={?}", protocolModel.getProtocolID());
                return false;
            }
            protocolModel.setClientPackageName(protocolModel.getPackageName());
            boolean success = false;
            try {
                callbacks.beginBroadcast();
                // The base model is wrapped in a ProtocolModel through t before crossing the
                // binder, the same wrapping sendModelData and parseModel use.
                ProtocolModel sendModel = new ProtocolModel();
                sendModel.t(protocolModel);
                cb.onDataReceived(sendModel);
                success = true;
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackSuccess id={?} callbackid={?} version=={?}", protocolModel.getProtocolID(), protocolModel.getCallbackId(), protocolModel.getDataVersion());
            } catch (RemoteException e) {
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackSuccess RemoteException {?}", Log.getStackTraceString(e));
            } catch (IllegalStateException e) {
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackSuccess IllegalStateException {?}", Log.getStackTraceString(e));
            } catch (Exception e) {
                Logger2.log("[NewProtocol] AidlModelConnection", "sendModelData Exception {?}", Log.getStackTraceString(e));
            } finally {
                callbacks.finishBroadcast();
            }
            return success;
        } else {
            if (protocolModel != null) {
                Logger2.log("[NewProtocol] AidlModelConnection", "modelCallbackSuccess mPackageName={?} hasBinded={?} id={?}", protocolModel.getPackageName(), bound, protocolModel.getProtocolID());
            }
        }
        return false;
    }

    /**
     * Wraps the request model, asks the auto getters synchronously, and unwraps the first response
     * with s(); it returns null when no getter answers. baseModelType is not read.
     */
    @Override
    public ProtocolBaseModel parseModel(ProtocolBaseModel protocolBaseModel, Type baseModelType) {
        Logger2.log("[NewProtocol] AidlModelConnection", "[getSystemData] getCarEnterpriseUserInfo");
        ProtocolModel requestModel = new ProtocolModel();
        requestModel.t(protocolBaseModel);
        ProtocolModel resultModel = this.getSystemDataBySync(requestModel);
        if (resultModel == null) {
            return null;
        } else {
            return resultModel.s();
        }
    }

    /**
     * Messages that are null or not a ProtocolModelProvider are dropped silently, and a provider
     * returning a null model sends nothing.
     */
    @Override
    public void handleMessage(TaskBase message) {
        if (message != null) {
            if (!(message instanceof ProtocolModelProvider)) {
                /*非ProtocolModelProvider类型的消息 一律不处理*/
                return;
            }
            Logger2.log("[NewProtocol] AidlModelConnection", "AidlModelConnection doDispatchMessageAsynchronous dispatchData = {?}", message.getLabel());
            ProtocolBaseModel pm = ((ProtocolModelProvider) message).getProtocolModel();
            if (pm != null) {
                // In debug builds the message count is stored in var1 as text, so a count of 3
                // becomes "3".
                if (BuildFlags.isDebugBuild() || BuildFlags.debugMode) {
                    pm.setVar1(message.count + "");
                }
                Logger2.log("[NewProtocol] AidlModelConnection", "doDispatchMessageAsynchronous dispatchData protocolID:{?}, protocolModel.toJsonObject() = {?}", pm.getProtocolID(), pm.toJsonObject());
                this.sendModelData(pm);
            }

        }
    }

    /**
     * Broadcasts one model to every registered client whose package supports the model's simple
     * class name. Returns true if at least one client received it without an exception, and false
     * when none did, the model is null, or bound is false.
     */
    public synchronized boolean sendModelData(ProtocolBaseModel protocolModel) {
        boolean success = false;
        if (protocolModel == null || !bound) {
            Logger2.log("[NewProtocol] AidlModelConnection", "sendModelData model={?}, hasBinded={?}", protocolModel, bound);
            return false;
        } else {
            Logger2.log("[NewProtocol] AidlModelConnection", "sendModelData model ID={?}", protocolModel.getProtocolID());

            int count = callbacks.beginBroadcast();
            for (int index = 0; index < count; index++) {
                ProtocolCallback2 cb = (ProtocolCallback2) callbacks.getBroadcastItem(index);
                if (cb != null) {
                    // A callback missing from packageCallbacks yields null here, and that null is
                    // passed to isModelSupported as the package name.
                    String packageName = findPackageName(cb);
                    if (!StringEquals.isModelSupported(packageName, protocolModel.getClass().getSimpleName())) {
                        Logger2.log("[NewProtocol] AidlModelConnection", "sendModelData ID={?} {?} is not found in client models", protocolModel.getProtocolID(), protocolModel.getClass().getSimpleName());
                        //客户端未订阅该model,不触发回调
                    } else {
                        // The client package is set on the shared model just before wrapping, so
                        // each client's wrapper is built while the model names that client.
                        protocolModel.setClientPackageName(packageName);
                        ProtocolModel sendModel = new ProtocolModel();
                        sendModel.t(protocolModel);
                        try {
                            //客户端有订阅该model,触发回调
                            Logger2.log("[NewProtocol] AidlModelConnection", "sendModelData to client:{?}", packageName);
                            cb.onModelReceived(sendModel);
                            success = true;
                        } catch (RemoteException e) {
                            Logger2.log("[NewProtocol] AidlModelConnection", "sendModelData ID={?} RemoteException {?}", protocolModel.getProtocolID(), Log.getStackTraceString(e));
                        } catch (Exception e) {
                            Logger2.log("[NewProtocol] AidlModelConnection", "sendModelData ID={?} Exception {?}", protocolModel.getProtocolID(), Log.getStackTraceString(e));
                        }
                    }
                }
            }
            // Per-client exceptions are caught inside the loop, so one failing client doesn't stop
            // delivery to the rest or skip closing the broadcast.
            callbacks.finishBroadcast();
            return success;
        }
    }

    public List getAutoGetters() {
        return autoGetters;
    }

    /**
     * Compares by reference, not equals. sendModelData calls it while holding this object's lock,
     * which also guards every write to the map.
     */
    public final String findPackageName(ProtocolCallback2 callback) {
        for (Map.Entry<String, ProtocolCallback2> entry : this.packageCallbacks.entrySet()) {
            if (entry.getValue() == callback) {
                return entry.getKey();
            }
        }
        return null;
    }

    public synchronized void setBound(boolean hasBinded) {
        this.bound = hasBinded;
    }


    /**
     * Converts the action through modelConverter, and a null result sends nothing. Error models go
     * to modelCallbackFail and all others to modelCallbackSuccess, so each reaches only the client
     * named in its package field.
     */
    @Override
    public void handleAction(BaseAction action) {
        ProtocolBaseModel protocolBaseModel = modelConverter.convertDataToClient(action);
        if (protocolBaseModel != null) {
            if (BuildFlags.isDebugBuild() || BuildFlags.debugMode) {
                // As in handleMessage, debug builds stamp var1, here with action.i().
                protocolBaseModel.setVar1(action.i() + "");
            }
            Logger2.log("[NewProtocol] AidlModelConnection", "AidlModelConnection doSendDataToClientAsynchronous id:{?} protocolModel:{?}", action.h(), protocolBaseModel.toJsonObject());

            /*任何失败都要报错*/
            if (protocolBaseModel instanceof ProtocolErrorModel) {
                modelCallbackFail((ProtocolErrorModel) protocolBaseModel);
            } else {
                modelCallbackSuccess(protocolBaseModel);
            }
        }
    }

    /**
     * Asks the auto getters in registration order and returns the first non-null response. It
     * returns null when ProtocolService has no instance, no getter is registered, every getter
     * answers null, or a RemoteException other than DeadObjectException ends the loop.
     */
    public synchronized ProtocolModel getSystemDataBySync(ProtocolModel model) {
        ProtocolModel result = null;
        try {
            if (ProtocolService.getInstance() == null || getAutoGetters() == null) {
                Logger2.log("[NewProtocol] AidlModelConnection", "[getSystemDataBySync] getCarEnterpriseUserInfo getSystemData() is null");
                return null;
            }
            Logger2.log("[NewProtocol] AidlModelConnection", "[getSystemDataBySync] getCarEnterpriseUserInfo");
            for (ProtocolAutoGetter listener : (List<ProtocolAutoGetter>) getAutoGetters()) {
                if (listener == null) {
                    continue;
                }
                ProtocolModel response;
                try {
                    response = listener.requestModel(model);
                } catch (DeadObjectException e) {
                    Logger2.log("[NewProtocol] AidlModelConnection", "[getSystemDataBySync]DeadObjectException = {?}", Log.getStackTraceString(e));
                    continue;
                }
                if (response != null) {
                    result = response;
                    break;
                }
            }
        } catch (RemoteException e) {
            Logger2.log("[NewProtocol] AidlModelConnection", "[getSystemDataBySync]RemoteException = {?}", Log.getStackTraceString(e));
            Logger2.log("[NewProtocol] AidlModelConnection", "[getSystemDataBySync] getCarEnterpriseUserInfo getSystemData() is null");
            result = null;
        }
        return result;
    }

    /**
     * The same modelConverter that handleAction converts with.
     */
    @Override
    public ResultConverter getActionRegistry() {
        return modelConverter;
    }
}
