/*
 * Carries a traffic-jam avoidance message and jam level, and can express them either as a protocol
 * model or as an Android intent.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.AvoidJamModel;

public class AvoidJamIntent extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public String message;
    public int jamLevel;

    public AvoidJamIntent(String message, int jamLevel) {
        this.message = message;
        this.jamLevel = jamLevel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        AvoidJamModel model = new AvoidJamModel();
        model.setMessage(this.message);
        model.u(this.jamLevel);
        return model;
    }

    @Override
    public Intent createIntent() {
        Intent mIntent = new Intent();
        // Only the message is put in the intent; jamLevel reaches only the protocol model built
        // above.
        mIntent.putExtra("KEY_TYPE", 12105);
        mIntent.putExtra("EXTRA_AVOID_TRAFFIC_JAM_MESSAGE", this.message);
        return mIntent;
    }
}
