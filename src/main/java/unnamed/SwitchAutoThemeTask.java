/*
 * Forwards a SwitchAutoThemeModel, as a whole model when the new protocol is on or as its theme
 * type through the native call, and reports the outcome. getProtocolModel returns null until a
 * reply exists. After that it returns a success model wrapping the request, or an error model with
 * the reply's result code and the request's protocol id, callback id, package name and timestamp.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAutoThemeModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolSuccessModel;

public class SwitchAutoThemeTask extends BaseAction3 implements IntentProvider {
    public SwitchAutoThemeModel themeModel;

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData responseData = this.getResponseData();
        ProtocolBaseModel result = null;
        if (responseData != null) {
            ProtocolBaseModel model;
            if (responseData.isSuccessed) {
                model = new ProtocolSuccessModel(this.themeModel);
            } else {
                // Needs themeModel to be non-null; the constructor stores whatever it is given.
                model = new ProtocolErrorModel(responseData.resultCode, this.themeModel.getProtocolID(), this.themeModel.getCallbackId(), this.themeModel.getPackageName(), this.themeModel.getTimeStamp());
            }

            result = model;
        }

        return result;
    }

    public SwitchAutoThemeTask(SwitchAutoThemeModel themeModel) {
        this.themeModel = themeModel;
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public void doAction() {
        if (FeatureSwitch.isNewProtocolEnabled()) {
            this.sendModel(this.themeModel);
        } else {
            AndroidProtocolExe.nativeSwitchAutoTheme(this.getRequestId(), this.themeModel.getThemeType());
        }

    }
}
