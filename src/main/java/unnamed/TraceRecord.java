package unnamed;

/**
 * One recorded trip as the track list shows it: id, track file, start time, trip type, start and
 * end place, distance (metres), duration (seconds) and top speed (km/h).
 */
public class TraceRecord {
    public final String id;
    public final String trackFileName;
    public final String startTime;
    public final int rideRunType;
    public final String startPoiName;
    public final String endPoiName;
    public final long runDistance;
    public final long timeInterval;
    public final int maxSpeed;

    public TraceRecord(String id, String trackFileName, String startTime, int rideRunType, String startPoiName,
                       String endPoiName, long runDistance, long timeInterval, int maxSpeed) {
        this.id = id;
        this.trackFileName = trackFileName;
        this.startTime = startTime;
        this.rideRunType = rideRunType;
        this.startPoiName = startPoiName;
        this.endPoiName = endPoiName;
        this.runDistance = runDistance;
        this.timeInterval = timeInterval;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public String toString() {
        return "TraceRecord{id=" + id + ", trackFileName=" + trackFileName + ", startTime=" + startTime
                + ", rideRunType=" + rideRunType + ", start=" + startPoiName + ", end=" + endPoiName
                + ", runDistance=" + runDistance + ", timeInterval=" + timeInterval + ", maxSpeed=" + maxSpeed + '}';
    }
}
