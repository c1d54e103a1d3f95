package unnamed;

import com.autonavi.function.carsenesearch.CarSceneData;

/**
 * Receives the car scene (terminals, entrances, exits, parking...) of a POI.
 */
public interface CarSceneCallback {
    void onSceneData(CarSceneData data);
}
