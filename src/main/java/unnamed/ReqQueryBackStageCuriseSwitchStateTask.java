package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqQueryBackStageCuriseSwitchStateModel;

/**
 * Asks whether the cruise prompts are on while the navigation app runs in the background (model
 * 80114); settingType says which prompts.
 */
public class ReqQueryBackStageCuriseSwitchStateTask extends BaseAction3 {
    public ReqQueryBackStageCuriseSwitchStateModel request = new ReqQueryBackStageCuriseSwitchStateModel();

    public ReqQueryBackStageCuriseSwitchStateTask() {
        setNeedResponse(true);
    }

    public ReqQueryBackStageCuriseSwitchStateTask(ReqQueryBackStageCuriseSwitchStateModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
