package unnamed;

import android.content.Intent;

/**
 * Base of the actions of the newer protocol set (theme, wipe state, union login, home or company
 * navigation...): each may answer an AIDL client with a model and a broadcast client with an
 * intent.
 */
public class BaseAction3 extends BaseAction implements ProtocolModelProvider, IntentProvider {

    /** No broadcast answer unless the subclass builds one; BroadcastConnection then sends nothing. */
    @Override
    public Intent createIntent() {
        return null;
    }
}
