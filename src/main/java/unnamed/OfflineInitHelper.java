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
     * made, the offline database the app ships is put in place when there is none yet, and the
     * map and city parts of the module are not ready until the run completes.
     */
    public static void prepareInit() {
        AutoOfflineCityInfo.clear();
        new File(OfflinePathUtil.getDirPath()).mkdirs();
        OfflineDbAsset.install(OfflineInitManager.getInstance().getOfflineDbPath());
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

    /**
     * Both the map data and the junction view data are initialised: the city list the pages show is
     * made from the run's city categories, the module's parts are ready, and the pages are told.
     */
    public static void onInitComplete() {
        OfflineCityList.groups = toGroups(AutoOfflineConfig.mapCityCategories);
        OfflineInitManager manager = OfflineInitManager.getInstance();
        manager.state = OfflineInitManager.STATE_DONE;
        manager.initState = OfflineInitManager.STATE_DONE;
        manager.primaryInitState = OfflineInitManager.STATE_DONE;
        manager.secondaryInitState = OfflineInitManager.STATE_DONE;
        manager.engineInitState = OfflineInitManager.STATE_DONE;
        manager.mapStatus = OfflineInitManager.STATE_DONE;
        manager.cityStatus = OfflineInitManager.STATE_DONE;
        manager.dataInitState = OfflineInitManager.STATE_DONE;
        Logger2.log("offline init complete, map update = {?}, road update = {?}",
                DataDownloadState.hasMapUpdate(), DataDownloadState.hasRoadEnlargeUpdate());
        OfflineNotifier.getInstance().notifyDataChanged(null);
    }

    /**
     * One group a city category, one city a region of it; a city's status and size are those of
     * its map data package (persistence status 0 none, 8 latest, 9 downloaded with maybe a newer
     * version). A province's own entry heads its group (visible) and is not a city of its own.
     */
    private static List<AutoOfflineGroup> toGroups(List<CityCategory> categories) {
        List<AutoOfflineGroup> groups = new ArrayList<AutoOfflineGroup>();
        for (CityCategory category : categories) {
            AutoOfflineGroup group = new AutoOfflineGroup();
            group.name = category.name;
            group.type = category.type;
            for (MapCityNode node : category.cities) {
                if (!(node instanceof MapCityItem)) {
                    continue;
                }
                MapCityItem item = (MapCityItem) node;
                AutoOfflineCity city = new AutoOfflineCity();
                city.adcode = item.adcode;
                city.name = item.name;
                city.pinyin = item.region.getPinyin();
                city.abbreviation = item.region.getPinyinAddr();
                city.visible = item.nodeType == MapCityNode.TYPE_PROVINCE;
                MaterialMetadata map = item.getMetadata(MapCityItem.CATEGORY_MAP);
                if (map != null) {
                    city.status = map.getPersistenceStatus() == null ? 0 : map.getPersistenceStatus().intValue();
                    city.size = map.getZipSize() == null ? 0L : map.getZipSize().longValue();
                }
                group.items.add(city);
            }
            groups.add(group);
        }
        return groups;
    }
}
