/*
 * Carries one AR status int and exposes it two ways: as an ArStatusModel protocol model, or as an
 * Intent whose KEY_TYPE extra is 12115 and whose EXTRA_NOTIFY_AR_STATUS extra holds the same
 * value.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ArStatusModel;

public class ArStatusNotification extends TaskBase implements ProtocolModelProvider, IntentProvider {
    public int arStatus;

    public ArStatusNotification(int arStatus) {
        this.arStatus = arStatus;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new ArStatusModel(this.arStatus);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12115);
        intent.putExtra("EXTRA_NOTIFY_AR_STATUS", this.arStatus);
        return intent;
    }
}
