/*
 * Enumerates location fix types, each with a byte code and a description, and maps codes and
 * numeric strings back to constants. Each constant also takes a group derived from its code
 * divided by ten. fromCode sends any unlisted code to UNKNOWN, and parseCode does the same for
 * text that does not parse.
 */
package unnamed;

public enum LocationType {
    GPS((byte) 0, "gps定位"),
    WIFI((byte) 1, "wifi定位"),
    MIX((byte) 2, "混合定位"),
    CELL((byte) 3, "细指纹定位结果-基站定位"),
    SECTOR((byte) 4, "细指纹定位结果-相邻扇区定位"),
    CDMA_LNGLAT((byte) 5, "cdma自带经纬度定位"),
    CITY((byte) 7, "城市定位类型"),
    FAILUR((byte) 8, "定位失败的的类型"),
    COSITE((byte) 9, "细指纹定位结果-同址基站定位"),
    SF_WIFI((byte) 14, "细指纹定位结果-wifi定位"),
    SF_CELL((byte) 24, "细指纹定位结果-混合定位"),
    INDOOR((byte) -1, "室内定位"),
    GOOGLE((byte) -2, "google定位"),
    SKYHOOK((byte) -4, "skyhook定位"),
    ACCURATE((byte) -5, "L算法、 M算法"),
    IOS((byte) -6, "iOS粗定位"),
    UNKNOWN((byte) -99, "未知类型");
    
    public LocationType group;
    public Byte code;
    public String description;

    private LocationType(Byte code, String description) {
        this.code = code;
        this.description = description;
        // Integer division truncates toward zero, so codes -9..9 give 0 and the constant is its
        // own group. 14 gives 1, which is WIFI, and 24 gives 2, which is MIX; both are declared
        // earlier and so already built. UNKNOWN's -99 gives -9, and fromCode then returns the
        // UNKNOWN field, which is still null while UNKNOWN is being constructed, so UNKNOWN falls
        // back to itself.
        byte tmpCode = (byte) (code.byteValue() / 10);
        if (tmpCode == (byte) 0) {
            this.group = this;
        } else {
            LocationType tmpGroup = fromCode(Byte.valueOf(tmpCode));
            this.group = tmpGroup != null ? tmpGroup : this;
        }
    }

    public Byte getCode() {
        return this.code;
    }

    /**
     * Unlisted codes such as 6 or -3 fall to the default branch and return UNKNOWN, and so does
     * -99.
     */
    public static LocationType fromCode(Byte code) {
        switch (code.byteValue()) {
            case (byte) -6:
                return IOS;
            case (byte) -5:
                return ACCURATE;
            case (byte) -4:
                return SKYHOOK;
            case (byte) -2:
                return GOOGLE;
            case (byte) -1:
                return INDOOR;
            case (byte) 0:
                return GPS;
            case (byte) 1:
                return WIFI;
            case (byte) 2:
                return MIX;
            case (byte) 3:
                return CELL;
            case (byte) 4:
                return SECTOR;
            case (byte) 5:
                return CDMA_LNGLAT;
            case (byte) 7:
                return CITY;
            case (byte) 8:
                return FAILUR;
            case (byte) 9:
                return COSITE;
            case (byte) 14:
                return SF_WIFI;
            case (byte) 24:
                return SF_CELL;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Byte.parseByte rejects null, non-numeric text and values outside -128..127, such as "200",
     * and each of these yields UNKNOWN. "14" yields SF_WIFI.
     */
    public static LocationType parseCode(String code) {
        try {
            return fromCode(Byte.valueOf(Byte.parseByte(code)));
        } catch (Exception e) {
            return UNKNOWN;
        }
    }
}
