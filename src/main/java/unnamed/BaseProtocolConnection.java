/*
 * Base for protocol connections that turn client requests into actions and run message and action
 * handling off the caller's thread. Incoming objects go through buildAction, which converts them
 * with the subclass's registry and attaches this connection, and then on to NewProtocolManager.
 * Messages and outgoing actions are handed to two static executors shared by every connection.
 * Subclasses supply the registry, the two handlers, model parsing, initialize and release.
 */
package unnamed;

import com.autonavi.amapauto.alink.AlinkNative;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.lang.reflect.Type;

public abstract class BaseProtocolConnection {

  public static CachedThreadPool cachedExecutor;
  public static FixedThreadPool fixedExecutor = new FixedThreadPool();

  /**
   * Both getters are synchronized and replace a pool that is null or shut down, so a shut-down
   * pool is rebuilt on next use; the rebuilt fixed pool uses different constructor arguments from
   * the initial one.
   */
  public static synchronized FixedThreadPool getFixedExecutor() {
    if (null == fixedExecutor || fixedExecutor.isShutdown()) {
      fixedExecutor = new FixedThreadPool(3, new NamedThreadFactory("Default"));
    }
    return fixedExecutor;
  }

  public static synchronized CachedThreadPool getCachedExecutor() {
    if (null == cachedExecutor || cachedExecutor.isShutdown()) {
      cachedExecutor = new CachedThreadPool();
    }
    return cachedExecutor;
  }

  public abstract ResultConverter getActionRegistry();

  public abstract void handleMessage(TaskBase autoMessage);

  public abstract void handleAction(BaseAction action);

  public abstract void initialize();

  public abstract void release();

  public abstract ProtocolBaseModel parseModel(ProtocolBaseModel baseModel, Type type);

  public BaseAction buildAction(Object baseModel) {
    // Returns null when the registry can't convert the object, and in that case nothing is
    // attached.
    BaseAction protocolAction = getActionRegistry().convert(baseModel);
    if (protocolAction != null) {
      protocolAction.attach(this);
    }
    return protocolAction;
  }

  public void dispatchMessage(final TaskBase dispatchData) {
    if (dispatchData == null) {
      Logger2.info("[NewProtocol] BaseProtocolConnection", "dispatchAutoMessage dispatchData null");
    } else {
      // Supported messages go to the cached pool and all others to the fixed pool; because the two
      // pools run independently, handling order across them is not fixed.
      if (dispatchData.isSupported()) {
        getCachedExecutor().execute(new Runnable() {
          @Override
          public void run() {
            BaseProtocolConnection.this.handleMessage(dispatchData);
          }
        });
      } else {
        getFixedExecutor().execute(new Runnable() {
          @Override
          public void run() {
            BaseProtocolConnection.this.handleMessage(dispatchData);
          }
        });
      }

    }
  }

  public void receiveClientRequest(Object action) {
    // Alink state 0 makes this connection ignore client requests, as the log notes.
    if (AlinkNative.getAlinkState() == 0) {
      Logger2.info("[NewProtocol] BaseProtocolConnection", "receiveClientRequest alink连接成功，不响应三方请求调用");
    } else {
      BaseAction procotolAction = buildAction(action);
      if (procotolAction != null) {
        NewProtocolManager.getInstance().addCallAction(procotolAction);
      } else {
        Logger2.info("[NewProtocol] BaseProtocolConnection", "receiveClientRequest NULL procotolAction!");
      }
    }
  }

  public void sendDataToClient(final BaseAction action) {
    if (action == null) {
      Logger2.info("[NewProtocol] BaseProtocolConnection", "sendDataToClient action null");
    } else {
      Logger2.info("[NewProtocol] BaseProtocolConnection", "sendDataToClient actionId:{?}", action.getActionId());
      getFixedExecutor().execute(new Runnable() {
        @Override
        public void run() {
          BaseProtocolConnection.this.handleAction(action);
        }
      });
    }
  }
}
