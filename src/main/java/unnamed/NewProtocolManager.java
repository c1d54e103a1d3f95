package unnamed;

import com.autonavi.amapauto.jni.RequestDisplayMoveFront;
import com.autonavi.amapauto.jni.RequestMoveFrontParams;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Routes protocol actions. Front actions wait until the engine reports ready, and background
 * actions wait for background work to finish. Actions that need a response are kept in
 * actionCallbackMap by request id until the matching response arrives.
 */
public class NewProtocolManager implements ProtocolContext {
   /**
    * Ids are handed out after incrementing, so the first id returned is 5106.
    */
   public static final AtomicInteger requestIdCounter = new AtomicInteger(5105);
   public ProtocolContext delegate = new ProtocolContextImpl();
   public ConcurrentHashMap actionCallbackMap = new ConcurrentHashMap();
   public List waitActionList = new ArrayList();
   public List waitBackgroundList = new ArrayList();

   public static final NewProtocolManager getInstance() {
      return InstanceHolder.getInstance();
   }

   /**
    * Gives each caller a distinct id even under concurrent calls. After Integer.MAX_VALUE the next
    * id is 5105 again.
    */
   public static final int nextRequestId() {
      int next;
      boolean success;
      do {
         int current = requestIdCounter.get();
         // wraps back to the initial id instead of overflowing
         next = current >= Integer.MAX_VALUE ? 5105 : current + 1;
         // Retries if another thread changed the counter between the read and the set.
         success = requestIdCounter.compareAndSet(current, next);
      } while(!success);

      return next;
   }

   @Override
   public void registerAction(TaskBase registration) {
      this.delegate.registerAction(registration);
   }

   @Override
   public BaseProtocolConnection findAction(int typeId) {
      return this.delegate.findAction(typeId);
   }

   @Override
   public ProtocolBaseModel parseModel(ProtocolBaseModel source, Type responseType) {
      Logger2.log("[NewProtocol] NewProtocolManager", "[getSystemData]");
      return this.delegate.parseModel(source, responseType);
   }

   @Override
   public void sendAction(BaseProtocolConnection action) {
      // The action is initialized before the delegate sees it.
      action.initialize();
      this.delegate.sendAction(action);
   }

   public void addCallAction(BaseAction action) {
      Logger2.log("[NewProtocol] NewProtocolManager", "addCallAction action={?} protocolId:{?}", action, action.getProtocolId());
      // Actions marked to be ignored while paused are dropped silently, with no queueing and no
      // callback.
      if (action.isIgnoredWhenPaused() && WidgetLifeCycleManager.getInstance().isPaused()) {
         return;
      }

      if (action.isFrontAction()) {
         // With option 60001 set, display 1000 is brought to front instead of launching; otherwise
         // option 10034 picks the pending launch.
         if (ChannelManager.getInstance().getOptionalValue(60001).hasValue()) {
            Logger2.log("[NewProtocol] NewProtocolManager", "addCallAction isWakeupMainMapForFrontAction={?}", JNIContext.getInstance().isIntentDispatchAllowed());
            if (JNIContext.getInstance().isIntentDispatchAllowed()) {
               RequestMoveFrontParams params = new RequestMoveFrontParams();
               params.displayId = 1000;
               RequestDisplayMoveFront.notifyDisplayMoveFrontImpl(params);
            }
         } else if (ChannelManager.getInstance().getBooleanValue(10034)) {
            JNIContext.getInstance().launchPendingAuto();
         } else {
            JNIContext.getInstance().launchAuto();
         }

         boolean hasLoadReady = true;
         // Under TestTools the engine counts as ready, so front actions go out at once.
         if (!TestTools.enabled) {
            hasLoadReady = AndroidProtocolExe.getReadyStatus();
         }

         Logger2.log("[NewProtocol] NewProtocolManager", "addCallAction hasLoadReady:{?} ", hasLoadReady);
         // Protocol 12301 never waits for readiness.
         if (!hasLoadReady && action.getProtocolId() != 12301) {
            // only the latest front action is kept until the engine is ready
            synchronized(this) {
               this.waitActionList.clear();
               this.waitActionList.add(action);
            }
         } else {
            this.dispatchAction(action);
         }
      } else {
         // These protocol ids skip the wait for background work.
         if (AutoBackgroundWorker.getInstance().isWorkFinished() || action.getProtocolId() == 13014 || action.getProtocolId() == 20202 || action.getProtocolId() == 80067) {
            this.dispatchAction(action);
            return;
         }

         if (action.getProtocolId() == 99999) {
            this.dispatchAction(action);
            return;
         }

         int size;
         // waitBackgroundList is only touched under this instance's lock, shared with notify and
         // remove.
         synchronized(this) {
            this.waitBackgroundList.add(action);
            size = this.waitBackgroundList.size();
         }

         // Each queued action is told it is waiting, and background work is requested again for
         // every one.
         action.onWaitBackgroundLoad();
         Logger2.log("[NewProtocol] NewProtocolManager", "BackgroudService addCallAction backgroudService has no loaded size:{?}", size);
         AutoBackgroundWorker.getInstance().startAutoBackgroundWork(JNIContext.getInstance().getApplication());
      }
   }

   /**
    * True removes only front actions; false empties the list. Iterator.remove avoids a
    * ConcurrentModificationException during the scan.
    */
   public synchronized void clearWaitAction(boolean isClearPauseAction) {
      if (isClearPauseAction) {
         Iterator iterator = this.waitActionList.iterator();

         while(iterator.hasNext()) {
            BaseAction action = (BaseAction)iterator.next();
            if (action.isFrontAction()) {
               Logger2.log("[NewProtocol] NewProtocolManager", "clearWaitAction protocolId={?}", action.getProtocolId());
               iterator.remove();
            }
         }
      } else {
         this.waitActionList.clear();
         Logger2.log("[NewProtocol] NewProtocolManager", "clearWaitAction all Action");
      }

   }

   public void notifyBackgroudServiceLoadingFinish() {
      List actionList;
      synchronized(this) {
         Logger2.log("[NewProtocol] NewProtocolManager", "BackgroudService notifyBackgroudServiceLoadingFinish size:{?}", this.waitBackgroundList.size());
         // Snapshot and clear under the lock, then dispatch outside it. Callbacks then never run
         // while holding the lock, and actions queued meanwhile land in the emptied list.
         actionList = new ArrayList(this.waitBackgroundList);
         this.waitBackgroundList.clear();
      }

      Iterator iterator = actionList.iterator();

      while(iterator.hasNext()) {
         BaseAction action = (BaseAction)iterator.next();
         action.onBackgroundLoadFinished();
         this.dispatchAction(action);
      }

      actionList.clear();
   }

   public void init() {
      this.sendInitRequest();
   }

   public void stopHandler(BaseProtocolConnection connection) {
      connection.release();
   }

   public final void sendInitRequest() {
      // Called from the constructor through init; the returned connection is not kept.
      this.delegate.findAction(333);
   }

   public void removeCallAction(BaseAction action) {
      // Drops both the pending callback and any background wait entry; waitActionList is left as
      // is.
      this.actionCallbackMap.remove(action.getRequestId());
      int size;
      synchronized(this) {
         this.waitBackgroundList.remove(action);
         size = this.waitBackgroundList.size();
      }

      Logger2.log("[NewProtocol] NewProtocolManager", "action:{?} after removeCallAction callAlRequestMap size={?} waitBackgroudLoadActionList size={?}", action, this.actionCallbackMap.size(), size);
   }

   /**
    * Results that are not ALResponeData, or whose requestALId has no callback, are ignored.
    */
   public void responseALCallback(Object result) {
      Logger2.log("[NewProtocol] NewProtocolManager", "responseALCallback resultData:{?}", new Object[]{result});
      if (result instanceof ALResponeData) {
         ALResponeData resultData = (ALResponeData)result;
         int requestId = resultData.requestALId;
         ALResponseListener actionCallback = (ALResponseListener)this.actionCallbackMap.get(requestId);
         Logger2.log("[NewProtocol] NewProtocolManager", "responseALCallback requestid:{?} resutlData:{?} actionCallback:{?}", requestId, result, actionCallback);
         if (actionCallback != null) {
            try {
               actionCallback.onResponse(resultData);
            } catch (Exception e) {
               Logger2.logError("[NewProtocol] NewProtocolManager", e.getMessage(), e);
            } finally {
               // Removed in finally, so each id gets at most one response even if onResponse
               // throws.
               this.actionCallbackMap.remove(requestId);
            }
         }
      }

   }

   /**
    * Only actions needing a response get an id; an existing positive id is kept.
    */
   public final void dispatchAction(BaseAction action) {
      if (action.needsResponse()) {
         if (action.getRequestId() <= 0) {
            int newId = nextRequestId();
            action.setRequestId(newId);
         }

         Logger2.log("[NewProtocol] NewProtocolManager", "zjz addCallAction requestid:{?} action:{?}", action.getRequestId(), action);
         // Registered before execute so a response arriving during execute finds its callback. An
         // equal id replaces the earlier entry.
         this.actionCallbackMap.put(action.getRequestId(), action);
         action.onRequestRegistered();
      }

      action.execute();
   }

   public final void flushWaitActions() {
      // A copy is dispatched: an action may clear the wait list while it runs (exit does).
      List actions;
      synchronized(this) {
         actions = new ArrayList(this.waitActionList);
         this.waitActionList.clear();
      }
      Iterator iterator = actions.iterator();

      while(iterator.hasNext()) {
         BaseAction action = (BaseAction)iterator.next();
         this.dispatchAction(action);
      }
   }

   /**
    * False does nothing; queued actions stay queued.
    */
   public void updateReadyStatus(boolean hasReady) {
      Logger2.log("[NewProtocol] NewProtocolManager", "updateReadyStatus hasReady:{?}", hasReady);
      if (hasReady) {
         this.flushWaitActions();
      }

   }

   /**
    * Field initializers run first, so delegate is set before init uses it.
    */
   public NewProtocolManager() {
      this.init();
   }

   /**
    * The JVM creates instance once, on first getInstance, and class initialization makes that
    * thread-safe.
    */
   public abstract static class InstanceHolder {
      public static final NewProtocolManager instance = new NewProtocolManager();

      public static NewProtocolManager getInstance() {
         return instance;
      }
   }
}
