/*
 * Sends a traffic request for a keyword taken from a ShowTrafficModel, the EXTRA_TRAFFIC_CONDITION
 * extra or a Uri's keyword parameter. doAction sends a ShowTrafficModel when
 * AutoVersion.isAtLeast460() holds, and otherwise calls the native search with the request id and
 * 0. getProtocolModel turns a response into a TrafficInfoModel or an error model, and createIntent
 * turns it into an intent, with engine codes mapped to small result numbers. New JSON results are
 * parsed by getTrafficModel; older ones are read as TrafficInfoData.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.TrafficInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ShowTrafficModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.TrafficInfoModel;

import org.json.JSONObject;

public class TrafficConditionAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    public String keyword;

    public TrafficConditionAction(ShowTrafficModel showTrafficModel) {
        this.keyword = showTrafficModel.getTrafficText();
    }

    public TrafficConditionAction(Intent intent) {
        this.keyword = intent.getStringExtra("EXTRA_TRAFFIC_CONDITION");
    }

    public TrafficConditionAction(Uri uri) {
        this.keyword = uri.getQueryParameter("keyword");
    }

    public TrafficConditionAction() {
    }

    @Override
    public void doAction() {
        if (AutoVersion.isAtLeast460()) {
            sendModel(new ShowTrafficModel(this.keyword));
        } else {
            AndroidProtocolExe.nativeSearchTrafficCondition(getRequestId(), this.keyword, 0);
        }
    }

    @Override
    public boolean isDirectMode() {
        return true;
    }

    /**
     * Overridden to return true, so every instance asks for a result whatever BaseAction holds.
     */
    @Override
    public boolean needsResult() {
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel err;
        ALResponeData responeData = getResponseData();
        TrafficInfoModel trafficInfoModel = new TrafficInfoModel();
        // A failed or missing response gives an error model: the response's resultCode if a
        // response exists, else 10032.
        if (this.success && responeData != null) {
            if (responeData.isNewJsonResult) {
                err = getTrafficModel();
            } else {
                // Older responses must be TrafficInfoData instances, or this cast throws.
                TrafficInfoData trafficInfoData = (TrafficInfoData) responeData;
                trafficInfoModel.setTrafficMessage(trafficInfoData.trafficMessage);
                err = trafficInfoModel;
            }
        } else if (responeData != null) {
            err = new ProtocolErrorModel(responeData.resultCode);
        } else {
            err = new ProtocolErrorModel(10032);
        }
        return err;
    }

    /**
     * Returns null only when there is no response data; a parse failure is logged and the empty
     * model is returned instead.
     */
    public final TrafficInfoModel getTrafficModel() {
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }

        TrafficInfoModel trafficInfoModel = new TrafficInfoModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responeData.jsonString);
        try {
            trafficInfoModel = JsonLubeUtil.parseFromJson(jsonObject, TrafficInfoModel.class);
        } catch (Exception e) {
            Logger2.error("TrafficConditionAction", e.getMessage(), e);
        }

        return trafficInfoModel;
    }

    @Override
    public Intent createIntent() {
        // Codes 10000, 10009, 10022 and 10021 map to 1, 2, 3 and 4, and any other code keeps this
        // 5. For example, errorCode 10021 puts 4 in EXTRA_TRAFFIC_CONDITION_RESULT, and 0 puts 5.
        int result_code = 5;
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }

        if (responeData.isNewJsonResult) {
            // Response type 12402 is set on each path that returns an intent, before the intent is
            // built.
            setResponseType(12402);
            TrafficInfoModel trafficInfoModel = getTrafficModel();

            Intent newIntent = new Intent();
            // The new JSON path maps the inherited errorCode, not the response's own resultCode as
            // the older path does.
            switch (errorCode) {
                case 10000:
                    result_code = 1;
                    break;
                case 10009:
                    result_code = 2;
                    break;
                case 10021:
                    result_code = 4;
                    break;
                case 10022:
                    result_code = 3;
                    break;
            }
            newIntent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT", result_code);
            newIntent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT_MESSAGE", trafficInfoModel.getTrafficMessage());
            return newIntent;
        }

        TrafficInfoData trafficInfoData = (TrafficInfoData) getResponseData();
        if (trafficInfoData == null) {
            return null;
        }
        setResponseType(12402);
        Intent intent = new Intent();
        switch (trafficInfoData.resultCode) {
            case 10000:
                result_code = 1;
                break;
            case 10009:
                result_code = 2;
                break;
            case 10021:
                result_code = 4;
                break;
            case 10022:
                result_code = 3;
                break;
        }
        intent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT", result_code);
        intent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT_MESSAGE", trafficInfoData.trafficMessage);
        return intent;
    }
}
