package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Passes one AR HUD output model from the native side on to the clients: route info (80159), arrive point (80178)
 * or lane change (80180).
 */
public class ArHudModelEvent extends TaskBase implements ProtocolModelProvider {
    public ProtocolBaseModel model;

    public ArHudModelEvent(ProtocolBaseModel model) {
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.model;
    }
}
