/*
 * Queries software information. When AutoVersion.isAtLeast490() holds, it sends its request model
 * through the base action; otherwise it calls the native operation directly.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSoftwareInfoQueryModel;

public class QuerySoftwareInfoAction extends BaseAction {
    public ReqSoftwareInfoQueryModel request;

    public QuerySoftwareInfoAction() {
        this.request = new ReqSoftwareInfoQueryModel();
    }

    public QuerySoftwareInfoAction(Intent intent) {
        this.request = new ReqSoftwareInfoQueryModel();
    }

    public QuerySoftwareInfoAction(ReqSoftwareInfoQueryModel request) {
        this.request = new ReqSoftwareInfoQueryModel();
        // Replaces the model built above, so a null argument leaves request null.
        this.request = request;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast490()) {
            this.sendProtocolModel(request);
            return;
        }
        AndroidProtocolExe.nativeNaviOpera(0, 7);
    }
}
