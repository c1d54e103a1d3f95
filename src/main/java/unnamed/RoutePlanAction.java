/*
 * Builds a route planning request from one of three sources and turns the reply into a protocol
 * model. The RequestRouteExModel constructor stores start, via and end points in inherited fields
 * and maps the action type. fillRouteRequest then copies those points into the shared
 * RouteRequestData from getRequestData. The Intent and Uri constructors fill RouteRequestData
 * directly from extras or query parameters. getProtocolModel later reads the stored response and
 * handles both the newer JSON reply and the older RouteResultData reply.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RequestRouteResultModel;

import org.json.JSONObject;

public class RoutePlanAction extends BaseCommand implements ProtocolModelProvider {
    /**
     * Returned by isEnabled; only protocol action types 2 and 6 clear it.
     */
    public boolean enabled = true;

    public RoutePlanAction() {
    }

    /**
     * Returns null when there is no response. If parsing fails, it logs the error and returns the
     * empty model created before parsing.
     */
    public final RequestRouteResultModel parseRouteResult() {
        ALResponeData data = getResponseData();
        if (data == null) {
            return null;
        }
        RequestRouteResultModel model = new RequestRouteResultModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(data.jsonString);
        try {
            model = JsonLubeUtil.parseFromJson(jsonObject, RequestRouteResultModel.class);
        } catch (Exception e) {
            Logger2.error("[NewProtocol] RoutePlanAction", e.getMessage(), e);
        }
        return model;
    }

    public final void fillRouteRequest() {
        // Without an end point the action carries error 10014, and no request field is filled.
        if (endPoi == null) {
            setError(10014);//10014 缺少必选参数
            Logger2.debug("[NewProtocol] RoutePlanAction", "[requestRouteEx]:end ProtocolPoi can not be empty,please check your param !");
            return;
        }
        RouteRequestData requestData = getRequestData();
        double entryLon = endPoi.getEntryLongitude();
        // An entry coordinate of exactly 0 counts as unset, so the point's own coordinate is used
        // instead. For example, entry longitude 0 with longitude 120.5 gives dlon 120.5, while an
        // entry longitude of 120.51 takes its place.
        requestData.dlon = entryLon == 0 ? endPoi.getLongitude() : entryLon;
        double entryLat = endPoi.getEntryLatitude();
        requestData.dlat = entryLat == 0 ? endPoi.getLatitude() : entryLat;
        requestData.dname = endPoi.getPoiName();
        requestData.dPoiId = endPoi.getPoiId();
        requestData.poiType = endPoi.getPoiCategory();
        // The start point is optional and uses plain coordinates, with no entry override. Without
        // it, the start fields keep what getRequestData already holds.
        if (startPoi != null) {
            requestData.slon = startPoi.getLongitude();
            requestData.slat = startPoi.getLatitude();
            requestData.sname = startPoi.getPoiName();
            requestData.sPoiId = startPoi.getPoiId();
        }
        // Only the first three via points are used, by index, for the fmid, smid and tmid fields;
        // later entries reach default and are ignored. Each one applies the same zero-means-unset
        // entry rule and takes its type code.
        if (midPois != null && midPois.size() > 0) {
            for (int i = 0; i < midPois.size(); i++) {
                ProtocolPoi viaPoi = midPois.get(i);
                switch (i) {
                    case 0:
                        entryLon = viaPoi.getEntryLongitude();
                        requestData.fmidlon = entryLon == 0 ? viaPoi.getLongitude() : entryLon;
                        entryLat = viaPoi.getEntryLatitude();
                        requestData.fmidlat = entryLat == 0 ? viaPoi.getLatitude() : entryLat;
                        requestData.fmidname = viaPoi.getPoiName();
                        requestData.fmidtype = viaPoi.getTypeCode();
                        Logger2.debug("[NewProtocol] RoutePlanAction", "requestData.fmidtype:{?}", requestData.fmidtype);
                        break;
                    case 1:
                        entryLon = viaPoi.getEntryLongitude();
                        requestData.smidlon = entryLon == 0 ? viaPoi.getLongitude() : entryLon;
                        entryLat = viaPoi.getEntryLatitude();
                        requestData.smidlat = entryLat == 0 ? viaPoi.getLatitude() : entryLat;
                        requestData.smidname = viaPoi.getPoiName();
                        requestData.smidtype = viaPoi.getTypeCode();
                        Logger2.debug("[NewProtocol] RoutePlanAction", "requestData.smidtype:{?}", requestData.smidtype);
                        break;
                    case 2:
                        entryLon = viaPoi.getEntryLongitude();
                        requestData.tmidlon = entryLon == 0 ? viaPoi.getLongitude() : entryLon;
                        entryLat = viaPoi.getEntryLatitude();
                        requestData.tmidlat = entryLat == 0 ? viaPoi.getLatitude() : entryLat;
                        requestData.tmidname = viaPoi.getPoiName();
                        requestData.tmidtype = viaPoi.getTypeCode();
                        Logger2.debug("[NewProtocol] RoutePlanAction", "requestData.tmidtype:{?}", requestData.tmidtype);
                        break;
                    default:
                        break;
                }
            }
        } else {
            Logger2.debug("[NewProtocol] RoutePlanAction", "[requestRouteEx]:via ProtocolPoi null!!!");
        }
        Logger2.debug("[NewProtocol] RoutePlanAction", "[requestRouteEx] spoiid:{?}, dpoiid:{?}", requestData.sPoiId, requestData.dPoiId);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData data = getResponseData();
        ProtocolBaseModel model;
        // No stored response at all gives error 10032.
        if (data == null) {
            model = new ProtocolErrorModel(10032);
        } else {
            // Newer JSON replies depend on the inherited succeeded flag and resultCode. Older
            // replies must be marked successful and be RouteResultData to be converted.
            if (data.isNewJsonResult) {
                if (succeeded) {
                    model = parseRouteResult();
                } else {
                    model = new ProtocolErrorModel(resultCode);
                }
            } else {
                if (data.isSuccessed && data instanceof RouteResultData) {
                    model = ProtocolModelUtils.toRequestRouteResultModel((RouteResultData) data);
                } else {
                    // On the older path, a failure that still carries 10000 is reported as 10030,
                    // and that change remains in resultCode.
                    if (10000 == resultCode) {
                        resultCode = 10030;
                    }
                    model = new ProtocolErrorModel(resultCode);
                }
            }
        }


        return model;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public RoutePlanAction(RequestRouteExModel requestRouteExModel) {
        // The points must be stored before fillRouteRequest runs, since it reads endPoi, startPoi
        // and midPois.
        startPoi = requestRouteExModel.getStartProtocolPoi();
        midPois = requestRouteExModel.getMidProtocolPois();
        endPoi = requestRouteExModel.getEndProtocolPoi();

        RouteRequestData requestData = getRequestData();
        requestData.dev = requestRouteExModel.getDev();
        requestData.strategy = requestRouteExModel.getStrategy();
        requestData.newStrategy = requestRouteExModel.getNewStrategy();

        // Map the protocol action type onto the internal one; types 2 and 6 disable the action
        int actionType = requestRouteExModel.getActionType();
        // Mapping: 0 becomes 1, 2 becomes 0, 3 becomes 2, 4, 5 and 6 stay the same, and every
        // other value, including 1, becomes 3.
        switch (actionType) {
            case 0:
                actionType = 1;
                break;
            case 2:
                enabled = false;
                actionType = 0;
                break;
            case 3:
                actionType = 2;
                break;
            case 4:
            case 5:
                break;
            case 6:
                enabled = false;
                break;
            default:
                actionType = 3;
                break;
        }
        requestData.actionType = actionType;
        fillRouteRequest();
        // The response flag is set even when fillRouteRequest has flagged error 10014.
        setNeedResponse(true);
    }

    public RoutePlanAction(Intent intent) {
        // Missing extras fall back to 0.0 coordinates, dev 0, strategy -1 and newStrategy -100.
        // The action type is fixed at 2, and needResponse is not set here.
        RouteRequestData requestData = getRequestData();

        //startpoi 参数
        requestData.slat = intent.getDoubleExtra("EXTRA_SLAT", 0.0);
        requestData.slon = intent.getDoubleExtra("EXTRA_SLON", 0.0);
        requestData.sname = intent.getStringExtra("EXTRA_SNAME");

        // Endpoi 参数
        requestData.dlat = intent.getDoubleExtra("EXTRA_DLAT", 0.0);
        requestData.dlon = intent.getDoubleExtra("EXTRA_DLON", 0.0);

        //精准入口经纬度覆盖终点经纬度
        final double entry_lat = intent.getDoubleExtra("ENTRY_LAT", 0);
        final double entry_lon = intent.getDoubleExtra("ENTRY_LON", 0);
        // Both entry coordinates must be non-zero to replace the destination; a single non-zero
        // value is ignored.
        if (entry_lat != 0 && entry_lon != 0) {
            requestData.dlat = entry_lat;
            requestData.dlon = entry_lon;
        }

        requestData.dname = intent.getStringExtra("EXTRA_DNAME");
        requestData.dev = intent.getIntExtra("EXTRA_DEV", 0);
        requestData.strategy = intent.getIntExtra("EXTRA_M", -1);
        requestData.newStrategy = intent.getIntExtra("EXTRA_NEWMODE", -100);
        requestData.poiType = intent.getStringExtra("EXTRA_POITYPE");

        requestData.actionType = 2;

        requestData.sPoiId = intent.getStringExtra("EXTRA_S_POI_ID");
        requestData.dPoiId = intent.getStringExtra("EXTRA_D_POI_ID");
    }

    public RoutePlanAction(Uri uri) {
        RouteRequestData requestData = getRequestData();
        String slatStr = uri.getQueryParameter("slat");
        String slonStr = uri.getQueryParameter("slon");
        requestData.sname = uri.getQueryParameter("sname");
        String dlatStr = uri.getQueryParameter("dlat");
        String dlonStr = uri.getQueryParameter("dlon");
        requestData.dname = uri.getQueryParameter("dname");
        String devStr = uri.getQueryParameter("dev");
        String mStr = uri.getQueryParameter("m");
        requestData.poiType = uri.getQueryParameter("category");
        uri.getQueryParameter("sourceApplication");

        String poiId = uri.getQueryParameter("poiid");

        String navilonStr = uri.getQueryParameter("navilon");
        String navilatStr = uri.getQueryParameter("navilat");

        // Parsed with a default of 0. navilat and navilon go into separate entry fields and do not
        // replace dlat and dlon; this path also sets isFromVR and action type 1.
        requestData.dlat = DataConvertUtil.parseDoubleOrDefault(dlatStr, 0);
        requestData.dlon = DataConvertUtil.parseDoubleOrDefault(dlonStr, 0);
        requestData.slat = DataConvertUtil.parseDoubleOrDefault(slatStr, 0);
        requestData.slon = DataConvertUtil.parseDoubleOrDefault(slonStr, 0);
        requestData.dPoiId = poiId;
        requestData.entrylat = DataConvertUtil.parseDoubleOrDefault(navilatStr, 0);
        requestData.entrylon = DataConvertUtil.parseDoubleOrDefault(navilonStr, 0);
        requestData.dev = DataConvertUtil.parseIntOrDefault(devStr, 0);
        requestData.strategy = DataConvertUtil.parseIntOrDefault(mStr, 0);
        requestData.isFromVR = true;

        requestData.actionType = 1;
    }
}
