package unnamed;

import com.autonavi.amapauto.protocol.model.client.RspUserPersonalInformationAuthorizedModel;

/**
 * The client answers whether the user allowed the use of personal information (broadcast 60072,
 * model 80186).
 */
public class RspUserPersonalInformationAuthorizedTask extends BaseAction3 {
    public RspUserPersonalInformationAuthorizedModel model = new RspUserPersonalInformationAuthorizedModel();

    public RspUserPersonalInformationAuthorizedTask() {
        setNeedResponse(false);
    }

    public RspUserPersonalInformationAuthorizedTask(RspUserPersonalInformationAuthorizedModel model) {
        this();
        this.model = model;
    }

    @Override
    public void execute() {
        sendModel(model);
    }
}
