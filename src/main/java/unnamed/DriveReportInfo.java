package unnamed;

/**
 * A snapshot of the trip being shared: start, end, via points, the car's position (longitude x,
 * latitude y), names, distances in meters, time left in seconds, speed and route method.
 */
public class DriveReportInfo {
    public String id;
    public double startX;
    public double startY;
    public double endX;
    public double endY;
    /** The via points as "x,y" pairs joined by ";". */
    public String viaPoints = "";
    public double x;
    public double y;
    public String startPoiName = "";
    public String endPoiName = "";
    public int totalDistance;
    public int residualDistance;
    public int leftTime;
    public int speed;
    public int option;
}
