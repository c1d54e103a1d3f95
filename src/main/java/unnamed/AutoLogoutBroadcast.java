package unnamed;

import android.content.Intent;

/**
 * Base of the adapter broadcasts that build their own intent, holding only their extras; the
 * adapter puts the broadcast action and the type (getId) on it when it sends it.
 */
public abstract class AutoLogoutBroadcast extends BaseBroadcast {

    @Override
    public abstract Intent getIntent();
}
