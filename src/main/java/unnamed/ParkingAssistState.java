package unnamed;

/**
 * Settings and state of the parking assist during guidance: whether it is on, in which speed
 * bands it may run (flags), what it shows in each band, and the band it runs in now. The guidance
 * page switches the band by the car's speed.
 */
public class ParkingAssistState {
    private static final ParkingAssistState INSTANCE = new ParkingAssistState();

    /** Speeds in m/s: at or above HIGH_SPEED the high band, above LOW_SPEED the middle band, else stopped. */
    public static final float HIGH_SPEED = 8.33F;
    public static final float LOW_SPEED = 1.0F;

    public static final int FLAG_HIGH = 1;
    public static final int FLAG_MID = 1 << 1;
    public static final int FLAG_STOP = 1 << 2;

    public static final int MODE_NONE = 0;
    public static final int MODE_HIGH = 1;
    public static final int MODE_MID = 2;
    public static final int MODE_STOP = 3;

    public boolean enabled;
    /** The band the parking assist runs in now (MODE_*). */
    public int mode = MODE_NONE;
    private int flags;
    /** What is shown in the high band, and the parameters the assist starts with there. */
    public String[] highSpeedItems;
    public String[] highSpeedParams;
    /** The parameters the assist starts with in the middle band. */
    public String[] midSpeedParams;

    public static ParkingAssistState getInstance() {
        return INSTANCE;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    /** Back to no band (guidance ended). */
    public void reset() {
        mode = MODE_NONE;
    }
}
