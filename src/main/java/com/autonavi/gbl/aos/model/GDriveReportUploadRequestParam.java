package com.autonavi.gbl.aos.model;

/**
 * The trip report sent while sharing a navigation ("always with"): the share's id, start, end, via
 * points and position now (longitude X, latitude Y), the names of start and end, the distances in
 * meters, the time left in seconds, the speed in km/h, whether the trip ended and the route method.
 */
public class GDriveReportUploadRequestParam extends BLRequestBase {
    public String id;
    public double startX;
    public double startY;
    public double endX;
    public double endY;
    /** The via points as "x,y" pairs joined by ";". */
    public String viaPoints;
    public double X;
    public double Y;
    public String startPoiName;
    public String endPoiName;
    public int totalDistance;
    public int residualDistance;
    public int leftTime;
    public int speed;
    public boolean finished;
    public int option;

    public GDriveReportUploadRequestParam() {
    }

    @Override
    public String logInfo() {
        return "GDriveReportUploadRequestParam id=" + id + " finished=" + finished + " residualDistance="
                + residualDistance + " leftTime=" + leftTime;
    }
}
