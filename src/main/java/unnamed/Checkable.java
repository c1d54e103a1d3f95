package unnamed;

/**
 * Asked by the heartbeat server (HeartBeatServer) when the peer confirms the session: true when
 * sending may start.
 */
public interface Checkable {
    boolean isValid();
}
