package unnamed;

import android.text.TextUtils;

import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The route preference (method string, e.g. "2|4") of the route requests: the one the user set,
 * or the given default when none is set.
 */
public final class RouteMethodUtil {

    private RouteMethodUtil() {
    }

    /** The user's route preference; defaultMethod when none is saved. */
    public static String getRouteMethod(String defaultMethod) {
        String method = NaviSettings.getRoutePreference();
        return TextUtils.isEmpty(method) ? defaultMethod : method;
    }

    /** The method string of a request made with the given preference ("" or null: the default "0"). */
    public static String fromMethodString(String method) {
        return TextUtils.isEmpty(method) ? "0" : method;
    }

    /**
     * Whether the point lies in a city whose offline map is installed (the offline module finds
     * the city of the point); false without the offline module.
     */
    public static boolean isInRegion(ServiceRegistry registry, double longitude, double latitude) {
        if (registry == null) {
            return false;
        }
        Object service = registry.getService("module_service_offline");
        if (!(service instanceof OfflineModuleService)) {
            return false;
        }
        int adcode = ((OfflineModuleService) service).getAdcode(longitude, latitude);
        return OfflineMapChecker.hasOfflineMap(registry, adcode);
    }

    /**
     * Starts the guidance along the chosen route of the result: the focused path becomes the trip's
     * main path (TripState), the other paths are offered along with it when the result is an
     * alternative (or short) route, the trip's start and end go to the guidance, and the guidance
     * page opens, simulated when simulate is set.
     */
    public static void saveRouteResult(AutoActivity host, ICarRouteResult result, boolean simulate,
            boolean isAlternative, boolean isShort) {
        if (result == null || result.getCalcRouteResult() == null) {
            return;
        }
        PathResult pathResult = result.getCalcRouteResult();
        int focus = result.getFocusRouteIndex();
        VariantPath mainPath = pathResult.getPath(focus);
        List<VariantPath> alternatives = new ArrayList<>();
        if (isAlternative || isShort) {
            for (int i = 0; i < pathResult.getPathCount(); i++) {
                if (i != focus && pathResult.getPath(i) != null) {
                    alternatives.add(pathResult.getPath(i));
                }
            }
        }
        NavigationPath focusPath = result.getFocusNavigationPath();
        boolean offline = focusPath != null ? !focusPath.isOnline : false;
        TripState.getInstance().set(pathResult, mainPath, alternatives, offline);
        // the guidance plans its later routes (new via points, destination) from the trip's start and end
        NaviManager.getInstance().startPoi = result.getFromPOI();
        NaviManager.getInstance().endPoi = result.getToPOI();
        Logger2.log("RouteMethodUtil", "start guidance: path {?}, alternatives {?}, short {?}, simulate {?}", focus,
                alternatives.size(), isShort, simulate);
        Object drive = host != null ? host.getService("module_service_drive")
                : ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_drive");
        if (drive instanceof DriveService) {
            ((DriveService) drive).startGuide(simulate ? 1 : 0, RouteMethodCodec.getNaviType(result.getMethod()));
        }
    }

    /** Starts the simulated guidance along the chosen route of the result (the route detail's demo). */
    public static void startNaviWithResult(AutoActivity host, ICarRouteResult result) {
        saveRouteResult(host, result, true, false, false);
    }
}
