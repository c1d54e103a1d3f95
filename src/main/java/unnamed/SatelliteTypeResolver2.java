/*
 * Maps satellite ids 201 through 230 to BEIDOU and every other id to DEFAULT.
 */
package unnamed;

public class SatelliteTypeResolver2 extends BaseInteraction {
    @Override
    public int getSatelliteType(int type) {
        return (type > 200 && type < 231) ? SatelliteTypes.BEIDOU : SatelliteTypes.DEFAULT;
    }
}
