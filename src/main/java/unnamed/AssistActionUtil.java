package unnamed;

/**
 * Turns the engine's assisting action of a maneuver into the maneuver that its icon shows: a via
 * point (35) shows as arriving at a waypoint (10). 0 when the assisting action has no icon of its
 * own, so the caller falls back to the main maneuver.
 */
public final class AssistActionUtil {
    /** The assisting action "arrive at a via point". */
    public static final int ASSIST_ARRIVE_VIA = 35;

    private AssistActionUtil() {
    }

    public static int getAssistAction(int assistAction) {
        switch (assistAction) {
            case ASSIST_ARRIVE_VIA:
                return RouteActionHelper.ACTION_ARRIVE_WAYPOINT;
            default:
                return 0;
        }
    }
}
