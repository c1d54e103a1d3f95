package unnamed;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;

import java.util.List;

/**
 * Whether the downloaded offline data has updates: the city map packages (a downloaded package
 * whose server version is newer has persistence status 9) and the junction view data (F840_DM's
 * update list). The pages read it for their red dots and refresh marks; each change is told to
 * OfflinePromptManager's listeners.
 */
public final class DataDownloadState {
    /** Persistence status of a downloaded package that the server has a newer version of. */
    public static final int STATUS_HAS_UPDATE = 9;

    private static volatile boolean mapUpdate;
    private static volatile boolean roadUpdate;

    private DataDownloadState() {
    }

    /** Reads the state again from the offline database and the junction view data, and tells the listeners. */
    public static void refresh() {
        mapUpdate = hasUpdate(MaterialMetadataDbManager.getInstance().getAllMetadata());
        roadUpdate = !F840_DM.getInstance().getUpdateList().isEmpty();
        notifyListeners();
    }

    /** Takes the state of the city maps from the packages. */
    public static void updateMetadata(List<MaterialMetadata> metadataList) {
        mapUpdate = hasUpdate(metadataList);
        notifyListeners();
    }

    /** Takes the state of the junction view data from its update list. */
    public static void updateRoadList(List<CityInfo> updateList) {
        roadUpdate = updateList != null && !updateList.isEmpty();
        notifyListeners();
    }

    /** Forgets the state (nothing has an update). */
    public static void clear() {
        mapUpdate = false;
        roadUpdate = false;
        notifyListeners();
    }

    public static boolean hasMapUpdate() {
        return mapUpdate;
    }

    public static boolean hasRoadEnlargeUpdate() {
        return roadUpdate;
    }

    public static boolean hasMapRedPoint() {
        return mapUpdate;
    }

    public static boolean hasRoadRedPoint() {
        return roadUpdate;
    }

    public static boolean showMapRefresh() {
        return mapUpdate;
    }

    public static boolean showRoadRefresh() {
        return roadUpdate;
    }

    private static boolean hasUpdate(List<MaterialMetadata> metadataList) {
        if (metadataList == null) {
            return false;
        }
        for (MaterialMetadata metadata : metadataList) {
            Integer category = metadata.getCategory();
            Integer status = metadata.getPersistenceStatus();
            if (category != null && category.intValue() == MapCityItem.CATEGORY_MAP
                    && status != null && status.intValue() == STATUS_HAS_UPDATE) {
                return true;
            }
        }
        return false;
    }

    private static void notifyListeners() {
        OfflinePromptManager.getInstance().notifyState(mapUpdate, roadUpdate);
    }
}
