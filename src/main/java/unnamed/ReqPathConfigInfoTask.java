package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqPathConfigInfoModel;

/**
 * Asks for the storage paths that the navigation app uses (broadcast 60034, model 80129).
 */
public class ReqPathConfigInfoTask extends BaseAction3 {
    public ReqPathConfigInfoModel request = new ReqPathConfigInfoModel();

    public ReqPathConfigInfoTask() {
        setNeedResponse(true);
    }

    public ReqPathConfigInfoTask(ReqPathConfigInfoModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
