/*
 * Carries a shared POI result in two forms: the protocol model that getProtocolModel returns and
 * the PoiData that createIntent serializes. Built from PoiData, it pairs the data with an empty
 * model; built from a model, it keeps that model and derives the PoiData with toPoiData.
 * createIntent tags the intent with type 12207 and stores the POI JSON text under
 * EXTRA_POI_RESULT.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspPOIInfoShareModel;

import java.util.ArrayList;
import java.util.List;

public class DispatchPoiInfoDisAction extends BaseDispatchAction implements ActionHandler {
    public RspPOIInfoShareModel model;
    public PoiData poiData;

    public DispatchPoiInfoDisAction(PoiData poiData) {
        super();
        this.model = new RspPOIInfoShareModel();
        this.poiData = poiData;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger.d("DispatchPoiInfoDisAction", "parseToAidlModel");
        return this.model;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        // KEY_TYPE is the same extra that DeviceAdapterManager.dispatchIntent reads to route an
        // intent.
        intent.putExtra("KEY_TYPE", 12207);
        // The JSON object is turned into text, so the extra is a plain String.
        String value = ProtocolModelUtils.poiDataToJson(this.poiData).toString();
        Logger.d("DispatchPoiInfoDisAction", "[pareseToIntent]jsonObject:{?}", value);
        intent.putExtra("EXTRA_POI_RESULT", value);
        return intent;
    }

    public DispatchPoiInfoDisAction(RspPOIInfoShareModel model) {
        super();
        this.model = new RspPOIInfoShareModel();
        this.model = model;
        this.poiData = this.toPoiData(model);
    }


    /**
     * A null model gives a PoiData with no fields set; otherwise the entry list always holds
     * exactly one entry built from the model's entry latitude and longitude.
     */
    public final PoiData toPoiData(RspPOIInfoShareModel model) {
        PoiData poiData = new PoiData();
        if(model != null) {
            poiData.name = model.getPoiName();
            poiData.distance = model.getDistance();
            poiData.address = model.getAddress();
            poiData.poiid = model.getPoiId();
            poiData.tel = model.getTel();
            poiData.poitype = model.getTypeCode();
            poiData.latitude = model.getLatitude();
            poiData.longitude = model.getLongitude();
            poiData.homecopType = model.getHomecopType();
            ArrayList<EnteryData> enteryList = new ArrayList<>();
            EnteryData enteryData = new EnteryData();
            enteryData.longitude = model.getEntry_longitude();
            enteryData.latitude = model.getEntry_latitude();
            enteryList.add(enteryData);
            poiData.enteryList = enteryList;
        }

        return poiData;
    }


}
