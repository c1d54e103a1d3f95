package unnamed;

/**
 * Told when the map's city fly-in animation has finished.
 */
public interface CityAnimateListener {
    void onRealCityAnimateFinish();
}
