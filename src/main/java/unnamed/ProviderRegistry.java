/*
 * Routes requests through two dispatchers that are fed from static lookup tables keyed by mode.
 * init stores the callback and hands it to both dispatchers: serviceRouter also gets the factory
 * map, and parserFactory gets the handler map. createRenderer picks a factory, builds an action
 * and routes it through resolveTarget. convert passes a request straight to parserFactory.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The two static maps are shared by all instances, filled once at class load, and keyed by
 * ModeType.
 */
public class ProviderRegistry {
    public static Map factories = new HashMap<>();
    public static Map handlers = new HashMap<>();
    public EncryptedRequestDispatcher serviceRouter = new EncryptedRequestDispatcher();
    public RequestDispatcher parserFactory = new RequestDispatcher();
    public HashMapContainer callback;

    static {
        factories.put(ModeType.V56, ProtocolConverter2.getInstance());
        factories.put(ModeType.V57, ProtocolConverter2.getInstance());
        handlers.put(ModeType.V56, MapDataConverter.getInstance());
        handlers.put(ModeType.V57, RouteCodec.getInstance());
    }

    public HttpRequest2 createRenderer(DeviceInfo term) {
        // The lookup key is whatever term.getCellInfoList() returns. A key with no entry gives
        // null, and createAction then throws NullPointerException. V56 and V57 share one converter
        // instance.
        RequestHandlerBase protocol = (RequestHandlerBase) factories.get(term.getCellInfoList());
        BaseRequestState prov = protocol.createAction(term);
        return (HttpRequest2) resolveTarget(prov);
    }

    public VersionedCommand convert(StatusHolder req) {
        return parserFactory.handleRequest(req);
    }

    public ProviderHolder resolveTarget(BaseRequestState svcProv) {
        return serviceRouter.dispatch(svcProv);
    }

    public void init(HashMapContainer callback) {
        this.callback = callback;
        parserFactory.setEntryHolder(callback);
        serviceRouter.setHandlers(factories);
        serviceRouter.setSettings(callback);
        parserFactory.setHandlerMap(handlers);
    }
}
