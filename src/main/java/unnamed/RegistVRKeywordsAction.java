/*
 * Carries a ReqRegistVRKeywordsModel through the dispatch framework as its protocol model. It
 * offers only that form, since createIntent returns null.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqRegistVRKeywordsModel;

public class RegistVRKeywordsAction extends BaseDispatchAction implements ActionHandler {
    public ReqRegistVRKeywordsModel request = new ReqRegistVRKeywordsModel();

    public RegistVRKeywordsAction(ReqRegistVRKeywordsModel request){
        // The constructor replaces the default model, so passing null leaves request null and
        // getProtocolModel then returns null.
        this.request = request;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("RegistVRKeywordsAction","parseToAidlModel");
        return request;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("RegistVRKeywordsAction","pareseToIntent");
        return null;
    }
}
