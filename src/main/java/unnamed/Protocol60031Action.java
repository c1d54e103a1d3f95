package unnamed;

import android.content.Intent;

/**
 * Whether navigate-on-autopilot is on, by broadcast (60031): noaFunctionOpen fills the model of
 * NoaFunctionOpenAction.
 */
public class Protocol60031Action extends NoaFunctionOpenAction {

    public Protocol60031Action() {
    }

    public Protocol60031Action(Intent intent) {
        model.setNoaFunctionOpen(intent.getBooleanExtra("noaFunctionOpen", false));
    }
}
