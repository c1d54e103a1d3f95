/*
 * Carries intermediate (via) POIs between two representations: the native `MidPoiData` list and
 * the protocol `RspMidPOIsInfoNotifyModel`. Each constructor fills one side from the other.
 * `getProtocolModel` hands out the protocol model. `createIntent` encodes up to four via points as
 * JSON in an intent extra.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.MidPoiData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ViaPoi;
import com.autonavi.amapauto.protocol.model.service.RspMidPOIsInfoNotifyModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MidPoiDispatchAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public MidPoiData midPoiData;
    public RspMidPOIsInfoNotifyModel notifyModel;

    /**
     * Starts with an empty protocol model, so `getProtocolModel` returns a model with no via
     * points for this path.
     */
    public MidPoiDispatchAction(MidPoiData midPoiData) {
        RspMidPOIsInfoNotifyModel rspMidPOIsInfoNotifyModel = new RspMidPOIsInfoNotifyModel();
        this.notifyModel = rspMidPOIsInfoNotifyModel;
        this.midPoiData = midPoiData;
    }

    @Override // unnamed.ProtocolModelProvider
    public ProtocolBaseModel getProtocolModel() {
        Logger2.info("MidPoiInfoDispatchAction", "parseToAidlModel", new Object[0]);
        return this.notifyModel;
    }

    @Override // unnamed.IntentProvider
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12102);
        intent.putExtra("EXTRA_NAVI_VIA_INFO", buildViaPoiJson());
        Logger2.info(getClass().getSimpleName(), "{?}", intent.getExtras());
        return intent;
    }

    public final String buildViaPoiJson() {
        JSONObject result = new JSONObject();
        // A JSONException is only logged; whatever was added to `result` before the failure is
        // still returned.
        try {
            JSONArray vias = new JSONArray();
            int count = 0;
            MidPoiData midPoiData = this.midPoiData;
            // A null data object or list leaves the array empty and the size at 0, giving
            // {"KEY_VIA_POIS_SIZE":0,"KEY_VIA_POIS":[]}.
            if (midPoiData != null) {
                List<PoiData> midPoiList = midPoiData.getMidPoiList();
                if (midPoiList != null) {
                    // Stops after the fourth entry
                    for (PoiData poiData : midPoiList) {
                        JSONObject viaJson = new JSONObject();
                        viaJson.put("EXTRA_MIDNAME", poiData.name);
                        viaJson.put("EXTRA_MIDLAT", poiData.latitude);
                        viaJson.put("EXTRA_MIDLON", poiData.longitude);
                        viaJson.put("EXTRA_MIDADDR", poiData.address);
                        vias.put(viaJson);
                        count++;
                        if (count > 3) {
                            break;
                        }
                    }
                }
            }
            // The size reported equals the number of array entries actually added: six input POIs
            // give size 4.
            result.put("KEY_VIA_POIS_SIZE", count);
            result.put("KEY_VIA_POIS", vias);
        } catch (JSONException e) {
            Logger2.info("MidPoiInfoDispatchAction", "Exception:{?}", e);
        }
        return result.toString();
    }

    public MidPoiDispatchAction(RspMidPOIsInfoNotifyModel rspMidPOIsInfoNotifyModel) {
        new RspMidPOIsInfoNotifyModel();
        this.notifyModel = rspMidPOIsInfoNotifyModel;
        // With a null model, both `notifyModel` and `midPoiData` stay null, so `buildViaPoiJson`
        // yields an empty list.
        if (rspMidPOIsInfoNotifyModel != null) {
            int viaPoisSize = rspMidPOIsInfoNotifyModel.getViaPoisSize();
            ArrayList<ViaPoi> viaPois = this.notifyModel.getViaPois();
            if (viaPois != null) {
                this.midPoiData = new MidPoiData();
                // `viaPoisSize` is only a capacity hint; every via point in the list is copied,
                // whatever the declared size says.
                List<PoiData> arrayList = new ArrayList<>(viaPoisSize);
                Iterator<ViaPoi> it = viaPois.iterator();
                while (it.hasNext()) {
                    ViaPoi next = it.next();
                    PoiData poiData = new PoiData();
                    poiData.name = next.getName();
                    poiData.latitude = next.getLatitude();
                    poiData.longitude = next.getLongitude();
                    poiData.address = next.getAddress();
                    arrayList.add(poiData);
                }
                this.midPoiData.setMidPoiList(arrayList);
            }
        }
    }
}
