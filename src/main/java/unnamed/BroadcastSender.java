package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the app's broadcasts to the head unit and the other apps: the messages of the standard
 * broadcast protocol (their intent carries the send action and KEY_TYPE) and plain intents.
 */
public final class BroadcastSender {
    private static final String TAG = "BroadcastSender";
    private static BroadcastSender instance;

    private final Context context;

    private BroadcastSender(Context context) {
        this.context = context;
    }

    /** The sender of the application (AppContextHolder2). */
    public static BroadcastSender getInstance() {
        return getInstance(AppContextHolder2.context);
    }

    /** The sender; the first call's context (its application) is the one broadcasts go out from. */
    public static synchronized BroadcastSender getInstance(Context context) {
        if (instance == null || instance.context == null) {
            instance = new BroadcastSender(context != null ? context.getApplicationContext() : null);
        }
        return instance;
    }

    /** Sends the intent; false when it could not be sent (no context yet, or a null intent). */
    public boolean sendBroadcast(Intent intent) {
        if (context == null || intent == null) {
            Logger2.log(TAG, "sendBroadcast dropped context={?} intent={?}", context, intent);
            return false;
        }
        context.sendBroadcast(intent);
        return true;
    }

    /** Sends the message's intent; one that builds its own intent gets the send action and its type here. */
    public boolean sendBroadcast(BaseBroadcast broadcast) {
        if (broadcast == null) {
            return false;
        }
        Intent intent = broadcast.getIntent();
        if (broadcast instanceof AutoLogoutBroadcast && intent != null) {
            intent.setAction(BaseBroadcast.ACTION_SEND);
            intent.putExtra(BaseBroadcast.KEY_TYPE, broadcast.getId());
        }
        return sendBroadcast(intent);
    }

    /** Same as sendBroadcast. */
    public boolean send(BaseBroadcast broadcast) {
        return sendBroadcast(broadcast);
    }
}
