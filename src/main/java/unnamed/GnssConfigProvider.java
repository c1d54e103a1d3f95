/*
 * Maps raw satellite PRN numbers to a display number and a constellation type, and supplies fixed
 * storage and USB paths. The two satellite methods share range boundaries: 160–190 and 200 and
 * above are treated as one group in both.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * GNSS配置可以扩展
 *
 */
public class GnssConfigProvider extends BaseInteraction {

    public GnssConfigProvider() {
        super();
    }

    /**
     * 卫星编号转换
     *
     * @param satellitePrn 卫星prn
     * @return
     */
    @Override
    public int getSatellitePrnForShow(int satellitePrn) {
        int mappedSatellitePrn;
        // The ranges are tested in order, so 160 lands here. For example, 160 becomes 0 and 170
        // becomes 10.
        if ((satellitePrn >= 160) && (satellitePrn <= 190)) {
            mappedSatellitePrn = satellitePrn - 160;
        } else if (satellitePrn < 200) {
            // Values from 97 to 159 shift down by 32, so 100 becomes 68. Values below 97 and from
            // 191 to 199 are unchanged.
            if ((satellitePrn >= 97) && (satellitePrn <= 160)) {
                mappedSatellitePrn = satellitePrn - 32;
            } else {
                mappedSatellitePrn = satellitePrn;
            }
        } else {
            // Values of 200 and above subtract 169, so 210 becomes 41.
            mappedSatellitePrn = satellitePrn - 169;
        }
        return mappedSatellitePrn;
    }

    /**
     * 获取卫星系统类型
     *
     * @param satellitePrn
     * @return
     */
    @Override
    public int getSatelliteType(int satellitePrn) {
        int typeNeedConvert = SatelliteTypes.DEFAULT;
        // Values from 97 to 159 keep the DEFAULT type even though their display number is shifted.
        if (((satellitePrn >= 160) && satellitePrn <= 190) || satellitePrn >= 200) {
            typeNeedConvert = SatelliteTypes.EXTENDED;
        } else if (satellitePrn >= 65 && satellitePrn <= 96) {
            typeNeedConvert = SatelliteTypes.MID_RANGE;
        }
        return typeNeedConvert;
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            case 40004:
            case 40005:
                return "/storage/emulated/0";
            default:
                return super.getStringValue(key);
        }
    }

    /**
     * 自定义USB盘符
     */
    @Override
    public List getUsbUpdataPath() {
        // Returns a single-element immutable list.
        return Collections.singletonList("/mnt/usbhost");
    }

}
