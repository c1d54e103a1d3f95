package unnamed;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages for the link partner ("colombo" scheme): dispatch asks the native core for the message
 * of a type (or of a request id), and the core's reply comes back through send, which hands it to
 * every registered listener and keeps it as the last message.
 */
public abstract class ColomboMessenger {

    public interface Listener {
        void onColomboMessage(int status, String message);
    }

    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static volatile int lastStatus;
    private static volatile String lastMessage;

    public static void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Asks the native core for the message of this type; the reply arrives through send. */
    public static void dispatch(int msgType) {
        Logger2.log("ColomboMessenger", "dispatch msgType={?}", msgType);
        GAdaAndroid.nativeGetColomboMsg(msgType);
    }

    public static void send(int status, String message) {
        Logger2.log("ColomboMessenger", "send status={?} message={?}", status, message);
        lastStatus = status;
        lastMessage = message;
        for (Listener listener : listeners) {
            listener.onColomboMessage(status, message);
        }
    }

    public static int getLastStatus() {
        return lastStatus;
    }

    public static String getLastMessage() {
        return lastMessage;
    }
}
