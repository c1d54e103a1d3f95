package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;

import org.json.JSONObject;

/**
 * Reports a protocol error, a raw JSON result, or a model result.
 * It is the client SDK's IProtocolCallback under other method names.
 */
public interface ProtocolCallback3 extends IProtocolCallback<ProtocolBaseModel> {

    void onError(ProtocolErrorModel protocolErrorModel);

    void onJsonResult(JSONObject jSONObject);

    void onResult(ProtocolBaseModel protocolBaseModel);

    @Override
    default void onSuccess(ProtocolBaseModel protocolBaseModel) {
        onResult(protocolBaseModel);
    }

    @Override
    default void onJSONResult(JSONObject jsonObject) {
        onJsonResult(jsonObject);
    }

    @Override
    default void onFail(ProtocolErrorModel protocolErrorModel) {
        onError(protocolErrorModel);
    }
}
