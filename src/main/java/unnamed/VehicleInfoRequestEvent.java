package unnamed;

/**
 * Asks the head unit for the car's vehicle information (KEY_TYPE 13021); the answer comes back
 * under the same protocol id.
 */
public class VehicleInfoRequestEvent extends BaseBroadcast {
    public static final int ID = 13021;

    @Override
    public int getId() {
        return ID;
    }
}
