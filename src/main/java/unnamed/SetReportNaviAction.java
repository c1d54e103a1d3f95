/*
 * Sets the navigation broadcast type, taken from a ReportNaviModel at construction, and reports
 * success by echoing that type back. doAction chooses between two paths: when
 * AutoVersion.isAtLeast460() is true it sends a new ReportNaviModel through sendProtocolModel,
 * otherwise it calls the native setter with the action id. getProtocolModel returns a fresh model
 * with the same type when the response data reports success, and a ProtocolErrorModel built from
 * errorCode otherwise. isPersistent returns true.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReportNaviModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class SetReportNaviAction extends BaseAction implements ProtocolModelProvider {
    public int naviBroadcastType = 0;


    public SetReportNaviAction(ReportNaviModel aidlModel) {
        // Only the int is kept, not the model itself. A null model throws NullPointerException
        // here.
        naviBroadcastType = aidlModel.getNaviBroadcastType();
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData responeData = getResponseData();

        // Success is judged from the response data's isSuccessed flag, so missing response data
        // also leads to the error model.
        if (null != responeData && responeData.isSuccessed) {
            Logger2.debug("SetReportNaviAction", "[parseToAidlModel] isSuccessed");

            ReportNaviModel naviModel = new ReportNaviModel();
            naviModel.setNaviBroadcastType(naviBroadcastType);
            return naviModel;
        }

        return new ProtocolErrorModel(errorCode);
    }

    @Override
    public void doAction() {

        Logger2.debug("SetReportNaviAction", "[doAction] naviBroadcastType:{?}", naviBroadcastType);
        if (AutoVersion.isAtLeast460()) {
            ReportNaviModel reportNaviModel = new ReportNaviModel();
            reportNaviModel.setNaviBroadcastType(naviBroadcastType);
            sendProtocolModel(reportNaviModel);
        } else {
            // The action id goes to the native call together with the type, in place of the model
            // sent on the other path.
            AndroidProtocolExe.nativeSetReportNaviType(getActionId(), naviBroadcastType);
        }
    }
}
