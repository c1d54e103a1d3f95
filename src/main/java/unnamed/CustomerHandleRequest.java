package unnamed;

/**
 * A request of the app to the device adapter that the adapter of a car model may answer in its own
 * way ("customer handle"): its type code (4001 screen mode, 4002 enter immersive mode with the
 * window in object, 4003 whether to start the activity...), two int arguments and an object.
 */
public class CustomerHandleRequest {
    public final int type;
    /** Same as type. */
    public final int code;
    /** Same as type. */
    public final int tag;
    public int arg1;
    public int arg2;
    public Object object;

    public CustomerHandleRequest(int type) {
        this.type = type;
        this.code = type;
        this.tag = type;
    }
}
