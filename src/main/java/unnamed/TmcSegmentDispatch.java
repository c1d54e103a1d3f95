/*
 * Wraps one TmcSegmentData and renders it in two forms: an Intent whose extras carry a key type
 * and a JSON string, and a TmcSegmentModel protocol object with one TmcItemInfo per info entry.
 * Both forms copy the same overall distances and per-entry fields, but the protocol model also
 * carries total and remaining time, while the JSON writes several entry values as strings. The
 * percent value is scaled by 100 and rounded in both.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.TmcItemInfo;
import com.autonavi.amapauto.protocol.model.service.TmcSegmentModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmcSegmentDispatch extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public TmcSegmentData tmcSegmentData;

    public TmcSegmentDispatch(TmcSegmentData tmcSegmentData) {
        super();
        this.tmcSegmentData = tmcSegmentData;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        // The number 13011 goes under KEY_TYPE, and the segment data travels as a single JSON
        // string under EXTRA_TMC_SEGMENT.
        intent.putExtra("KEY_TYPE", 13011);
        intent.putExtra("EXTRA_TMC_SEGMENT", buildTmcSegmentJson());
        return intent;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        TmcSegmentModel tmcSegmentModel = new TmcSegmentModel();
        tmcSegmentModel.setTmcEnabled(this.tmcSegmentData.isTmcEnabled ? 1 : 0);
        tmcSegmentModel.setSize(this.tmcSegmentData.size);
        tmcSegmentModel.setTotalDistance(this.tmcSegmentData.totalDistance);
        tmcSegmentModel.setResidualDistance(this.tmcSegmentData.resiDistance);
        tmcSegmentModel.setFinishDistance(this.tmcSegmentData.finishDstance);
        tmcSegmentModel.setTotalTime(this.tmcSegmentData.totalTime);
        tmcSegmentModel.setRemainTime(this.tmcSegmentData.remainTime);
        ArrayList tmcItems = new ArrayList();
        // A null or empty list gives the model an empty item list, never null.
        if (this.tmcSegmentData.getTmcinfos() != null && !this.tmcSegmentData.getTmcinfos().isEmpty()) {
            for (TmcInfoData tmcInfoData : this.tmcSegmentData.getTmcinfos()) {
                TmcItemInfo tmcItemInfo = new TmcItemInfo();
                tmcItemInfo.setStatus(tmcInfoData.status);
                tmcItemInfo.setDistance(tmcInfoData.distance);
                tmcItemInfo.setTravelTime(tmcInfoData.travelTime);
                // Scaled by 100 and rounded to the nearest whole number, so 0.456 becomes 46.
                tmcItemInfo.setPercent(Math.round(tmcInfoData.percent * 100.0f));
                tmcItemInfo.setNumber(tmcInfoData.number);
                tmcItems.add(tmcItemInfo);
            }
        }
        tmcSegmentModel.setTmcInfos(tmcItems);
        return tmcSegmentModel;
    }

    /**
     * Returns an empty string when there is no data, or when building the JSON fails, after
     * logging the error; the tmc_info array is left out when the list is null or empty.
     */
    public final String buildTmcSegmentJson() {
        if (this.tmcSegmentData != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("tmc_segment_enabled", this.tmcSegmentData.isTmcEnabled);
                json.put("total_distance", this.tmcSegmentData.totalDistance);
                json.put("residual_distance", this.tmcSegmentData.resiDistance);
                json.put("finish_distance", this.tmcSegmentData.finishDstance);
                json.put("tmc_segment_size", this.tmcSegmentData.size);
                if (this.tmcSegmentData.getTmcinfos() != null && this.tmcSegmentData.getTmcinfos().size() > 0) {
                    JSONArray tmcInfos = new JSONArray();
                    int size = this.tmcSegmentData.getTmcinfos().size();
                    for (int i = 0; i < size; i++) {
                        TmcInfoData tmcInfoData = this.tmcSegmentData.getTmcinfos().get(i);
                        JSONObject itemObject = new JSONObject();
                        itemObject.put("tmc_segment_number", tmcInfoData.number);
                        // Status, distance and percent are written as strings, while number and
                        // travel time stay numeric.
                        itemObject.put("tmc_status", String.valueOf(tmcInfoData.status));
                        itemObject.put("tmc_segment_distance", String.valueOf(tmcInfoData.distance));
                        itemObject.put("tmc_traveltime", tmcInfoData.travelTime);
                        itemObject.put("tmc_segment_percent", String.valueOf((long) Math.round(tmcInfoData.percent * 100.0f)));
                        tmcInfos.put(itemObject);
                    }
                    json.put("tmc_info", tmcInfos);
                }
                return json.toString();
            } catch (JSONException e) {
                Logger2.logError("TmcSegmentDispatchAction", e.getMessage(), e);
                return "";
            }
        }
        return "";
    }
}
