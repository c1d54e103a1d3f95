/*
 * Holds a request's header and response params plus a raw payload on top of the shared status
 * model. buildResponse stamps the subclass's type onto the response params as their version.
 */
package unnamed;

/**
 * <pre>
 * BaseRequestState 表示一个请求及其response的状态
 * </pre>
 */
public abstract class BaseRequestState extends BaseStatefulModel {
    public HttpRequest2.Header requestParams = new HttpRequest2.Header();
    public HttpRequest2.Params responseParams = new HttpRequest2.Params();
    public byte[] payload = null;

    public void setRequestParams(HttpRequest2.Header requestParams) {
        this.requestParams = requestParams;
    }

    public void setResponseParams(HttpRequest2.Params responseParams) {
        this.responseParams = responseParams;
    }

    public HttpRequest2.Header getRequestParams() {
        return requestParams;
    }

    /**
     * Returns whatever setVersion returns on the current responseParams, so a null passed to
     * setResponseParams makes this throw.
     */
    public HttpRequest2.Params buildResponse() {
        return responseParams.setVersion(getType());
    }
}
