/*
 * Owns one static HeartBeatServer: start stops and discards any running server before creating and
 * starting a new one, and stop tears it down.
 */
package unnamed;

public abstract class SessionManager {
    public static HeartBeatServer session;

    public static synchronized void dispatchEvent(Checkable checkable) {
        synchronized (SessionManager.class) {
            // With no server running, the listener is dropped rather than kept for a later server.
            if (session != null) {
                session.setListener(checkable);
            }
        }
    }

    public static void start() {
        if (session != null) {
            session.stop();
            session = null;
        }
        session = new HeartBeatServer();
        session.start4();
    }

    public static void stop() {
        if (session != null) {
            session.stop();
            session = null;
        }
    }
}
