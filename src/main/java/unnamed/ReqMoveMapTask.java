/*
 * Moves a map by an x/y offset, taken either from intent extras or from a ready ReqMoveMapModel.
 * execute sends the model when AutoVersion.isAtLeast490 holds; otherwise it calls the native move
 * with the map id and the offsets.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqMoveMapModel;

public class ReqMoveMapTask extends BaseAction {
    public static int sequence;
    public ReqMoveMapModel moveMapModel = new ReqMoveMapModel();
    public int mapId;
    public int offsetX;
    public int offsetY;

    public ReqMoveMapTask() {
    }

    /**
     * Missing offset extras default to 0. The values are stored in the fields, for the native
     * call, and also in the model, for the model path.
     */
    public ReqMoveMapTask(Intent intent, int id) {
        this.mapId = id;
        this.offsetX = intent.getIntExtra("EXTRA_OFFSET_X", 0);
        this.offsetY = intent.getIntExtra("EXTRA_OFFSET_Y", 0);
        this.moveMapModel.setOffsetX(this.offsetX);
        this.moveMapModel.setOffsetY(this.offsetY);
    }

    public ReqMoveMapTask(ReqMoveMapModel requestModel) {
        setFromIntent(false);
        this.moveMapModel = requestModel;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast490()) {
            sendModel(this.moveMapModel);
        } else {
            AndroidProtocolExe.nativeMoveMap(this.mapId, this.offsetX, this.offsetY);
        }
    }
}
