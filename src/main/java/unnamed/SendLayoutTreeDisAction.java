/*
 * Task that carries a ready-made layout tree model: getProtocolModel hands back the model given to
 * the constructor, and createIntent gives no intent.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspSendLayoutTreeInformationToSystemModel;

public class SendLayoutTreeDisAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    /**
     * The constructor argument replaces the initializer's object, so a null argument makes
     * getProtocolModel return null.
     */
    public RspSendLayoutTreeInformationToSystemModel layoutTreeInfo = new RspSendLayoutTreeInformationToSystemModel();

    public SendLayoutTreeDisAction(RspSendLayoutTreeInformationToSystemModel rspSendLayoutTreeInformationToSystemModel) {
        this.layoutTreeInfo = rspSendLayoutTreeInformationToSystemModel;
    }

    @Override // unnamed.ProtocolModelProvider
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("SendLayoutTreeInformationToSystemDisAction", "parseToAidlModel");
        return this.layoutTreeInfo;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("SendLayoutTreeInformationToSystemDisAction", "pareseToIntent");
        return null;
    }
}
