/*
 * Declares a single factory for an Intent, implemented by RequestPowerInfoAction.
 */
package unnamed;

import android.content.Intent;

public interface IntentProvider {
    Intent createIntent();
}
