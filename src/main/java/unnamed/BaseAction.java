package unnamed;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import java.util.ArrayList;

/**
 * One request from a client app (by broadcast, AIDL model, AIDL JSON or scheme), turned into an
 * action. NewProtocolManager dispatches it: an action that needs the navigation side's response gets
 * a request id and is registered as the listener for that id, then {@link #execute()} runs. The
 * action sends its request model with {@link #sendModel(ProtocolBaseModel)} (or a native call), the
 * response arrives in {@link #onResponse(ALResponeData)}, and the result goes back to the client
 * through the connection the action came from ({@link #notifyResult()}).
 *
 * <p>The subclasses name the same steps in several ways; each name below maps onto one of them.
 * The perform step is a chain: {@code execute -> doAction -> dispatch -> sendRequest -> send -> run
 * -> ...}, so a subclass overrides whichever one of them it names.
 */
public class BaseAction extends TaskBase implements ALResponseListener {
    private static final String TAG = "[NewProtocol] BaseAction";

    /** Envelope of the JSON request this action came from; the response is written into it. */
    public Object protocolTag;
    /** Callback information of the AIDL model request this action came from. */
    public Object callbackInfo;

    /** Outcome of the action; the names below all hold the same value (see {@link #setSuccess}). */
    public boolean success;
    public boolean successful;
    public boolean isSuccessed;
    public boolean succeeded;
    public boolean isSuccess;
    public boolean resultSuccess;

    /** Result code of the response, 10000 on success; the names below all hold the same value. */
    public int resultCode;
    public int errorCode;
    public int errorInfo;
    public int resultType;

    /**
     * Whether the action waits for the navigation side's response; the names hold the same value. On
     * by default: the actions that answer nothing turn it off.
     */
    public boolean needResponse = true;
    public boolean needsResponse = true;
    public boolean hasResponse = true;

    /** Set by subclasses that validate their input. */
    public boolean valid;

    /** Protocol id of the request, and the KEY_TYPE of a broadcast answer; -1 when unset. */
    public int protocolId = -1;

    private int requestId;
    private int requestCode;
    private boolean needForeground = true;
    private boolean async;
    private boolean notifyResult;
    private boolean readyCheckRequired;
    private boolean active;
    private boolean loggingEnabled;
    private boolean fromProtocol;
    private boolean fromBroadcast = true;
    private boolean fromIntent = true;
    private boolean modelRequest;
    private boolean uriRequest;
    private boolean useJsonProtocol;
    private boolean newJsonResult;
    private volatile ALResponeData responseData;
    private BaseProtocolConnection connection;

    // ---- identity ---------------------------------------------------------------------------

    public int getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(int protocolId) {
        this.protocolId = protocolId;
    }

    /** The protocol id, under the name the converters use. */
    public int getActionId() {
        return protocolId;
    }

    /** Same as {@link #getActionId()}. */
    public int h() {
        return getActionId();
    }

    /** Same as {@link #getRequestCode()}. */
    public int i() {
        return getRequestCode();
    }

    /** The KEY_TYPE of the answer; it replaces the protocol id. */
    public void setResponseType(int responseType) {
        setProtocolId(responseType);
    }

    public void setIpcType(int ipcType) {
        setProtocolId(ipcType);
    }

    public void setKeyType(int keyType) {
        setProtocolId(keyType);
    }

    public void setActionCode(int actionCode) {
        setProtocolId(actionCode);
    }

    public void addOperaType(int operaType) {
        setProtocolId(operaType);
    }

    /** Id that pairs this action with the navigation side's response; 0 until one is given. */
    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getSessionId() {
        return getRequestId();
    }

    public int getCallbackId() {
        return getRequestId();
    }

    public int getSequenceId() {
        return getRequestId();
    }

    public int getIntent() {
        return getRequestId();
    }

    public int getRequestModel() {
        return getRequestId();
    }

    public int getLoginResult() {
        return getRequestId();
    }

    /** Request code a test or protocol-check run gave the request; echoed back in the answer. */
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** The application context. */
    public Context getContext() {
        return AppContext.getInstance().getApplication();
    }

    // ---- flags read by NewProtocolManager ------------------------------------------------------

    /** Whether the navigation app must be brought to the front (and be ready) before this runs. */
    public boolean isFrontAction() {
        return isAsync();
    }

    public boolean isAsync() {
        return isDirectMode();
    }

    public boolean isDirectMode() {
        return isEnabled();
    }

    public boolean isEnabled() {
        return needForeground;
    }

    public void setNeedForeground(boolean needForeground) {
        this.needForeground = needForeground;
    }

    public void setAsync(boolean async) {
        this.async = async;
        setNeedForeground(async);
    }

    /** Whether the action is dropped while the widgets are paused. */
    public boolean isIgnoredWhenPaused() {
        return false;
    }

    /** Whether the action waits for the navigation side's response (and so gets a request id). */
    public boolean needsResponse() {
        return needResponse;
    }

    public void setNeedResponse(boolean needResponse) {
        this.needResponse = needResponse;
        this.needsResponse = needResponse;
        this.hasResponse = needResponse;
    }

    public void setResponseRequired(boolean required) {
        setNeedResponse(required);
    }

    public void setNeedsResult(boolean needsResult) {
        setNeedResponse(needsResult);
    }

    public void setNeedsResponse(boolean needsResponse) {
        setNeedResponse(needsResponse);
    }

    public void setNeedResult(boolean needResult) {
        setNeedResponse(needResult);
    }

    public void setWaitForResult(boolean waitForResult) {
        setNeedResponse(waitForResult);
    }

    public void setWaitResult(boolean waitResult) {
        setNeedResponse(waitResult);
    }

    public void setWaitResponse(boolean waitResponse) {
        setNeedResponse(waitResponse);
    }

    public void setResponseEnabled(boolean enabled) {
        setNeedResponse(enabled);
    }

    public void setNeedAck(boolean needAck) {
        setNeedResponse(needAck);
    }

    public void setNeedCallback(boolean needCallback) {
        setNeedResponse(needCallback);
    }

    public void setNeedProtocolResponse(boolean needResponse) {
        setNeedResponse(needResponse);
    }

    public void setSyncMode(boolean sync) {
        setNeedResponse(sync);
    }

    /** Called once the action is registered to wait for its response. */
    public void onRequestRegistered() {
        Logger2.log(TAG, "onRequestRegistered protocolId:{?} requestId:{?}", protocolId, requestId);
    }

    /** Called when the action is queued until the background work has finished. */
    public void onWaitBackgroundLoad() {
        Logger2.log(TAG, "onWaitBackgroundLoad protocolId:{?}", protocolId);
    }

    /** Called when the background work has finished, just before the queued action runs. */
    public void onBackgroundLoadFinished() {
        Logger2.log(TAG, "onBackgroundLoadFinished protocolId:{?}", protocolId);
    }

    // ---- hooks that subclasses override; the base does not consult them ------------------------

    public boolean isCancelable() {
        return false;
    }

    public boolean isCancellable() {
        return isCancelable();
    }

    public boolean isCancelled() {
        return false;
    }

    public boolean needsResult() {
        return needsResponse();
    }

    public boolean isResponseRequired() {
        return needsResponse();
    }

    public boolean isNeedResponse() {
        return needsResponse();
    }

    public boolean isNeedAck() {
        return needsResponse();
    }

    public boolean isNeedCallback() {
        return needsResponse();
    }

    public boolean shouldWaitResponse() {
        return needsResponse();
    }

    /** Whether the result goes back to the client at all. */
    public boolean shouldReply() {
        return shouldSendResponse();
    }

    public boolean shouldSendResponse() {
        return !shouldSkipResponse();
    }

    public boolean shouldSkipResponse() {
        return false;
    }

    public boolean isResponseOptional() {
        return false;
    }

    public boolean shouldKeepAlive() {
        return false;
    }

    public boolean isRetryable() {
        return false;
    }

    public boolean isPersistent() {
        return false;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isRepeatable() {
        return false;
    }

    public boolean isAutoSource() {
        return !fromBroadcast;
    }

    public boolean isBlocking() {
        return false;
    }

    public boolean isImmediate() {
        return false;
    }

    public boolean shouldCheckParams() {
        return false;
    }

    public boolean needsConfirm() {
        return false;
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public boolean isCacheable() {
        return isCacheEnabled();
    }

    public boolean isHome() {
        return false;
    }

    public boolean hasFontPaths() {
        return false;
    }

    public boolean isDirectRequest() {
        return false;
    }

    public boolean isAlongWay() {
        return false;
    }

    public boolean isJumpAllowed() {
        return needForeground;
    }

    public boolean isBringToFront() {
        return needForeground;
    }

    public boolean isExclusive() {
        return false;
    }

    public boolean isContinue() {
        return false;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isSyncRequired() {
        return !async;
    }

    /** Whether the request came from inside the app rather than from a client app. */
    public boolean isInternalRequest() {
        return true;
    }

    // ---- other flags set by subclasses ---------------------------------------------------------

    public boolean isNotifyResult() {
        return notifyResult;
    }

    public void setNotifyResult(boolean notifyResult) {
        this.notifyResult = notifyResult;
    }

    /** Whether the action must wait until the navigation engine reports ready. */
    public boolean isReadyCheckRequired() {
        return readyCheckRequired;
    }

    public void setReadyCheckRequired(boolean readyCheckRequired) {
        this.readyCheckRequired = readyCheckRequired;
    }

    public boolean requiresMapReady() {
        return isReadyCheckRequired();
    }

    public boolean needCheckReady() {
        return isReadyCheckRequired();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void enableLogging(boolean enabled) {
        this.loggingEnabled = enabled;
    }

    /** Whether the request came in as a protocol model (rather than a broadcast intent). */
    public boolean isFromProtocol() {
        return fromProtocol;
    }

    public void setFromProtocol(boolean fromProtocol) {
        this.fromProtocol = fromProtocol;
    }

    public void setModelRequest(boolean modelRequest) {
        this.modelRequest = modelRequest;
        setFromProtocol(modelRequest);
    }

    public boolean isFromBroadcast() {
        return fromBroadcast;
    }

    public void setFromBroadcast(boolean fromBroadcast) {
        this.fromBroadcast = fromBroadcast;
    }

    public void setFromIntent(boolean fromIntent) {
        this.fromIntent = fromIntent;
        setFromBroadcast(fromIntent);
    }

    /** Whether the request came in as a scheme URI. */
    public boolean isUriRequest() {
        return uriRequest;
    }

    public void setUriRequest(boolean uriRequest) {
        this.uriRequest = uriRequest;
    }

    /** Whether the request goes to the navigation side as JSON, and its answer comes back so. */
    public boolean isUseJsonProtocol() {
        return useJsonProtocol;
    }

    public void setUseJsonProtocol(boolean useJsonProtocol) {
        this.useJsonProtocol = useJsonProtocol;
    }

    public void setNewJsonResult(boolean newJsonResult) {
        this.newJsonResult = newJsonResult;
        setUseJsonProtocol(newJsonResult);
    }

    public void log(String tag, String message) {
        Logger2.log(tag, message);
    }

    public void log(String tag, String message, int arg1, int arg2, int arg3) {
        Logger2.log(tag, message, arg1, arg2, arg3);
    }

    public void logError(String tag, String message, Exception e) {
        Logger2.error(tag, message, e);
    }

    // ---- perform chain --------------------------------------------------------------------------

    /** Runs the action; NewProtocolManager calls this once the action may run. */
    public void execute() {
        doAction();
    }

    public void doAction() {
        dispatch();
    }

    public void dispatch() {
        sendRequest();
    }

    public void sendRequest() {
        send();
    }

    public void send() {
        run();
    }

    public void run() {
        sendSelection();
    }

    public void sendSelection() {
        sendResponse();
    }

    public void sendResponse() {
        requestGuideInfo();
    }

    public void requestGuideInfo() {
        requestFavorites();
    }

    public void requestFavorites() {
        requestFavoriteInfo();
    }

    public void requestFavoriteInfo() {
        queryMuteState();
    }

    public void queryMuteState() {
        doAction2();
    }

    public void doAction2() {
        applySpeedLimitState();
    }

    public void applySpeedLimitState() {
        Logger2.log(TAG, "no action for protocolId:{?}", protocolId);
    }

    // ---- sending the request model -------------------------------------------------------------

    /**
     * Sends {@code model} to the navigation side as a JSON request under this action's request id.
     * Its answer comes back through {@link #onResponse(ALResponeData)} when the action waits for one.
     */
    public void sendModel(ProtocolBaseModel model) {
        if (model == null) {
            Logger2.log(TAG, "sendModel model is null protocolId:{?}", protocolId);
            return;
        }
        JsonParam param = JsonBuilderUtils.buildJsonParamFull(0, model, getRequestId(), needsResponse());
        Logger2.log(TAG, "sendModel protocolId:{?} requestId:{?}", model.getProtocolID(), getRequestId());
        ProtocolDistributeManager.getInstance().sendToAutoClient(param);
    }

    public void sendRequest(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void sendProtocolModel(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void sendJsonRequest(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void sendRequestModel(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void sendProtocol(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void sendProtocolCheck(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void sendCameraIdModel(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void sendResponse(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void dispatchModel(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void nativeRequestAction(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void handleRequest(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void dispatchRequest(ProtocolBaseModel model) {
        sendModel(model);
    }

    public void send(ProtocolBaseModel model) {
        sendModel(model);
    }

    /** Logs the request model as JSON, for test and protocol-check runs. */
    public void recordRequest(ProtocolBaseModel model) {
        Logger2.log(TAG, "recordRequest protocolId:{?} request:{?}", protocolId, model == null ? null : model.toJsonObject());
    }

    /**
     * The broadcast Intent that a client would send for this action, built from the simulator's
     * "key:value,key:value" text; each value gets the type its key has in the broadcast protocol.
     */
    public Intent toIntent(Context context, String simulateText, String version) {
        ArrayList<IntentCreator.KeyValue> keyValues = new ArrayList<>();
        for (String[] pair : SimulateIntentUtil.parseSimulateIntentData(simulateText, version)) {
            keyValues.add(new IntentCreator.KeyValue(pair[0], pair[1], null));
        }
        return new IntentCreator(null, keyValues).getIntent();
    }

    // ---- the result -----------------------------------------------------------------------------

    /**
     * The model that answers an AIDL client, for the subclasses that are a ProtocolModelProvider:
     * by default {@link #parseToProtocolModel()}.
     */
    public ProtocolBaseModel getProtocolModel() {
        return parseToProtocolModel();
    }

    /** Null on success (no result data); an error model with the result code on failure. */
    public ProtocolBaseModel parseToProtocolModel() {
        if (success) {
            return null;
        }
        return new ProtocolErrorModel(resultCode == 0 ? 10032 : resultCode);
    }

    /** The navigation side's response; null until it has arrived. */
    public ALResponeData getResponseData() {
        return responseData;
    }

    public ALResponeData getResponse() {
        return getResponseData();
    }

    public ALResponeData getProtocolData() {
        return getResponseData();
    }

    public void setResponseData(ALResponeData responseData) {
        this.responseData = responseData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        this.successful = success;
        this.isSuccessed = success;
        this.succeeded = success;
        this.isSuccess = success;
        this.resultSuccess = success;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
        this.errorCode = resultCode;
        this.errorInfo = resultCode;
        this.resultType = resultCode;
    }

    /** The navigation side's response to this action's request: records it and answers the client. */
    @Override
    public void onResponse(ALResponeData data) {
        Logger2.log(TAG, "onResponse protocolId:{?} requestId:{?} data:{?}", protocolId, requestId, data);
        this.responseData = data;
        if (data != null) {
            setSuccess(data.isSuccessed);
            setResultCode(data.resultCode);
        } else {
            setSuccess(false);
            setResultCode(10032);
        }
        notifyResult();
    }

    /** Ties the action to the connection its request came from, which the result goes back to. */
    public void attach(BaseProtocolConnection connection) {
        this.connection = connection;
    }

    public BaseProtocolConnection getConnection() {
        return connection;
    }

    /**
     * Sends the result to the client. An action that did not wait for a response and had no error
     * counts as successful.
     */
    public void notifyResult() {
        if (responseData == null && resultCode == 0) {
            setSuccess(true);
            setResultCode(10000);
        }
        if (!shouldReply()) {
            Logger2.log(TAG, "notifyResult no reply protocolId:{?}", protocolId);
            return;
        }
        if (connection != null) {
            connection.sendDataToClient(this);
        } else {
            Logger2.log(TAG, "notifyResult no connection protocolId:{?}", protocolId);
        }
    }

    public void sendState() {
        notifyResult();
    }

    /** Fails the action with {@code code} and sends that to the client. */
    public void notifyError(int code) {
        setSuccess(false);
        setResultCode(code);
        if (connection != null && shouldReply()) {
            connection.sendDataToClient(this);
        }
    }

    public void onError(int code) {
        notifyError(code);
    }

    public void reportError(int code) {
        notifyError(code);
    }

    public void sendError(int code) {
        notifyError(code);
    }

    public void responseError(int code) {
        notifyError(code);
    }

    public void setError(int code) {
        notifyError(code);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{protocolId=" + protocolId + ", requestId=" + requestId + ", success="
                + success + ", resultCode=" + resultCode + "}";
    }
}
