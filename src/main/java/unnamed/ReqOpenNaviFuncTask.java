package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqOpenNaviFuncModel;

/**
 * Opens a function of the navigation app (model 80175); requestFunc says which.
 */
public class ReqOpenNaviFuncTask extends BaseAction3 {
    public ReqOpenNaviFuncModel request = new ReqOpenNaviFuncModel();

    public ReqOpenNaviFuncTask() {
        setNeedResponse(true);
    }

    public ReqOpenNaviFuncTask(ReqOpenNaviFuncModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
