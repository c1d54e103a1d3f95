/*
 * Wraps a route-change request as a BaseAction that requires a response. execute sends the request
 * model. After a reply arrives, getProtocolModel turns it into a parsed RspRouteChangeModel or a
 * ProtocolErrorModel, and createIntent packs the result code into an Intent tagged with type
 * 60056. The request comes from the default empty model, from an Intent's "num" extra, or from a
 * supplied model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqRouteChangeModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspRouteChangeModel;

import org.json.JSONObject;

public class RouteChangeAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    public ReqRouteChangeModel request = new ReqRouteChangeModel();

    public RouteChangeAction() {
        setResponseRequired(true);
    }

    public RouteChangeAction(Intent intent) {
        setResponseRequired(true);
        // A missing "num" extra is sent as -1.
        long num = intent.getLongExtra("num", -1L);
        this.request.setNum(num);
        Logger2.log("RouteChangeAction", "[onReceive] receiveClientRequest RouteChangeAction Intent num = {?}", Long.valueOf(num));
    }

    public RouteChangeAction(ReqRouteChangeModel model) {
        setResponseRequired(true);
        // Replaces the default model outright, so the caller's instance is what execute sends.
        this.request = model;
    }

    @Override
    public void execute() {
        sendRequest(this.request);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData respondData = getResponseData();
        Logger2.log("RouteChangeAction", "parseToAidlModel respondData:{?}", respondData);
        // A parsed response needs both success and data. Otherwise the error code is 10032 when no
        // data arrived, or the reply's own resultCode; for example, a failed call that returned
        // resultCode 5 gives ProtocolErrorModel(5).
        return (this.succeeded && respondData != null) ? parseRespond() : new ProtocolErrorModel(respondData == null ? 10032 : respondData.resultCode);
    }

    /**
     * Returns null only when there is no response data. A JSON parse failure is logged and yields
     * the empty model created beforehand, not null.
     */
    public final RspRouteChangeModel parseRespond() {
        ALResponeData respondData = getResponseData();
        if (respondData == null) {
            return null;
        }
        RspRouteChangeModel rspRouteChangeModel = new RspRouteChangeModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(respondData.jsonString);
        try {
            return JsonLubeUtil.parseFromJson(jsonObject, RspRouteChangeModel.class);
        } catch (Exception e) {
            Logger2.logError("RouteChangeAction", e.getMessage(), e);
            return rspRouteChangeModel;
        }
    }

    @Override
    public Intent createIntent() {
        ALResponeData respondData = getResponseData();
        Logger2.log("RouteChangeAction", "pareseToIntent respondData:{?}", respondData);
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60056);
        // resultCode is added only when a response exists, so a reader of the Intent must handle
        // the extra being absent.
        if (respondData != null) {
            intent.putExtra("resultCode", respondData.resultCode);
        }
        return intent;
    }
}
