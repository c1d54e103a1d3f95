package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;

/**
 * An operation on the voice chat of a driving team (broadcast 60019, model 80051); operationType
 * says which.
 */
public class ReqFleetIMOperationTask extends BaseAction3 {
    public ReqFleetIMOperationModel request = new ReqFleetIMOperationModel();

    public ReqFleetIMOperationTask() {
        setNeedResponse(true);
    }

    public ReqFleetIMOperationTask(ReqFleetIMOperationModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
