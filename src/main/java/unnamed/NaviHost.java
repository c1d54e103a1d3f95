package unnamed;

import android.view.View;

import com.autonavi.minimap.map.BaseMapContainer;

/**
 * What hosts a navigation page: the map container it draws on, the page's main and top views, and
 * whether the map is up and running.
 */
public class NaviHost {
    public BaseMapContainer mMapContainer;
    public View mMainView;
    public View mTopView;
    private boolean running;

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
