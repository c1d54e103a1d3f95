/*
 * Sends an enter request carrying a source app name, taken from a Uri query parameter, an Intent
 * extra or a request model. sendRequest chooses between a protocol-model message and a direct
 * native launch by app version.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqEnterAutoModel;

public class EnterAutoAction extends BaseAction {
    public String sourceApp;
    @Override
    public boolean isAutoSource() {
        return true;
    }

    public EnterAutoAction(Uri uri) {
        sourceApp = uri.getQueryParameter("sourceApplication");
    }

    public EnterAutoAction(Intent intent) {
        sourceApp = intent.getStringExtra("SOURCE_APP");
    }

    /**
     * Only this constructor switches sync mode off; the others keep whatever BaseAction sets by
     * default.
     */
    public EnterAutoAction(ReqEnterAutoModel reqEnterAutoModel) {
        setSyncMode(false);
        sourceApp = reqEnterAutoModel.getSourceApp();
    }

    @Override
    public void sendRequest() {
        if (AutoVersion.isAtLeast490()) {
            ReqEnterAutoModel reqEnterAutoModel = new ReqEnterAutoModel();
            reqEnterAutoModel.setSourceApp(sourceApp);
            sendProtocolModel(reqEnterAutoModel);
            return;
        }
        // When isAtLeast490 is false, the protocol id and source app go straight to the native
        // launchAuto call instead of a model.
        AndroidProtocolExe.launchAuto(getProtocolId(), sourceApp);
    }

    public EnterAutoAction() {
    }
}
