package unnamed;

import com.autonavi.gbl.base.guide.CarLocation;
import com.autonavi.gbl.guide.GuideService;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.observer.GNaviObserver;
import com.autonavi.gbl.pos.LocListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs a navigation on the guidance engine (real or simulated) and keeps the pages that listen to it:
 * guidance observers (GNaviObserver, told when the navigation stops) and car-position listeners (LocListener).
 */
public class NaviController {
    private static final String TAG = "NaviController";

    private static NaviController instance;

    /** The engine's guidance service; null until the engine has started. */
    public GuideService mGuideService;

    private final List<GNaviObserver> observers = new CopyOnWriteArrayList<GNaviObserver>();
    private final List<LocListener> locListeners = new CopyOnWriteArrayList<LocListener>();
    private final Map<String, String> values = new HashMap<String, String>();
    private boolean naviStarted;
    private boolean paused;
    private int naviType = -1;
    private int simSpeed;

    public static synchronized NaviController getInstance() {
        if (instance == null) {
            instance = new NaviController();
        }
        if (instance.mGuideService == null) {
            instance.mGuideService = NaviManager.getInstance().guideService;
        }
        return instance;
    }

    public static void log(String message) {
        Logger.log(TAG, message);
    }

    public boolean startNavi(int type) {
        if (mGuideService == null) {
            mGuideService = NaviManager.getInstance().guideService;
        }
        if (mGuideService == null) {
            log("startNavi: no guide service");
            return false;
        }
        naviStarted = mGuideService.startNavi(type);
        naviType = naviStarted ? type : -1;
        paused = false;
        log("startNavi type=" + type + " started=" + naviStarted);
        return naviStarted;
    }

    public boolean isNaviStarted() {
        return naviStarted;
    }

    public int getNaviType() {
        return naviType;
    }

    public void pauseNavi() {
        if (naviStarted && mGuideService != null) {
            log("pauseNavi");
            mGuideService.pauseNavi();
            paused = true;
        }
    }

    public void resumeNavi() {
        if (naviStarted && mGuideService != null) {
            log("resumeNavi");
            mGuideService.resumeNavi();
            paused = false;
        }
    }

    public void stopNavi() {
        if (!naviStarted) {
            return;
        }
        if (mGuideService != null) {
            mGuideService.stopNavi();
        }
        naviStarted = false;
        paused = false;
        naviType = -1;
        for (GNaviObserver observer : observers) {
            observer.onNaviStopped();
        }
    }

    /** Speed of the simulated car, in km/h. */
    public void setSimSpeed(int speed) {
        this.simSpeed = speed;
        setValue("SimSpeed", String.valueOf(speed));
    }

    /** A setting of the navigation (e.g. "IsDayFlag"), kept for the engine and the pages. */
    public synchronized void setValue(String key, String value) {
        values.put(key, value);
    }

    public void addObserver(GNaviObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(GNaviObserver observer) {
        observers.remove(observer);
    }

    public void addLocListener(LocListener listener) {
        if (listener != null && !locListeners.contains(listener)) {
            locListeners.add(listener);
        }
    }

    public void removeLocListener(LocListener listener) {
        locListeners.remove(listener);
    }
}
