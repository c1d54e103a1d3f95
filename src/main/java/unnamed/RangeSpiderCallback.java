package unnamed;

import com.autonavi.common.model.Callback;
import com.autonavi.gbl.aosclient.model.GRangeSpiderResponseParam;
import com.autonavi.gbl.aosclient.observer.ICallBackRangeSpider;

/**
 * Receives the engine's answer to a reachable-range ("range spider") request and hands it to the
 * callback; an empty answer is reported as an error.
 */
public class RangeSpiderCallback extends ICallBackRangeSpider {
    private final AosRequests requests;
    private final Callback<GRangeSpiderResponseParam> callback;

    public RangeSpiderCallback(AosRequests requests, Callback<GRangeSpiderResponseParam> callback) {
        super();
        this.requests = requests;
        this.callback = callback;
    }

    @Override
    public void onRecvAck(GRangeSpiderResponseParam response) {
        if (callback == null) {
            return;
        }
        if (response == null) {
            callback.error(null, false);
        } else {
            callback.callback(response);
        }
    }

    public AosRequests getRequests() {
        return requests;
    }
}
