/*
 * Converts route-planning, search and guidance data between the native-side data classes and the
 * protocol models, and renders several of them as JSON strings with fixed key names. Route results
 * flow either into model objects (toRouteInfoModel and toRequestRouteResultModel, both reusing
 * toProtocolRouteInfo per route) or straight into JSON (routeResultToJson, routeInfoModelToJson).
 * Search results become a SearchResultModel whose poiResult is a JSON string built by
 * searchResultToJson or poiListToJson, which share the child-POI, entrance and category writers;
 * failures become a ProtocolErrorModel with a code from mapErrorCode. Guidance data is copied
 * field by field in both directions. All methods are static and keep no state beyond the TAG
 * constant used for logging.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.ChildPoiData;
import com.autonavi.amapauto.jni.protocol.data.CitysuggestionData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.FrequentInfoData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.RouteInfoData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.jni.protocol.data.RouteViaCityInfo;
import com.autonavi.amapauto.jni.protocol.data.SearchCategoryData;
import com.autonavi.amapauto.jni.protocol.data.SearchCategoryItemData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.SearchResultModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolCityInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolViaPOIInfo;
import com.autonavi.amapauto.protocol.model.service.GuideInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RequestRouteResultModel;
import com.autonavi.amapauto.protocol.model.service.RouteInfoModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与JNI层对应的工具类
 */
public abstract class ProtocolModelUtils {

    /**
     * Log tag passed as the first argument of each Logger2 call in this class.
     */
    private static final String TAG = "ProtocolModelUtils";

    /**
     * 把int数据转换为6位string数据，不足6位前面补零
     *
     * @return 返回一个6位的String类型数据
     */
    public static String toSixDigitString(int poiType) {
        // %06d left-pads with zeros to a width of six but never truncates: 5 gives "000005",
        // 1234567 stays "1234567", and -5 gives "-00005" because the sign counts toward the width.
        return String.format("%06d", poiType);
    }

    /**
     * jni的路径规划信息对象转api规定的类型
     */
    public static ProtocolRouteInfo toProtocolRouteInfo(RouteInfoData routeInfoData) {
        // Copies each scalar route field one to one; the caller must pass a non-null
        // routeInfoData, since its fields are read without a check.
        ProtocolRouteInfo info = new ProtocolRouteInfo();
        info.setDistance(routeInfoData.distance);
        info.setTotalDistanceDes(routeInfoData.totalDistanceDes);
        info.setLabelText(routeInfoData.labelText);
        info.setRoutePreference(routeInfoData.routePreference);
        info.setTime(routeInfoData.time);
        info.setTotalTimeDes(routeInfoData.totalTimeDes);
        info.setTolls(routeInfoData.tolls);
        info.setOddNum(routeInfoData.oddNum);
        info.setTotalOddDistance(routeInfoData.totalOddDistance);
        info.setTrafficLights(routeInfoData.trafficLights);
        info.setTmcSize(routeInfoData.getTmcSize());
        info.setTmcInfosJson(routeInfoData.getTmcInfosJson());
        info.setViaPOItime(routeInfoData.viaPOItime);
        info.setViaPOIdistance(routeInfoData.viaPOIdistance);
        // Via-city data is set only when the list exists; with a null list viaCityCount and
        // viaCityInfos keep ProtocolRouteInfo's defaults, while an empty list yields a count of 0
        // and an empty list.
        if (null != routeInfoData.getRouteViaCityInfos()) {
            ArrayList<ProtocolCityInfo> cityInfos = new ArrayList<>();
            for (RouteViaCityInfo routeViaCityInfo : routeInfoData.getRouteViaCityInfos()) {
                // Only the city name is carried over, and each element of the source list must be
                // non-null.
                cityInfos.add(new ProtocolCityInfo(routeViaCityInfo.viaCityName));
            }
            info.setViaCityCount(cityInfos.size());
            info.setViaCityInfos(cityInfos);
        }
        return info;
    }

    /**
     * jni的路径规划信息对象转json字符串
     */
    public static String routeResultToJson(RouteResultData routeResultData) {
        // Builds the JSON by hand in a fixed order: start POI, end POI with its first entrance,
        // via POIs, then one object per route. Everything runs inside one try, so an exception
        // stops the build and the method returns whatever keys were written up to that point
        // rather than null; a null routeResultData fails on the first getter and yields "{}".
        JSONObject o = new JSONObject();
        JSONObject mpois = null;
        JSONArray arrayMp = null;

        try {
            PoiData startPoi = routeResultData.getStartPoi();
            if (null != startPoi) {
                o.put("FromPoiName", startPoi.name);
                o.put("FromPoiAddr", startPoi.address);
                // Start and end coordinates are written as strings through String.valueOf, so
                // 116.5 becomes "116.5", and POI types are zero-padded to six digits by
                // toSixDigitString, e.g. 50100 becomes "050100".
                o.put("FromPoiLongitude", String.valueOf(startPoi.longitude));
                o.put("FromPoiLatitude", String.valueOf(startPoi.latitude));
                o.put("FromPoiType", toSixDigitString(startPoi.poitype));
            }
            PoiData endPoi = routeResultData.getEndPoi();
            if (null != endPoi) {
                o.put("ToPoiName", endPoi.name);
                o.put("ToPoiAddr", endPoi.address);
                o.put("ToPoiLongitude", String.valueOf(endPoi.longitude));
                o.put("ToPoiLatitude", String.valueOf(endPoi.latitude));
                o.put("ToPoiType", toSixDigitString(endPoi.poitype));

                List<EnteryData> enteryList = endPoi.getEnteryList();
                // Only the first entrance is used; its coordinates go in as raw numbers, not
                // strings as for the From and To coordinates, and the Arrive keys are absent when
                // the end POI has no entrances.
                if (null != enteryList && enteryList.size() > 0) {
                    o.put("ArrivePoiLatitude", enteryList.get(0).latitude);
                    o.put("ArrivePoiLongitude", enteryList.get(0).longitude);
                    o.put("ArrivePoiType", toSixDigitString(enteryList.get(0).poiType));
                }
            }
            List<PoiData> midPois = routeResultData.getMidPois();
            if (null != midPois) {
                // midPoisNum is the list size including null entries, while null entries are
                // skipped in midPoiArray; with no list at all, midPoisNum is 0 and midPoiArray is
                // omitted.
                o.put("midPoisNum", midPois.size());
                arrayMp = new JSONArray();
                for (PoiData poiData : midPois) {
                    if (poiData != null) {
                        mpois = new JSONObject();
                        mpois.put("MidPoiName", poiData.name);
                        mpois.put("MidPoiAddr", poiData.address);
                        mpois.put("MidPoiLongitude", String.valueOf(poiData.longitude));
                        mpois.put("MidPoiLatitude", String.valueOf(poiData.latitude));
                        mpois.put("MidPoiType", toSixDigitString(poiData.poitype));
                        arrayMp.put(mpois);
                    }
                }
                o.put("midPoiArray", arrayMp);
            } else {
                o.put("midPoisNum", 0);
            }
            List<RouteInfoData> routeList = routeResultData.getRouteList();
            // With a null route list neither pathNum nor path_info is written, whereas an empty
            // list gives pathNum 0 and an empty path_info array.
            if (null != routeList) {
                int count = routeList.size();
                o.put("pathNum", count);
                JSONArray array = new JSONArray();
                for (int i = 0; i < count; i++) {
                    RouteInfoData routeInfoData = routeList.get(i);
                    JSONObject ro = new JSONObject();
                    List<String> streetNames = routeInfoData.getStreetNames();
                    // streetNames is always written, as an empty array when the route has no list,
                    // and streetNamesSize mirrors the list size or 0.
                    JSONArray arrayTemp = new JSONArray();
                    if (null != streetNames) {
                        Iterator<String> streetIte = streetNames.iterator();
                        while (streetIte.hasNext()) {
                            String info = streetIte.next();
                            arrayTemp.put(info);
                        }
                        ro.put("streetNamesSize", streetNames.size());
                    } else {
                        ro.put("streetNamesSize", 0);
                    }
                    ro.put("method", routeInfoData.labelText);
                    ro.put("streetNames", arrayTemp);
                    // The key is written as spelled here; routeInfoModelToJson uses the same
                    // spelling, so both methods emit identical route keys.
                    ro.put("ditance", routeInfoData.distance);
                    ro.put("time", routeInfoData.time);
                    ro.put("oddNum", routeInfoData.oddNum);
                    ro.put("totalOddDistance", routeInfoData.totalOddDistance);
                    String distanceDes = routeInfoData.totalDistanceDes;
                    String timeDes = routeInfoData.totalTimeDes;
                    // Alongside the raw distance and time, the preformatted description strings of
                    // the route are written under the _AUTO keys.
                    ro.put("distance_AUTO", distanceDes);
                    ro.put("time_AUTO", timeDes);
                    ro.put("viaPOItime", routeInfoData.viaPOItime);
                    ro.put("viaPOIdistance", routeInfoData.viaPOIdistance);
                    array.put(ro);
                }
                o.put("path_info", array);
            }
        } catch (Exception e) {
            // The error is logged and swallowed; the partial JSON built so far is still returned
            // below.
            Logger2.log(TAG, "sendRouteResult = " + e.toString());
        }

        return o.toString();
    }

    /**
     * jni的路径信息对象转api规定的类型
     */
    public static RouteInfoModel toRouteInfoModel(RouteResultData data) {
        // Returns null only for null input; every other part is optional and its fields are left
        // unset when the source part is missing.
        if (data == null) {
            return null;
        }

        RouteInfoModel infoModel = new RouteInfoModel();
        List<RouteInfoData> routeList = data.getRouteList();
        if (routeList != null) {
            // Count comes from the route list size and stays unset if the list is null; the same
            // list is fetched again below for the per-route conversion.
            infoModel.setCount(routeList.size());
        }

        PoiData startPoi = data.getStartPoi();
        if (startPoi != null) {
            infoModel.setFromPoiName(startPoi.name);
            infoModel.setFromPoiAddr(startPoi.address);
            infoModel.setFromPoiLongitude(startPoi.longitude);
            infoModel.setFromPoiLatitude(startPoi.latitude);
            // Types here use plain String.valueOf without the six-digit padding of
            // routeResultToJson: a type of 50100 becomes "50100" here and "050100" there.
            infoModel.setFromPoiType(String.valueOf(startPoi.poitype));
        }

        PoiData endPoi = data.getEndPoi();
        if (endPoi != null) {
            infoModel.setToPoiName(endPoi.name);
            infoModel.setToPoiAddr(endPoi.address);
            infoModel.setToPoiLatitude(endPoi.latitude);
            infoModel.setToPoiLongitude(endPoi.longitude);
            infoModel.setToPoiType(String.valueOf(endPoi.poitype));

            List<EnteryData> enteryList = endPoi.getEnteryList();
            // As in routeResultToJson, only the first entrance of the end POI sets the arrive
            // fields, and they stay unset when there is none.
            if (null != enteryList && enteryList.size() > 0) {
                infoModel.setArrivePOILatitude(enteryList.get(0).latitude);
                infoModel.setArrivePOILongitude(enteryList.get(0).longitude);
                infoModel.setArrivePOIType(String.valueOf(enteryList.get(0).poiType));
            }
        }
        List<PoiData> midPois = data.getMidPois();

        // Via POIs are set only for a non-empty list, so an empty list leaves viaPOICount and
        // viaPOIInfos unset rather than 0; each element must be non-null because its fields are
        // read directly.
        if (midPois != null && midPois.size() > 0) {
            infoModel.setViaPOICount(midPois.size());
            ArrayList<ProtocolViaPOIInfo> viaPoiInfos = new ArrayList<>();
            for (PoiData poiData : midPois) {
                ProtocolViaPOIInfo viaPOIInfo = new ProtocolViaPOIInfo();
                viaPOIInfo.setName(poiData.name);
                viaPOIInfo.setAddress(poiData.address);
                viaPOIInfo.setLatitude(poiData.latitude);
                viaPOIInfo.setLongitude(poiData.longitude);
                viaPOIInfo.setPoiType(String.valueOf(poiData.poitype));
                viaPoiInfos.add(viaPOIInfo);
            }
            infoModel.setViaPOIInfos(viaPoiInfos);
        }
        List<RouteInfoData> routes = data.getRouteList();
        // Route preference is copied from the result as a whole, independent of whether any routes
        // exist.
        infoModel.setRoutePreference(data.getRoutePreference());
        if (routes != null && routes.size() > 0) {
            ArrayList<ProtocolRouteInfo> routeInfos = new ArrayList<>();
            for (RouteInfoData routeInfoData : routes) {
                // Each route is converted by toProtocolRouteInfo, keeping the order of the source
                // list.
                ProtocolRouteInfo protocolRouteInfo = toProtocolRouteInfo(routeInfoData);
                routeInfos.add(protocolRouteInfo);
            }
            infoModel.setRouteInfos(routeInfos);
        }

        return infoModel;
    }

    /**
     * @param infoModel 路径信息
     * @return json字符串
     */
    public static String routeInfoModelToJson(RouteInfoModel infoModel) {
        // Mirrors routeResultToJson but reads from a RouteInfoModel, so the same keys appear plus
        // endPoiid and, per via POI, viaPoiid and entry coordinates. A null model yields "{}", and
        // any exception is logged and leaves the partial object to be returned.
        JSONObject o = new JSONObject();
        JSONObject mpois;
        JSONArray arrayMp;

        try {
            if (null != infoModel) {
                // These keys are written without per-field checks; org.json's put removes a key
                // whose value is null, so a missing name or address simply leaves its key out of
                // the output.
                o.put("FromPoiName", infoModel.getFromPoiName());
                o.put("FromPoiAddr", infoModel.getFromPoiAddr());
                o.put("FromPoiLongitude", String.valueOf(infoModel.getFromPoiLongitude()));
                o.put("FromPoiLatitude", String.valueOf(infoModel.getFromPoiLatitude()));
                // Types are written as the model already holds them; no six-digit padding is
                // applied here.
                o.put("FromPoiType", infoModel.getFromPoiType());
                o.put("ToPoiName", infoModel.getToPoiName());
                o.put("ToPoiAddr", infoModel.getToPoiAddr());
                o.put("ToPoiLongitude", String.valueOf(infoModel.getToPoiLongitude()));
                o.put("ToPoiLatitude", String.valueOf(infoModel.getToPoiLatitude()));
                o.put("ToPoiType", infoModel.getToPoiType());
                o.put("endPoiid", infoModel.getEndPoiId());
                // Arrive coordinates and type are written whatever the model holds, so they appear
                // even when toRouteInfoModel found no entrance and left them at their defaults.
                o.put("ArrivePoiLatitude", infoModel.getArrivePOILatitude());
                o.put("ArrivePoiLongitude", infoModel.getArrivePOILongitude());
                o.put("ArrivePoiType", infoModel.getArrivePOIType());

                List<ProtocolViaPOIInfo> midPois = infoModel.getViaPOIInfos();
                // As in routeResultToJson, midPoisNum counts null entries that midPoiArray skips,
                // and a null list gives midPoisNum 0 with no array.
                if (null != midPois) {
                    o.put("midPoisNum", midPois.size());
                    arrayMp = new JSONArray();
                    for (ProtocolViaPOIInfo poiInfo : midPois) {
                        if (poiInfo != null) {
                            mpois = new JSONObject();
                            mpois.put("MidPoiName", poiInfo.getName());
                            mpois.put("MidPoiAddr", poiInfo.getAddress());
                            mpois.put("MidPoiLongitude", String.valueOf(poiInfo.getLongitude()));
                            mpois.put("MidPoiLatitude", String.valueOf(poiInfo.getLatitude()));
                            mpois.put("MidPoiType", poiInfo.getPoiType());
                            mpois.put("viaPoiid", poiInfo.getPoiId());
                            mpois.put("viaEntryLongitude", poiInfo.getEntryLongitude());
                            mpois.put("viaEntryLatitude", poiInfo.getEntryLatitude());
                            arrayMp.put(mpois);
                        }
                    }
                    o.put("midPoiArray", arrayMp);
                } else {
                    o.put("midPoisNum", 0);
                }
                List<ProtocolRouteInfo> routeList = infoModel.getRouteInfos();
                if (null != routeList) {
                    int count = routeList.size();
                    o.put("pathNum", count);
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        ProtocolRouteInfo routeInfoData = routeList.get(i);
                        JSONObject ro = new JSONObject();
                        // Same street-name handling as routeResultToJson: an empty array and size
                        // 0 when the list is null.
                        List<String> streetNames = routeInfoData.getStreetNames();
                        JSONArray arrayTemp = new JSONArray();
                        if (null != streetNames) {
                            Iterator<String> streetIte = streetNames.iterator();
                            while (streetIte.hasNext()) {
                                String info = streetIte.next();
                                arrayTemp.put(info);
                            }
                            ro.put("streetNamesSize", streetNames.size());
                        } else {
                            ro.put("streetNamesSize", 0);
                        }
                        ro.put("method", routeInfoData.getLabelText());
                        ro.put("streetNames", arrayTemp);
                        // Same "ditance" key as routeResultToJson so that both JSON outputs share
                        // their route keys.
                        ro.put("ditance", routeInfoData.getDistance());
                        ro.put("time", routeInfoData.getTime());
                        ro.put("oddNum", routeInfoData.getOddNum());
                        ro.put("totalOddDistance", routeInfoData.getTotalOddDistance());
                        String distanceDes = routeInfoData.getTotalDistanceDes();
                        String timeDes = routeInfoData.getTotalTimeDes();
                        ro.put("distance_AUTO", distanceDes);
                        ro.put("time_AUTO", timeDes);
                        ro.put("viaPOItime", routeInfoData.getViaPOItime());
                        ro.put("viaPOIdistance", routeInfoData.getViaPOIdistance());
                        array.put(ro);
                    }
                    o.put("path_info", array);
                }
            }
        } catch (Exception e) {
            // Logged and swallowed; the partially filled object is returned below.
            Logger2.log(TAG, "routeInfoModelToJson = " + e.toString());
        }
        return o.toString();
    }

    /**
     * 根据JNI定义映射成API要求的错误码
     */
    public static int mapErrorCode(int resultCode) {
        // Maps a native result code to an API error code through a fixed table; 4 and 14 both give
        // 10023, and anything not listed, including negatives and the value 1 that
        // toSearchResultModelByType treats as success, falls to 10020. Example: 8 returns 10019,
        // while 7 is not listed and returns 10020.
        switch (resultCode) {
            case 3:
                return 10001;
            case 4:
            case 14:
                return 10023;
            case 5:
                return 10004;
            case 9:
                return 10005;
            case 10:
                return 10006;
            case 8:
                return 10019;
            case 11:
                return 10025;
            case 12:
                return 10026;
            case 13:
                return 10009;
            default:
                return 10020;
        }
    }

    /**
     * Same as toSearchResultModelByType with type 0, which selects the searchResultToJson format.
     */
    public static ProtocolBaseModel toSearchResultModel(SearchResultData data) {
        return toSearchResultModelByType(data, 0);
    }

    /**
     * 把JNI格式的SearchResultData转换为自定义的SearchResultModel
     */
    public static ProtocolBaseModel toSearchResultModelByType(SearchResultData data, int type) {
        // A resultCode of 1 is the only success path; any other code becomes a ProtocolErrorModel
        // through mapErrorCode, and null data becomes error 10020, the same code mapErrorCode uses
        // as its default.
        ProtocolBaseModel protocolBaseModel;
        if (null != data) {
            if (1 == data.resultCode) {
                SearchResultModel model = new SearchResultModel();
                // Only type 3 picks poiListToJson, which returns null when there are no POIs, so a
                // successful search can carry a null poiResult; any other type uses
                // searchResultToJson, which gives Count 0 or "{}" in that case, or null if
                // building fails.
                if (type == 3) {
                    model.setPoiResult(poiListToJson(data));
                } else {
                    model.setPoiResult(searchResultToJson(data));
                }
                protocolBaseModel = model;
            } else {
                // mapErrorCode only sees non-success codes here; for example, a resultCode of 5
                // becomes error 10004.
                int errorCode = mapErrorCode(data.resultCode);
                protocolBaseModel = new ProtocolErrorModel(errorCode);
            }
        } else {
            protocolBaseModel = new ProtocolErrorModel(10020);
        }
        return protocolBaseModel;
    }

    /**
     * 根据cmd返回数据，生成protocolbasemodel
     */
    public static ProtocolBaseModel buildSearchResultModelFromJson(String cmd, int errorcode) {
        // Here success is errorcode 10000, not the resultCode 1 of toSearchResultModelByType, and
        // any other errorcode is passed to ProtocolErrorModel unchanged rather than run through
        // mapErrorCode. A null or empty cmd overrides whatever errorcode was given and yields
        // 10020.
        ProtocolBaseModel protocolBaseModel;
        if (!TextUtils.isEmpty(cmd)) {
            if (10000 == errorcode) {
                SearchResultModel searchResultModel = new SearchResultModel();
                // Only the poiResult object of the parsed JSON is kept, re-serialised to a string;
                // if parseJsonToJsonObj returns null the model is returned with poiResult never
                // set, and if poiResult is absent or not an object, optJSONObject gives null and
                // poiResult is set to null.
                JSONObject rootJsonObj = JsonHeader.parseJsonToJsonObj(cmd);
                if (rootJsonObj != null) {
                    JSONObject poiResultObj = rootJsonObj.optJSONObject("poiResult");
                    searchResultModel.setPoiResult(poiResultObj == null ? null : poiResultObj.toString());
                }
                protocolBaseModel = searchResultModel;
            } else {
                protocolBaseModel = new ProtocolErrorModel(errorcode);
            }
        } else {
            protocolBaseModel = new ProtocolErrorModel(10020);
        }
        return protocolBaseModel;
    }

    /**
     * Copies guidance fields from the model to the protocol data one by one and returns null for
     * null input. Unlike toGuideInfoModel it carries no turn-icon bitmap and no newIcon, so a
     * round trip through both methods does not carry the bitmap; a field added to either class
     * needs a line in both methods to survive the conversion.
     */
    public static GuideInfoProtocolData toGuideInfoProtocolData(GuideInfoModel guideInfoModel) {
        if (guideInfoModel == null) {
            return null;
        }

        GuideInfoProtocolData guideInfoData = new GuideInfoProtocolData();
        guideInfoData.setCameraDist(guideInfoModel.getCameraDist());
        guideInfoData.setCameraIndex(guideInfoModel.getCameraIndex());
        guideInfoData.setCameraSpeed(guideInfoModel.getCameraSpeed());
        guideInfoData.setCameraType(guideInfoModel.getCameraType());
        guideInfoData.setSapaDist(guideInfoModel.getSapaDist());
        guideInfoData.setSapaName(guideInfoModel.getSapaName());
        guideInfoData.setSapaNum(guideInfoModel.getSapaNum());
        guideInfoData.setSapaType(guideInfoModel.getSapaType());
        guideInfoData.setCarDirection(guideInfoModel.getCarDirection());
        guideInfoData.setCarLatitude(guideInfoModel.getCarLatitude());
        guideInfoData.setCarLongitude(guideInfoModel.getCarLongitude());
        guideInfoData.setCurPointNum(guideInfoModel.getCurPointNum());
        guideInfoData.setCurRoadName(guideInfoModel.getCurRoadName());
        guideInfoData.setCurSegNum(guideInfoModel.getCurSegNum());
        guideInfoData.setCurSpeed(guideInfoModel.getCurSpeed());
        guideInfoData.setIcon(guideInfoModel.getIcon());
        guideInfoData.setLimitedSpeed(guideInfoModel.getLimitedSpeed());
        guideInfoData.setNextRoadName(guideInfoModel.getNextRoadName());
        guideInfoData.setType(guideInfoModel.getType());
        guideInfoData.setRouteRemainDis(guideInfoModel.getRouteRemainDis());
        guideInfoData.setRouteRemainTime(guideInfoModel.getRouteRemainTime());
        guideInfoData.setSegRemainTime(guideInfoModel.getSegRemainTime());
        guideInfoData.setSegRemainDis(guideInfoModel.getSegRemainDis());
        guideInfoData.setRoundAboutNum(guideInfoModel.getRoundAboutNum());
        guideInfoData.setRoundAllNum(guideInfoModel.getRoundAllNum());
        guideInfoData.setTrafficLightNum(guideInfoModel.getTrafficLightNum());
        guideInfoData.setRouteAllDis(guideInfoModel.getRouteAllDis());
        guideInfoData.setRouteAllTime(guideInfoModel.getRouteAllTime());
        guideInfoData.setRoadType(guideInfoModel.getRoadType());
        guideInfoData.setNextNextRoadName(guideInfoModel.getNextNextRoadName());
        guideInfoData.setEtaText(guideInfoModel.getEtaText());
        guideInfoData.setNextSapaDist(guideInfoModel.getNextSapaDist());
        guideInfoData.setNextSapaType(guideInfoModel.getNextSapaType());
        guideInfoData.setNextSapaName(guideInfoModel.getNextSapaName());
        guideInfoData.setNextSapaDistAuto(guideInfoModel.getNextSapaDistAuto());
        guideInfoData.setExitNameInfo(guideInfoModel.getExitNameInfo());
        guideInfoData.setExitDirectionInfo(guideInfoModel.getExitDirectionInfo());
        guideInfoData.setSegAssistantAction(guideInfoModel.getSegAssistantAction());
        guideInfoData.setRouteRemainTimeAuto(guideInfoModel.getRouteRemainTimeAuto());
        guideInfoData.setRouteRemainDistanceAuto(guideInfoModel.getRouteRemainDistanceAuto());
        guideInfoData.setSapaDistAuto(guideInfoModel.getSapaDistAuto());
        guideInfoData.setSegRemainDisAuto(guideInfoModel.getSegRemainDisAuto());

        guideInfoData.setRoundaboutOutAngle(guideInfoModel.getRoundaboutOutAngle());
        guideInfoData.setNextSegRemainDis(guideInfoModel.getNextSegRemainDis());
        guideInfoData.setNextSegRemainTime(guideInfoModel.getNextSegRemainTime());
        guideInfoData.setNextRoadProgressPrecent(guideInfoModel.getNextRoadProgressPrecent());
        // The model exposes these flags through get-prefixed getters, while toGuideInfoModel reads
        // the same values through is-prefixed getters on the protocol data.
        guideInfoData.setCameraPenalty(guideInfoModel.getCameraPenalty());
        guideInfoData.setNextRoadNOAOrNot(guideInfoModel.getNextRoadNOAOrNot());

        guideInfoData.setNewCamera(guideInfoModel.getNewCamera());
        guideInfoData.setCameraID(guideInfoModel.getCameraID());
        guideInfoData.setEndPOIName(guideInfoModel.getEndPOIName());
        guideInfoData.setEndPOIAddr(guideInfoModel.getEndPOIAddr());
        guideInfoData.setEndPOIType(guideInfoModel.getEndPOIType());

        guideInfoData.setArrivePOIType(guideInfoModel.getArrivePOIType());
        guideInfoData.setEndPOILatitude(guideInfoModel.getEndPOILatitude());
        guideInfoData.setEndPOILongitude(guideInfoModel.getEndPOILongitude());
        guideInfoData.setArrivePOILatitude(guideInfoModel.getArrivePOILatitude());
        guideInfoData.setArrivePOILongitude(guideInfoModel.getArrivePOILongitude());
        guideInfoData.setViaPOItime(guideInfoModel.getViaPOItime());
        guideInfoData.setViaPOIdistance(guideInfoModel.getViaPOIdistance());
        guideInfoData.setEndPOICityName(guideInfoModel.getEndPOICityName());
        guideInfoData.setEndPOIDistrictName(guideInfoModel.getEndPOIDistrictName());
        guideInfoData.setViaPOIArrivalTime(guideInfoModel.getViaPOIArrivalTime());
        guideInfoData.setNextNextTurnIcon(guideInfoModel.getNextNextTurnIcon());
        guideInfoData.setAddIcon(guideInfoModel.getAddIcon());
        guideInfoData.setNextNextAddIcon(guideInfoModel.getNextNextAddIcon());
        guideInfoData.setNextSegRemainDisAuto(guideInfoModel.getNextSegRemainDisAuto());
        guideInfoData.setRouteRemainTrafficLightNum(guideInfoModel.getRouteRemainTrafficLightNum());
        return guideInfoData;
    }

    /**
     * Reverse of toGuideInfoProtocolData with three differences in what is copied: the icon value
     * fills both icon and newIcon, the turn-icon bitmap and its size are added, and flags are read
     * through is-prefixed getters. Returns null for null input.
     */
    public static GuideInfoModel toGuideInfoModel(GuideInfoProtocolData guideInfoProtocolData) {
        if (guideInfoProtocolData == null) {
            return null;
        }

        GuideInfoModel guideInfoModel = new GuideInfoModel();
        guideInfoModel.setCameraDist(guideInfoProtocolData.getCameraDist());
        guideInfoModel.setCameraIndex(guideInfoProtocolData.getCameraIndex());
        guideInfoModel.setCameraSpeed(guideInfoProtocolData.getCameraSpeed());
        guideInfoModel.setCameraType(guideInfoProtocolData.getCameraType());
        guideInfoModel.setSapaDist(guideInfoProtocolData.getSapaDist());
        guideInfoModel.setSapaName(guideInfoProtocolData.getSapaName());
        guideInfoModel.setSapaNum(guideInfoProtocolData.getSapaNum());
        guideInfoModel.setSapaType(guideInfoProtocolData.getSapaType());
        guideInfoModel.setCarDirection(guideInfoProtocolData.getCarDirection());
        guideInfoModel.setCarLatitude(guideInfoProtocolData.getCarLatitude());
        guideInfoModel.setCarLongitude(guideInfoProtocolData.getCarLongitude());
        guideInfoModel.setCurPointNum(guideInfoProtocolData.getCurPointNum());
        guideInfoModel.setCurRoadName(guideInfoProtocolData.getCurRoadName());
        guideInfoModel.setCurSegNum(guideInfoProtocolData.getCurSegNum());
        guideInfoModel.setCurSpeed(guideInfoProtocolData.getCurSpeed());
        guideInfoModel.setIcon(guideInfoProtocolData.getIcon());
        // newIcon has no source field of its own and always receives the same value as icon.
        guideInfoModel.setNewIcon(guideInfoProtocolData.getIcon());
        guideInfoModel.setLimitedSpeed(guideInfoProtocolData.getLimitedSpeed());
        guideInfoModel.setNextRoadName(guideInfoProtocolData.getNextRoadName());
        guideInfoModel.setType(guideInfoProtocolData.getType());
        guideInfoModel.setRouteRemainDis(guideInfoProtocolData.getRouteRemainDis());
        guideInfoModel.setRouteRemainTime(guideInfoProtocolData.getRouteRemainTime());
        guideInfoModel.setSegRemainTime(guideInfoProtocolData.getSegRemainTime());
        guideInfoModel.setSegRemainDis(guideInfoProtocolData.getSegRemainDis());
        guideInfoModel.setRoundAboutNum(guideInfoProtocolData.getRoundAboutNum());
        guideInfoModel.setRoundAllNum(guideInfoProtocolData.getRoundAllNum());
        guideInfoModel.setTrafficLightNum(guideInfoProtocolData.getTrafficLightNum());
        guideInfoModel.setRouteAllDis(guideInfoProtocolData.getRouteAllDis());
        guideInfoModel.setRouteAllTime(guideInfoProtocolData.getRouteAllTime());
        guideInfoModel.setRoadType(guideInfoProtocolData.getRoadType());
        guideInfoModel.setNextSapaDist(guideInfoProtocolData.getNextSapaDist());
        guideInfoModel.setNextSapaType(guideInfoProtocolData.getNextSapaType());
        guideInfoModel.setNextSapaName(guideInfoProtocolData.getNextSapaName());
        guideInfoModel.setNextSapaDistAuto(guideInfoProtocolData.getNextSapaDistAuto());
        guideInfoModel.setExitNameInfo(guideInfoProtocolData.getExitNameInfo());
        guideInfoModel.setExitDirectionInfo(guideInfoProtocolData.getExitDirectionInfo());
        guideInfoModel.setSegAssistantAction(guideInfoProtocolData.getSegAssistantAction());
        guideInfoModel.setRouteRemainTimeAuto(guideInfoProtocolData.getRouteRemainTimeAuto());
        guideInfoModel.setRouteRemainDistanceAuto(guideInfoProtocolData.getRouteRemainDistanceAuto());
        guideInfoModel.setSapaDistAuto(guideInfoProtocolData.getSapaDistAuto());
        guideInfoModel.setSegRemainDisAuto(guideInfoProtocolData.getSegRemainDisAuto());

        guideInfoModel.setRoundaboutOutAngle(guideInfoProtocolData.getRoundaboutOutAngle());
        guideInfoModel.setNextSegRemainDis(guideInfoProtocolData.getNextSegRemainDis());
        guideInfoModel.setNextSegRemainTime(guideInfoProtocolData.getNextSegRemainTime());
        guideInfoModel.setEtaText(guideInfoProtocolData.getEtaText());
        guideInfoModel.setNextRoadProgressPrecent(guideInfoProtocolData.getNextRoadProgressPrecent());
        guideInfoModel.setNextNextRoadName(guideInfoProtocolData.getNextNextRoadName());
        guideInfoModel.setEtaText(guideInfoProtocolData.getEtaText());

        // The bitmap is passed on by reference, together with its width and height, only when it
        // exists and has not been recycled; otherwise the three bitmap fields keep the model's
        // defaults.
        Bitmap bitmap = guideInfoProtocolData.getTurnIconBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            guideInfoModel.setTurnIconWidth(bitmap.getWidth());
            guideInfoModel.setTurnIconHeight(bitmap.getHeight());
            guideInfoModel.setTurnIconBitmap(bitmap);
        }
        guideInfoModel.setCameraPenalty(guideInfoProtocolData.isCameraPenalty());
        guideInfoModel.setNextRoadNOAOrNot(guideInfoProtocolData.isNextRoadNOAOrNot());

        guideInfoModel.setNewCamera(guideInfoProtocolData.isNewCamera());
        guideInfoModel.setCameraID(guideInfoProtocolData.getCameraID());
        guideInfoModel.setEndPOIName(guideInfoProtocolData.getEndPOIName());
        guideInfoModel.setEndPOIAddr(guideInfoProtocolData.getEndPOIAddr());
        guideInfoModel.setEndPOIType(guideInfoProtocolData.getEndPOIType());

        guideInfoModel.setArrivePOIType(guideInfoProtocolData.getArrivePOIType());
        guideInfoModel.setEndPOILatitude(guideInfoProtocolData.getEndPOILatitude());
        guideInfoModel.setEndPOILongitude(guideInfoProtocolData.getEndPOILongitude());
        guideInfoModel.setArrivePOILatitude(guideInfoProtocolData.getArrivePOILatitude());
        guideInfoModel.setArrivePOILongitude(guideInfoProtocolData.getArrivePOILongitude());
        guideInfoModel.setViaPOItime(guideInfoProtocolData.getViaPOItime());
        guideInfoModel.setViaPOIdistance(guideInfoProtocolData.getViaPOIdistance());
        guideInfoModel.setEndPOICityName(guideInfoProtocolData.getEndPOICityName());
        guideInfoModel.setEndPOIDistrictName(guideInfoProtocolData.getEndPOIDistrictName());
        guideInfoModel.setViaPOIArrivalTime(guideInfoProtocolData.getViaPOIArrivalTime());
        guideInfoModel.setNextNextTurnIcon(guideInfoProtocolData.getNextNextTurnIcon());
        guideInfoModel.setAddIcon(guideInfoProtocolData.getAddIcon());
        guideInfoModel.setNextNextAddIcon(guideInfoProtocolData.getNextNextAddIcon());
        guideInfoModel.setNextSegRemainDisAuto(guideInfoProtocolData.getNextSegRemainDisAuto());
        guideInfoModel.setRouteRemainTrafficLightNum(guideInfoProtocolData.getRouteRemainTrafficLightNum());
        return guideInfoModel;
    }

    /**
     * poiListToJson
     *
     * @param data SearchResultData
     * @return json字符串，没有poi时返回null
     */
    public static String poiListToJson(SearchResultData data) {
        // data must be non-null because getPois is called before the try. Returns a JSON string
        // only when there is at least one POI; an empty or null list, or a JSONException while
        // building, gives null, while other runtime exceptions, such as a NumberFormatException
        // from putChildPoiList, reach the caller.
        List<PoiData> poiDataList = data.getPois();
        try {
            JSONObject o = new JSONObject();
            if (poiDataList != null && poiDataList.size() > 0) {
                // Count is the number of POIs, and each POI becomes one poi_info entry in list
                // order.
                o.put("Count", poiDataList.size());
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < poiDataList.size(); i++) {
                    JSONObject poi_detail = new JSONObject();
                    PoiData poiData = poiDataList.get(i);
                    // Keys in this format differ from searchResultToJson (Poiname and poi_addr
                    // instead of Name and Address), and coordinates are unrounded strings here
                    // instead of rounded numbers.
                    poi_detail.put("Poiid", poiData.getPoiid());
                    poi_detail.put("Poiname", poiData.name);

                    poi_detail.put("poi_distance", poiData.distance);

                    poi_detail.put("poi_addr", poiData.address);
                    poi_detail.put("Longitude", String.valueOf(poiData.longitude));
                    poi_detail.put("Latitude", String.valueOf(poiData.latitude));

                    // biz_ext is added only when SearchJsonUtils.deepInfoToJson returns an object;
                    // a null result leaves the key out.
                    JSONObject biz_ext = SearchJsonUtils.deepInfoToJson(poiData.getPoideepinfo());
                    if (biz_ext != null) {
                        poi_detail.put("biz_ext", biz_ext);
                    }
                    List<ChildPoiData> childPoiDatas = poiData.getChildPoiList();
                    // Child POIs go under childPoiList only when present, while entry_longitude
                    // and entry_latitude are always written, as the first entrance or as 0.
                    putChildPoiList(poi_detail, childPoiDatas);
                    putEntryLocation(poi_detail, poiData);
                    jsonArray.put(poi_detail);
                }
                o.put("poi_info", jsonArray);
                // Categories are written once per result, after all POIs, under the categories key
                // and only when the list is non-empty.
                putSearchCategories(o, data.getCategoryDataList());
                return o.toString();
            }
            return null;
        } catch (JSONException e) {
            // Only JSONException is caught here; the method then falls through to return null.
            Logger2.log(TAG, "JSONException searchByAlongWay={?}", e.getMessage());
        }
        return null;
    }

    /**
     * 写入子POI列表
     *
     * @param jsonZone        JSONObject
     * @param childPoiDataArr List<ChildPoiData>
     */
    public static void putChildPoiList(JSONObject jsonZone, List<ChildPoiData> childPoiDataArr) throws JSONException {
        // Writes childPoiList onto jsonZone only for a non-empty list; a null or empty list
        // returns without touching jsonZone. Each child is serialised with the same keys and
        // six-decimal rounding as a POI in searchResultToJson, and JSONException propagates so the
        // caller decides whether to drop the whole result.
        Logger2.log(TAG, "handleChildPoiList");
        if (null == childPoiDataArr || childPoiDataArr.isEmpty()) {
            Logger2.log(TAG, "handleChildPoiList childPoiData is empty.");
            return;
        }

        Logger2.log(TAG, "handleChildPoiList childPoiData size:{?}", childPoiDataArr.size());
        JSONArray childPoiArr = new JSONArray();
        for (ChildPoiData data : childPoiDataArr) {
            JSONObject poiDetail = new JSONObject();
            poiDetail.put("Poiid", data.poiid);
            poiDetail.put("Name", data.name);
            Logger2.log(TAG, "handleChildPoiList childPoiData data.name:{?}", data.name);
            poiDetail.put("Address", data.address);
            poiDetail.put("Typecode", String.valueOf(data.poitype));

            // Coordinates are rounded half-up to six decimal places through BigDecimal, e.g.
            // 39.12345678 becomes 39.123457 and 39.1234564 becomes 39.123456. new
            // BigDecimal(double) throws NumberFormatException for NaN or infinity, an unchecked
            // exception that leaves this method.
            BigDecimal latitudeDecimal = new BigDecimal(data.latitude);
            latitudeDecimal = latitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
            double latitude = latitudeDecimal.doubleValue();
            BigDecimal longitudeDecimal = new BigDecimal(data.longitude);
            longitudeDecimal = longitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
            double longitude = longitudeDecimal.doubleValue();
            // The longitude key is lowercase and Latitude is capitalised; JSON keys are
            // case-sensitive, so they must stay as written to keep the same output.
            poiDetail.put("longitude", longitude);
            poiDetail.put("Latitude", latitude);

            // Unlike putEntryLocation, every entrance is listed here, each rounded the same way,
            // under the enteryList key; with no entrances the key is omitted.
            List<EnteryData> enteryDatas = data.getEnteryList();
            if (enteryDatas != null && enteryDatas.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < enteryDatas.size(); j++) {
                    latitudeDecimal = new BigDecimal(enteryDatas.get(j).latitude);
                    latitudeDecimal = latitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                    latitude = latitudeDecimal.doubleValue();
                    longitudeDecimal = new BigDecimal(enteryDatas.get(j).longitude);
                    longitudeDecimal = longitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                    longitude = longitudeDecimal.doubleValue();

                    JSONObject entryJson = new JSONObject();
                    entryJson.put("entry_longitude", longitude);
                    entryJson.put("entry_latitude", latitude);
                    jsonArray.put(entryJson);
                    Logger2.log(TAG, "obejctToJson j = {?},entry_longitude = {?},entry_latitude = {?}", j, longitude, latitude);
                }
                poiDetail.put("enteryList", jsonArray);
            }
            // distance and Tel are copied as they are, without rounding, after the entrance list.
            poiDetail.put("distance", data.distance);
            poiDetail.put("Tel", data.tel);

            // As for top-level POIs, biz_ext appears only when deepInfoToJson returns an object.
            JSONObject biz_ext = SearchJsonUtils.deepInfoToJson(data.getPoideepinfo());
            if (biz_ext != null) {
                poiDetail.put("biz_ext", biz_ext);
            }
            childPoiArr.put(poiDetail);
        }
        jsonZone.put("childPoiList", childPoiArr);
    }

    /**
     * 解析SearchCategory
     *
     * @param jsonObject                JSONObject
     * @param searchCategoryDatasArray List<SearchCategoryData>
     */
    public static void putSearchCategories(JSONObject jsonObject, List<SearchCategoryData> searchCategoryDatasArray) throws JSONException {
        // Writes a categories array only when the list is non-empty; otherwise the object is left
        // as is. Each category gets its name, ctype and checkedvalue plus a nested categoryItems
        // tree from putCategoryItems.
        if (searchCategoryDatasArray == null || searchCategoryDatasArray.isEmpty()) {
            Logger2.log(TAG, "handleSearchCategory() searchCategoryList is null");
            return;
        }

        JSONArray searchCategoryListArr = new JSONArray();
        for (int i = 0; i < searchCategoryDatasArray.size(); i++) {
            JSONObject searchCategoryListDetailObj = new JSONObject();
            SearchCategoryData searchCategoryData = searchCategoryDatasArray.get(i);
            searchCategoryListDetailObj.put("name", searchCategoryData.name);
            searchCategoryListDetailObj.put("ctype", searchCategoryData.ctype);
            searchCategoryListDetailObj.put("checkedvalue", searchCategoryData.checkedvalue);
            putCategoryItems(searchCategoryListDetailObj, searchCategoryData.itemDataList);
            searchCategoryListArr.put(searchCategoryListDetailObj);
        }
        jsonObject.put("categories", searchCategoryListArr);
    }

    /**
     * 解析SearchCategoryItem
     *
     * @param jsonObject                         JSONObject
     * @param searchCategoryItemDataArraySubList List<SearchCategoryItemData>
     */
    public static void putCategoryItems(JSONObject jsonObject, List<SearchCategoryItemData> searchCategoryItemDataArraySubList) throws JSONException {
        // Recurses into each item's own itemDataList, so the JSON nests categoryItems as deep as
        // the data does: a category with item A whose list holds B gives
        // categoryItems:[{name:A,value:...,categoryItems:[{name:B,value:...}]}]. An item with a
        // null or empty sub-list gets no categoryItems key, which ends the recursion.
        if (searchCategoryItemDataArraySubList != null && !searchCategoryItemDataArraySubList.isEmpty()) {
            JSONArray searchCategoryListSubItemArr = new JSONArray();
            for (int j = 0; j < searchCategoryItemDataArraySubList.size(); j++) {
                JSONObject searchCategoryItemDataObj = new JSONObject();
                SearchCategoryItemData itemData = searchCategoryItemDataArraySubList.get(j);
                searchCategoryItemDataObj.put("name", itemData.name);
                searchCategoryItemDataObj.put("value", itemData.value);
                putCategoryItems(searchCategoryItemDataObj, itemData.itemDataList);
                searchCategoryListSubItemArr.put(searchCategoryItemDataObj);
            }
            jsonObject.put("categoryItems", searchCategoryListSubItemArr);
        }
    }

    /**
     * Writes the first entrance's raw coordinates, unrounded, as entry_longitude and
     * entry_latitude, or 0 for both when the POI or its entrance list is null or empty, so both
     * keys are normally present. A JSONException, which org.json raises for a NaN or infinite
     * double, is printed and swallowed, and can leave only the longitude written.
     */
    public static void putEntryLocation(JSONObject o, PoiData poiData) {
        try {
            if (poiData == null || poiData.getEnteryList() == null || poiData.getEnteryList().size() <= 0) {
                o.put("entry_longitude", 0);
                o.put("entry_latitude", 0);
                return;
            }
            List<EnteryData> enteryDatas = poiData.getEnteryList();
            double longitude = enteryDatas.get(0).longitude;
            double latitude = enteryDatas.get(0).latitude;
            o.put("entry_longitude", longitude);
            o.put("entry_latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String frequentInfoToJson(FrequentInfoData dataList) {
        // Serialises a list of POIs under Count and Pois, building each element with
        // poiDataToJson. A null dataList or a null POI list gives "{}", and any exception gives
        // null.
        JSONObject json = new JSONObject();
        JSONObject poiJson = null;
        try {
            if (dataList != null) {
                List<PoiData> poiList = dataList.getPois();
                if (poiList != null) {
                    int count = poiList.size();
                    json.put("Count", count);
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        poiJson = new JSONObject();
                        PoiData poiData = poiList.get(i);
                        // poiDataToJson catches its own exceptions and returns a possibly partial
                        // object, so errors inside it do not reach this catch; it returns null
                        // only for a null element.
                        poiJson = poiDataToJson(poiData);
                        array.put(poiJson);
                    }
                    json.put("Pois", array);

                }
            }

        } catch (Exception e) {
            return null;
        }

        return json.toString();
    }

    /**
     * 把检索结果转换为json字符串，出错时返回null
     */
    public static String searchResultToJson(SearchResultData pj) {
        // Returns "{}" for null pj and null if any exception escapes while building, including a
        // NumberFormatException from rounding a non-finite coordinate or a JSONException from
        // putChildPoiList or putSearchCategories. Otherwise the JSON holds Count and Pois when the
        // POI list exists, Citysuggestion when cities exist, and categories when present.
        List<PoiData> poiList = null;
        List<CitysuggestionData> cityDataList = null;
        JSONObject json = new JSONObject();
        JSONObject poiJson = null;
        JSONObject cityZoneJson = null;
        JSONObject poiCityJson = null;
        JSONArray citySuggestionArray = null;
        try {
            if (pj != null) {
                poiList = pj.getPois();
                cityDataList = pj.getCityList();
                if (null != poiList) {
                    int count = poiList.size();
                    // Count is written even for an empty list, so an empty search gives Count 0
                    // and an empty Pois array.
                    json.put("Count", count);
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        poiJson = new JSONObject();
                        PoiData poiData = poiList.get(i);
                        poiJson.put("Poiid", poiData.getPoiid());
                        poiJson.put("Name", poiData.name);
                        poiJson.put("Address", poiData.address);
                        poiJson.put("Typecode", String.valueOf(poiData.poitype));
                        // Same six-decimal half-up rounding as putChildPoiList: 116.3974999 gives
                        // 116.3975.
                        BigDecimal latitudeDecimal = new BigDecimal(poiData.latitude);
                        latitudeDecimal = latitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                        double latitude = latitudeDecimal.doubleValue();
                        BigDecimal longitudeDecimal = new BigDecimal(poiData.longitude);
                        longitudeDecimal = longitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                        double longitude = longitudeDecimal.doubleValue();
                        poiJson.put("longitude", longitude);
                        poiJson.put("Latitude", latitude);
                        List<EnteryData> enteryDatas = poiData.getEnteryList();
                        // All entrances are listed under enteryList, each rounded the same way;
                        // with none the key is left out.
                        if (enteryDatas != null && enteryDatas.size() > 0) {
                            JSONArray jsonArray = new JSONArray();
                            for (int j = 0; j < enteryDatas.size(); j++) {
                                latitudeDecimal = new BigDecimal(enteryDatas.get(j).latitude);
                                latitudeDecimal = latitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                                latitude = latitudeDecimal.doubleValue();
                                longitudeDecimal = new BigDecimal(enteryDatas.get(j).longitude);
                                longitudeDecimal = longitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                                longitude = longitudeDecimal.doubleValue();

                                JSONObject entryJson = new JSONObject();
                                entryJson.put("entry_longitude", longitude);
                                entryJson.put("entry_latitude", latitude);
                                jsonArray.put(entryJson);
                                Logger2.log(TAG, "obejctToJson j = {?},entry_longitude = {?},entry_latitude = {?}", j, longitude, latitude);
                            }
                            poiJson.put("enteryList", jsonArray);
                        }
                        poiJson.put("distance", poiData.distance);
                        poiJson.put("Tel", poiData.tel);
                        // biz_ext is added only when deepInfoToJson returns an object.
                        JSONObject biz_ext = SearchJsonUtils.deepInfoToJson(poiData.getPoideepinfo());
                        if (biz_ext != null) {
                            poiJson.put("biz_ext", biz_ext);
                        }
                        List<ChildPoiData> childPoiList = poiData.getChildPoiList();
                        // Child POIs reuse putChildPoiList, so the nested objects share this
                        // method's keys and rounding.
                        putChildPoiList(poiJson, childPoiList);
                        array.put(poiJson);
                    }
                    json.put("Pois", array);
                }
                // City suggestions are written only for a non-empty list; each city contributes
                // its name and number, and Citycount always equals the length of
                // SuggestionCityDetail.
                if (null != cityDataList && cityDataList.size() > 0) {
                    cityZoneJson = new JSONObject();
                    int cityCount = cityDataList.size();
                    cityZoneJson.put("Citycount", cityCount);
                    citySuggestionArray = new JSONArray();
                    for (int j = 0; j < cityCount; j++) {
                        poiCityJson = new JSONObject();
                        CitysuggestionData citySData = cityDataList.get(j);
                        poiCityJson.put("Cityname", citySData.cityname);
                        poiCityJson.put("Citynum", citySData.citynum);
                        citySuggestionArray.put(poiCityJson);
                    }
                    cityZoneJson.put("SuggestionCityDetail", citySuggestionArray);

                    json.put("Citysuggestion", cityZoneJson);
                }
                // Categories are added after POIs and cities, and only when the list is non-empty.
                putSearchCategories(json, pj.getCategoryDataList());

            }

        } catch (Exception e) {
            // Any failure discards the partial JSON and returns null, unlike routeResultToJson,
            // which returns what it has built.
            return null;
        }

        return json.toString();
    }

    /**
     * Returns null for a null POI; otherwise returns the object even when an exception cuts the
     * build short, since the catch only logs. Uses lowercase keys for id, name, address and
     * coordinates, writes Typecode as a number rather than a string, and puts homecopType under
     * poitype while poitype itself goes under extra_poitype.
     */
    public static JSONObject poiDataToJson(PoiData poiData) {
        Logger2.log(TAG, "[parsePoiDataToJson] start");
        JSONObject poiJson = new JSONObject();
        try {
            if (null == poiData) {
                Logger2.log(TAG, "[parsePoiDataToJson]poiData == null");
                return null;
            } else {
                poiJson.put("poiId", poiData.getPoiid());
                poiJson.put("poiName", poiData.name);
                poiJson.put("address", poiData.address);
                poiJson.put("Typecode", poiData.poitype);
                BigDecimal latitudeDecimal = new BigDecimal(poiData.latitude);
                latitudeDecimal = latitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                double latitude = latitudeDecimal.doubleValue();
                BigDecimal longitudeDecimal = new BigDecimal(poiData.longitude);
                longitudeDecimal = longitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                double longitude = longitudeDecimal.doubleValue();
                poiJson.put("longitude", longitude);
                poiJson.put("latitude", latitude);
                poiJson.put("poitype", poiData.homecopType);
                poiJson.put("extra_poitype", poiData.poitype);
                List<EnteryData> enteryList = poiData.getEnteryList();
                // Only the first entrance is written, rounded to six decimals, as flat entry keys;
                // with no entrances these keys are absent.
                if (enteryList != null && enteryList.size() > 0) {
                    latitudeDecimal = new BigDecimal(enteryList.get(0).latitude);
                    latitudeDecimal = latitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                    latitude = latitudeDecimal.doubleValue();
                    longitudeDecimal = new BigDecimal(enteryList.get(0).longitude);
                    longitudeDecimal = longitudeDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                    longitude = longitudeDecimal.doubleValue();
                    poiJson.put("entry_longitude", longitude);
                    poiJson.put("entry_latitude", latitude);
                }
                poiJson.put("Distance", poiData.distance);
                poiJson.put("Time", poiData.time);
                poiJson.put("Tel", poiData.tel);
            }

        } catch (Exception e) {
            Logger2.logException(TAG, "Exception", e);
        }
        // The end log serialises the whole object, once for every POI converted.
        Logger2.log(TAG, "[parsePoiDataToJson] end json:{?}", poiJson.toString());
        return poiJson;
    }

    /**
     * 把路径规划结果转换为RequestRouteResultModel
     *
     * @param routeResultData 路径规划结果
     * @return 没有路线列表时返回null
     */
    public static RequestRouteResultModel toRequestRouteResultModel(RouteResultData routeResultData) {
        // Returns null when the result or its route list is null; an empty route list still
        // returns a model with count 0 and an empty route list. Routes are converted first, but
        // setRouteInfos runs last, after the endpoints and via POIs are set.
        if (null != routeResultData && routeResultData.getRouteList() != null) {
            final List<RouteInfoData> routeList = routeResultData.getRouteList();
            RequestRouteResultModel requestRouteResultModel = new RequestRouteResultModel();
            requestRouteResultModel.setCount(routeList.size());
            ArrayList<ProtocolRouteInfo> protocolRouteInfos = new ArrayList<>();
            for (RouteInfoData routeInfoData : routeList) {
                protocolRouteInfos.add(toProtocolRouteInfo(routeInfoData));
            }

            PoiData startPoi = routeResultData.getStartPoi();
            if (null != startPoi) {
                // 封装名称
                requestRouteResultModel.setStartPoiName(startPoi.name);
                // 封装详细地址
                requestRouteResultModel.setStartPoiAddr(startPoi.address);
                // 封装起点经度
                requestRouteResultModel.setStartPoiLongitude(startPoi.longitude);
                // 封装起点纬度
                requestRouteResultModel.setStartPoiLatitude(startPoi.latitude);
            }

            // The startPoi variable is reused to hold the end POI; the setters below fill the end
            // fields, not the start fields.
            startPoi = routeResultData.getEndPoi();
            if (null != startPoi) {
                // 封装目的地点名称
                requestRouteResultModel.setEndPoiName(startPoi.name);
                // 封装目的地点详细地址
                requestRouteResultModel.setEndPoiAddr(startPoi.address);
                // 封装终点纬度
                requestRouteResultModel.setEndPoiLatitude(startPoi.latitude);
                // 封装终点经度
                requestRouteResultModel.setEndPoiLongitude(startPoi.longitude);
            }

            List<PoiData> midPois = routeResultData.getMidPois();
            // Via POIs carry only name, address and coordinates here, with no type as
            // toRouteInfoModel sets; each is also serialised through toJsonObject. An empty or
            // null list leaves viaPoiCount and viaPoisJson unset.
            if (null != midPois && midPois.size() > 0) {
                requestRouteResultModel.setViaPoiCount(midPois.size());
                ArrayList<ProtocolViaPOIInfo> midPoisList = new ArrayList<>();
                JSONArray sbVia = new JSONArray();
                for (PoiData poiData : midPois) {
                    ProtocolViaPOIInfo viaPOIInfo = new ProtocolViaPOIInfo();
                    viaPOIInfo.setName(poiData.name);
                    viaPOIInfo.setAddress(poiData.address);
                    viaPOIInfo.setLatitude(poiData.latitude);
                    viaPOIInfo.setLongitude(poiData.longitude);
                    midPoisList.add(viaPOIInfo);
                    // 封装经由点JSON序列
                    sbVia.put(viaPOIInfo.toJsonObject());
                }
                // viaPoisJson holds the array as text, one object per via POI in list order, e.g.
                // "[{...},{...}]" for two via POIs.
                requestRouteResultModel.setViaPoisJson(sbVia.toString());
            }
            requestRouteResultModel.setRouteInfos(protocolRouteInfos);
            return requestRouteResultModel;
        }

        return null;
    }

}
