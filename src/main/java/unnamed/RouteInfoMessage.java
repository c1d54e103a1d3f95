/*
 * Carries route information either as a ready RouteInfoModel or as raw RouteResultData, and turns
 * it into a protocol model or an intent. The inherited isReady decides which field is read. Each
 * constructor fills only one field, so isReady must agree with the constructor used, or the null
 * field is what gets converted.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RouteInfoModel;

public class RouteInfoMessage extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public RouteInfoModel routeInfo;
    public RouteResultData routeResult;

    public RouteInfoMessage(RouteInfoModel routeInfoModel) {
        this.routeInfo = routeInfoModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        // When ready the model goes out as it is; otherwise the raw result is converted into a
        // RouteInfoModel.
        return isReady() ? this.routeInfo : ProtocolModelUtils.toRouteInfoModel(this.routeResult);
    }

    public RouteInfoMessage(RouteResultData routeResultData) {
        this.routeResult = routeResultData;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10056);
        if (isReady()) {
            // Both branches store the route as JSON under the same extra key, so receivers see one
            // format whichever field was set.
            intent.putExtra("EXTRA_ROAD_INFO", ProtocolModelUtils.routeInfoModelToJson(this.routeInfo));
        } else {
            intent.putExtra("EXTRA_ROAD_INFO", ProtocolModelUtils.routeResultToJson(this.routeResult));
        }
        return intent;
    }
}
