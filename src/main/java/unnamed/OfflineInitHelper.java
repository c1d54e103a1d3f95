package unnamed;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The steps of the offline data initialisation that touch the rest of the module: the state it
 * starts from, the update state it finds, and the module's states once it is complete.
 */
public final class OfflineInitHelper {
    private OfflineInitHelper() {
    }

    /** Forgets what the last initialisation found (city list, update state). */
    public static void clearInitInfo() {
        AutoOfflineConfig.mapCityCategories = new ArrayList<CityCategory>();
        DataDownloadState.clear();
    }

    /**
     * Before a run: the storage path is read again (it may have changed), the data folders are
     * made, and the map and city parts of the module are not ready until the run completes.
     */
    public static void prepareInit() {
        AutoOfflineCityInfo.clear();
        new File(OfflinePathUtil.getDirPath()).mkdirs();
        OfflineInitManager manager = OfflineInitManager.getInstance();
        manager.mapStatus = OfflineInitManager.STATE_NONE;
        manager.cityStatus = OfflineInitManager.STATE_NONE;
    }

    /** The junction view data that has updates. */
    public static void updateRoadList(List<CityInfo> updateList) {
        DataDownloadState.updateRoadList(updateList);
    }

    /** The city packages as the initialisation left them. */
    public static void updateMetadataList(ArrayList<MaterialMetadata> metadataList) {
        DataDownloadState.updateMetadata(metadataList);
    }

    /** Both the map data and the junction view data are initialised: the module's parts are ready. */
    public static void onInitComplete() {
        OfflineInitManager manager = OfflineInitManager.getInstance();
        manager.mapStatus = OfflineInitManager.STATE_DONE;
        manager.cityStatus = OfflineInitManager.STATE_DONE;
        manager.dataInitState = OfflineInitManager.STATE_DONE;
        Logger2.log("offline init complete, map update = {?}, road update = {?}",
                DataDownloadState.hasMapUpdate(), DataDownloadState.hasRoadEnlargeUpdate());
        OfflineNotifier.getInstance().notifyDataChanged(null);
    }
}
