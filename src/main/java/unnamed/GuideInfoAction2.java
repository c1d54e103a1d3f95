/*
 * Carries a request to switch the guide-info output on or off and runs it through one of two
 * transports. Its fields come from a supplied model or from an intent extra. When
 * AutoVersion.isAtLeast500() holds, execute sends guideInfoModel as a request; otherwise it passes
 * only closeFlag and the session id to the native close call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqGuideInfoOutputModel;

public class GuideInfoAction2 extends BaseAction {
    public boolean closeFlag;
    public ReqGuideInfoOutputModel guideInfoModel;

    /**
     * The supplied model replaces the one built above, and no response is awaited; closeFlag stays
     * false here, so the native path never closes for an action built this way.
     */
    public GuideInfoAction2(ReqGuideInfoOutputModel reqGuideInfoOutputModel) {
        this.guideInfoModel = new ReqGuideInfoOutputModel();
        this.closeFlag = false;
        setNeedResponse(false);
        this.guideInfoModel = reqGuideInfoOutputModel;
    }

    public GuideInfoAction2() {
        this.guideInfoModel = new ReqGuideInfoOutputModel();
        this.closeFlag = false;
    }

    public GuideInfoAction2(Intent intent) {
        this.guideInfoModel = new ReqGuideInfoOutputModel();
        this.closeFlag = false;
        // A missing extra reads as 1. Only 0 sets closeFlag, and the raw value always goes into
        // the model: extra 0 gives closeFlag true and output 0, extra 2 gives closeFlag false and
        // output 2.
        int intExtra = intent.getIntExtra("EXTRA_GUIDEINFO_OUTPUT", 1);
        if (intExtra == 0) {
            this.closeFlag = true;
        }
        this.guideInfoModel.setGuideinfoOutput(intExtra);
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast500()) {
            sendRequest(this.guideInfoModel);
        } else {
            // Only closeFlag reaches the native call; the output value held in guideInfoModel is
            // not passed on this path.
            AndroidProtocolExe.nativeCloseGuideInfo(getSessionId(), this.closeFlag);
        }
    }
}
