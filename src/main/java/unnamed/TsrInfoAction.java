/*
 * Forwards traffic-sign recognition data to navigation. On newer versions it sends the protocol
 * model as it is. On older versions it copies each field into a native `TSRInfo` and calls the
 * native notify method.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.TSRInfo;
import com.autonavi.amapauto.protocol.model.client.TSRInfoModel;

public class TsrInfoAction extends BaseAction {
    public TSRInfoModel tsrInfoModel;

    public TsrInfoAction(TSRInfoModel tSRInfoModel) {
        this.tsrInfoModel = tSRInfoModel;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast460()) {
            // The model is sent as is, even when it is null; only the legacy path checks for null.
            sendModel(this.tsrInfoModel);
        } else if (this.tsrInfoModel != null) {
            TSRInfo tSRInfo = new TSRInfo();
            tSRInfo.horizontalDistance = this.tsrInfoModel.getHorizontalDistance();
            tSRInfo.verticalDistance = this.tsrInfoModel.getVerticalDistance();
            tSRInfo.laneDistance = this.tsrInfoModel.getLaneDistance();
            tSRInfo.signType = this.tsrInfoModel.getSignType();
            tSRInfo.speedLimitValue = this.tsrInfoModel.getSpeedLimitValue();
            tSRInfo.otherSpeedLimitValues = this.tsrInfoModel.getOtherSpeedLimitValues();
            AndroidProtocolExe.nativeNotifyTSRInfo(tSRInfo);
        }
    }
}
