/*
 * Builds an Intent carrying the constructor's string under EXTRA_CONTEXT, tagged with the fixed
 * KEY_TYPE value 12302, each time createIntent is called.
 */
package unnamed;

import android.content.Intent;

public class ContextIntentProvider extends TaskBase implements IntentProvider {
    public String context;

    public ContextIntentProvider(String value) {
        this.context = value;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12302);
        intent.putExtra("EXTRA_CONTEXT", this.context);
        return intent;
    }
}
