package unnamed;

/** A request sent to a service that can still be cancelled. */
public interface RequestHandle {

    void cancel();
}
