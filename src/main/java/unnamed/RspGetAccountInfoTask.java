package unnamed;

import com.autonavi.amapauto.protocol.model.client.RspGetAccountInfoModel;

/**
 * The client answers with the account it is signed in with (broadcast 60040, model 80140), after
 * the navigation app asked with GetAccountInfoAction.
 */
public class RspGetAccountInfoTask extends BaseAction3 {
    public RspGetAccountInfoModel model = new RspGetAccountInfoModel();

    public RspGetAccountInfoTask() {
        setNeedResponse(false);
    }

    public RspGetAccountInfoTask(RspGetAccountInfoModel model) {
        this();
        this.model = model;
    }

    @Override
    public void execute() {
        sendModel(model);
    }
}
