/*
 * Callback for a named road and two kinds of typed map points.
 */
package unnamed;

public interface ISLListener {

    void notifyISLRoadInfo(String name, int type);

    void notifyISLJctWayInfo(double latitude, double longitude, int type);

    void notifyISLElecInfo(double latitude, double longitude, int type, int value);
}
