/*
 * Gathers six ScreenEventCallbacks arrays from other classes into one static two-dimensional table
 * in a fixed order, so each can be reached by row index.
 */
package unnamed;

public abstract class PropertyTables extends BaseService {
    public static final ScreenEventCallbacks[][] tables = {
            SatelliteTypeTable.satelliteRules,
            SatellitePrnConverters.converters,
            SatelliteCategoryMapper.snrFuncs,
            DisplayEventTable.table,
            LocationProviderRegistry.providers,
            MapMatchFeedbackRepository.mapMatchCallbacks
    };
}
