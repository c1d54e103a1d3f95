package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Synchronous requests to the connected protocol peer (the car side or an app bound through the
 * protocol service): the request model goes out and the reply model of the given class comes
 * back, or null when no peer answers. The connection that reaches the peer installs itself as
 * the transport.
 */
public class ProtocolClient {

    /** Carries one request to the peer and waits for its reply. */
    public interface Transport {
        ProtocolBaseModel request(ProtocolBaseModel request, Class<? extends ProtocolBaseModel> replyClass) throws Exception;
    }

    private volatile Transport transport;

    private static final class Holder {
        static final ProtocolClient INSTANCE = new ProtocolClient();
    }

    public static ProtocolClient getInstance() {
        return Holder.INSTANCE;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public boolean isConnected() {
        return transport != null;
    }

    /** The peer's reply, or null when there is no peer or it gave no reply of that class. */
    public ProtocolBaseModel request(ProtocolBaseModel request, Class<? extends ProtocolBaseModel> replyClass) throws Exception {
        Transport current = transport;
        if (current == null) {
            Logger2.log("ProtocolClient", "request {?}: no peer connected", request == null ? -1 : request.getProtocolID());
            return null;
        }
        ProtocolBaseModel reply = current.request(request, replyClass);
        if (reply != null && replyClass != null && !replyClass.isInstance(reply)) {
            Logger2.log("ProtocolClient", "request {?}: reply of another class {?}", request.getProtocolID(), reply.getClass().getName());
            return null;
        }
        return reply;
    }
}
