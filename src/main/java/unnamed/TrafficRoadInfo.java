package unnamed;

/**
 * A road of a traffic report: its coordinates (as the server sends them, text), name and
 * direction.
 */
public class TrafficRoadInfo {
    public String x;
    public String y;
    public String name;
    public String direction;
}
