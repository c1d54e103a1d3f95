/*
 * Turns one MessageCompentData into either a protocol model or an Intent for the same message.
 * Both paths return null when the data is null.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.MessageCompentData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ContinueNaviModel;

public class ContinueNaviAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public MessageCompentData messageData;

    public ContinueNaviAction(MessageCompentData messageCompentData) {
        this.messageData = messageCompentData;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        if (this.messageData == null) {
            return null;
        }
        // Message type 4 is fixed here, and content fills both the content field and the endurance
        // data field.
        ContinueNaviModel continueNaviModel = new ContinueNaviModel();
        continueNaviModel.setMessageType(4);
        continueNaviModel.setContent(this.messageData.content);
        continueNaviModel.setIsShow(this.messageData.isShow);
        continueNaviModel.setIsTop(this.messageData.isTop);
        continueNaviModel.setEnduranceData(this.messageData.content);
        return continueNaviModel;
    }

    @Override
    public Intent createIntent() {
        if (this.messageData == null) {
            return null;
        }
        // The Intent carries content and isTop under type 10049, but not isShow, unlike the
        // protocol model.
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10049);
        intent.putExtra("EXTRA_ENDURANCE_DATA", this.messageData.content);
        intent.putExtra("EXTRA_MESSAGE_IS_TOP", this.messageData.isTop);
        return intent;
    }
}
