/*
 * Carries a message-disappear notification in two forms, a protocol model and an Intent whose
 * extras hold KEY_TYPE 12003 and the model's message type; both forms read the same model
 * instance.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspMessageDisappearNotifyModel;

public class MessageDisappearResponse extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public final RspMessageDisappearNotifyModel messageModel;

    public MessageDisappearResponse(int msgType) {
        messageModel = new RspMessageDisappearNotifyModel();
        messageModel.setMessageType(msgType);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return messageModel;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE",12003);
        // The type is read from the model at call time, so changes made to the model after
        // construction show up here.
        intent.putExtra("EXTRA_MESSAGE_TYPE",messageModel.getMessageType());
        return intent;
    }

    /**
     * Wraps the given model as it is, whereas the int constructor builds a new model and sets only
     * its type.
     */
    public MessageDisappearResponse(RspMessageDisappearNotifyModel model) {
        this.messageModel = model;
    }
}
