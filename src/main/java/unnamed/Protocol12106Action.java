package unnamed;

import android.content.Intent;

/**
 * Answers a suggestion to avoid a traffic jam by broadcast (12106):
 * EXTRA_AVOID_TRAFFIC_JAM_CONTROL fills the model that AvoidJamOperaTask sends.
 */
public class Protocol12106Action extends AvoidJamOperaTask {

    public Protocol12106Action(Intent intent) {
        request.setOperaSelect(intent.getBooleanExtra("EXTRA_AVOID_TRAFFIC_JAM_CONTROL", false) ? 1 : 0);
    }
}
