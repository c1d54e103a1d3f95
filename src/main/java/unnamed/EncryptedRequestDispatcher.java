/*
 * Routes a request to the handler mapped to its type, passing the shared settings to the handler
 * before handling and to the response after it; an absent request or an unknown type yields a
 * response carrying only an error code.
 */
package unnamed;

import java.util.Map;

public class EncryptedRequestDispatcher {
    public Map dispatch;
    public HashMapContainer settings;


    /**
     * <p>Dispatches the request to the handler registered for its type.</p>
     *
     * @param sp request
     * @return response
     */
    public ProviderHolder dispatch(BaseRequestState sp) {
        HttpRequest2 wq = new HttpRequest2();
        if (sp != null && sp.getType() != null) {
            // setHandlers must have run first, because a null map throws NullPointerException here
            // for any typed request.
            RequestHandlerBase eq = (RequestHandlerBase) dispatch.get(sp.getType());
            if (eq == null) {
                wq.setResultCode(ResultCode.REQ_ENC_INVALID_VERSION);
            } else {
                eq.setManager(settings);
                wq = (HttpRequest2) eq.handle(sp);
                wq.setSettings(settings);
            }
        } else {
            wq.setResultCode(ResultCode.RES_ENC_OBJECT_EMPTY);
        }
        return wq;
    }


    public void setSettings(HashMapContainer settings) {
        this.settings = settings;
    }

    public void setHandlers(Map handlers) {
        this.dispatch = handlers;
    }
}
