package unnamed;

import com.autonavi.amapauto.protocol.model.client.RspNotifyVRKeywordsModel;

/**
 * The keyword notice of the car voice assistant as a JSON request (80171) names it: the notice of
 * RspNotifyVRKeywordsTask, with the request's data as its model.
 */
public class ReqNotifyVRKeywordsTask extends RspNotifyVRKeywordsTask {

    @Override
    public void execute() {
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            model = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, RspNotifyVRKeywordsModel.class);
        }
        super.execute();
    }
}
