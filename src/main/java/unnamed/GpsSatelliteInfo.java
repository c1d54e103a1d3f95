package unnamed;

public class GpsSatelliteInfo extends BaseInteraction {

  // PRNs of 160 and above belong to the second satellite type and are shown without the offset
  @Override
  public int getSatellitePrnForShow(int sateId) {
    if (sateId >= 160) {
      return sateId - 160;
    }
    return sateId;
  }

  /**
   * Uses the same 160 boundary as the shown PRN. For example, 165 is secondary and shown as 5.
   */
  @Override
  public int getSatelliteType(int sateId) {
    return sateId < 160 ? SatelliteTypes.PRIMARY : SatelliteTypes.SECONDARY;
  }
}
