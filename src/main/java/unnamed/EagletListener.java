/*
 * Implements TrafficToggleControl by routing its methods to startup steps. start and close call
 * EagletStartUp.handleStartUp with codes 5 and 4 and the files directory, and stop reports
 * application init to AutoLoader. setEnabled and setAutoPlay send AutoLoader state updates only
 * when their flag is true, and checkFlag reads a boolean from ConfigManager2. The remaining
 * methods only log.
 */
package unnamed;

import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.jni.EagletStartUp;

public class EagletListener implements TrafficToggleControl {

    @Override
    public void start() {
        EagletStartUp.handleStartUp(5, PathUtils.getFilesDirPath());
    }

    @Override
    public void stop() {
        Logger2.log("Eaglet", "onEagletApplicationInited");
        AutoLoader.onApplicationInited();
    }

    @Override
    public void setMute(boolean before) {
        Logger2.log("Eaglet", "onEagletActivityDestroyed, before:{?}", Boolean.valueOf(before));
    }

    @Override
    public void pause() {
        Logger2.log("Eaglet", "onEagletSurfaceCreated");
    }

    @Override
    public void setNightMode(boolean before) {
        Logger2.log("Eaglet", "onEagletActivityCreated, before:{?}", Boolean.valueOf(before));
    }

    @Override
    public void setEnabled(boolean before) {
        Logger2.log("Eaglet", "onEagletActivityStarted, before:{?}", Boolean.valueOf(before));
        if (before) {
            // Differs from setAutoPlay only in the second argument, 0 here and 1 there.
            AutoLoader.getInstance().updateState(1, 0);
        }
    }

    @Override
    public void setVisible(boolean before) {
        Logger2.log("Eaglet", "onEagletActivityResumed, before:{?}", Boolean.valueOf(before));
    }

    @Override
    public void resume() {
        Logger2.log("Eaglet", "onEagletApplicationInitStarted");
    }

    @Override
    public void reset() {
        // With crash debugging on, the runnable posted below throws a NullPointerException after
        // 60000 ms on whatever thread runs it.
        if (DiagnosticUtils.isCrashDebug()) {
            AppContext.getInstance().postDelayed2(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    throw null;
                }
            }, 60000L);
        }
    }

    @Override
    public void setLocked(boolean before) {
        Logger2.log("Eaglet", "onEagletActivityPaused, before:{?}", Boolean.valueOf(before));
    }

    @Override
    public void refresh() {
        Logger2.log("Eaglet", "onEagletSurfaceChanged");
    }

    @Override
    public void clear() {
        Logger2.log("Eaglet", "onEagletSurfaceDestroyed");
    }

    @Override
    public void setAutoPlay(boolean before) {
        Logger2.log("Eaglet", "onEagletActivityStoped, before:{?}", Boolean.valueOf(before));
        if (before) {
            AutoLoader.getInstance().updateState(1, 1);
        }
    }

    @Override
    public void close() {
        Logger2.log("Eaglet", "onEagletBackgroundServiceStarted");
        EagletStartUp.handleStartUp(4, PathUtils.getFilesDirPath());
    }

    @Override
    public boolean checkFlag(String key, boolean defaultValue) {
        // Returns defaultValue when the function config has no value for key.
        boolean value = ConfigManager2.getInstance().getBoolean(key, defaultValue);
        Logger2.log("Eaglet", "getBoolFunConfig" + key + " : " + value);
        return value;
    }
}
