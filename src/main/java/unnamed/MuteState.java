package unnamed;

/**
 * Process-wide sound and speed state: whether the prompts are muted for a while (casual mute), the
 * mute flag reported to the head unit, and the speed limit of the road the car is on.
 */
public final class MuteState {
    /** The prompts are muted for the moment (not by the volume setting). */
    public static volatile boolean casualMuted;
    /** The mute flag reported to the head unit. */
    public static volatile boolean muteFlag;
    /** The speed limit in km/h of the road the car is on; -1 when unknown (no overspeed check). */
    public static volatile int speedLimit = -1;
    /** The separator that ActivateManager joins its directory and file names with. */
    public static final String PATH_SEGMENT = "/";

    private MuteState() {
    }
}
