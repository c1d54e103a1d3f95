package unnamed;

/**
 * Asks the head unit for the electric car's power information (KEY_TYPE 13022); the answer comes
 * back under the same protocol id.
 */
public class PowerInfoRequestEvent extends BaseBroadcast {
    public static final int ID = 13022;

    @Override
    public int getId() {
        return ID;
    }
}
