package unnamed;

/**
 * The kinds of events the navigation pages send through the drive service (getEvent): who
 * listens registers an implementation with the drive module.
 */
public final class DriveEventType {
    private DriveEventType() {
    }

    /** Receives the route events by code (NavigationUtil.notifyRouteEvent). */
    public interface Listener {
        void dispatch(int what);
    }

    /** A route event (8 route planned, 17, 18 ... as the pages send them). */
    public interface RouteEvent {
        void send(int what);
    }

    /** A card of the navigation page was closed (its type: 22 avoid jam, 23 limit ...). */
    public interface CardEvent {
        void onCardClosed(int cardType);
    }

    /** The time (s) the avoid-jam route saves. */
    public interface AvoidJamEvent {
        void onSaveTime(int saveTime);
    }

    /** A state of the location shown on the navigation page (type, on/off). */
    public interface LocationEvent {
        void setState(int type, boolean state);
    }
}
