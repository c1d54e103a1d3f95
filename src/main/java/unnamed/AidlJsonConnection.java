/*
 * Bridges a protocol layer and AIDL clients that exchange JSON strings, and works in three flows.
 * Clients register a ClientCallback under their author name through aidlCallback; registration
 * puts it both in the RemoteCallbackList and in callbacksMap. Incoming requests gain the author
 * name before going on to the base class. handleMessage broadcasts one JSON string to every
 * registered client, handleAction sends a converted reply only to the client registered under the
 * request's author, and parseModel asks clients in turn for a synchronous answer. Every access to
 * the list or the map is guarded by the callbacks monitor.
 */
package unnamed;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqVolumeInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AidlJsonDataHandler.ProtocolTag;

/**
 * aidl接口连接器-json方式
 */
public class AidlJsonConnection extends BaseProtocolConnection {
   /**
    * Holds the live callbacks for broadcasts; the list drops an entry itself when its client
    * process dies.
    */
   public final RemoteCallbackList callbacks = new RemoteCallbackList<>();
   /**
    * Maps author name to callback so a reply reaches one client; a second registration under the
    * same author replaces the entry here, while the list keeps both.
    */
   public HashMap callbacksMap = new HashMap();
   public AidlJsonDataHandler dataConverter = new AidlJsonDataHandler();

   /**
    * Binder entry points that clients call; each forwards to this connection, which takes the
    * lock.
    */
   public final AidlCallbacks.Stub aidlCallback = new AidlCallbacks.Stub() {
      @Override
      public void registerReceive(String requestAuthor, ClientCallback cb) {
         Logger2.debug("[NewProtocol] AidlJsonConnection", "registerReceive requestAuthor:{?}", new Object[]{requestAuthor});
         AidlJsonConnection.this.registerCallbackSafe(requestAuthor, cb);
      }

      @Override
      public void receiveClientRequest(String requestAuthor, String request) {
         Logger2.debug("[NewProtocol] AidlJsonConnection", "AidlJsonConnection receiveClientRequest requestAuthor:{?}, jsonString:{?}", new Object[]{requestAuthor, request});
         try {
            // Tags the request with its author, e.g. author "a" sending {"protocolId":1} yields
            // that object plus a clientRequestAuthor key set to "a".
            JSONObject jObj = new JSONObject(request);
            jObj.put("clientRequestAuthor", requestAuthor);
            request = jObj.toString();
         } catch (JSONException e) {
            e.printStackTrace();
         }

         AidlJsonConnection.this.receiveClientRequest(request);
      }

      @Override
      public void unregisterCallbackListener(String requestAuthor, ClientCallback cb) {
         Logger2.debug("[NewProtocol] AidlJsonConnection", "unregisterCallback mRequestAuthor:{?}", new Object[]{requestAuthor});
         AidlJsonConnection.this.unregisterCallbackSafe(requestAuthor, cb);
      }
   };

   @Override
   public void initialize() {
      synchronized (callbacks) {
         // kill() unregisters every callback in the list; callbacksMap is left as is here.
         callbacks.kill();
      }
   }

   @Override
   public void release() {
      // do nothing
   }

   @Override
   public void handleMessage(TaskBase task) {
      // Only tasks that can supply a protocol model are dispatched; the instanceof check also
      // rejects null.
      if (task == null || !(task instanceof ProtocolModelProvider)) {
         return;
      }

      ProtocolTag protocolObject = new ProtocolTag().prepareDispatch();
      String dispatchString = null;
      // A ready task already carries its finished payload as its label; otherwise the payload is
      // built from the task's model as a tag with the protocol id and the model's JSON as data.
      if (task.isReady()) {
         dispatchString = task.getLabel();
      } else {
         ProtocolBaseModel protocolModel = ((ProtocolModelProvider)task).getProtocolModel();
         if (protocolModel != null) {
            protocolObject.protocolId = protocolModel.getProtocolID();
            protocolObject.data = protocolModel.toJsonObject();
            dispatchString = protocolObject.toString();
         }
      }

      Logger2.debug("[NewProtocol] AidlJsonConnection", "AidlJsonConnection dispatchData dispatchString:{?}", new Object[]{dispatchString});
      // A null model or empty label leaves nothing to send, so no broadcast is started.
      if (TextUtils.isEmpty(dispatchString)) {
         return;
      }

      synchronized (callbacks) {
         Logger2.debug("[NewProtocol] AidlJsonConnection", "AidlJsonConnection dispatchData callbacks{?}", new Object[]{callbacksMap.toString()});
         // beginBroadcast must be paired with finishBroadcast under the same lock, since the list
         // allows only one broadcast at a time.
         int N = callbacks.beginBroadcast();

         for(int index = 0; index < N; ++index) {
            // Each client is tried on its own, so one failing client does not stop delivery to the
            // rest.
            try {
               ClientCallback item = (ClientCallback)callbacks.getBroadcastItem(index);
               if (item != null) {
                  item.sendAsync(dispatchString);
               }
            } catch (RemoteException e) {
               Logger2.error("[NewProtocol] AidlJsonConnection", e.getMessage(), e);
            } catch (IllegalStateException e) {
               Logger2.error("[NewProtocol] AidlJsonConnection", e.getMessage(), e);
            } catch (Exception e) {
               Logger2.error("[NewProtocol] AidlJsonConnection", e.getMessage(), e);
            }
         }

         callbacks.finishBroadcast();
      }
   }

   @Override
   public void handleAction(BaseAction action) {
      // The author name in the action's tag must match the key registerCallbackSafe used, or the
      // reply is only logged and dropped.
      String id = ((ProtocolTag)action.protocolTag).clientRequestAuthor;
      synchronized (callbacks) {
         ClientCallback cb = (ClientCallback)callbacksMap.get(id);
         if (cb != null) {
            try {
               // Opened and closed in finally so the list's broadcast state stays balanced even
               // when the send throws.
               callbacks.beginBroadcast();
               String receicedJson = dataConverter.convertDataToClient(action);
               cb.sendAsync(receicedJson);
               Logger2.debug("[NewProtocol] AidlJsonConnection", "AidlJsonConnection doSendDataToClientAsynchronous protocolID:{?}, requestAuthor={?}, receicedJson:{?}", new Object[]{action.getProtocolId(), id, receicedJson});
            } catch (RemoteException e) {
               Logger2.debug("[NewProtocol] AidlJsonConnection", "sendDataToClient RemoteException {?}", e);
            } catch (IllegalStateException e) {
               Logger2.debug("[NewProtocol] AidlJsonConnection", "sendDataToClient IllegalStateException {?}", e);
            } catch (Exception e) {
               Logger2.error("[NewProtocol] AidlJsonConnection", e.getMessage(), e);
            } finally {
               callbacks.finishBroadcast();
            }
         } else {
            Logger2.debug("[NewProtocol] AidlJsonConnection", "sendDataToClient cb = null id={?}", action.getProtocolId());
         }

      }
   }

   @Override
   public ResultConverter getActionRegistry() {
      return dataConverter;
   }

   @Override
   public ProtocolBaseModel parseModel(ProtocolBaseModel model, Type reponseClsType) {
      Logger2.debug("[NewProtocol] AidlJsonConnection", "[getSystemData] getCarEnterpriseUserInfo");
      if (model == null) {
         Logger2.debug("[NewProtocol] AidlJsonConnection", "getSystemData param model not be null");
         return null;
      }

      Logger2.debug("[NewProtocol] AidlJsonConnection", "dodispatchMessageAsynchronous dispatchData id:{?}", new Object[]{model.getProtocolID()});
      synchronized (callbacks) {
         ProtocolBaseModel resultModel = null;
         try {
            try {
               int N = callbacks.beginBroadcast();

               for(int index = 0; index < N; ++index) {
                  ClientCallback item = (ClientCallback)callbacks.getBroadcastItem(index);
                  if (item == null) {
                     continue;
                  }
                  // The outgoing tag marks a synchronous request that needs a reply, with status
                  // 200 and this app's package name as author.
                  ProtocolTag protocolTagObject = new ProtocolTag();
                     Logger2.debug("[NewProtocol] AidlJsonConnection", "convertDataToClient actionId:{?}", new Object[]{model.getProtocolID()});
                     protocolTagObject.protocolId = model.getProtocolID();
                     protocolTagObject.responseCode = "";
                     protocolTagObject.requestCode = "";
                     protocolTagObject.needResponse = true;
                     protocolTagObject.messageType = "requestsync";
                     protocolTagObject.requestAuthor = JNIContext.getInstance().getPackageName();
                     protocolTagObject.statusCode = 200;
                     protocolTagObject.data = model.toJsonObject();
                  String receivedJson = protocolTagObject.toString();

                  Logger2.debug("[NewProtocol] AidlJsonConnection", "dodispatchMessageAsynchronous dispatchData id:{?}", new Object[]{model.getProtocolID()});
                  String responseJson = item.sendSyncRequest(receivedJson);
                  Logger2.debug("[NewProtocol] AidlJsonConnection", "[getSystemData]receivedSync responseJson:{?}", new Object[]{responseJson});

                  // An unparsable reply or one without data skips to the next client with no
                  // result.
                  ProtocolTag jsonModel = ProtocolTag.parseJson(responseJson);
                  if (jsonModel == null) {
                     Logger2.debug("[NewProtocol] AidlJsonConnection", "[getSystemData]jsonModel == null");
                     resultModel = null;
                     continue;
                  }
                  JSONObject dataJson = jsonModel.data;
                  if (dataJson == null) {
                     resultModel = null;
                     Logger2.debug("[NewProtocol] AidlJsonConnection", "[getSystemData]dataJson == null");
                     continue;
                  }
                  // The id picks the class the reply data is parsed into; e.g. id 80015 gives a
                  // ReqVolumeInfoQueryModel.
                  switch (model.getProtocolID()) {
                     case 30506:
                        resultModel = (ProtocolBaseModel) JsonLubeUtil.parseFromJson(dataJson, UnionLoginUserInfoModel.class);
                        break;
                     case 80015:
                        resultModel = (ProtocolBaseModel) JsonLubeUtil.parseFromJson(dataJson, ReqVolumeInfoQueryModel.class);
                        break;
                     default:
                  }
                  if (resultModel == null) {
                     continue;
                  }
                  Logger2.debug("[NewProtocol] AidlJsonConnection", index + " resultModel from " + item);
                  // the first client that answers with a model wins
                  break;
               }
            } catch (RemoteException e) {
               Logger2.error("[NewProtocol] AidlJsonConnection", e.getMessage(), e);
            } catch (IllegalStateException e) {
               Logger2.error("[NewProtocol] AidlJsonConnection", e.getMessage(), e);
            } catch (Exception e) {
               Logger2.error("[NewProtocol] AidlJsonConnection", e.getMessage(), e);
            }
         } catch (Throwable e) {
            // any other failure is swallowed; the model found so far is returned
         }
         // Runs after both the normal and the failing path, closing the broadcast opened above.
         callbacks.finishBroadcast();
         return resultModel;
      }
   }

   /**
    * A null callback is ignored; otherwise it is added to both collections under one lock so
    * broadcast and targeted sends see the same set.
    */
   public final void registerCallbackSafe(String requestAuthor, ClientCallback cb) {
      if (cb != null) {
         synchronized (callbacks) {
            callbacks.register(cb);
            callbacksMap.put(requestAuthor, cb);
         }

         Logger2.debug("[NewProtocol] AidlJsonConnection", " registerCallbackSafe cb={?} mCallbacksMap.size:{?}", cb, callbacksMap.size());
      }
   }

   /**
    * Removes the callback from the list and the author's map entry, whichever callback that entry
    * holds.
    */
   public final void unregisterCallbackSafe(String requestAuthor, ClientCallback cb) {
      Logger2.debug("[NewProtocol] AidlJsonConnection", " unregisterCallbackSafe cb={?}", cb);
      if (cb != null) {
         synchronized (callbacks) {
            callbacks.unregister(cb);
            callbacksMap.remove(requestAuthor);
         }
      }
   }
}
