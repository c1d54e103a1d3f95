/*
 * Carries a finger-sliding gesture, holding the finger count and operation type both in plain
 * fields and in a notify model. The constructor and setOperaType keep the fields and the model in
 * step. createIntent reads the model when isReady() holds and the plain fields otherwise, while
 * getProtocolModel returns the model itself.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspFingersSlidingOperationNotifyModel;

public class FingersSlidingOperationAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    /**
     * -1 means not yet set; operaType stays -1 until setOperaType is called.
     */
    public int fingerCounts = -1;
    public int operaType = -1;
    public RspFingersSlidingOperationNotifyModel model;

    public FingersSlidingOperationAction(int fingerCount) {
        this.fingerCounts = fingerCount;
        this.model = new RspFingersSlidingOperationNotifyModel();
        this.model.setFingerCounts(fingerCount);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        if (isReady()) {
            // A ready action whose public model field has been set to null returns an intent with
            // no extras.
            if (this.model != null) {
                intent.putExtra("KEY_TYPE", 10121);
                intent.putExtra("EXTRA_FINGER_COUNTS", this.model.getFingerCounts());
                intent.putExtra("EXTRA_OPERA_TYPE", this.model.getOperaType());
            }
        } else {
            intent.putExtra("KEY_TYPE", 10121);
            intent.putExtra("EXTRA_FINGER_COUNTS", this.fingerCounts);
            intent.putExtra("EXTRA_OPERA_TYPE", this.operaType);
        }
        return intent;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.model;
    }

    /**
     * Updates both copies so that either intent branch sends the same type.
     */
    public void setOperaType(int type) {
        this.operaType = type;
        this.model.setOperaType(type);
    }
}
