package unnamed;

import com.autonavi.amapauto.protocol.model.client.user.AckRequestBindUserModel;

/**
 * The client confirms the binding of its account that the navigation app asked for (model 30502).
 */
public class AckRequestBindUserTask extends BaseAction3 {
    public AckRequestBindUserModel request;

    public AckRequestBindUserTask(AckRequestBindUserModel request) {
        setNeedResponse(true);
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
