package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The plugin host of the native surface: takes the activity, map and UI life-cycle events and
 * the main-page status events and hands them to the attached plugins.
 */
public interface PluginController {
    void AUTO_MODE_DAY();

    void AUTO_MODE_NIGHT();

    void CHILD_PAGE();

    void ENTER_WARN();

    void EXSCREEN_FIRST_DRAW();

    void FIRST_DRAW();

    void FOREGROUND(boolean foreground);

    void GFRAME_FIRST_DRAW();

    void GUIDING_START(int naviType);

    void GUIDING_STOP(int naviType);

    void INFO_MAPRENDER_STATE(MainPageStatus.MapRenderStatus status);

    void MAIN_PAGE();

    void START_FINISH();

    /** The plugins attached now. */
    List<BaseInterface> getPluginsAttached();

    void onActivityCreated();

    void onActivityDestroyed();

    void onActivityPaused();

    void onActivityResumed();

    void onActivityStarted();

    void onActivityStopped();

    void onApplicationCreated(Context context);

    void onMapCreated();

    void onMapDestroyed();

    void onMapRedrawNeeded();

    void onMapSizeChanged(int width, int height);

    void onUICreated();

    void onUIDestroyed();

    void onUISizeChanged(int width, int height);

    void onViewInflated();

    void onWindowFocusChanged(boolean hasFocus, MainPageStatus.MapRenderStatus mapRenderStatus);
}
