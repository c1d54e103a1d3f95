package unnamed;

import android.os.Handler;

/**
 * What the surface manager offers its views: the plugins told of every surface and page step,
 * the activity's state, the main page's state, the main-thread handler and the preview builder.
 */
public interface SurfaceEnvironment {

    PluginController getSurfaceMgr();

    ActivityStateHost getStateMachine();

    MainPageStatus getInputManager();

    Handler getHandler();

    PreviewController getViewBuild();

    void reset();

    /** The main page's state (the same as {@link #getInputManager()}). */
    default MainPageStatus getPageState() {
        return getInputManager();
    }

    /** The activity's state (the same as {@link #getStateMachine()}). */
    default ActivityStateHost getActivityState() {
        return getStateMachine();
    }
}
