package unnamed;

import com.autonavi.function.carsenesearch.CarSceneData;

/**
 * Receives the scene (sub-POIs such as airport terminals or station entrances) found for a POI;
 * the scene search hands its data in through {@link CarSceneCallback#onSceneData}.
 */
public interface CarSceneResultListener extends CarSceneCallback {
    void onCarSceneResult(CarSceneData carSceneData);

    @Override
    default void onSceneData(CarSceneData data) {
        onCarSceneResult(data);
    }
}
