package unnamed;

/**
 * The car information module (car-maker data): takes the car's information the user edited and
 * tells the car's power type.
 */
public interface CarInfoService {

    void updateCarInfo(CarInfoModel carInfo);

    /** The car's power type (fuel, electric, hybrid), -1 when not known. */
    int getPowerType();
}
