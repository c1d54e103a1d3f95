package unnamed;

/**
 * Whether a navigation operation is under way, as the native core reports it (GAdaAndroid
 * naviOperationNotify 0 starts it, 1 ends it).
 */
public abstract class NaviOperationState {
    private static volatile boolean state = false;

    public static void setState(boolean operating) {
        state = operating;
    }

    public static boolean getState() {
        return state;
    }
}
