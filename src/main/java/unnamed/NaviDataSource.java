package unnamed;

/**
 * What the guidance knows now, for the views that show it.
 */
public interface NaviDataSource {

    /** The name of the road the car is on; empty when unknown. */
    String getCurrentRoadName();
}
