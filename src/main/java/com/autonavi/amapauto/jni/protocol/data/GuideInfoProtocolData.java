package com.autonavi.amapauto.jni.protocol.data;

import android.graphics.Bitmap;

/**
 * The guidance state during navigation or cruise, as the navigation side reports it: camera,
 * service area, road, turn, remaining distance and time, and destination information. Distances
 * are in meters, times in seconds; the *Auto texts carry the value with its unit.
 */
public class GuideInfoProtocolData extends ALResponeData {
    /** Request code the native side sent the update with; the action that carries it out echoes it. */
    public int requestCode;
    private int cameraDist = -1;
    private int cameraIndex = -1;
    private int cameraSpeed = -1;
    private int cameraType = -1;
    private int cameraExtraDist = -1;
    private int cameraExtraType = -1;
    private int cameraExtraSpeed = -1;
    private int cameraExtraIndex = -1;
    private double cameraSpacing;
    private boolean cameraPenalty;
    private boolean cameraExtraPenalty;
    private boolean newCamera;
    private boolean newExtraCamera;
    private int cameraID;
    private int sapaDist;
    private String sapaName;
    private int sapaNum;
    private int sapaType;
    private String sapaDistAuto;
    private int nextSapaDist;
    private String nextSapaName;
    private int nextSapaType;
    private String nextSapaDistAuto;
    private int carDirection;
    private double carLatitude;
    private double carLongitude;
    private int curPointNum;
    private int curSegNum;
    private int curSpeed;
    private String curRoadName;
    private String nextRoadName;
    private String nextNextRoadName;
    private int icon;
    private int addIcon;
    private int nextNextTurnIcon;
    private int nextNextAddIcon;
    private byte[] onlineIcon;
    private int onlineIconWidth;
    private int onlineIconHeight;
    private Bitmap turnIconBitmap;
    private int limitedSpeed;
    private int type;
    private int roadType;
    private int routeRemainDis;
    private int routeRemainTime;
    private String routeRemainDistanceAuto;
    private String routeRemainTimeAuto;
    private int routeAllDis;
    private int routeAllTime;
    private int segRemainDis;
    private int segRemainTime;
    private String segRemainDisAuto;
    private int nextSegRemainDis;
    private int nextSegRemainTime;
    private String nextSegRemainDisAuto;
    private int nextRoadProgressPrecent;
    private int segAssistantAction;
    private int roundAboutNum;
    private int roundAllNum;
    private int roundaboutOutAngle;
    private int trafficLightNum;
    private int routeRemainTrafficLightNum;
    private String etaText;
    private String exitNameInfo;
    private String exitDirectionInfo;
    private boolean existMapData;
    private boolean imminent;
    private boolean nextRoadNOAOrNot;
    private String endPOIName;
    private String endPOIAddr;
    private int endPOIType;
    private String endPOICityName;
    private String endPOIDistrictName;
    private double endPOILatitude;
    private double endPOILongitude;
    private int arrivePOIType;
    private double arrivePOILatitude;
    private double arrivePOILongitude;
    private int viaPOItime;
    private int viaPOIdistance;
    private String viaPOIArrivalTime;

    public int getCameraDist() {
        return cameraDist;
    }

    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public void setCameraSpeed(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getCameraExtraDist() {
        return cameraExtraDist;
    }

    public void setCameraExtraDist(int cameraExtraDist) {
        this.cameraExtraDist = cameraExtraDist;
    }

    public int getCameraExtraType() {
        return cameraExtraType;
    }

    public void setCameraExtraType(int cameraExtraType) {
        this.cameraExtraType = cameraExtraType;
    }

    public int getCameraExtraSpeed() {
        return cameraExtraSpeed;
    }

    public void setCameraExtraSpeed(int cameraExtraSpeed) {
        this.cameraExtraSpeed = cameraExtraSpeed;
    }

    public int getCameraExtraIndex() {
        return cameraExtraIndex;
    }

    public void setCameraExtraIndex(int cameraExtraIndex) {
        this.cameraExtraIndex = cameraExtraIndex;
    }

    public double getCameraSpacing() {
        return cameraSpacing;
    }

    public void setCameraSpacing(double cameraSpacing) {
        this.cameraSpacing = cameraSpacing;
    }

    public boolean isCameraPenalty() {
        return cameraPenalty;
    }

    public void setCameraPenalty(boolean cameraPenalty) {
        this.cameraPenalty = cameraPenalty;
    }

    public boolean isCameraExtraPenalty() {
        return cameraExtraPenalty;
    }

    public void setCameraExtraPenalty(boolean cameraExtraPenalty) {
        this.cameraExtraPenalty = cameraExtraPenalty;
    }

    public boolean isNewCamera() {
        return newCamera;
    }

    public void setNewCamera(boolean newCamera) {
        this.newCamera = newCamera;
    }

    public boolean isNewExtraCamera() {
        return newExtraCamera;
    }

    public void setNewExtraCamera(boolean newExtraCamera) {
        this.newExtraCamera = newExtraCamera;
    }

    public int getCameraID() {
        return cameraID;
    }

    public void setCameraID(int cameraID) {
        this.cameraID = cameraID;
    }

    public int getSapaDist() {
        return sapaDist;
    }

    public void setSapaDist(int sapaDist) {
        this.sapaDist = sapaDist;
    }

    public String getSapaName() {
        return sapaName;
    }

    public void setSapaName(String sapaName) {
        this.sapaName = sapaName;
    }

    public int getSapaNum() {
        return sapaNum;
    }

    public void setSapaNum(int sapaNum) {
        this.sapaNum = sapaNum;
    }

    public int getSapaType() {
        return sapaType;
    }

    public void setSapaType(int sapaType) {
        this.sapaType = sapaType;
    }

    public String getSapaDistAuto() {
        return sapaDistAuto;
    }

    public void setSapaDistAuto(String sapaDistAuto) {
        this.sapaDistAuto = sapaDistAuto;
    }

    public int getNextSapaDist() {
        return nextSapaDist;
    }

    public void setNextSapaDist(int nextSapaDist) {
        this.nextSapaDist = nextSapaDist;
    }

    public String getNextSapaName() {
        return nextSapaName;
    }

    public void setNextSapaName(String nextSapaName) {
        this.nextSapaName = nextSapaName;
    }

    public int getNextSapaType() {
        return nextSapaType;
    }

    public void setNextSapaType(int nextSapaType) {
        this.nextSapaType = nextSapaType;
    }

    public String getNextSapaDistAuto() {
        return nextSapaDistAuto;
    }

    public void setNextSapaDistAuto(String nextSapaDistAuto) {
        this.nextSapaDistAuto = nextSapaDistAuto;
    }

    public int getCarDirection() {
        return carDirection;
    }

    public void setCarDirection(int carDirection) {
        this.carDirection = carDirection;
    }

    public double getCarLatitude() {
        return carLatitude;
    }

    public void setCarLatitude(double carLatitude) {
        this.carLatitude = carLatitude;
    }

    public double getCarLongitude() {
        return carLongitude;
    }

    public void setCarLongitude(double carLongitude) {
        this.carLongitude = carLongitude;
    }

    public int getCurPointNum() {
        return curPointNum;
    }

    public void setCurPointNum(int curPointNum) {
        this.curPointNum = curPointNum;
    }

    public int getCurSegNum() {
        return curSegNum;
    }

    public void setCurSegNum(int curSegNum) {
        this.curSegNum = curSegNum;
    }

    public int getCurSpeed() {
        return curSpeed;
    }

    public void setCurSpeed(int curSpeed) {
        this.curSpeed = curSpeed;
    }

    public String getCurRoadName() {
        return curRoadName;
    }

    public void setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public String getNextNextRoadName() {
        return nextNextRoadName;
    }

    public void setNextNextRoadName(String nextNextRoadName) {
        this.nextNextRoadName = nextNextRoadName;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * The turn icon as the standard protocol sends it (see switchIcon).
     */
    public int convertIcon() {
        return switchIcon(icon);
    }

    /**
     * Folds the icon codes 21 to 28 onto the standard codes 11, 12, 17 and 18 and passes all other
     * codes through: 21, 22 and 24 give 11, 23 gives 12, 25, 26 and 28 give 17, 27 gives 18.
     */
    public int switchIcon(int icon) {
        switch (icon) {
            case 21:
            case 22:
            case 24:
                return 11;
            case 23:
                return 12;
            case 25:
            case 26:
            case 28:
                return 17;
            case 27:
                return 18;
            default:
                return icon;
        }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getAddIcon() {
        return addIcon;
    }

    public void setAddIcon(int addIcon) {
        this.addIcon = addIcon;
    }

    public int getNextNextTurnIcon() {
        return nextNextTurnIcon;
    }

    public void setNextNextTurnIcon(int nextNextTurnIcon) {
        this.nextNextTurnIcon = nextNextTurnIcon;
    }

    public int getNextNextAddIcon() {
        return nextNextAddIcon;
    }

    public void setNextNextAddIcon(int nextNextAddIcon) {
        this.nextNextAddIcon = nextNextAddIcon;
    }

    public byte[] getOnlineIcon() {
        return onlineIcon;
    }

    public void setOnlineIcon(byte[] onlineIcon) {
        this.onlineIcon = onlineIcon;
    }

    public int getOnlineIconWidth() {
        return onlineIconWidth;
    }

    public void setOnlineIconWidth(int onlineIconWidth) {
        this.onlineIconWidth = onlineIconWidth;
    }

    public int getOnlineIconHeight() {
        return onlineIconHeight;
    }

    public void setOnlineIconHeight(int onlineIconHeight) {
        this.onlineIconHeight = onlineIconHeight;
    }

    public Bitmap getTurnIconBitmap() {
        return turnIconBitmap;
    }

    public void setTurnIconBitmap(Bitmap turnIconBitmap) {
        this.turnIconBitmap = turnIconBitmap;
    }

    public int getLimitedSpeed() {
        return limitedSpeed;
    }

    public void setLimitedSpeed(int limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public int getRouteRemainDis() {
        return routeRemainDis;
    }

    public void setRouteRemainDis(int routeRemainDis) {
        this.routeRemainDis = routeRemainDis;
    }

    public int getRouteRemainTime() {
        return routeRemainTime;
    }

    public void setRouteRemainTime(int routeRemainTime) {
        this.routeRemainTime = routeRemainTime;
    }

    public String getRouteRemainDistanceAuto() {
        return routeRemainDistanceAuto;
    }

    public void setRouteRemainDistanceAuto(String routeRemainDistanceAuto) {
        this.routeRemainDistanceAuto = routeRemainDistanceAuto;
    }

    public String getRouteRemainTimeAuto() {
        return routeRemainTimeAuto;
    }

    public void setRouteRemainTimeAuto(String routeRemainTimeAuto) {
        this.routeRemainTimeAuto = routeRemainTimeAuto;
    }

    public int getRouteAllDis() {
        return routeAllDis;
    }

    public void setRouteAllDis(int routeAllDis) {
        this.routeAllDis = routeAllDis;
    }

    public int getRouteAllTime() {
        return routeAllTime;
    }

    public void setRouteAllTime(int routeAllTime) {
        this.routeAllTime = routeAllTime;
    }

    public int getSegRemainDis() {
        return segRemainDis;
    }

    public void setSegRemainDis(int segRemainDis) {
        this.segRemainDis = segRemainDis;
    }

    public int getSegRemainTime() {
        return segRemainTime;
    }

    public void setSegRemainTime(int segRemainTime) {
        this.segRemainTime = segRemainTime;
    }

    public String getSegRemainDisAuto() {
        return segRemainDisAuto;
    }

    public void setSegRemainDisAuto(String segRemainDisAuto) {
        this.segRemainDisAuto = segRemainDisAuto;
    }

    public int getNextSegRemainDis() {
        return nextSegRemainDis;
    }

    public void setNextSegRemainDis(int nextSegRemainDis) {
        this.nextSegRemainDis = nextSegRemainDis;
    }

    public int getNextSegRemainTime() {
        return nextSegRemainTime;
    }

    public void setNextSegRemainTime(int nextSegRemainTime) {
        this.nextSegRemainTime = nextSegRemainTime;
    }

    public String getNextSegRemainDisAuto() {
        return nextSegRemainDisAuto;
    }

    public void setNextSegRemainDisAuto(String nextSegRemainDisAuto) {
        this.nextSegRemainDisAuto = nextSegRemainDisAuto;
    }

    public int getNextRoadProgressPrecent() {
        return nextRoadProgressPrecent;
    }

    public void setNextRoadProgressPrecent(int nextRoadProgressPrecent) {
        this.nextRoadProgressPrecent = nextRoadProgressPrecent;
    }

    public int getSegAssistantAction() {
        return segAssistantAction;
    }

    public void setSegAssistantAction(int segAssistantAction) {
        this.segAssistantAction = segAssistantAction;
    }

    public int getRoundAboutNum() {
        return roundAboutNum;
    }

    public void setRoundAboutNum(int roundAboutNum) {
        this.roundAboutNum = roundAboutNum;
    }

    public int getRoundAllNum() {
        return roundAllNum;
    }

    public void setRoundAllNum(int roundAllNum) {
        this.roundAllNum = roundAllNum;
    }

    public int getRoundaboutOutAngle() {
        return roundaboutOutAngle;
    }

    public void setRoundaboutOutAngle(int roundaboutOutAngle) {
        this.roundaboutOutAngle = roundaboutOutAngle;
    }

    public int getTrafficLightNum() {
        return trafficLightNum;
    }

    public void setTrafficLightNum(int trafficLightNum) {
        this.trafficLightNum = trafficLightNum;
    }

    public int getRouteRemainTrafficLightNum() {
        return routeRemainTrafficLightNum;
    }

    public void setRouteRemainTrafficLightNum(int routeRemainTrafficLightNum) {
        this.routeRemainTrafficLightNum = routeRemainTrafficLightNum;
    }

    public String getEtaText() {
        return etaText;
    }

    public void setEtaText(String etaText) {
        this.etaText = etaText;
    }

    public String getExitNameInfo() {
        return exitNameInfo;
    }

    public void setExitNameInfo(String exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public String getExitDirectionInfo() {
        return exitDirectionInfo;
    }

    public void setExitDirectionInfo(String exitDirectionInfo) {
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public boolean isExistMapData() {
        return existMapData;
    }

    public void setExistMapData(boolean existMapData) {
        this.existMapData = existMapData;
    }

    public boolean isImminent() {
        return imminent;
    }

    public void setImminent(boolean imminent) {
        this.imminent = imminent;
    }

    public boolean isNextRoadNOAOrNot() {
        return nextRoadNOAOrNot;
    }

    public void setNextRoadNOAOrNot(boolean nextRoadNOAOrNot) {
        this.nextRoadNOAOrNot = nextRoadNOAOrNot;
    }

    public String getEndPOIName() {
        return endPOIName;
    }

    public void setEndPOIName(String endPOIName) {
        this.endPOIName = endPOIName;
    }

    public String getEndPOIAddr() {
        return endPOIAddr;
    }

    public void setEndPOIAddr(String endPOIAddr) {
        this.endPOIAddr = endPOIAddr;
    }

    public int getEndPOIType() {
        return endPOIType;
    }

    public void setEndPOIType(int endPOIType) {
        this.endPOIType = endPOIType;
    }

    public String getEndPOICityName() {
        return endPOICityName;
    }

    public void setEndPOICityName(String endPOICityName) {
        this.endPOICityName = endPOICityName;
    }

    public String getEndPOIDistrictName() {
        return endPOIDistrictName;
    }

    public void setEndPOIDistrictName(String endPOIDistrictName) {
        this.endPOIDistrictName = endPOIDistrictName;
    }

    public double getEndPOILatitude() {
        return endPOILatitude;
    }

    public void setEndPOILatitude(double endPOILatitude) {
        this.endPOILatitude = endPOILatitude;
    }

    public double getEndPOILongitude() {
        return endPOILongitude;
    }

    public void setEndPOILongitude(double endPOILongitude) {
        this.endPOILongitude = endPOILongitude;
    }

    public int getArrivePOIType() {
        return arrivePOIType;
    }

    public void setArrivePOIType(int arrivePOIType) {
        this.arrivePOIType = arrivePOIType;
    }

    public double getArrivePOILatitude() {
        return arrivePOILatitude;
    }

    public void setArrivePOILatitude(double arrivePOILatitude) {
        this.arrivePOILatitude = arrivePOILatitude;
    }

    public double getArrivePOILongitude() {
        return arrivePOILongitude;
    }

    public void setArrivePOILongitude(double arrivePOILongitude) {
        this.arrivePOILongitude = arrivePOILongitude;
    }

    public int getViaPOItime() {
        return viaPOItime;
    }

    public void setViaPOItime(int viaPOItime) {
        this.viaPOItime = viaPOItime;
    }

    public int getViaPOIdistance() {
        return viaPOIdistance;
    }

    public void setViaPOIdistance(int viaPOIdistance) {
        this.viaPOIdistance = viaPOIdistance;
    }

    public String getViaPOIArrivalTime() {
        return viaPOIArrivalTime;
    }

    public void setViaPOIArrivalTime(String viaPOIArrivalTime) {
        this.viaPOIArrivalTime = viaPOIArrivalTime;
    }

    @Override
    public String toString() {
        return "GuideInfoProtocolData{cameraDist=" + cameraDist + ", cameraIndex=" + cameraIndex + ", cameraSpeed=" + cameraSpeed + ", cameraType=" + cameraType + ", cameraExtraDist=" + cameraExtraDist + ", cameraExtraType=" + cameraExtraType + ", cameraExtraSpeed=" + cameraExtraSpeed + ", cameraExtraIndex=" + cameraExtraIndex + ", cameraSpacing=" + cameraSpacing + ", cameraPenalty=" + cameraPenalty + ", cameraExtraPenalty=" + cameraExtraPenalty + ", newCamera=" + newCamera + ", newExtraCamera=" + newExtraCamera + ", cameraID=" + cameraID + ", sapaDist=" + sapaDist + ", sapaName=" + sapaName + ", sapaNum=" + sapaNum + ", sapaType=" + sapaType + ", sapaDistAuto=" + sapaDistAuto + ", nextSapaDist=" + nextSapaDist + ", nextSapaName=" + nextSapaName + ", nextSapaType=" + nextSapaType + ", nextSapaDistAuto=" + nextSapaDistAuto + ", carDirection=" + carDirection + ", carLatitude=" + carLatitude + ", carLongitude=" + carLongitude + ", curPointNum=" + curPointNum + ", curSegNum=" + curSegNum + ", curSpeed=" + curSpeed + ", curRoadName=" + curRoadName + ", nextRoadName=" + nextRoadName + ", nextNextRoadName=" + nextNextRoadName + ", icon=" + icon + ", addIcon=" + addIcon + ", nextNextTurnIcon=" + nextNextTurnIcon + ", nextNextAddIcon=" + nextNextAddIcon + ", onlineIconWidth=" + onlineIconWidth + ", onlineIconHeight=" + onlineIconHeight + ", limitedSpeed=" + limitedSpeed + ", type=" + type + ", roadType=" + roadType + ", routeRemainDis=" + routeRemainDis + ", routeRemainTime=" + routeRemainTime + ", routeRemainDistanceAuto=" + routeRemainDistanceAuto + ", routeRemainTimeAuto=" + routeRemainTimeAuto + ", routeAllDis=" + routeAllDis + ", routeAllTime=" + routeAllTime + ", segRemainDis=" + segRemainDis + ", segRemainTime=" + segRemainTime + ", segRemainDisAuto=" + segRemainDisAuto + ", nextSegRemainDis=" + nextSegRemainDis + ", nextSegRemainTime=" + nextSegRemainTime + ", nextSegRemainDisAuto=" + nextSegRemainDisAuto + ", nextRoadProgressPrecent=" + nextRoadProgressPrecent + ", segAssistantAction=" + segAssistantAction + ", roundAboutNum=" + roundAboutNum + ", roundAllNum=" + roundAllNum + ", roundaboutOutAngle=" + roundaboutOutAngle + ", trafficLightNum=" + trafficLightNum + ", routeRemainTrafficLightNum=" + routeRemainTrafficLightNum + ", etaText=" + etaText + ", exitNameInfo=" + exitNameInfo + ", exitDirectionInfo=" + exitDirectionInfo + ", existMapData=" + existMapData + ", imminent=" + imminent + ", nextRoadNOAOrNot=" + nextRoadNOAOrNot + ", endPOIName=" + endPOIName + ", endPOIAddr=" + endPOIAddr + ", endPOIType=" + endPOIType + ", endPOICityName=" + endPOICityName + ", endPOIDistrictName=" + endPOIDistrictName + ", endPOILatitude=" + endPOILatitude + ", endPOILongitude=" + endPOILongitude + ", arrivePOIType=" + arrivePOIType + ", arrivePOILatitude=" + arrivePOILatitude + ", arrivePOILongitude=" + arrivePOILongitude + ", viaPOItime=" + viaPOItime + ", viaPOIdistance=" + viaPOIdistance + ", viaPOIArrivalTime=" + viaPOIArrivalTime + "}";
    }

    /**
     * Kind of guide data, by its type value: 0 navigation, 1 simulated navigation, 2 cruise (the
     * widgets treat 0 and 1 as navigation info and 2 as the cruise road name).
     */
    public enum GuideType {
        NAVIGATION(0),
        SIMULATION(1),
        CRUISE(2);

        public final int value;

        GuideType(int value) {
            this.value = value;
        }

        /** The kind for a type value, or null for an unknown value. */
        public static GuideType fromValue(int value) {
            for (GuideType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
