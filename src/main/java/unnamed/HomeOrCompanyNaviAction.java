/*
 * Builds a request to navigate to the stored home or company destination from a protocol model, a
 * URI or a broadcast Intent, then sends it and turns the outcome into a reply. Each constructor
 * fills naviData; the model path also fills the mid-route POIs and the new-strategy value.
 * dispatch then sends either a SpecialPoiNaviModel or the raw naviData to the native side,
 * depending on the version. After a response, getProtocolModel and createIntent use the inherited
 * success and resultCode fields to produce a success model, an error model or an Intent carrying a
 * mapped code.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.SpecialPoiNaviData;
import com.autonavi.amapauto.protocol.constant.SchemeKey;
import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SpecialPoiNaviModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class HomeOrCompanyNaviAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    /**
     * Destination type, direct-navigation flag, strategy, dev value and up to three mid POIs; this
     * holds everything the native call receives.
     */
    public SpecialPoiNaviData naviData = new SpecialPoiNaviData();
    /**
     * Raw list of mid-route POIs from the model; each entry is cast to ProtocolPoi in initMidPois,
     * so any other element type throws ClassCastException.
     */
    public List midPois;
    /**
     * Stays at -100 unless the model constructor sets it; it is passed on in both dispatch paths.
     */
    public int newStrategy = -100;

    public HomeOrCompanyNaviAction() {
    }

    /**
     * The strategy is validated before it is stored, and initMidPois must run after midPois is
     * assigned, because it copies the POIs into naviData.
     */
    public HomeOrCompanyNaviAction(SpecialPoiNaviModel model) {
        naviData.type = model.getDestType();
        naviData.directNavi = model.getDirectNavi();
        naviData.strategy = validateStrategy(model.getStrategy());
        naviData.dev = model.getDev();
        midPois = model.getMidProtocolPois();
        newStrategy = model.getNewStrategy();
        initMidPois();
        setNeedResponse(true);
    }

    /**
     * Navigation always starts directly on this path; a dest value that matches neither key leaves
     * the type at its default and sets no action code. This constructor does not request a
     * response.
     */
    public HomeOrCompanyNaviAction(Uri uri) {
        String dest = uri.getQueryParameter("dest");
        naviData.directNavi = 1;
        if (SchemeKey.PARAMS_NAVI_DEST_HOME.equals(dest)) {
            naviData.type = 0;
            setActionCode(5008);

        } else if (SchemeKey.PARAMS_NAVI_DEST_CORP.equals(dest)) {
            naviData.type = 1;
            setActionCode(5009);

        }
    }

    /**
     * Missing extras default to 0 for both the destination type and the direct-navigation flag.
     */
    public HomeOrCompanyNaviAction(Intent intentIn) {
        naviData.type = intentIn.getIntExtra("DEST", 0);
        naviData.directNavi = intentIn.getIntExtra("IS_START_NAVI", 0);
        StatisticsLog.logBroadcastParam(10040, naviData.type, naviData.directNavi);
        setNeedResponse(true);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel model = null;
        Logger.debug("HomeOrCompanyNaviAction", "[HomeOrCompanyNaviAction]type:{?};directNavi:{?}", naviData.type, naviData.directNavi);
        // The success model repeats the request values; mid POIs are added only when the list is
        // non-empty, and the count comes from the parsed response when there is one.
        if (success) {
            SpecialPoiNaviModel specialPoiNaviModel = new SpecialPoiNaviModel(naviData.type, naviData.directNavi);
            model = specialPoiNaviModel;
            specialPoiNaviModel.setStrategy(naviData.strategy);
            specialPoiNaviModel.setDev(naviData.dev);
            specialPoiNaviModel.setNewStrategy(newStrategy);
            if (midPois != null && midPois.size() > 0) {
                Logger.debug("HomeOrCompanyNaviAction", "[HomeOrCompanyNaviAction]midProtocolPois.size={?}", midPois.size());
                specialPoiNaviModel.setMidProtocolPois(midPois);
            }
            SpecialPoiNaviModel responseModel = getResponseModel();
            if (responseModel != null) {
                specialPoiNaviModel.setCount(responseModel.getCount());
            }
        } else {
            Logger.debug("HomeOrCompanyNaviAction", "[HomeOrCompanyNaviAction]resultCode={?}", resultCode);
            model = new ProtocolErrorModel(resultCode);
        }
        return model;
    }

    /**
     * Each failure code gets its own small number, for example resultCode 10013 becomes 3, and any
     * code not listed becomes 6; success is always 0.
     */
    @Override
    public Intent createIntent() {
        Logger.debug("HomeOrCompanyNaviAction", "pareseToIntent");
        setProtocolId(60074);
        Intent intent = new Intent();
        if (success) {
            intent.putExtra("EXTRA_RESPONSE_CODE", 0);
        } else {
            switch (resultCode) {
                case 10005:
                    intent.putExtra("EXTRA_RESPONSE_CODE", 1);
                    break;
                case 10006:
                    intent.putExtra("EXTRA_RESPONSE_CODE", 2);
                    break;
                case 10013:
                    intent.putExtra("EXTRA_RESPONSE_CODE", 3);
                    break;
                case 10014:
                    intent.putExtra("EXTRA_RESPONSE_CODE", 4);
                    break;
                case 10054:
                    intent.putExtra("EXTRA_RESPONSE_CODE", 5);
                    break;
                default:
                    intent.putExtra("EXTRA_RESPONSE_CODE", 6);
                    break;
            }
        }
        Logger.debug("HomeOrCompanyNaviAction", "[HomeOrCompanyNaviAction]resultCode={?}", resultCode);
        return intent;
    }

    /**
     * From version 470 on, the model is sent through sendProtocol, with the mid POIs attached even
     * when the list is empty; older versions stamp the request id and hand naviData to the native
     * method, where mid POIs reach the native side only through the fields filled by initMidPois.
     */
    @Override
    public void dispatch() {
        if (AutoVersion.isAtLeast470()) {
            SpecialPoiNaviModel specialPoiNaviModel = new SpecialPoiNaviModel(naviData.type, naviData.directNavi);
            specialPoiNaviModel.setStrategy(naviData.strategy);
            specialPoiNaviModel.setDev(naviData.dev);
            specialPoiNaviModel.setNewStrategy(newStrategy);
            if (midPois != null) {
                specialPoiNaviModel.setMidProtocolPois(midPois);
            }
            sendProtocol(specialPoiNaviModel);
            return;
        }
        naviData.requestId = getRequestId();
        Logger.debug("HomeOrCompanyNaviAction", "[HomeOrCompanyNaviAction]" + naviData.toString());
        AndroidProtocolExe.nativeHomeOrCompanyNavi(naviData);
    }

    /**
     * A response is required only when directNavi equals 2; any other value, or a null naviData,
     * makes it optional.
     */
    @Override
    public boolean isResponseOptional() {
        return naviData == null || 2 != naviData.directNavi;
    }

    /**
     * Returns null when there is no response data, and also when JSON parsing throws, after
     * logging the error.
     */
    public final SpecialPoiNaviModel getResponseModel() {
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }
        SpecialPoiNaviModel specialPoiNaviModel = null;
        JSONObject data = JsonHeader.parseJsonToJsonObj(responeData.jsonString);
        try {
            specialPoiNaviModel = JsonLubeUtil.parseFromJson(data, SpecialPoiNaviModel.class);
        } catch (Exception e) {
            Logger.error("HomeOrCompanyNaviAction", e.getMessage(), e);
        }
        return specialPoiNaviModel;
    }

    /**
     * Arrays.binarySearch needs STYLE_TYPE_ARRAY sorted in ascending order; any strategy not found
     * in it becomes -1, and a listed strategy is returned unchanged.
     */
    public final int validateStrategy(int strategy) {
        int searchResult = Arrays.binarySearch(StandardProtocolKey.STYLE_TYPE_ARRAY, strategy);
        if (searchResult < 0) {
            return -1;
        }

        return strategy;
    }

    /**
     * Only the first three POIs are copied, into the first, second and third mid slots; further
     * entries are ignored.
     */
    public final void initMidPois() {
        if (midPois == null || midPois.size() <= 0) {
            Logger.debug("HomeOrCompanyNaviAction", "[initData]:via ProtocolPoi null!!!");
        } else {
            for (int i = 0; i < midPois.size(); i++) {
                ProtocolPoi protocolPoi = (ProtocolPoi) midPois.get(i);
                switch (i) {
                    case 0:
                        double firstEntryLongitude = protocolPoi.getEntryLongitude();
                        double firstLongitude = firstEntryLongitude;
                        // An entry coordinate of exactly 0.0 counts as unset, and the POI's own
                        // coordinate is used instead; longitude and latitude fall back
                        // independently of each other.
                        if (firstEntryLongitude == 0.0d) {
                            firstLongitude = protocolPoi.getLongitude();
                        }
                        naviData.fmidlon = firstLongitude;
                        double firstEntryLatitude = protocolPoi.getEntryLatitude();
                        double firstLatitude = firstEntryLatitude;
                        if (firstEntryLatitude == 0.0d) {
                            firstLatitude = protocolPoi.getLatitude();
                        }
                        naviData.fmidlat = firstLatitude;
                        naviData.fmidname = protocolPoi.getPoiName();
                        naviData.fMidPoiId = protocolPoi.getPoiId();
                        naviData.fmidtype = protocolPoi.u();
                        naviData.fmidTypecode = protocolPoi.v();
                        break;
                    case 1:
                        double secondEntryLongitude = protocolPoi.getEntryLongitude();
                        double secondLongitude = secondEntryLongitude;
                        if (secondEntryLongitude == 0.0d) {
                            secondLongitude = protocolPoi.getLongitude();
                        }
                        naviData.smidlon = secondLongitude;
                        double secondEntryLatitude = protocolPoi.getEntryLatitude();
                        double secondLatitude = secondEntryLatitude;
                        if (secondEntryLatitude == 0.0d) {
                            secondLatitude = protocolPoi.getLatitude();
                        }
                        naviData.smidlat = secondLatitude;
                        naviData.smidname = protocolPoi.getPoiName();
                        naviData.sMidPoiId = protocolPoi.getPoiId();
                        naviData.smidtype = protocolPoi.u();
                        naviData.smidTypecode = protocolPoi.v();
                        break;
                    case 2:
                        double thirdEntryLongitude = protocolPoi.getEntryLongitude();
                        double thirdLongitude = thirdEntryLongitude;
                        if (thirdEntryLongitude == 0.0d) {
                            thirdLongitude = protocolPoi.getLongitude();
                        }
                        naviData.tmidlon = thirdLongitude;
                        double thirdEntryLatitude = protocolPoi.getEntryLatitude();
                        double thirdLatitude = thirdEntryLatitude;
                        if (thirdEntryLatitude == 0.0d) {
                            thirdLatitude = protocolPoi.getLatitude();
                        }
                        naviData.tmidlat = thirdLatitude;
                        naviData.tmidname = protocolPoi.getPoiName();
                        naviData.tMidPoiId = protocolPoi.getPoiId();
                        naviData.tmidtype = protocolPoi.u();
                        naviData.tmidTypecode = protocolPoi.v();
                        break;
                }
            }
        }
    }
}
