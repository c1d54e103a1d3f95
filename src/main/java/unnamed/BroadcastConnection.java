/*
 * Delivers outgoing protocol data to clients as broadcast Intents. handleMessage accepts tasks
 * that build their own Intent, and handleAction asks dataConverter to turn a BaseAction into one.
 * Both may stamp a request code and log the extras as JSON, then pass the Intent to
 * sendBroadcastIntent, which sets the shared action string and sends it through the ChannelManager
 * singleton. initialize and release do nothing, and parseModel always returns null.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class BroadcastConnection extends BaseProtocolConnection {
    /**
     * The same instance is returned by getActionRegistry and used by handleAction, so replacing
     * this field changes both paths.
     */
    public BroadcastDataHandle dataConverter = new BroadcastDataHandle();

    /**
     * 初始化
     */
    @Override
    public void initialize() {

    }

    /**
     * 释放资源
     */
    @Override
    public void release() {

    }

    @Override
    public ResultConverter getActionRegistry() {
        return dataConverter;
    }

    /**
     * Desc：分发数据
     */
    @Override
    public void handleMessage(final TaskBase baseAction) {
        if (baseAction == null) {
            return;
        }

        // Tasks that do not implement IntentProvider are ignored without a log.
        if (baseAction instanceof IntentProvider) {
            IntentProvider autoAction = (IntentProvider) baseAction;

            Intent intent = autoAction.createIntent();

            if (intent == null) {
                return;
            }

            //debug下进行交付判断
            if (TestTools.isProtocolCheckRun() || TestTools.enabled) {
                // The request code is added only when protocol checking or test mode is on, so
                // normal broadcasts carry no EXTRA_REQUESTCODE.
                intent.putExtra("EXTRA_REQUESTCODE", baseAction.count);
            }

            {
                JSONObject extrasJson = null;
                // The JSON conversion only feeds the debug log; if it fails, the stack trace is
                // printed and the Intent is still sent.
                if (intent.getExtras() != null) {
                    try {
                        extrasJson = JsonBuilderUtils.bundleToJson(intent.getExtras());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (extrasJson != null) {
                        Logger2.debug("[NewProtocol] BroadcastConnection", "galtest doDispatchMessageAsynchronous protocol_res:{?}:{?}", extrasJson.toString());
                    }
                }
            }

            sendBroadcastIntent(intent);
        }
    }

    /**
     * Desc：分发数据
     */
    @Override
    public void handleAction(final BaseAction baseAction) {
        // Unlike handleMessage, a null baseAction is not checked here, so the converter decides
        // what happens with it.
        Intent intent = dataConverter.convertDataToClient(baseAction);

        if (intent == null) {
            Logger2.debug("[NewProtocol] BroadcastConnection", "doSendDataToClientAsynchronous convertDataToClient intent == null");
            return;
        }

        //debug下进行交付判断
        if (TestTools.isProtocolCheckRun() || TestTools.enabled) {
            intent.putExtra("EXTRA_REQUESTCODE", baseAction.getRequestCode());
        }

        {
            JSONObject extrasJson = null;
            if (intent.getExtras() != null) {
                try {
                    extrasJson = JsonBuilderUtils.bundleToJson(intent.getExtras());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (extrasJson != null) {
                    Logger2.debug("[NewProtocol] BroadcastConnection", "galtest doSendDataToClientAsynchronous protocol_res:{?}:{?}", extrasJson.toString());
                }
            }
        }

        sendBroadcastIntent(intent);
    }

    /**
     * Replaces any action the producer set with AUTONAVI_STANDARD_BROADCAST_SEND. Any exception
     * while sending is logged instead of passed to the caller.
     */
    public void sendBroadcastIntent(Intent intent) {
        try {
            if (intent != null) {
                intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
                {
                    if (intent.getExtras() != null) {
                        Logger2.debug("[NewProtocol] BroadcastConnection", "BroadcastConnection sendBroadcast intent = {?}", intent.getExtras().toString());
                    } else
                        Logger2.debug("[NewProtocol] BroadcastConnection", "BroadcastConnection sendBroadcast null extras");
                }

                ChannelManager.getInstance().sendBroadcast(intent);
            } else {
                Logger2.debug("[NewProtocol] BroadcastConnection", "Error sendBroadcast intent={?}", intent);
            }
        } catch (Exception e) {
            Logger2.error("[NewProtocol] BroadcastConnection", e.getMessage(), e);
        }
    }

    @Override
    public ProtocolBaseModel parseModel(ProtocolBaseModel model, Type type) {
        Logger2.debug("[NewProtocol] BroadcastConnection", "[getSystemData] getCarEnterpriseUserInfo");

        return null;
    }
}
