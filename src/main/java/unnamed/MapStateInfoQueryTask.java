package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;

/**
 * The map state query (80008) from version 4.6 on, answered as MapStateQueryAction answers it. A
 * JSON request builds the task with no model: the request's data is the model.
 */
public class MapStateInfoQueryTask extends MapStateQueryAction {

    public MapStateInfoQueryTask() {
    }

    public MapStateInfoQueryTask(ReqMapStateInfoQueryModel request) {
        super(request);
    }

    @Override
    public void execute() {
        if (request == null && protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            request = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqMapStateInfoQueryModel.class);
        }
        super.execute();
    }
}
