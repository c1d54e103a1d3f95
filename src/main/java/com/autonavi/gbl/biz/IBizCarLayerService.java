package com.autonavi.gbl.biz;

import com.autonavi.gbl.biz.model.CarLocation;
import com.autonavi.gbl.biz.observer.IBizCarLayerObserver;
import com.autonavi.gbl.common.model.Coord3DDouble;

/**
 * The car marker of the biz layer: its position, style, scale and visibility.
 */
public interface IBizCarLayerService {

    void setCarPosition(CarLocation carLocation);

    CarLocation getCarLocation();

    void updateGpsStatus(boolean gpsSuccess);

    void updateCarStyle(int carStyle);

    void updateScaleCarStyle(float scale);

    void setCarOverlayVisible(boolean visible);

    void setCarClickEnable(boolean enable);

    void setItemVisible(int itemType, boolean visible);

    void setEndPoint(Coord3DDouble endPoint);

    void setCarAnimationSwitch(boolean open);

    void setMaxCameraDegree(float degree);

    boolean setCarScaleByMapLevel(float[] carScale);

    void addBizCarLayerObserver(IBizCarLayerObserver observer);

    void removeBizCarLayerObserver(IBizCarLayerObserver observer);
}
