package unnamed;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.util.List;

/**
 * The app's state as the device adapter sees it on the route pages: the last state told to the
 * device (route page entered or left, route calculation started ...), the current route result
 * and its focused route, the route state, and the last along-route search that a device or voice
 * command asked for. States go to the device as {@link AutoStateBroadcast}s through the adapter
 * service.
 */
public class AmapAutoStateManager {
    private static final String TAG = "AmapAutoStateManager";
    private static final AmapAutoStateManager INSTANCE = new AmapAutoStateManager();

    private AmapAutoState state;
    private ICarRouteResult routeData;
    private ICarRouteResult carRouteResult;
    private int focusIndex;
    private int routeState;
    private List<ISearchPoiData> searchResult;
    private int searchIconId;
    private int searchLocate;

    public static AmapAutoStateManager getInstance() {
        return INSTANCE;
    }

    /** The device adapter; null before the adapter service is registered. */
    public ModuleServiceAdapter getAdapter() {
        if (AppContextHolder2.appContext instanceof ServiceRegistry) {
            return (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                    .getService("module_service_adapter");
        }
        return null;
    }

    /** Records the state and tells the device. */
    public void setState(AmapAutoState state) {
        this.state = state;
        Logger2.log(TAG, "setState {?}", state);
        ModuleServiceAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.sendBroadcast(new AutoStateBroadcast(state));
        }
    }

    public AmapAutoState getState() {
        return state;
    }

    public void updateRouteData(ICarRouteResult result) {
        routeData = result;
    }

    public ICarRouteResult getRouteData() {
        return routeData;
    }

    public void updateCarRouteResult(ICarRouteResult result) {
        carRouteResult = result;
    }

    public ICarRouteResult getCarRouteResult() {
        return carRouteResult;
    }

    public void setFocusIndex(int index) {
        focusIndex = index;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public void setRouteState(int routeState) {
        this.routeState = routeState;
    }

    public int getRouteState() {
        return routeState;
    }

    /** Keeps the POIs of an along-route search (null: none found) for the command that asked. */
    public void reportSearchResult(List<ISearchPoiData> pois, int iconId, int locate) {
        searchResult = pois;
        searchIconId = iconId;
        searchLocate = locate;
        Logger2.log(TAG, "reportSearchResult icon={?} count={?} locate={?}", iconId,
                pois == null ? 0 : pois.size(), locate);
    }

    public List<ISearchPoiData> getSearchResult() {
        return searchResult;
    }

    public int getSearchIconId() {
        return searchIconId;
    }

    public int getSearchLocate() {
        return searchLocate;
    }
}
