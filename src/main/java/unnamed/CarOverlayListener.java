package unnamed;

import com.autonavi.gbl.base.guide.CarMarkStyle;
import com.autonavi.gbl.base.guide.P20CarLocation;

/**
 * Told about the car marker of the map view: taps on it and where it is drawn; supplies the
 * markers the car is drawn with for a car mode.
 */
public interface CarOverlayListener {
    void onCarOverlayClick();

    void onCarPosition(P20CarLocation location);

    CarMarkStyle getCarMarkStyle(int carMode);
}
