package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

/**
 * Reports a protocol error, a raw JSON result, or a model result.
 */
public interface ProtocolCallback3 {

    void onError(ProtocolErrorModel protocolErrorModel);

    void onJsonResult(JSONObject jSONObject);

    void onResult(ProtocolBaseModel protocolBaseModel);
}
