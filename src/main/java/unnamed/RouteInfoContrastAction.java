/*
 * Task that exposes a route-contrast response either as the protocol model it was given, returned
 * unchanged, or as an Intent. createIntent parses the task's label as JSON and copies its "route"
 * array as a JSON string into the "route" extra. If the label does not parse or lacks that array,
 * it uses "[]". KEY_TYPE is always 60055.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspRouteInfoContrastModel;

import org.json.JSONObject;

public class RouteInfoContrastAction extends TaskBase implements
        IntentProvider, ProtocolModelProvider {
    /**
     * The constructor replaces this initial instance with its argument.
     */
    public RspRouteInfoContrastModel routeInfo = new RspRouteInfoContrastModel();

    public RouteInfoContrastAction(RspRouteInfoContrastModel acInfo) {
        routeInfo = acInfo;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("RouteInfoContrastDisAction", "parseToAidlModel");
        return routeInfo;
    }

    @Override
    public Intent createIntent() {
        String getJsonStr = getLabel();
        Logger2.log("RouteInfoContrastDisAction", "pareseToIntent getJsonStr:{?}",
                getJsonStr);
        Intent responseIntent = new Intent();
        responseIntent.putExtra("KEY_TYPE", 60055);
        JSONObject labelJson = JsonHeader.parseJsonToJsonObj(getJsonStr);
        // optJSONArray returns null when "route" is missing or is not an array, and both cases
        // lead to "[]".
        if (null != labelJson && null != labelJson.optJSONArray("route")) {
            responseIntent.putExtra("route", labelJson.optJSONArray("route").toString());
        } else {
            responseIntent.putExtra("route", "[]");
        }
        return responseIntent;
    }
}
