/*
 * Action that forwards a home-or-company choice request model unchanged and expects no reply.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqChooseHomeAndCompanyInfoModel;

public class ChooseHomeCompanyCard extends BaseAction {

    public ReqChooseHomeAndCompanyInfoModel request = new ReqChooseHomeAndCompanyInfoModel();

    public ChooseHomeCompanyCard(ReqChooseHomeAndCompanyInfoModel request) {
        setNeedResponse(false);
        this.request = request;
    }

    @Override
    public boolean isCancelled() {
        // Reports cancelled when the model's isCancel value is 0; any other value counts as not
        // cancelled.
        return (request.getIsCancel() == 0);
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
