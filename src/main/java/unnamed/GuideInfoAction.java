/*
 * Turns one GuideInfoProtocolData snapshot into either a protocol model or an Intent.
 * getProtocolModel delegates the conversion to ProtocolModelUtils.toGuideInfoModel. createIntent
 * uses buildIntent to copy the guidance fields into extras and then tags the intent with KEY_TYPE
 * 10001. Both paths read only the guideInfo field set in the constructor, so their output reflects
 * its state at the time of the call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class GuideInfoAction extends TaskBase implements ProtocolModelProvider, IntentProvider {
    public GuideInfoProtocolData guideInfo;
    
    public GuideInfoAction(GuideInfoProtocolData guideInfo) {
        this.guideInfo = guideInfo;
    }
    
    @Override
    public ProtocolBaseModel getProtocolModel() {
        // A null snapshot yields a null model rather than an empty one.
        return this.guideInfo == null ? null : ProtocolModelUtils.toGuideInfoModel(guideInfo); 
    }
    
    /**
     * Copies each guidance value into an extra under a fixed key. Receivers look the keys up
     * literally, so their spelling and case, such as ROUNG_ABOUT_NUM or the camelCase endPOIName,
     * must stay exactly as written.
     */
    public final Intent buildIntent() {
        Intent intent = new Intent();
        // Without a snapshot the intent carries no extras; createIntent still adds KEY_TYPE to it.
        if (this.guideInfo == null) {
            return intent;
        }
        
        // TYPE holds the same value that createIntent checks against -1, so it is never -1 in an
        // intent that createIntent returns.
        intent.putExtra("TYPE", this.guideInfo.getType());
        intent.putExtra("CUR_ROAD_NAME", this.guideInfo.getCurRoadName());
        intent.putExtra("NEXT_ROAD_NAME", this.guideInfo.getNextRoadName());
        intent.putExtra("SAPA_DIST", this.guideInfo.getSapaDist());
        intent.putExtra("SAPA_TYPE", this.guideInfo.getSapaType());
        intent.putExtra("CAMERA_DIST", this.guideInfo.getCameraDist());
        intent.putExtra("CAMERA_TYPE", this.guideInfo.getCameraType());
        intent.putExtra("CAMERA_SPEED", this.guideInfo.getCameraSpeed());
        intent.putExtra("CAMERA_INDEX", this.guideInfo.getCameraIndex());
        // ICON carries the value switchIcon returns for the index from convertIcon, while NEW_ICON
        // carries getIcon unconverted, so receivers get both forms of the icon.
        int iconIndex = this.guideInfo.convertIcon();
        intent.putExtra("ICON", this.guideInfo.switchIcon(iconIndex));
        intent.putExtra("NEW_ICON", this.guideInfo.getIcon());
        intent.putExtra("ROUTE_REMAIN_DIS", this.guideInfo.getRouteRemainDis());
        intent.putExtra("ROUTE_REMAIN_TIME", this.guideInfo.getRouteRemainTime());
        intent.putExtra("SEG_REMAIN_DIS", this.guideInfo.getSegRemainDis());
        intent.putExtra("SEG_REMAIN_TIME", this.guideInfo.getSegRemainTime());
        intent.putExtra("CAR_DIRECTION", this.guideInfo.getCarDirection());
        intent.putExtra("LIMITED_SPEED", this.guideInfo.getLimitedSpeed());
        intent.putExtra("CUR_SEG_NUM", this.guideInfo.getCurSegNum());
        intent.putExtra("CUR_POINT_NUM", this.guideInfo.getCurPointNum());
        intent.putExtra("ROUNG_ABOUT_NUM", this.guideInfo.getRoundAboutNum());
        intent.putExtra("ROUTE_ALL_DIS", this.guideInfo.getRouteAllDis());
        intent.putExtra("ROUTE_ALL_TIME", this.guideInfo.getRouteAllTime());
        intent.putExtra("CUR_SPEED", this.guideInfo.getCurSpeed());
        intent.putExtra("TRAFFIC_LIGHT_NUM", this.guideInfo.getTrafficLightNum());
        intent.putExtra("SAPA_NUM", this.guideInfo.getSapaNum());
        intent.putExtra("SAPA_NAME", this.guideInfo.getSapaName());
        intent.putExtra("ROAD_TYPE", this.guideInfo.getRoadType());
        intent.putExtra("CAR_LATITUDE", this.guideInfo.getCarLatitude());
        intent.putExtra("CAR_LONGITUDE", this.guideInfo.getCarLongitude());
        intent.putExtra("ROUND_ALL_NUM", this.guideInfo.getRoundAllNum());
        // The _AUTO keys come from separate getters next to their plain counterparts (for example
        // ROUTE_REMAIN_DIS and ROUTE_REMAIN_DIS_AUTO), so both versions reach the receiver.
        intent.putExtra("ROUTE_REMAIN_DIS_AUTO", this.guideInfo.getRouteRemainDistanceAuto());
        intent.putExtra("ROUTE_REMAIN_TIME_AUTO", this.guideInfo.getRouteRemainTimeAuto());
        intent.putExtra("SAPA_DIST_AUTO", this.guideInfo.getSapaDistAuto());
        intent.putExtra("SEG_REMAIN_DIS_AUTO", this.guideInfo.getSegRemainDisAuto());
        intent.putExtra("NEXT_NEXT_ROAD_NAME", this.guideInfo.getNextNextRoadName());
        intent.putExtra("NEXT_NEXT_TURN_ICON", this.guideInfo.getNextNextTurnIcon());
        intent.putExtra("NEXT_SEG_REMAIN_DIS", this.guideInfo.getNextSegRemainDis());
        intent.putExtra("NEXT_SEG_REMAIN_TIME", this.guideInfo.getNextSegRemainTime());
        intent.putExtra("SEG_ASSISTANT_ACTION", this.guideInfo.getSegAssistantAction());
        intent.putExtra("EXIT_NAME_INFO", this.guideInfo.getExitNameInfo());
        intent.putExtra("EXIT_DIRECTION_INFO", this.guideInfo.getExitDirectionInfo());
        intent.putExtra("NEXT_SAPA_DIST", this.guideInfo.getNextSapaDist());
        intent.putExtra("NEXT_SAPA_TYPE", this.guideInfo.getNextSapaType());
        intent.putExtra("NEXT_SAPA_NAME", this.guideInfo.getNextSapaName());
        intent.putExtra("NEXT_SAPA_DIST_AUTO", this.guideInfo.getNextSapaDistAuto());
        intent.putExtra("ETA_TEXT", this.guideInfo.getEtaText());
        intent
                .putExtra("NEXT_ROAD_PROGRESS_PERCENT",
                        this.guideInfo.getNextRoadProgressPrecent());
        intent.putExtra("cameraPenalty", this.guideInfo.isCameraPenalty());
        intent.putExtra("nextRoadNOAOrNot", this.guideInfo.isNextRoadNOAOrNot());
        intent.putExtra("newCamera", this.guideInfo.isNewCamera());
        intent.putExtra("cameraID", this.guideInfo.getCameraID());
        intent.putExtra("endPOIName", this.guideInfo.getEndPOIName());
        intent.putExtra("endPOIAddr", this.guideInfo.getEndPOIAddr());
        intent.putExtra("endPOIType", this.guideInfo.getEndPOIType());
        intent.putExtra("endPOILatitude", this.guideInfo.getEndPOILatitude());
        intent.putExtra("endPOILongitude", this.guideInfo.getEndPOILongitude());
        intent.putExtra("arrivePOIType", this.guideInfo.getArrivePOIType());
        intent.putExtra("arrivePOILatitude", this.guideInfo.getArrivePOILatitude());
        intent.putExtra("arrivePOILongitude", this.guideInfo.getArrivePOILongitude());
        intent.putExtra("viaPOItime", this.guideInfo.getViaPOItime());
        intent.putExtra("viaPOIdistance", this.guideInfo.getViaPOIdistance());
        intent.putExtra("nextNextAddIcon", this.guideInfo.getNextNextAddIcon());
        intent.putExtra("addIcon", this.guideInfo.getAddIcon());
        intent.putExtra("NEXT_SEG_REMAIN_DIS_AUTO", this.guideInfo.getNextSegRemainDisAuto());
        intent.putExtra("routeRemainTrafficLightNum", this.guideInfo.getRouteRemainTrafficLightNum());
        
        return intent;
    }
    
    @Override
    public Intent createIntent() {
        Intent intent = null;
        // A snapshot of type -1 produces no intent at all, so callers must handle null. A null
        // snapshot skips this check and goes on to produce an intent holding only KEY_TYPE.
        if (this.guideInfo != null && this.guideInfo.getType() == -1) {
            return intent;
        }
        intent = buildIntent();
        // KEY_TYPE is added after buildIntent returns, so it is present even on the empty intent
        // built for a null snapshot.
        intent.putExtra("KEY_TYPE", 10001);
        return intent;
    }
}
