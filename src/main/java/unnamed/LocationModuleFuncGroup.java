/*
 * Function table for the location module. It takes its callback repository from
 * PropertyTables.tables, declares six positions and tags itself "LocationModuleFuncGroup". The
 * nested interfaces each extend ScreenEventCallbacks and declare provider hooks for displayed
 * satellite PRN and SNR values, satellite type, map-match feedback text, mount angle and
 * dead-reckoning position.
 */
package unnamed;

import android.location.Location;

import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;

/**
 * 定位模块功能组。
 *
 */
public class LocationModuleFuncGroup extends AdapterFuncTable {

    @Override
    public ScreenEventCallbacks[][] getFuncRepository() {
        return PropertyTables.tables;
    }

    @Override
    public int getPositionCount() {
        return 6;
    }

    @Override
    public String createTag() {
        return "LocationModuleFuncGroup";
    }

    /**
     * 获取卫星PRN号。
     *
     */
    public interface SatellitePrnProvider extends ScreenEventCallbacks {
        /**
         * 由原始卫星PRN，获取显示所使用的PRN。
         *
         * @param oriPrn:  原始卫星PRN。
         */
        public int getSatellitePrnForShow(int oriPrn);
    }

    /**
     * 获取用于显示的信噪比(Signal Noise Ratio)。
     */
    public interface SnrProvider extends ScreenEventCallbacks {

        /**
         * Converts a raw SNR reading for satellite prn into the integer shown to the user.
         */
        public int getSNRForShow(int prn, float oriSnr1);
    }

    /**
     * 获取卫星类型。
     */
    public interface SatelliteTypeProvider extends ScreenEventCallbacks {

        /**
         * @return 卫星类型。
         */
        public int getSatelliteType(int prn);
    }

    public interface MapMatchFeedbackProvider extends ScreenEventCallbacks {
        /**
         * Produces a String from the given map-match feedback info.
         */
        public String getMapMatchFeedbackInfo(LocMMFeedbackInfo mmFeedbackInfo);
    }

    /**
     * MountAngle。
     */
    public interface MountAngleProvider extends ScreenEventCallbacks {
        /**
         * @return MountAngle info
         */
        public LocMountAngle getMountAngleInfo();
    }

    /**
     * Dr Position。
     */
    public interface DrPosProvider extends ScreenEventCallbacks {
        /**
         * @return DR info
         */
        public LocDrPos getDrPos(Location location);
    }
}
