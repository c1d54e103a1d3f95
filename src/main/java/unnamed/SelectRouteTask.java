package unnamed;

import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;

/**
 * Selects one of the planned routes (broadcast 10055, model 30404), and may start navigation on it.
 * The broadcast counts the routes from 1 (EXTRA_CHANGE_ROAD), the model from 0.
 */
public class SelectRouteTask extends BaseAction3 {
    public SelectRouteModel request;

    public SelectRouteTask() {
        this(new SelectRouteModel(0));
    }

    public SelectRouteTask(SelectRouteModel request) {
        setNeedResponse(true);
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
