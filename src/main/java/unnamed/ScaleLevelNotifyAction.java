/*
 * Holds a map engine id and scale level, both as fields and as a RspScaleLevelNotifyModel. It
 * exposes them either as that protocol model or as an Intent with KEY_TYPE 13034 and the two
 * values as extras.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspScaleLevelNotifyModel;

public class ScaleLevelNotifyAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public int engineId;
    public float mapLevel;
    public RspScaleLevelNotifyModel model;

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return model;
    }

    public ScaleLevelNotifyAction(RspScaleLevelNotifyModel model) {
        this.model = model;
        // Reads both values from the model, so a null model throws here.
        this.engineId = model.getExternalEngineId();
        this.mapLevel = model.getExternalMapLevel();
    }

    public ScaleLevelNotifyAction(int engineId, float mapLevel) {
        this.engineId = engineId;
        this.mapLevel = mapLevel;
        this.model = new RspScaleLevelNotifyModel(engineId, mapLevel);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        // When isReady() holds, the extras come from the model, and a null model yields an Intent
        // with no extras; otherwise the copied fields are used.
        if (isReady()) {
            if (model != null) {
                intent.putExtra("KEY_TYPE", 13034);
                intent.putExtra("EXTRA_EXTERNAL_ENGINE_ID", model.getExternalEngineId());
                intent.putExtra("EXTRA_EXTERNAL_MAP_LEVEL", model.getExternalMapLevel());
            }

        } else {
            intent.putExtra("KEY_TYPE", 13034);
            intent.putExtra("EXTRA_EXTERNAL_ENGINE_ID", this.engineId);
            intent.putExtra("EXTRA_EXTERNAL_MAP_LEVEL", this.mapLevel);
        }

        return intent;
    }
}
