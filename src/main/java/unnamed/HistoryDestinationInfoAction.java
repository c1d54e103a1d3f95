/*
 * Fetches history destinations, capped at a clamped maxCount, and turns the reply into a response
 * or error model. execute takes one of two routes depending on AutoVersion.isAtLeast470(): a
 * RequestHistoryPoiModel sent through sendRequest, or a direct AndroidProtocolExe.getFavoriteInfo
 * call with type 4. getProtocolModel then handles either reply shape: a JSON result parsed by
 * parseResponseModel, or a HomeOrCopInfoData whose PoiData items are copied into HistoryPoiInfo
 * entries.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestHistoryPoiModel;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.user.ResponseHistoryPoiModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HistoryDestinationInfoAction extends BaseAction implements ProtocolModelProvider {
    public int maxCount;
    public String tag = "HistoryDestinationInfoAction";

    public HistoryDestinationInfoAction(RequestHistoryPoiModel model) {
        this.maxCount = model.getMaxCount();
        // Clamps the requested count into 1..30: 0 or below becomes 20, above 30 becomes 30, so -1
        // gives 20, 50 gives 30 and 15 stays 15.
        if (this.maxCount <= 0) {
            this.maxCount = 20;
        } else if (this.maxCount > 30) {
            this.maxCount = 30;
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel model;
        ALResponeData alResponeData = getResponseData();
        if (alResponeData == null) {
            return new ProtocolErrorModel(10032);
        }
        if (alResponeData.isNewJsonResult) {
            // On the JSON route a false needResponse returns an error model with the inherited
            // errorCode instead of parsing.
            if (needResponse) {
                return parseResponseModel();
            }
            return new ProtocolErrorModel(this.errorCode);
        }
        model = new ProtocolErrorModel(10023);
        // Any non-JSON response is assumed to be a HomeOrCopInfoData; a different type would throw
        // ClassCastException here.
        HomeOrCopInfoData historyPoiData = (HomeOrCopInfoData) getResponseData();
        if (historyPoiData == null) {
            model = new ProtocolErrorModel(10032);
        } else if (this.maxCount < 1) {
            model = new ProtocolErrorModel(10001);
        } else if (historyPoiData.getPoiDatas() == null || historyPoiData.getPoiDatas().size() <= 0) {
            model = new ProtocolErrorModel(10023);
        } else {
            ResponseHistoryPoiModel broadCastModel = new ResponseHistoryPoiModel();
            List<HistoryPoiInfo> infoList = new ArrayList();
            for (PoiData poiData : historyPoiData.getPoiDatas()) {
                HistoryPoiInfo info = new HistoryPoiInfo();
                info.setAddress(poiData.address);
                info.setPoiId(poiData.getPoiid());
                info.setPoiName(poiData.name);
                info.setLatitude(poiData.latitude);
                info.setLongitude(poiData.longitude);
                info.setPoiType(String.valueOf(poiData.poitype));
                // Only the first entrance supplies entry coordinates; with a null or empty list
                // they are left unset.
                if (poiData.enteryList != null) {
                    if (poiData.enteryList.size() > 0) {
                        info.setEntryLatitude(poiData.enteryList.get(0).latitude);
                        info.setEntryLongitude(poiData.enteryList.get(0).longitude);
                    }
                }
                info.setDistance(poiData.distance);
                infoList.add(info);
                // The check comes after adding, so the list stops at exactly maxCount; with
                // maxCount 20 and 35 POIs, the first 20 in list order are kept.
                if (infoList.size() >= this.maxCount) {
                    break;
                }
            }
            broadCastModel.setHistoryPois(infoList);
            return broadCastModel;
        }
        return model;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast470()) {
            RequestHistoryPoiModel request = new RequestHistoryPoiModel();
            request.setMaxCount(this.maxCount);
            sendRequest(request);
            return;
        }
        Logger2.i(this.tag, "getFavoriteInfo FAV_TYPE_HISTORY_DESTINATION");
        // Passes this action's sequence id with favorite type 4 rather than sending a request
        // model.
        AndroidProtocolExe.getFavoriteInfo(getSequenceId(), 4);
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    public final ResponseHistoryPoiModel parseResponseModel() {
        ALResponeData alResponeData = getResponseData();
        if (alResponeData == null) {
            return null;
        }
        // Returns null only without response data; a parsing exception is logged and an empty
        // ResponseHistoryPoiModel is returned.
        ResponseHistoryPoiModel response = new ResponseHistoryPoiModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(alResponeData.jsonString);
        try {
            return JsonLubeUtil.parseFromJson(jsonObject, ResponseHistoryPoiModel.class);
        } catch (Exception e) {
            Logger2.e(this.tag, e.getMessage(), e);
            return response;
        }
    }
}
