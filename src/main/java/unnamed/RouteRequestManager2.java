package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.common.model.POI;

import java.util.UUID;

/**
 * Holds the route request a linked phone is working on: its session id, the start and end
 * points and the planning method. Results for the session are handled on the main thread.
 */
public final class RouteRequestManager2 {
    private static RouteRequestManager2 instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String sessionId;
    public POI fromPoi;
    public POI toPoi;
    public String method;

    private RouteRequestManager2() {
    }

    public static synchronized RouteRequestManager2 getInstance() {
        if (instance == null) {
            instance = new RouteRequestManager2();
        }
        return instance;
    }

    /** Opens a new session with no points, as a phone does before it sends a request. */
    public String startSession() {
        sessionId = UUID.randomUUID().toString();
        fromPoi = null;
        toPoi = null;
        method = null;
        return sessionId;
    }

    /** Test entry of the remote-control page: opens a fresh session and logs its id. */
    public static void runTest() {
        String id = getInstance().startSession();
        Logger2.log("remote", "runTest sessionId:{?}", new Object[]{id});
    }
}
