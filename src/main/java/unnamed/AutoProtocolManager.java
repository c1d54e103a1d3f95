/*
 * Process-wide entry point for sending protocol models through an AIDL-backed client. init builds
 * the ProtocolAidlControl and ReferenceHolder once and starts a bind. sendProtocolModel then
 * either sends on that client at once or queues the model. Both methods share the protocolClient
 * field, so init must run with a non-null context before anything is sent. Until then
 * sendProtocolModel returns -1, and getContext fails on the null client. Requests that arrive
 * before the service is bound or ready are parked with addWaitingProtocol instead of being sent.
 */
package unnamed;

import android.content.Context;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class AutoProtocolManager {
    /**
     * Null until init is called with a non-null context. Later init calls reuse this client
     * instead of replacing it.
     */
    public ProtocolAidlControl protocolClient = null;
    public ReferenceHolder protocolCallback = null;

    /**
     * Holder idiom: the JVM creates instance only when this class is first initialized, on the
     * first getInstance call. Class initialization is thread-safe, so one manager exists without
     * any locking.
     */
    public abstract static class SingletonHolder {
        public static final AutoProtocolManager instance = new AutoProtocolManager();

        public static AutoProtocolManager getInstance() {
            return instance;
        }
    }

    public static AutoProtocolManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public Context getContext() {
        return this.protocolClient.getContext();
    }

    public String getSdkVersion() {
        return JNIContext.getInstance().getCustomTag();
    }

    /**
     * A null context returns false and leaves existing state alone. Otherwise the result is
     * whatever bindService2 reports. clearWaitingProtocol runs before every bind, including repeat
     * calls that reuse the client.
     */
    public boolean init(Context context) {
        Logger.l("[ALSimulate] AutoProtocolManager", "init context = {?} SDKVersion= {?}", context, getSdkVersion());
        if (context == null) {
            return false;
        }
        if (this.protocolClient == null) {
            this.protocolClient = new ProtocolAidlControl(context);
        }
        if (this.protocolCallback == null) {
            this.protocolCallback = new ReferenceHolder(this);
        }
        this.protocolClient.clearWaitingProtocol();
        return this.protocolClient.bindService2();
    }

    /**
     * Four outcomes: -1 if init never built the client; not bound, so queue and request a bind and
     * return the addWaitingProtocol result; bound and ready, so send directly; bound but not
     * ready, so queue without rebinding.
     */
    public int sendProtocolModel(ProtocolBaseModel protocolBaseModel, ProtocolCallback3 protocolCallback3) {
        Logger.l("[ALSimulate] AutoProtocolManager", "sendProtocolModelData");
        ProtocolAidlControl protocolAidlControl = this.protocolClient;
        if (protocolAidlControl == null) {
            return -1;
        }
        if (!protocolAidlControl.isBound()) {
            Logger.l("[ALSimulate] AutoProtocolManager", "sendProtocolModelData,isServiceConnect=false");
            int addWaitingProtocol = this.protocolClient.addWaitingProtocol(protocolBaseModel, protocolCallback3);
            // A bind is requested again here, so a send made after a failed bind in init still
            // starts a new attempt.
            this.protocolClient.bindService2();
            return addWaitingProtocol;
        } else if (this.protocolClient.isServiceReady() || protocolBaseModel.getProtocolID() == 99999) {
            return this.protocolClient.sendProtocolModel(protocolBaseModel, protocolCallback3);
        } else {
            Logger.l("[ALSimulate] AutoProtocolManager", "sendProtocolModelData,isRequestedVersion=false");
            return this.protocolClient.addWaitingProtocol(protocolBaseModel, protocolCallback3);
        }
    }
}
