package unnamed;

import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;

/**
 * Answers the native side's request for the union login user info (protocol 30506).
 */
public final class UnionUserInfoSender {
    private UnionUserInfoSender() {
    }

    /**
     * Sends the model back to the native side as a response with the given request id.
     */
    public static void sendUnionUserInfo(UnionLoginUserInfoModel model, int requestId) {
        Logger2.v("UnionUserInfoSender", "sendUnionUserInfo model:{?} requestId:{?}", model, requestId);
        ProtocolDistributeManager.getInstance().sendToAutoClient(JsonBuilderUtils.buildJsonParam(1, model, requestId));
    }
}
