/*
 * Ends navigation guidance, sending the ReqEndNavigationModel through sendRequest when
 * AutoVersion.isAtLeast490() is true and otherwise calling the native stop-guide with the current
 * session id.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqEndNavigationModel;

public class ReqEndNavigationTask extends BaseAction {

    public ReqEndNavigationModel request = new ReqEndNavigationModel();

    public ReqEndNavigationTask() {
    }

    public ReqEndNavigationTask(Intent intent) {
    }

    public ReqEndNavigationTask(ReqEndNavigationModel request) {
        this.setWaitForResult(false);
        this.request = request;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast490()) {
            sendRequest(request);
        } else {
            AndroidProtocolExe.nativeStopGuide(getSessionId());
        }
    }
}
