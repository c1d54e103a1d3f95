package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.DriveGasInfoModle;

/**
 * Tells the car side which drive-and-refuel module the navigation side opened (moduleType).
 */
public class DriveGasEvent extends TaskBase implements ProtocolModelProvider {
    public final int moduleType;

    public DriveGasEvent(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        DriveGasInfoModle model = new DriveGasInfoModle();
        model.setModuleType(moduleType);
        return model;
    }
}
