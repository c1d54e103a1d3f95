/*
 * Sends binding requests and turns their JSON replies into listener calls. getWechatQrCode and
 * queryWechatStatus each build a params object and hand it, with a callback, to AppContextHolder2;
 * the unbind and poll callbacks are public and are built by callers. Each callback first turns the
 * raw bytes into a response object in prepare, then passes that object's fields to the listener in
 * callback, or reports a failure through the matching error method. A reply that fails to parse is
 * still delivered, with its fields left at their defaults.
 */
package com.autonavi.amapauto.wechat;

import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbstractResponse;
import unnamed.AppContextHolder2;

public final class WechatRequestManager {
    private static final String TAG = "WechatRequestManager";

    public interface WechatRequestListener {
        void onPollError();

        void onPollResult(int errorCode);

        void onQrError();

        void onQrResult(String imgStr, String qrcodeId, int errorCode);

        void onStatusError();

        void onStatusResult(String avatar, String nickname, int errorCode);

        void onUnbindError();

        void onUnbindResult(int errorCode);
    }

    /**
     * The result arrives later through the listener's onQrResult or onQrError; the returned handle
     * is whatever the send call returns.
     */
    public static Callback.RequestHandle getWechatQrCode(WechatRequestListener wechatRequestListener) {
        GetWechatQrParams params = new GetWechatQrParams();
        return AppContextHolder2.sendQrRequest(new GetWechatQrCallback(wechatRequestListener), params);
    }

    /**
     * Same flow as the QR request, ending in onStatusResult or onStatusError.
     */
    public static Callback.RequestHandle queryWechatStatus(WechatRequestListener wechatRequestListener) {
        WechatStatusParams params = new WechatStatusParams();
        return AppContextHolder2.sendStatusRequest(new WechatStatusCallback(wechatRequestListener), params);
    }

    static final class GetWechatQrResponse extends AbstractResponse {
        /**
         * The defaults are empty strings, so the listener receives "" rather than null when the
         * code is not 1 or parsing throws.
         */
        String imgStr = "";
        String qrcodeId = "";

        @Override
        public final String getErrorDesc(int i) {
            return null;
        }

        @Override
        public final void parser(byte[] bytes) throws UnsupportedEncodingException, JSONException {
            JSONObject result = parseJson(bytes);
            Logger.logDebug(WechatRequestManager.TAG, "WechatQrcodeResponser result = {?}", result.toString());
            // Only code 1 reads the data object, and optInt yields 0 for a missing code. For
            // example, {"code":0} keeps both fields empty, while
            // {"code":1,"data":{"qrcode_id":"q1"}} sets qrcodeId to "q1" and leaves imgStr as "",
            // since optString gives "" for a missing key.
            if (result.optInt("code") == 1) {
                JSONObject data = result.optJSONObject("data");
                this.imgStr = data.optString("img_str");
                this.qrcodeId = data.optString("qrcode_id");
            }
        }
    }

    static class GetWechatQrCallback implements Callback.PrepareCallback {
        WechatRequestListener listener;

        @Override
        public void callback(Object result) {
            // This untyped override receives whatever prepare returned and casts it, so prepare
            // must keep returning a GetWechatQrResponse.
            callback((GetWechatQrResponse) result);
        }

        // Parses the raw response bytes
        @Override
        public Object prepare(Object rawData) {
            return parseResponse((byte[]) rawData);
        }

        GetWechatQrCallback(WechatRequestListener wechatRequestListener) {
            this.listener = wechatRequestListener;
        }

        public void callback(GetWechatQrResponse getWechatQrResponse) {
            // errorCode comes from AbstractResponse; parser here never sets it, so its value
            // depends on that base class.
            this.listener.onQrResult(getWechatQrResponse.imgStr, getWechatQrResponse.qrcodeId, getWechatQrResponse.errorCode);
        }

        @Override
        public void error(Throwable throwable, boolean isCallbackError) {
            // The throwable and the flag are dropped; the listener learns only that the request
            // failed.
            this.listener.onQrError();
        }

        /**
         * Both parse exceptions are caught and printed, so prepare always returns a response
         * object, and a malformed body reaches callback with default fields instead of reaching
         * error.
         */
        private static GetWechatQrResponse parseResponse(byte[] bytes) {
            GetWechatQrResponse response = new GetWechatQrResponse();
            try {
                response.parser(bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    static final class WechatStatusResponse extends AbstractResponse {
        /**
         * These empty-string defaults survive when the code is not 1 or parsing fails.
         */
        String avatar = "";
        String nickname = "";

        @Override
        public final String getErrorDesc(int i) {
            return null;
        }

        @Override
        public final void parser(byte[] bytes) throws UnsupportedEncodingException, JSONException {
            JSONObject result = parseJson(bytes);
            Logger.logDebug(WechatRequestManager.TAG, "WechatStatusResponser result = {?}", result.toString());
            // As with the QR reply, only code 1 copies avatar and nickname from data, and each
            // becomes "" if its key is absent.
            if (result.optInt("code") == 1) {
                JSONObject data = result.optJSONObject("data");
                this.avatar = data.optString("avatar");
                this.nickname = data.optString("nickname");
            }
        }
    }

    static class WechatStatusCallback implements Callback.PrepareCallback {
        WechatRequestListener listener;

        @Override
        public void callback(Object result) {
            callback((WechatStatusResponse) result);
        }

        // Parses the raw response bytes
        @Override
        public Object prepare(Object rawData) {
            return parseResponse((byte[]) rawData);
        }

        WechatStatusCallback(WechatRequestListener wechatRequestListener) {
            this.listener = wechatRequestListener;
        }

        public void callback(WechatStatusResponse wechatStatusResponse) {
            // Passes both fields and the inherited errorCode on unchanged.
            this.listener.onStatusResult(wechatStatusResponse.avatar, wechatStatusResponse.nickname, wechatStatusResponse.errorCode);
        }

        @Override
        public void error(Throwable throwable, boolean isCallbackError) {
            this.listener.onStatusError();
        }

        private static WechatStatusResponse parseResponse(byte[] bytes) {
            WechatStatusResponse response = new WechatStatusResponse();
            try {
                response.parser(bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * No method in this class sends an unbind request; callers create this callback with their
     * listener through the public constructor and send the request themselves.
     */
    public static class UnbindWechatCallback implements Callback.PrepareCallback {
        WechatRequestListener listener;

        @Override
        public void callback(Object result) {
            callback((UnbindWechatResponse) result);
        }

        // Parses the raw response bytes
        @Override
        public Object prepare(Object rawData) {
            return parseResponse((byte[]) rawData);
        }

        public UnbindWechatCallback(WechatRequestListener wechatRequestListener) {
            this.listener = wechatRequestListener;
        }

        public void callback(UnbindWechatResponse unbindWechatResponse) {
            // Only the inherited errorCode is forwarded, because this response's parser reads no
            // fields from the body.
            this.listener.onUnbindResult(unbindWechatResponse.errorCode);
        }

        @Override
        public void error(Throwable throwable, boolean isCallbackError) {
            this.listener.onUnbindError();
        }

        private static UnbindWechatResponse parseResponse(byte[] bytes) {
            UnbindWechatResponse response = new UnbindWechatResponse();
            try {
                response.parser(bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    static final class UnbindWechatResponse extends AbstractResponse {
        @Override
        public final String getErrorDesc(int i) {
            return null;
        }

        @Override
        public final void parser(byte[] bytes) throws UnsupportedEncodingException, JSONException {
            // Parses the reply only to log it; no field is set from it.
            Logger.logDebug(WechatRequestManager.TAG, "UnbindWechatResponser result = {?}", parseJson(bytes).toString());
        }
    }

    /**
     * Also a RequestPolicy, so besides parsing and delivery it supplies this request's timeout and
     * retry count.
     */
    public static class PollQrStatusCallback implements Callback.PrepareCallback, Callback.RequestPolicy {
        WechatRequestListener listener;

        @Override
        public final int getTimeout() {
            return 30000;
        }

        @Override
        public final int getRetryTimes() {
            // Asks the request layer for zero retries of this poll.
            return 0;
        }

        @Override
        public void callback(Object result) {
            callback((PollQrStatusResponse) result);
        }

        // Parses the raw response bytes
        @Override
        public Object prepare(Object rawData) {
            return parseResponse((byte[]) rawData);
        }

        public PollQrStatusCallback(WechatRequestListener wechatRequestListener) {
            this.listener = wechatRequestListener;
        }

        public void callback(PollQrStatusResponse pollQrStatusResponse) {
            // Forwards only errorCode; the poll reply body is just logged by its parser.
            this.listener.onPollResult(pollQrStatusResponse.errorCode);
        }

        @Override
        public void error(Throwable throwable, boolean isCallbackError) {
            this.listener.onPollError();
        }

        private static PollQrStatusResponse parseResponse(byte[] bytes) {
            PollQrStatusResponse response = new PollQrStatusResponse();
            try {
                response.parser(bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    static final class PollQrStatusResponse extends AbstractResponse {
        @Override
        public final String getErrorDesc(int i) {
            return null;
        }

        @Override
        public final void parser(byte[] bytes) throws UnsupportedEncodingException, JSONException {
            Logger.logDebug(WechatRequestManager.TAG, "PollQrStatusResponser result = {?}", parseJson(bytes).toString());
        }
    }
}
