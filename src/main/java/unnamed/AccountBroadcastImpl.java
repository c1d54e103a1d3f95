package unnamed;

/**
 * The account broadcast as the answer (10102) to the bind-user request (10101).
 */
public class AccountBroadcastImpl extends AccountBroadcast {
    public static final int ID = 10102;

    @Override
    public int getId() {
        return ID;
    }
}
