package com.autonavi.amapauto.protocol.model.service;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The guidance state during navigation or cruise (protocol 30407): cameras, service areas, roads,
 * turn icons, remaining distance (m) and time (s), and the destination. The *Auto texts carry the
 * value with its unit.
 */
public class GuideInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<GuideInfoModel> CREATOR = new Parcelable.Creator<GuideInfoModel>() {
        @Override
        public GuideInfoModel createFromParcel(Parcel in) {
            return new GuideInfoModel(in);
        }

        @Override
        public GuideInfoModel[] newArray(int size) {
            return new GuideInfoModel[size];
        }
    };

    private int addIcon;
    private double arrivePOILatitude;
    private double arrivePOILongitude;
    private int arrivePOIType;
    private int cameraDist;
    private int cameraID;
    private int cameraIndex;
    private boolean cameraPenalty;
    private int cameraSpeed;
    private int cameraType;
    private int carDirection;
    private double carLatitude;
    private double carLongitude;
    private int curPointNum;
    private String curRoadName;
    private int curSegNum;
    private int curSpeed;
    private String endPOIAddr;
    private String endPOICityName;
    private String endPOIDistrictName;
    private double endPOILatitude;
    private double endPOILongitude;
    private String endPOIName;
    private int endPOIType;
    private String etaText;
    private String exitDirectionInfo;
    private String exitNameInfo;
    private int icon;
    private int limitedSpeed;
    private boolean newCamera;
    private int newIcon;
    private int nextNextAddIcon;
    private String nextNextRoadName;
    private int nextNextTurnIcon;
    private boolean nextRoadNOAOrNot;
    private String nextRoadName;
    private int nextRoadProgressPrecent;
    private int nextSapaDist;
    private String nextSapaDistAuto;
    private String nextSapaName;
    private int nextSapaType;
    private int nextSegRemainDis;
    private String nextSegRemainDisAuto;
    private int nextSegRemainTime;
    private int roadType;
    private int roundAboutNum;
    private int roundAllNum;
    private int roundaboutOutAngle;
    private int routeAllDis;
    private int routeAllTime;
    private int routeRemainDis;
    private String routeRemainDistanceAuto;
    private int routeRemainTime;
    private String routeRemainTimeAuto;
    private int routeRemainTrafficLightNum;
    private int sapaDist;
    private String sapaDistAuto;
    private String sapaName;
    private int sapaNum;
    private int sapaType;
    private int segAssistantAction;
    private int segRemainDis;
    private String segRemainDisAuto;
    private int segRemainTime;
    private int trafficLightNum;
    private Bitmap turnIconBitmap;
    private int turnIconHeight;
    private int turnIconWidth;
    private int type;
    private String viaPOIArrivalTime;
    private int viaPOIdistance;
    private int viaPOItime;

    public GuideInfoModel() {
        setProtocolID(30407);
    }

    public GuideInfoModel(Parcel in) {
        super(in);
        this.addIcon = in.readInt();
        this.arrivePOILatitude = in.readDouble();
        this.arrivePOILongitude = in.readDouble();
        this.arrivePOIType = in.readInt();
        this.cameraDist = in.readInt();
        this.cameraID = in.readInt();
        this.cameraIndex = in.readInt();
        this.cameraPenalty = in.readByte() != 0;
        this.cameraSpeed = in.readInt();
        this.cameraType = in.readInt();
        this.carDirection = in.readInt();
        this.carLatitude = in.readDouble();
        this.carLongitude = in.readDouble();
        this.curPointNum = in.readInt();
        this.curRoadName = in.readString();
        this.curSegNum = in.readInt();
        this.curSpeed = in.readInt();
        this.endPOIAddr = in.readString();
        this.endPOICityName = in.readString();
        this.endPOIDistrictName = in.readString();
        this.endPOILatitude = in.readDouble();
        this.endPOILongitude = in.readDouble();
        this.endPOIName = in.readString();
        this.endPOIType = in.readInt();
        this.etaText = in.readString();
        this.exitDirectionInfo = in.readString();
        this.exitNameInfo = in.readString();
        this.icon = in.readInt();
        this.limitedSpeed = in.readInt();
        this.newCamera = in.readByte() != 0;
        this.newIcon = in.readInt();
        this.nextNextAddIcon = in.readInt();
        this.nextNextRoadName = in.readString();
        this.nextNextTurnIcon = in.readInt();
        this.nextRoadNOAOrNot = in.readByte() != 0;
        this.nextRoadName = in.readString();
        this.nextRoadProgressPrecent = in.readInt();
        this.nextSapaDist = in.readInt();
        this.nextSapaDistAuto = in.readString();
        this.nextSapaName = in.readString();
        this.nextSapaType = in.readInt();
        this.nextSegRemainDis = in.readInt();
        this.nextSegRemainDisAuto = in.readString();
        this.nextSegRemainTime = in.readInt();
        this.roadType = in.readInt();
        this.roundAboutNum = in.readInt();
        this.roundAllNum = in.readInt();
        this.roundaboutOutAngle = in.readInt();
        this.routeAllDis = in.readInt();
        this.routeAllTime = in.readInt();
        this.routeRemainDis = in.readInt();
        this.routeRemainDistanceAuto = in.readString();
        this.routeRemainTime = in.readInt();
        this.routeRemainTimeAuto = in.readString();
        this.routeRemainTrafficLightNum = in.readInt();
        this.sapaDist = in.readInt();
        this.sapaDistAuto = in.readString();
        this.sapaName = in.readString();
        this.sapaNum = in.readInt();
        this.sapaType = in.readInt();
        this.segAssistantAction = in.readInt();
        this.segRemainDis = in.readInt();
        this.segRemainDisAuto = in.readString();
        this.segRemainTime = in.readInt();
        this.trafficLightNum = in.readInt();
        this.turnIconBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.turnIconHeight = in.readInt();
        this.turnIconWidth = in.readInt();
        this.type = in.readInt();
        this.viaPOIArrivalTime = in.readString();
        this.viaPOIdistance = in.readInt();
        this.viaPOItime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(addIcon);
        dest.writeDouble(arrivePOILatitude);
        dest.writeDouble(arrivePOILongitude);
        dest.writeInt(arrivePOIType);
        dest.writeInt(cameraDist);
        dest.writeInt(cameraID);
        dest.writeInt(cameraIndex);
        dest.writeByte((byte) (cameraPenalty ? 1 : 0));
        dest.writeInt(cameraSpeed);
        dest.writeInt(cameraType);
        dest.writeInt(carDirection);
        dest.writeDouble(carLatitude);
        dest.writeDouble(carLongitude);
        dest.writeInt(curPointNum);
        dest.writeString(curRoadName);
        dest.writeInt(curSegNum);
        dest.writeInt(curSpeed);
        dest.writeString(endPOIAddr);
        dest.writeString(endPOICityName);
        dest.writeString(endPOIDistrictName);
        dest.writeDouble(endPOILatitude);
        dest.writeDouble(endPOILongitude);
        dest.writeString(endPOIName);
        dest.writeInt(endPOIType);
        dest.writeString(etaText);
        dest.writeString(exitDirectionInfo);
        dest.writeString(exitNameInfo);
        dest.writeInt(icon);
        dest.writeInt(limitedSpeed);
        dest.writeByte((byte) (newCamera ? 1 : 0));
        dest.writeInt(newIcon);
        dest.writeInt(nextNextAddIcon);
        dest.writeString(nextNextRoadName);
        dest.writeInt(nextNextTurnIcon);
        dest.writeByte((byte) (nextRoadNOAOrNot ? 1 : 0));
        dest.writeString(nextRoadName);
        dest.writeInt(nextRoadProgressPrecent);
        dest.writeInt(nextSapaDist);
        dest.writeString(nextSapaDistAuto);
        dest.writeString(nextSapaName);
        dest.writeInt(nextSapaType);
        dest.writeInt(nextSegRemainDis);
        dest.writeString(nextSegRemainDisAuto);
        dest.writeInt(nextSegRemainTime);
        dest.writeInt(roadType);
        dest.writeInt(roundAboutNum);
        dest.writeInt(roundAllNum);
        dest.writeInt(roundaboutOutAngle);
        dest.writeInt(routeAllDis);
        dest.writeInt(routeAllTime);
        dest.writeInt(routeRemainDis);
        dest.writeString(routeRemainDistanceAuto);
        dest.writeInt(routeRemainTime);
        dest.writeString(routeRemainTimeAuto);
        dest.writeInt(routeRemainTrafficLightNum);
        dest.writeInt(sapaDist);
        dest.writeString(sapaDistAuto);
        dest.writeString(sapaName);
        dest.writeInt(sapaNum);
        dest.writeInt(sapaType);
        dest.writeInt(segAssistantAction);
        dest.writeInt(segRemainDis);
        dest.writeString(segRemainDisAuto);
        dest.writeInt(segRemainTime);
        dest.writeInt(trafficLightNum);
        dest.writeParcelable(turnIconBitmap, flags);
        dest.writeInt(turnIconHeight);
        dest.writeInt(turnIconWidth);
        dest.writeInt(type);
        dest.writeString(viaPOIArrivalTime);
        dest.writeInt(viaPOIdistance);
        dest.writeInt(viaPOItime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 13;
    }

    public int getAddIcon() {
        return addIcon;
    }

    public void setAddIcon(int addIcon) {
        this.addIcon = addIcon;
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

    public int getArrivePOIType() {
        return arrivePOIType;
    }

    public void setArrivePOIType(int arrivePOIType) {
        this.arrivePOIType = arrivePOIType;
    }

    public int getCameraDist() {
        return cameraDist;
    }

    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    public int getCameraID() {
        return cameraID;
    }

    public void setCameraID(int cameraID) {
        this.cameraID = cameraID;
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public boolean getCameraPenalty() {
        return cameraPenalty;
    }

    public void setCameraPenalty(boolean cameraPenalty) {
        this.cameraPenalty = cameraPenalty;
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

    public String getCurRoadName() {
        return curRoadName;
    }

    public void setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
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

    public String getEndPOIAddr() {
        return endPOIAddr;
    }

    public void setEndPOIAddr(String endPOIAddr) {
        this.endPOIAddr = endPOIAddr;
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

    public String getEndPOIName() {
        return endPOIName;
    }

    public void setEndPOIName(String endPOIName) {
        this.endPOIName = endPOIName;
    }

    public int getEndPOIType() {
        return endPOIType;
    }

    public void setEndPOIType(int endPOIType) {
        this.endPOIType = endPOIType;
    }

    public String getEtaText() {
        return etaText;
    }

    public void setEtaText(String etaText) {
        this.etaText = etaText;
    }

    public String getExitDirectionInfo() {
        return exitDirectionInfo;
    }

    public void setExitDirectionInfo(String exitDirectionInfo) {
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public String getExitNameInfo() {
        return exitNameInfo;
    }

    public void setExitNameInfo(String exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getLimitedSpeed() {
        return limitedSpeed;
    }

    public void setLimitedSpeed(int limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public boolean getNewCamera() {
        return newCamera;
    }

    public void setNewCamera(boolean newCamera) {
        this.newCamera = newCamera;
    }

    public int getNewIcon() {
        return newIcon;
    }

    public void setNewIcon(int newIcon) {
        this.newIcon = newIcon;
    }

    public int getNextNextAddIcon() {
        return nextNextAddIcon;
    }

    public void setNextNextAddIcon(int nextNextAddIcon) {
        this.nextNextAddIcon = nextNextAddIcon;
    }

    public String getNextNextRoadName() {
        return nextNextRoadName;
    }

    public void setNextNextRoadName(String nextNextRoadName) {
        this.nextNextRoadName = nextNextRoadName;
    }

    public int getNextNextTurnIcon() {
        return nextNextTurnIcon;
    }

    public void setNextNextTurnIcon(int nextNextTurnIcon) {
        this.nextNextTurnIcon = nextNextTurnIcon;
    }

    public boolean getNextRoadNOAOrNot() {
        return nextRoadNOAOrNot;
    }

    public void setNextRoadNOAOrNot(boolean nextRoadNOAOrNot) {
        this.nextRoadNOAOrNot = nextRoadNOAOrNot;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public int getNextRoadProgressPrecent() {
        return nextRoadProgressPrecent;
    }

    public void setNextRoadProgressPrecent(int nextRoadProgressPrecent) {
        this.nextRoadProgressPrecent = nextRoadProgressPrecent;
    }

    public int getNextSapaDist() {
        return nextSapaDist;
    }

    public void setNextSapaDist(int nextSapaDist) {
        this.nextSapaDist = nextSapaDist;
    }

    public String getNextSapaDistAuto() {
        return nextSapaDistAuto;
    }

    public void setNextSapaDistAuto(String nextSapaDistAuto) {
        this.nextSapaDistAuto = nextSapaDistAuto;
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

    public int getNextSegRemainDis() {
        return nextSegRemainDis;
    }

    public void setNextSegRemainDis(int nextSegRemainDis) {
        this.nextSegRemainDis = nextSegRemainDis;
    }

    public String getNextSegRemainDisAuto() {
        return nextSegRemainDisAuto;
    }

    public void setNextSegRemainDisAuto(String nextSegRemainDisAuto) {
        this.nextSegRemainDisAuto = nextSegRemainDisAuto;
    }

    public int getNextSegRemainTime() {
        return nextSegRemainTime;
    }

    public void setNextSegRemainTime(int nextSegRemainTime) {
        this.nextSegRemainTime = nextSegRemainTime;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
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

    public int getRouteRemainDis() {
        return routeRemainDis;
    }

    public void setRouteRemainDis(int routeRemainDis) {
        this.routeRemainDis = routeRemainDis;
    }

    public String getRouteRemainDistanceAuto() {
        return routeRemainDistanceAuto;
    }

    public void setRouteRemainDistanceAuto(String routeRemainDistanceAuto) {
        this.routeRemainDistanceAuto = routeRemainDistanceAuto;
    }

    public int getRouteRemainTime() {
        return routeRemainTime;
    }

    public void setRouteRemainTime(int routeRemainTime) {
        this.routeRemainTime = routeRemainTime;
    }

    public String getRouteRemainTimeAuto() {
        return routeRemainTimeAuto;
    }

    public void setRouteRemainTimeAuto(String routeRemainTimeAuto) {
        this.routeRemainTimeAuto = routeRemainTimeAuto;
    }

    public int getRouteRemainTrafficLightNum() {
        return routeRemainTrafficLightNum;
    }

    public void setRouteRemainTrafficLightNum(int routeRemainTrafficLightNum) {
        this.routeRemainTrafficLightNum = routeRemainTrafficLightNum;
    }

    public int getSapaDist() {
        return sapaDist;
    }

    public void setSapaDist(int sapaDist) {
        this.sapaDist = sapaDist;
    }

    public String getSapaDistAuto() {
        return sapaDistAuto;
    }

    public void setSapaDistAuto(String sapaDistAuto) {
        this.sapaDistAuto = sapaDistAuto;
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

    public int getSegAssistantAction() {
        return segAssistantAction;
    }

    public void setSegAssistantAction(int segAssistantAction) {
        this.segAssistantAction = segAssistantAction;
    }

    public int getSegRemainDis() {
        return segRemainDis;
    }

    public void setSegRemainDis(int segRemainDis) {
        this.segRemainDis = segRemainDis;
    }

    public String getSegRemainDisAuto() {
        return segRemainDisAuto;
    }

    public void setSegRemainDisAuto(String segRemainDisAuto) {
        this.segRemainDisAuto = segRemainDisAuto;
    }

    public int getSegRemainTime() {
        return segRemainTime;
    }

    public void setSegRemainTime(int segRemainTime) {
        this.segRemainTime = segRemainTime;
    }

    public int getTrafficLightNum() {
        return trafficLightNum;
    }

    public void setTrafficLightNum(int trafficLightNum) {
        this.trafficLightNum = trafficLightNum;
    }

    public Bitmap getTurnIconBitmap() {
        return turnIconBitmap;
    }

    public void setTurnIconBitmap(Bitmap turnIconBitmap) {
        this.turnIconBitmap = turnIconBitmap;
    }

    public int getTurnIconHeight() {
        return turnIconHeight;
    }

    public void setTurnIconHeight(int turnIconHeight) {
        this.turnIconHeight = turnIconHeight;
    }

    public int getTurnIconWidth() {
        return turnIconWidth;
    }

    public void setTurnIconWidth(int turnIconWidth) {
        this.turnIconWidth = turnIconWidth;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getViaPOIArrivalTime() {
        return viaPOIArrivalTime;
    }

    public void setViaPOIArrivalTime(String viaPOIArrivalTime) {
        this.viaPOIArrivalTime = viaPOIArrivalTime;
    }

    public int getViaPOIdistance() {
        return viaPOIdistance;
    }

    public void setViaPOIdistance(int viaPOIdistance) {
        this.viaPOIdistance = viaPOIdistance;
    }

    public int getViaPOItime() {
        return viaPOItime;
    }

    public void setViaPOItime(int viaPOItime) {
        this.viaPOItime = viaPOItime;
    }

    @Override
    public String toString() {
        return "GuideInfoModel{" + "addIcon=" + addIcon + ", "
                + "arrivePOILatitude=" + arrivePOILatitude + ", "
                + "arrivePOILongitude=" + arrivePOILongitude + ", "
                + "arrivePOIType=" + arrivePOIType + ", "
                + "cameraDist=" + cameraDist + ", "
                + "cameraID=" + cameraID + ", "
                + "cameraIndex=" + cameraIndex + ", "
                + "cameraPenalty=" + cameraPenalty + ", "
                + "cameraSpeed=" + cameraSpeed + ", "
                + "cameraType=" + cameraType + ", "
                + "carDirection=" + carDirection + ", "
                + "carLatitude=" + carLatitude + ", "
                + "carLongitude=" + carLongitude + ", "
                + "curPointNum=" + curPointNum + ", "
                + "curRoadName=" + curRoadName + ", "
                + "curSegNum=" + curSegNum + ", "
                + "curSpeed=" + curSpeed + ", "
                + "endPOIAddr=" + endPOIAddr + ", "
                + "endPOICityName=" + endPOICityName + ", "
                + "endPOIDistrictName=" + endPOIDistrictName + ", "
                + "endPOILatitude=" + endPOILatitude + ", "
                + "endPOILongitude=" + endPOILongitude + ", "
                + "endPOIName=" + endPOIName + ", "
                + "endPOIType=" + endPOIType + ", "
                + "etaText=" + etaText + ", "
                + "exitDirectionInfo=" + exitDirectionInfo + ", "
                + "exitNameInfo=" + exitNameInfo + ", "
                + "icon=" + icon + ", "
                + "limitedSpeed=" + limitedSpeed + ", "
                + "newCamera=" + newCamera + ", "
                + "newIcon=" + newIcon + ", "
                + "nextNextAddIcon=" + nextNextAddIcon + ", "
                + "nextNextRoadName=" + nextNextRoadName + ", "
                + "nextNextTurnIcon=" + nextNextTurnIcon + ", "
                + "nextRoadNOAOrNot=" + nextRoadNOAOrNot + ", "
                + "nextRoadName=" + nextRoadName + ", "
                + "nextRoadProgressPrecent=" + nextRoadProgressPrecent + ", "
                + "nextSapaDist=" + nextSapaDist + ", "
                + "nextSapaDistAuto=" + nextSapaDistAuto + ", "
                + "nextSapaName=" + nextSapaName + "}";
    }
}
