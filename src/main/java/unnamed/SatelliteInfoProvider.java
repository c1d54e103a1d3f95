/*
 * Classifies satellites by PRN: values 201 to 299 are reported as the EXTENDED type and shown with
 * 200 subtracted, so 205 shows as 5; others pass through as DEFAULT.
 */
package unnamed;

public class SatelliteInfoProvider extends AutoLiteChannel {
   public AutoLiteChannel asBaseProvider() {
      return this;
   }

   @Override
   public int getSatelliteType(int prn) {
      if (prn > 200 && prn < 300) {
         return SatelliteTypes.EXTENDED;
      } else {
         return SatelliteTypes.DEFAULT;
      }
   }

   @Override
   public int getSatellitePrnForShow(int prn) {
      if (prn > 200 && prn < 300) {
         prn -= 200;
      }

      return prn;
   }

   @Override
   public String getStringValue(int key) {
      return super.getStringValue(key);
   }
}
