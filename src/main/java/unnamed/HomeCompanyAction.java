/*
 * Carries a home-or-company notice either as a ready ResponseHomeCompany or as
 * HomeCompanyDispatchData, each supplied by its own constructor. getProtocolModel and createIntent
 * both branch on isReady(). When it is true they read response; otherwise they read dispatchData,
 * building a ResponseHomeCompany with protocol ID 30007 or an intent with KEY_TYPE 12004.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ResponseHomeCompany;
import com.autonavi.amapauto.protocol.model.service.RouteTMCSegment;

public class HomeCompanyAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public ResponseHomeCompany response;
    public HomeCompanyDispatchData dispatchData;
    
    
    public HomeCompanyAction(ResponseHomeCompany response) {
        this.response = response;
    }
    
    public HomeCompanyAction(HomeCompanyDispatchData dispatchData) {
        this.dispatchData = dispatchData;
    }
    
    @Override
    public ProtocolBaseModel getProtocolModel() {
        if (isReady()) {
            return response;
        }

        // This local instance shadows the response field and is rebuilt on every call, so repeated
        // calls return distinct objects.
        ResponseHomeCompany response = new ResponseHomeCompany();
        if (dispatchData != null) {
            response.setType(dispatchData.type);
            response.C(dispatchData.isPrediction);
            response.z(dispatchData.eta);
            response.D(dispatchData.size);
            response.G(dispatchData.totaldistance);
            response.B(dispatchData.mainroadinfo);
            // A null or empty segment array leaves the segments on the built response unset.
            if (dispatchData.routeTMCSegmentData != null
                    && dispatchData.routeTMCSegmentData.length > 0) {
                RouteTMCSegment[] segments = new RouteTMCSegment[dispatchData.routeTMCSegmentData.length];
                // Segments keep the order of routeTMCSegmentData; the loop index i is passed along
                // with each element's status and percent.
                for (int i = 0; i < segments.length; i++) {
                    TmcInfoData data = dispatchData.routeTMCSegmentData[i];
                    RouteTMCSegment s = new RouteTMCSegment();
                    s.y(data.status);
                    s.w(i);
                    s.x(data.percent);
    
                    segments[i] = s;
                }
                response.F(segments);
            }
        }
        response.setProtocolID(30007);
        return response;
    }

    @Override
    public Intent createIntent() {
        if (isReady()) {
            Intent intent = new Intent();
            intent.putExtra("KEY_TYPE", 12004);
            if (response != null) {
                // The value is true for any type other than 1: type 1 gives false and type 2 gives
                // true. The dispatch branch below uses the same test.
                intent.putExtra("EXTRA_HOME_OR_COMPANY_WHAT", response.getType() != 1);
                intent.putExtra("EXTRA_HOME_OR_COMPANY_ETA", response.v());
                intent.putExtra("EXTRA_MESSAGE_IS_TOP", response.s());
            }

            return intent;
        }
        
        // This branch reads dispatchData directly, so it needs the dispatch-data constructor to
        // have received a non-null argument.
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12004);
        intent.putExtra("EXTRA_HOME_OR_COMPANY_WHAT", dispatchData.type != 1);
        intent.putExtra("EXTRA_HOME_OR_COMPANY_ETA", dispatchData.strEta);
        intent.putExtra("EXTRA_MESSAGE_IS_TOP", dispatchData.isTop);
        return intent;
    }
}
