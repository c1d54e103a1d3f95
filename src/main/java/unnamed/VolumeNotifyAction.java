/*
 * Action that runs synchronously, needs no result, and forwards the volume level of its model to
 * AutoAudioManager.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.client.RspVolumeNotifyToAutoModel;

public class VolumeNotifyAction extends BaseAction {
    public RspVolumeNotifyToAutoModel volumeModel;

    public VolumeNotifyAction(RspVolumeNotifyToAutoModel volumeNotifyToAutoModel) {
        this.setAsync(false);
        this.volumeModel = volumeNotifyToAutoModel;
    }

    @Override
    public void doAction() {
        // A null model is logged as an error, and no volume change happens.
        if (this.volumeModel == null) {
            Logger2.error("VolumeNotifyToAutoAction", "mRspVolumeNotifyToAutoModel must not be bull", null);
            return;
        }
        Logger2.log("VolumeNotifyToAutoAction", "onNaviVolumeChanged volume " + this.volumeModel.getVolumeLevel());
        AutoAudioManager.getInstance().setVolume(this.volumeModel.getVolumeLevel());
    }

    @Override
    public boolean needsResult() {
        return false;
    }
}
