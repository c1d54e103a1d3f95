package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;

import java.util.List;

/**
 * Base of the route requests (by broadcast, model or URI): the subclass fills the request data, and
 * the action hands it to the navigation side's route planning under its request id. A subclass
 * that sets an error while filling (for a missing destination) sends nothing.
 */
public class BaseCommand extends BaseAction {
    private static final String TAG = "[NewProtocol] BaseCommand";

    /** The start, via and end POIs of a request that came as a protocol model. */
    public ProtocolPoi startPoi;
    public List<ProtocolPoi> midPois;
    public ProtocolPoi endPoi;

    private final RouteRequestData requestData = new RouteRequestData();

    public RouteRequestData getRouteRequestData() {
        return requestData;
    }

    /** Same as {@link #getRouteRequestData()}. */
    public RouteRequestData getRequestData() {
        return requestData;
    }

    /** Whether the request came as a route request broadcast. */
    public boolean isRouteRequest() {
        return false;
    }

    /** Whether the request may go straight on to navigation once the route is planned. */
    public boolean supportsNavigation() {
        return false;
    }

    @Override
    public void execute() {
        if (!success && resultCode != 0) {
            Logger2.log(TAG, "execute skipped, error:{?} protocolId:{?}", resultCode, getProtocolId());
            notifyResult();
            return;
        }
        requestData.requestId = getRequestId();
        Logger2.log(TAG, "requestRoute protocolId:{?} requestId:{?} actionType:{?} routeRequest:{?} navigation:{?}", getProtocolId(),
                getRequestId(), requestData.actionType, isRouteRequest(), supportsNavigation());
        AndroidProtocolExe.requestRoute(requestData);
    }
}
