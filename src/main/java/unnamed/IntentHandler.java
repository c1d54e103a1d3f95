package unnamed;

import android.content.Intent;

/**
 * Handles the intents the map activity receives (its start intent and each new intent): URIs of
 * outside apps and requests to open a page.
 */
public interface IntentHandler {
    void dispatchIntent(Intent intent);
}
