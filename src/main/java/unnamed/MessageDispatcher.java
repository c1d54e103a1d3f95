package unnamed;

import com.autonavi.framework.NodeFragmentBundle;

/**
 * Dispatches a page message bundle of the app, such as the result of a software update check
 * ("software_update"), to the pages that listen for it ({@link SoftwareUpdateSender}).
 */
public final class MessageDispatcher {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    private MessageDispatcher() {
    }

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(NodeFragmentBundle bundle) {
        SoftwareUpdateSender.getInstance().send(bundle);
    }
}
