/*
 * Holds a parking choice as a zero-based index and turns it into a one-based protocol model, a
 * native call or an error.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ParkOperaModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class ParkingSelectionRequest extends BaseAction implements ProtocolModelProvider {
    /**
     * An intent without EXTRA_PARK_DATA also gives -1, which becomes 0 in the one-based model.
     */
    public int parkingIndex = -1;

    public ParkingSelectionRequest(Intent intent) {
        // Unlike the other constructors, this one does not call setSuccess(true).
        this.parkingIndex = intent.getIntExtra("EXTRA_PARK_DATA", -1);
    }

    public ParkingSelectionRequest(ParkOperaModel model) {
        setSuccess(true);
        // Converts from one-based to zero-based: an opera select of 3 gives index 2.
        this.parkingIndex = model.getOperaSelect() - 1;
    }

    public ParkingSelectionRequest() {
        setSuccess(true);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        if (this.success) {
            ParkOperaModel model = new ParkOperaModel();
            model.setOperaSelect(this.parkingIndex + 1);
            return model;
        }
        // On failure the model carries the stored error instead of a selection.
        return new ProtocolErrorModel(this.errorInfo);
    }

    @Override
    public void sendSelection() {
        // When the protocol is not ready, it reports error 10018 and sends nothing.
        if (!AndroidProtocolExe.getReadyStatus()) {
            reportError(10018);
        } else if (AutoVersion.isAtLeast470()) {
            ParkOperaModel parkOperaModel = new ParkOperaModel();
            parkOperaModel.setOperaSelect(this.parkingIndex + 1);
            sendModel(parkOperaModel);
        } else {
            AndroidProtocolExe.nativeSelectParking(getSessionId(), this.parkingIndex);
        }
    }
}
