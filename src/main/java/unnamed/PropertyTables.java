package unnamed;

public abstract class PropertyTables extends BaseService {
    /**
     * Row order fixes each table's index; appending keeps existing indices unchanged.
     */
    public static final ScreenEventCallbacks[][] tables = {
            SatelliteTypeTable.table,
            SatellitePrnConverters.table,
            SatelliteCategoryMapper.table,
            DisplayEventTable.table,
            LocationProviderRegistry.table,
            ScreenCallbackTable.table
    };
}
