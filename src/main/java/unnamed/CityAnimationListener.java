package unnamed;

/**
 * Told by the map when the animation into a city's 3D view (the "real city" model) has ended.
 */
public interface CityAnimationListener {

    void onRealCityAnimateFinish();
}
