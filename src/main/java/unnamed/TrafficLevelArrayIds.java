/*
 * Holds a single integer id constant named traffic_status_names.
 */
package unnamed;

public abstract class TrafficLevelArrayIds {
    public static final int traffic_status_names = 2130837504;
}
