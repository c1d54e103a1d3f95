package unnamed;

import com.autonavi.common.model.Callback;
import com.autonavi.map.main.util.deepinfo.DeepInfoAutoParam;

/**
 * Hands the parsed deep info of a POI on to the card's callback. A missing answer counts as an
 * error, so the card falls back to its reverse lookup.
 */
public class DeepInfoCallbackAdapter implements Callback<DeepInfoAutoParam> {
    private final Callback<DeepInfoAutoParam> callback;

    public DeepInfoCallbackAdapter(Callback<DeepInfoAutoParam> callback) {
        this.callback = callback;
    }

    @Override
    public void callback(DeepInfoAutoParam result) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.error(null, false);
            return;
        }
        callback.callback(result);
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        if (callback != null) {
            callback.error(ex, isCallbackError);
        }
    }
}
