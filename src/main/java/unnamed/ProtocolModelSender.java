package unnamed;

import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Sends a protocol model to the navigation side from code that is not a protocol action (device
 * adapter functions, receivers).
 */
public abstract class ProtocolModelSender {
    /**
     * requestId -1 sends the model as a notification that expects no answer.
     */
    public static void send(ProtocolBaseModel model, int requestId) {
        if (model == null) {
            return;
        }
        JsonParam param = JsonBuilderUtils.buildJsonParamFull(0, model, requestId, false);
        Logger2.log("ProtocolModelSender", "send protocolId:{?} requestId:{?}", model.getProtocolID(), requestId);
        ProtocolDistributeManager.getInstance().sendToAutoClient(param);
    }
}
