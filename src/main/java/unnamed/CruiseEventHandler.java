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

    @Override
    public void onCarOverlayClick() {
        CruiseClickListener listener = clickListener;
        if (listener != null) {
            listener.onCarOverlayClick();
        }
    }

    @Override
    public void carPositionCallBack(P20CarLocation location) {
        CruiseEventObserver observer = eventObserver;
        if (observer != null) {
            observer.carPositionCallBack(location);
        }
    }
}
