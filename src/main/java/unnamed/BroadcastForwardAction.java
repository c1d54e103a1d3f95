package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import org.json.JSONObject;

/**
 * A broadcast request that the navigation side handles from its extras alone: the extras go to the
 * navigation side as the JSON data of a request under the broadcast's KEY_TYPE.
 */
public class BroadcastForwardAction extends BaseAction3 {
    private static final String TAG = "[NewProtocol] BroadcastForwardAction";

    public JSONObject extras;

    public BroadcastForwardAction(Intent intent, int protocolId) {
        setProtocolId(protocolId);
        this.extras = intent == null ? new JSONObject() : JsonBuilderUtils.bundleToJson(intent.getExtras());
        if (this.extras == null) {
            this.extras = new JSONObject();
        }
    }

    @Override
    public void execute() {
        Logger2.log(TAG, "execute protocolId:{?} extras:{?}", getProtocolId(), extras);
        sendModel(new ExtrasModel(getProtocolId(), extras));
    }

    /** A request model whose JSON data is the broadcast's extras. */
    public static class ExtrasModel extends ProtocolBaseModel {
        private final transient JSONObject data;

        public ExtrasModel(int protocolId, JSONObject data) {
            setProtocolID(protocolId);
            this.data = data;
        }

        @Override
        public JSONObject toJsonObject() {
            return data;
        }
    }
}
