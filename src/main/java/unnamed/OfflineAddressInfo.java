package unnamed;

import java.io.Serializable;

/**
 * An administrative area of the offline data (city, district or province): its adcode, city code,
 * names and the coordinates of its centre.
 */
public class OfflineAddressInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int adcode;
    public int cityCode;
    public String cityName;
    public String provinceName;
    public double latitude;
    public double longitude;

    public int getAdcode() {
        return adcode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getName() {
        return cityName;
    }

    public String getCity() {
        return cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvince() {
        return provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String toString() {
        return "OfflineAddressInfo{adcode=" + adcode + ", cityCode=" + cityCode + ", cityName=" + cityName
                + ", provinceName=" + provinceName + "}";
    }
}
