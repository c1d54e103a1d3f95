package unnamed;

import android.content.Intent;

/**
 * An incoming intent posted on the event bus for the pages that handle it.
 */
public class IntentEvent {
    public final Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
