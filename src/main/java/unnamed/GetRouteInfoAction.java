/*
 * Requests route information for one route type and turns the reply into a protocol model or an
 * intent. Both constructors fix routeType and mark that a response is required. execute picks the
 * transport: versions from 460 on send a RequestRouteInfoModel, and older ones call the native
 * method with the request id. Replies are read through getResponseData, and isNewJsonResult
 * chooses the decoding. New-format replies are parsed from jsonString by parseRouteInfo.
 * Old-format replies are cast to RouteResultData and converted by ProtocolModelUtils.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RouteInfoModel;

import org.json.JSONObject;

public class GetRouteInfoAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    public int routeType;

    public GetRouteInfoAction(RequestRouteInfoModel requestRouteInfoModel) {
        setResponseRequired(true);
        routeType = requestRouteInfoModel.getType();
    }

    public GetRouteInfoAction(Intent intent) {
        // If the intent carries no EXTRA_TYPE, the route type is 0.
        routeType = intent.getIntExtra("EXTRA_TYPE", 0);
        setResponseRequired(true);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel protocolBaseModel;
        ALResponeData aLResponeData = getResponseData();
        if (aLResponeData == null) {
            // Error 10032 is returned when no response has arrived yet.
            return new ProtocolErrorModel(10032);
        }
        if (aLResponeData.isNewJsonResult) {
            // success and errorCode are inherited state. They are consulted only for new-format
            // replies.
            if (success) {
                protocolBaseModel = parseRouteInfo();
            } else {
                protocolBaseModel = new ProtocolErrorModel(errorCode);
            }
        } else {
            // Old-format replies are treated as RouteResultData, and their own isSuccessed flag
            // decides between the error model and a route model.
            RouteResultData routeResultData = (RouteResultData) getResponseData();
            if (routeResultData == null || !routeResultData.isSuccessed) {
                protocolBaseModel = new ProtocolErrorModel(errorCode);
            } else {
                protocolBaseModel = ProtocolModelUtils.toRouteInfoModel(routeResultData);
            }
        }
        Logger2.info("GetRouteInfoAction", "parseToAidlModel:{?}", protocolBaseModel.toJsonObject().toString());
        return protocolBaseModel;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        // KEY_TYPE is set first, so an intent built with no response still carries 10056 but no
        // EXTRA_ROAD_INFO.
        intent.putExtra("KEY_TYPE", 10056);
        ALResponeData aLResponeData = getResponseData();
        if (aLResponeData == null) {
            return intent;
        }
        if (aLResponeData.isNewJsonResult) {
            intent.putExtra("EXTRA_ROAD_INFO", ProtocolModelUtils.routeInfoModelToJson(parseRouteInfo()));
        } else {
            intent.putExtra("EXTRA_ROAD_INFO", ProtocolModelUtils.routeResultToJson((RouteResultData) aLResponeData));
        }
        return intent;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast460()) {
            RequestRouteInfoModel requestRouteInfoModel = new RequestRouteInfoModel();
            requestRouteInfoModel.setType(routeType);
            sendRequest(requestRouteInfoModel);
            return;
        }
        // Readiness is checked only when needCheckReady is true. Otherwise the native call goes
        // out directly, and a failed check reports error 10018 instead.
        if (needCheckReady() && !AndroidProtocolExe.getReadyStatus()) {
            notifyError(10018);
        } else {
            AndroidProtocolExe.nativeGetRouteInfo(getRequestId(), routeType);
        }
    }

    public final RouteInfoModel parseRouteInfo() {
        ALResponeData aLResponeData = getResponseData();
        if (aLResponeData == null) {
            return null;
        }
        // If JSON parsing throws, this empty model is returned, so null comes back only when there
        // is no response at all.
        RouteInfoModel routeInfoModel = new RouteInfoModel();
        JSONObject parseJsonToJsonObj = JsonHeader.parseJsonToJsonObj(aLResponeData.jsonString);
        try {
            return JsonLubeUtil.parseFromJson(parseJsonToJsonObj, RouteInfoModel.class);
        } catch (Exception e) {
            Logger2.error("GetRouteInfoAction", e.getMessage(), e);
            return routeInfoModel;
        }
    }
}
