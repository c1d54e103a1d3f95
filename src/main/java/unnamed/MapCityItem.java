package unnamed;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline city list's node of one region with its data packages (map data, category 0; route
 * data, category 1). Provinces are cut by the server to their leading digits (1-99); code 0 is the
 * whole country.
 */
public class MapCityItem extends MapCityNode {
    public static final int CATEGORY_MAP = 0;
    public static final int CATEGORY_ROUTE = 1;

    public final AdminRegion region;
    public final List<MaterialMetadata> metadataList;

    public MapCityItem(AdminRegion region, List<MaterialMetadata> metadataList) {
        this.region = region;
        this.metadataList = metadataList == null ? new ArrayList<MaterialMetadata>() : metadataList;
        this.name = region.getName();
        Integer code = region.getAdcode();
        this.adcode = code == null ? -1 : code.intValue();
        if (adcode == 0) {
            nodeType = TYPE_NATION;
        } else if (adcode == -1 || (adcode > 0 && adcode < 100)) {
            nodeType = TYPE_PROVINCE;
        } else {
            nodeType = TYPE_CITY;
        }
    }

    /** The region's package of the category; null when it has none. */
    public MaterialMetadata getMetadata(int category) {
        for (MaterialMetadata metadata : metadataList) {
            Integer c = metadata.getCategory();
            if (c != null && c.intValue() == category) {
                return metadata;
            }
        }
        return null;
    }

    /** The region's route planning data package; null when it has none. */
    public MaterialMetadata getRouteMetadata() {
        return getMetadata(CATEGORY_ROUTE);
    }
}
