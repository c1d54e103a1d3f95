package unnamed;

import com.autonavi.service.api.IModuleUserService;

/**
 * The car's information as the user module stores it: the plate number, whether routes avoid the
 * plate's restricted areas, and the power type (-1 when not known).
 */
public class CarInfoModel {
    public String plateNumber;
    public boolean avoidLimit;
    public int powerType = -1;

    /** The car's information as stored now by the user module of the registry. */
    public static CarInfoModel create(ServiceRegistry registry) {
        CarInfoModel model = new CarInfoModel();
        Object service = registry == null ? null : registry.getService("module_service_user");
        if (service instanceof IModuleUserService) {
            IModuleUserService user = (IModuleUserService) service;
            model.plateNumber = user.getPlateNumber();
            model.avoidLimit = user.isAvoidLimitEnabled();
            model.powerType = user.getPowerType();
        }
        return model;
    }

    @Override
    public String toString() {
        return "CarInfoModel{plateNumber=" + plateNumber + ", avoidLimit=" + avoidLimit + ", powerType=" + powerType + "}";
    }
}
