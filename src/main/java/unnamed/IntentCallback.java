/*
 * Single-method callback through which code hands an Intent to a handler.
 */
package unnamed;

import android.content.Intent;

public interface IntentCallback {
    void handleIntent(Intent intent);
}
