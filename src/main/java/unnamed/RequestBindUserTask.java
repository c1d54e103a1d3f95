package unnamed;

import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;

/**
 * The client asks to bind its signed-in account to the navigation app (model 30500).
 */
public class RequestBindUserTask extends BaseAction3 {
    public RequestBindUserModel request = new RequestBindUserModel();

    public RequestBindUserTask() {
        setNeedResponse(true);
    }

    public RequestBindUserTask(RequestBindUserModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
