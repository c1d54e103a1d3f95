/*
 * Reads the last map status from AndroidProtocolExe.getLastAutoStatus during doAction and keeps it
 * in lastStatus for reading afterwards.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqQueryLastMapStatusModel;

public class QueryLastMapStatusAction extends BaseAction {
    public int lastStatus;
    public ReqQueryLastMapStatusModel request;

    public QueryLastMapStatusAction(ReqQueryLastMapStatusModel reqQueryLastMapStatusModel) {
        this.request = reqQueryLastMapStatusModel;
    }

    @Override
    public void doAction() {
        // The read is synchronous; lastStatus stays 0 until doAction runs.
        this.lastStatus = AndroidProtocolExe.getLastAutoStatus();
    }

    public QueryLastMapStatusAction() {
    }
}
