package unnamed;

import com.autonavi.gbl.base.guide.CarMarkStyle;

/**
 * Told when the cruise layer's car marker is tapped; supplies the markers the car is drawn with
 * for a marker type.
 */
public interface CarOverlayCallback {
    void onCarOverlayClick();

    CarMarkStyle getCarMarkStyle(int type);
}
