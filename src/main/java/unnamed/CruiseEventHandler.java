package unnamed;

import com.autonavi.gbl.base.guide.P20CarLocation;
import com.autonavi.gbl.base.guide.cruise.CruiseClickListener;
import com.autonavi.gbl.base.guide.cruise.CruiseEventObserver;

/**
 * Receives the cruise layer's events and hands them to the listeners the app set: car marker taps
 * to clickListener, car positions to eventObserver. stateListener is the listener told when
 * cruising starts and stops. A listener left null drops its events.
 */
public class CruiseEventHandler implements CruiseClickListener, CruiseEventObserver {
    public volatile CruiseEventObserver eventObserver;
    public volatile CruiseClickListener clickListener;
    public volatile CruiseStateListener stateListener;
    /** The car-marker handler of the car position manager: told of taps on the car marker too. */
    public volatile CarOverlayCallback cruiseCallback;
    /** Set when the main-map manager released the cruise layer: events after that are dropped. */
    public volatile boolean released;

    @Override
    public void onCarOverlayClick() {
        if (released) {
            return;
        }
        CruiseClickListener listener = clickListener;
        if (listener != null) {
            listener.onCarOverlayClick();
        }
        CarOverlayCallback callback = cruiseCallback;
        if (callback != null) {
            callback.onCarOverlayClick();
        }
    }

    @Override
    public void carPositionCallBack(P20CarLocation location) {
        if (released) {
            return;
        }
        CruiseEventObserver observer = eventObserver;
        if (observer != null) {
            observer.carPositionCallBack(location);
        }
    }
}
