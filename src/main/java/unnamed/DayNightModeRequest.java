/*
 * Asks for the current day/night mode. Newer versions send the query model as a protocol message,
 * and older ones call the native request with this action's request id.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqQueryDayNightModeModel;

public class DayNightModeRequest extends BaseAction {
    public ReqQueryDayNightModeModel request;

    public DayNightModeRequest() {
    }

    public DayNightModeRequest(ReqQueryDayNightModeModel reqQueryDayNightModeModel) {
        // With a caller-supplied model no response is expected from this action.
        setNeedResponse(false);
        this.request = reqQueryDayNightModeModel;
    }

    public DayNightModeRequest(Intent intent) {
        // The intent's contents are not read; an empty query model is built instead.
        this.request = new ReqQueryDayNightModeModel();
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast480()) {
            sendProtocolModel(this.request);
            return;
        }
        AndroidProtocolExe.nativeRequestDayNightMode(getRequestId());
    }
}
