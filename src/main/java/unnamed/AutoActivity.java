package unnamed;

import com.autonavi.service.inter.IFragmentContainerManager;
import android.app.Activity;
import android.content.Context;

/**
 * The activity that hosts the app's pages (the map activity). Pages reach their host and the
 * module services through it; the app's activity lifecycle reporting treats only activities of
 * this type as the navigation screen.
 */
public interface AutoActivity {

    /**
     * The module service registered under the name, or null.
     */
    Object getService(String name);

    /**
     * Same lookup as getService.
     */
    Object getServiceByName(String name);

    /**
     * The registry of the module services (the application).
     */
    ModuleRegistry getServiceRegistry();

    Context getContext();

    Activity getActivity();

    /**
     * Closes the navigation screen; with exitApp true the app's session ends as well.
     */
    void finishAuto(boolean exitApp);

    /**
     * Leaves the app: with exitProcess false only the app's activities are finished, with true
     * the process ends too.
     */
    void exitApp(boolean exitProcess);

    /**
     * Called by the main map page once the map has drawn its first frame.
     */
    void onFirstFrameDrawn();

    /**
     * Whether the main map page has drawn its first frame (onFirstFrameDrawn was called).
     */
    boolean isFirstFrameDrawn();

    /**
     * The map of the activity's pages (the main map's controller).
     */
    MapView getDelegate();

    /**
     * The page stack service of the activity's pages.
     */
    IFragmentContainerManager getFragmentContainerManager();

    /**
     * Where the activity's pages look services up: the activity itself.
     */
    default AutoActivity getServiceHost() {
        return this;
    }
}
