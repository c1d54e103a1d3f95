/*
 * Keeps one volatile, process-wide session id that starts as the string "null". refreshSessionId
 * replaces it with wall-clock milliseconds and elapsed realtime joined by an underscore.
 */
package unnamed;

import com.amap.location.support.AmapContext;

public abstract class SessionIdHolder {
    public static volatile String sessionId = "null";

    public static void refreshSessionId() {
        sessionId = AmapContext.getPlatformStatus().getCurrentTimeMillis() + "_" + AmapContext.getPlatformStatus().getElapsedRealtime();
    }

    public static String getSessionId() {
        return sessionId;
    }
}
