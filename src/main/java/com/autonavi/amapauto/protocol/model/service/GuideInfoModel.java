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

    public int s() {
        return addIcon;
    }

    public void y0(int addIcon) {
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

    public int t() {
        return arrivePOIType;
    }

    public void z0(int arrivePOIType) {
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

    public int u() {
        return cameraIndex;
    }

    public void A0(int cameraIndex) {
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

    public int v() {
        return carDirection;
    }

    public void B0(int carDirection) {
        this.carDirection = carDirection;
    }

    public double w() {
        return carLatitude;
    }

    public void C0(double carLatitude) {
        this.carLatitude = carLatitude;
    }

    public double x() {
        return carLongitude;
    }

    public void D0(double carLongitude) {
        this.carLongitude = carLongitude;
    }

    public int y() {
        return curPointNum;
    }

    public void E0(int curPointNum) {
        this.curPointNum = curPointNum;
    }

    public String getCurRoadName() {
        return curRoadName;
    }

    public void setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
    }

    public int z() {
        return curSegNum;
    }

    public void F0(int curSegNum) {
        this.curSegNum = curSegNum;
    }

    public int A() {
        return curSpeed;
    }

    public void G0(int curSpeed) {
        this.curSpeed = curSpeed;
    }

    public String C() {
        return endPOIAddr;
    }

    public void I0(String endPOIAddr) {
        this.endPOIAddr = endPOIAddr;
    }

    public String D() {
        return endPOICityName;
    }

    public void J0(String endPOICityName) {
        this.endPOICityName = endPOICityName;
    }

    public String E() {
        return endPOIDistrictName;
    }

    public void K0(String endPOIDistrictName) {
        this.endPOIDistrictName = endPOIDistrictName;
    }

    public double F() {
        return endPOILatitude;
    }

    public void L0(double endPOILatitude) {
        this.endPOILatitude = endPOILatitude;
    }

    public double G() {
        return endPOILongitude;
    }

    public void M0(double endPOILongitude) {
        this.endPOILongitude = endPOILongitude;
    }

    public String H() {
        return endPOIName;
    }

    public void N0(String endPOIName) {
        this.endPOIName = endPOIName;
    }

    public int I() {
        return endPOIType;
    }

    public void O0(int endPOIType) {
        this.endPOIType = endPOIType;
    }

    public String J() {
        return etaText;
    }

    public void P0(String etaText) {
        this.etaText = etaText;
    }

    public String K() {
        return exitDirectionInfo;
    }

    public void Q0(String exitDirectionInfo) {
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public String L() {
        return exitNameInfo;
    }

    public void R0(String exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public int M() {
        return icon;
    }

    public void S0(int icon) {
        this.icon = icon;
    }

    public int getLimitedSpeed() {
        return limitedSpeed;
    }

    public void setLimitedSpeed(int limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public boolean N() {
        return newCamera;
    }

    public void T0(boolean newCamera) {
        this.newCamera = newCamera;
    }

    public int getNewIcon() {
        return newIcon;
    }

    public void U0(int newIcon) {
        this.newIcon = newIcon;
    }

    public int P() {
        return nextNextAddIcon;
    }

    public void V0(int nextNextAddIcon) {
        this.nextNextAddIcon = nextNextAddIcon;
    }

    public String Q() {
        return nextNextRoadName;
    }

    public void W0(String nextNextRoadName) {
        this.nextNextRoadName = nextNextRoadName;
    }

    public int R() {
        return nextNextTurnIcon;
    }

    public void X0(int nextNextTurnIcon) {
        this.nextNextTurnIcon = nextNextTurnIcon;
    }

    public boolean S() {
        return nextRoadNOAOrNot;
    }

    public void Y0(boolean nextRoadNOAOrNot) {
        this.nextRoadNOAOrNot = nextRoadNOAOrNot;
    }

    public String T() {
        return nextRoadName;
    }

    public void Z0(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public int U() {
        return nextRoadProgressPrecent;
    }

    public void a1(int nextRoadProgressPrecent) {
        this.nextRoadProgressPrecent = nextRoadProgressPrecent;
    }

    public int V() {
        return nextSapaDist;
    }

    public void b1(int nextSapaDist) {
        this.nextSapaDist = nextSapaDist;
    }

    public String W() {
        return nextSapaDistAuto;
    }

    public void c1(String nextSapaDistAuto) {
        this.nextSapaDistAuto = nextSapaDistAuto;
    }

    public String X() {
        return nextSapaName;
    }

    public void d1(String nextSapaName) {
        this.nextSapaName = nextSapaName;
    }

    public int Y() {
        return nextSapaType;
    }

    public void e1(int nextSapaType) {
        this.nextSapaType = nextSapaType;
    }

    public int Z() {
        return nextSegRemainDis;
    }

    public void f1(int nextSegRemainDis) {
        this.nextSegRemainDis = nextSegRemainDis;
    }

    public String a0() {
        return nextSegRemainDisAuto;
    }

    public void g1(String nextSegRemainDisAuto) {
        this.nextSegRemainDisAuto = nextSegRemainDisAuto;
    }

    public int b0() {
        return nextSegRemainTime;
    }

    public void h1(int nextSegRemainTime) {
        this.nextSegRemainTime = nextSegRemainTime;
    }

    public int c0() {
        return roadType;
    }

    public void i1(int roadType) {
        this.roadType = roadType;
    }

    public int d0() {
        return roundAboutNum;
    }

    public void j1(int roundAboutNum) {
        this.roundAboutNum = roundAboutNum;
    }

    public int e0() {
        return roundAllNum;
    }

    public void k1(int roundAllNum) {
        this.roundAllNum = roundAllNum;
    }

    public int f0() {
        return roundaboutOutAngle;
    }

    public void l1(int roundaboutOutAngle) {
        this.roundaboutOutAngle = roundaboutOutAngle;
    }

    public int g0() {
        return routeAllDis;
    }

    public void m1(int routeAllDis) {
        this.routeAllDis = routeAllDis;
    }

    public int h0() {
        return routeAllTime;
    }

    public void n1(int routeAllTime) {
        this.routeAllTime = routeAllTime;
    }

    public int i0() {
        return routeRemainDis;
    }

    public void o1(int routeRemainDis) {
        this.routeRemainDis = routeRemainDis;
    }

    public String j0() {
        return routeRemainDistanceAuto;
    }

    public void p1(String routeRemainDistanceAuto) {
        this.routeRemainDistanceAuto = routeRemainDistanceAuto;
    }

    public int k0() {
        return routeRemainTime;
    }

    public void q1(int routeRemainTime) {
        this.routeRemainTime = routeRemainTime;
    }

    public String l0() {
        return routeRemainTimeAuto;
    }

    public void r1(String routeRemainTimeAuto) {
        this.routeRemainTimeAuto = routeRemainTimeAuto;
    }

    public int m0() {
        return routeRemainTrafficLightNum;
    }

    public void s1(int routeRemainTrafficLightNum) {
        this.routeRemainTrafficLightNum = routeRemainTrafficLightNum;
    }

    public int getSapaDist() {
        return sapaDist;
    }

    public void setSapaDist(int sapaDist) {
        this.sapaDist = sapaDist;
    }

    public String n0() {
        return sapaDistAuto;
    }

    public void t1(String sapaDistAuto) {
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

    public int o0() {
        return segAssistantAction;
    }

    public void u1(int segAssistantAction) {
        this.segAssistantAction = segAssistantAction;
    }

    public int p0() {
        return segRemainDis;
    }

    public void v1(int segRemainDis) {
        this.segRemainDis = segRemainDis;
    }

    public String q0() {
        return segRemainDisAuto;
    }

    public void w1(String segRemainDisAuto) {
        this.segRemainDisAuto = segRemainDisAuto;
    }

    public int r0() {
        return segRemainTime;
    }

    public void x1(int segRemainTime) {
        this.segRemainTime = segRemainTime;
    }

    public int s0() {
        return trafficLightNum;
    }

    public void y1(int trafficLightNum) {
        this.trafficLightNum = trafficLightNum;
    }

    public Bitmap getTurnIconBitmap() {
        return turnIconBitmap;
    }

    public void z1(Bitmap turnIconBitmap) {
        this.turnIconBitmap = turnIconBitmap;
    }

    public int getTurnIconHeight() {
        return turnIconHeight;
    }

    public void A1(int turnIconHeight) {
        this.turnIconHeight = turnIconHeight;
    }

    public int getTurnIconWidth() {
        return turnIconWidth;
    }

    public void B1(int turnIconWidth) {
        this.turnIconWidth = turnIconWidth;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String v0() {
        return viaPOIArrivalTime;
    }

    public void C1(String viaPOIArrivalTime) {
        this.viaPOIArrivalTime = viaPOIArrivalTime;
    }

    public int w0() {
        return viaPOIdistance;
    }

    public void D1(int viaPOIdistance) {
        this.viaPOIdistance = viaPOIdistance;
    }

    public int x0() {
        return viaPOItime;
    }

    public void E1(int viaPOItime) {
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
