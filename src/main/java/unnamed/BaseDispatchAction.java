package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Base of the messages that the navigation side pushes to the clients (dispatch actions): the
 * ProtocolDistributeManager and the JNI callbacks register them with NewProtocolManager, and each
 * connection sends the form it speaks: the AIDL connections the protocol model, the broadcast
 * connection the intent. A subclass builds the forms it has; the others stay null and that
 * connection sends nothing.
 */
public abstract class BaseDispatchAction extends TaskBase implements ProtocolModelProvider, IntentProvider {

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return null;
    }

    @Override
    public Intent createIntent() {
        return null;
    }
}
