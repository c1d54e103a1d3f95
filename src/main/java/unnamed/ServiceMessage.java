package unnamed;

/**
 * A standard broadcast to the head unit whose KEY_TYPE the sender sets ({@link #type}) and that
 * carries no further extras.
 */
public class ServiceMessage extends BaseBroadcast {
    /** The KEY_TYPE of the broadcast. */
    public int type;

    @Override
    public int getId() {
        return type;
    }
}
