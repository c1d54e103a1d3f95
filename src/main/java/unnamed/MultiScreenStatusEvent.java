package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ExtScreenControlData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspMultiScreenStatusModel;

/**
 * Reports the map settings of an external screen window (level, view mode, config mode, cross
 * control, mini map, full view). Nothing is sent until the control data is set.
 */
public class MultiScreenStatusEvent extends TaskBase implements ProtocolModelProvider {
    public ExtScreenControlData controlData;
    /** A status received as a model (protocol 80028), passed on as it is. */
    public RspMultiScreenStatusModel model;

    public MultiScreenStatusEvent() {
    }

    public MultiScreenStatusEvent(RspMultiScreenStatusModel model) {
        this.model = model;
    }

    public void setControlData(ExtScreenControlData controlData) {
        this.controlData = controlData;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        if (model != null) {
            return model;
        }
        if (controlData == null) {
            return null;
        }
        RspMultiScreenStatusModel model = new RspMultiScreenStatusModel();
        model.setExternalEngineId(controlData.windowId);
        model.setExternalMapLevel(controlData.level);
        model.setExternalMapMode(controlData.viewMode);
        model.setExternalConfigMode(controlData.configMode);
        model.setExternalCrossControl(controlData.crossControl);
        model.setExternalMiniMap(controlData.miniMap);
        model.setExternalFullView(controlData.fullView);
        return model;
    }
}
