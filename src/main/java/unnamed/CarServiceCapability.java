package unnamed;

import android.content.Context;

/**
 * Vehicle role of the car service: connection to the car, vehicle speed, the instrument cluster
 * and auxiliary navigation screens.
 */
public interface CarServiceCapability {
    void connectCar(Context context);

    void initCarSpeed();

    boolean initAuxiliaryNavigation();

    void startCluster();

    void stopCluster();

    void stopDimRender();
}
