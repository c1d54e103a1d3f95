package unnamed;

/**
 * A place search as the voice assistant sends it (JSON, read by JsonUtil.toSearchPoiBean): what
 * to find ("poi", or a "nearby" kind near "nearName"), and where (the address parts).
 */
public class SearchPoiBean {
    public String name;
    public String country;
    public String province;
    public String city;
    public String area;
    public String district;
    public String road;
    public String landmark;
    public int distance;
    public int matchLevel;
    public String street;
    public String streets;
    public String poi;
    public String address;
    public String longitude;
    public String latitude;
    public String nearName;
    public String nearby;
    public String spCode;
    public String category;
    public String phone;
    public String telephone;
    public String number;

    @Override
    public String toString() {
        return "SearchPoiBean{name=" + name + ", country=" + country + ", province=" + province + ", city=" + city
                + ", area=" + area + ", district=" + district + ", road=" + road + ", landmark=" + landmark
                + ", distance=" + distance + ", matchLevel=" + matchLevel + ", street=" + street + ", streets=" + streets
                + ", poi=" + poi + ", address=" + address + ", longitude=" + longitude + ", latitude=" + latitude
                + ", nearName=" + nearName + ", nearby=" + nearby + ", spCode=" + spCode + ", category=" + category
                + ", phone=" + phone + ", telephone=" + telephone + ", number=" + number + "}";
    }
}
