package unnamed;

/**
 * 网络类型定义
 */
public enum NetworkType {
    /**
     * 未定义
     */
    Undefined((byte) (-1),"未定义"),
    /**
     * 未知
     */
    Unknown((byte) 0,"未知"),
    /**
     * 蜂窝网络
     */
    Cellular((byte) 1,"蜂窝网络"),
    /**
     * Wifi
     */
    Wifi((byte) 2,"Wifi");

    /**
     * 类型code值
     */
    public byte code;

    /**
     * 描述
     */
    public String description;

    NetworkType(byte code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * code值的到 网络类型值
     *
     * @param code 码
     * @return 类型值
     */
    public static NetworkType fromCode(byte code) {
        // Only 0, 1 and 2 map to their own constants. Any other code returns Undefined, whose code
        // stays -1.
        switch(code) {
            case 0:
                return Unknown;
            case 1:
                return Cellular;
            case 2:
                return Wifi;
            default:
                return Undefined;
        }
    }

    /**
     * 获取类型code值
     */
    public byte getCode() {
        return code;
    }


}
