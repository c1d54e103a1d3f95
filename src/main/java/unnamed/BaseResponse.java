package unnamed;

import com.autonavi.core.network.inter.response.HttpResponse;

/**
 * Response that turns its body into a result of type T once, on first getResult().
 */
public abstract class BaseResponse<T> extends HttpResponse {
    private T mResult;
    private boolean mParsed;

    protected abstract Object parseResult();

    @SuppressWarnings("unchecked")
    public synchronized T getResult() {
        if (!mParsed) {
            mResult = (T) parseResult();
            mParsed = true;
        }
        return mResult;
    }
}
