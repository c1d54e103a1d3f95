/*
 * Classifies satellite numbers from the map as BEIDOU for 201–237 and 401–437, and as DEFAULT
 * otherwise; only 201–237 are shown with 200 subtracted.
 */
package unnamed;

public class SatelliteTypeResolver extends BaseInteraction {

  private static final int SATNUM_BEIDOU_BEGIN = 200;

  @Override
  public int getSatellitePrnForShow(final int satellitePrnFromMap) {
    // For example, 205 shows as 5, and 405 stays 405.
    return (satellitePrnFromMap > 200 && satellitePrnFromMap <= 237) ? (satellitePrnFromMap - SATNUM_BEIDOU_BEGIN)
        : satellitePrnFromMap;
  }

  @Override
  public int getSatelliteType(final int satellitePrnFromMap) {
    return (satellitePrnFromMap > 200 && satellitePrnFromMap <= 237)
        || (satellitePrnFromMap > 400 && satellitePrnFromMap <= 437) ? SatelliteTypes.BEIDOU : SatelliteTypes.DEFAULT;
  }
}
