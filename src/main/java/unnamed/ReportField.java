/*
 * Lists report fields, each pairing a numeric code with a string key. fromCode maps a code back to
 * its constant, and allValues returns all the constants. Codes run from 1001 to 1069 and skip 1052
 * and 1054. Declaration order does not follow code order; for example, SESSION (1007) comes after
 * STEPID (1008).
 */
package unnamed;

public enum ReportField {
    DIBV(1001, "dibv"),
    DIU(1002, "diu"),
    DIU2(1003, "diu2"),
    DIU3(1004, "diu3"),
    CIFA(1005, "cifa"),
    TID(1006, "tid"),
    STEPID(1008, "stepId"),
    SA(1009, "sa"),
    CLIENT_NETWORK_CLASS(1011, "client_network_class"),
    BID(1012, "bid"),
    SESSION(1007, "session"),
    APPSTARTID(1010, "app_startId"),
    DIP(1013, "dip"),
    DIV(1014, "div"),
    AUTODIV(1015, "auto_div"),
    DIC(1016, "dic"),

    CHANNEL(1017, "channel"),
    SPM(1018, "spm"),
    AETRAFFIC(1019, "ae_traffic"),

    ADIU(1020, "adiu"),
    ADIU_EXTRA(1021, "adiu_extra"),
    USER_MAC(1022, "user_mac"),

    ISN(1023, "isn"),
    BUILD_MODEL(1024, "build_model"),
    BUILD_DEVICE(1025, "build_device"),
    MANUFACTURE(1026, "manufacture"),
    MNC(1027, "mnc"),
    SDK_VERSION(1028, "sdk_version"),
    AOSKEY(1029, "aos_key"),
    UID(1030, "uid"),
    PRODUCT(1031, "product"),

    VERSION_CODE(1032, "version_code"),
    VERSION_NAME(1033, "version_name"),
    BUILD_ID(1034, "build_id"),

    BASE_BAND(1035, "base_band"),
    CPU_PROCESSOR(1036, "cpu_processor"),
    CPU_HARDWRARE(1037, "cpu_hardwrare"),
    CPU_CORES(1038, "cpu_cores"),
    CPU_FREQ(1039, "cpu_freq"),
    MEMEORY_SIZE(1040, "memeory_size"),
    SDCARD_SIZE(1041, "sdcard_size"),
    RESOLUTION(1042, "resolution"),
    DENSITY(1043, "density"),
    XDPI(1044, "xdpi"),
    YDPI(1045, "ydpi"),
    TYPE_ORIENTATION(1046, "type_orientation"),
    TYPE_MAGNETIC_FIELD(1047, "type_magnetic_field"),
    TYPE_ACCELEROMETER(1048, "type_accelerometer"),
    TYPE_GYROSCOPE(1049, "type_gyroscope"),
    TYPE_PRESSURE(1050, "type_pressure"),
    MICROPHONE(1051, "microphone"),
    NAME(1053, "name"),
    BOARD(1055, "board"),
    BRAND(1056, "brand"),
    PLATFORM(1057, "platform"),
    HARDWARE(1058, "hardware"),

    PHONE_MODEL(1059, "phone_model"),
    CPU_INFO(1060, "cpu_info"),
    CURRENT_RADIO(1061, "current_radio"),
    OS_VERSION(1062, "os_version"),
    KERNEL_VERSION(1063, "kernel_version"),
    MUSIC_VOLOUME(1064, "music_voloume"),
    BUILD_FINGERPRINT(1065, "build_fingerprint"),
    PACKAGE_NAME(1066, "package_name"),
    TARGET_SDK_VERSION(1067, "target_sdk_version"),
    CHANNEL_LABEL(1068, "channel_label"),
    DIU4(1069, "diu4");
    /**
     * Set only by the constructor; getCode and getKey read them.
     */
    private int code;
    private String key;

    private ReportField(int paramInt, String paramString) {
        this.code = paramInt;
        this.key = paramString;
    }

    /**
     * Returns a new array on each call, holding all 67 constants in declaration order, so a caller
     * can change it without affecting others.
     */
    public static ReportField[] allValues() {
        return new ReportField[]{DIBV, DIU, DIU2, DIU3, CIFA, TID, STEPID, SA, CLIENT_NETWORK_CLASS, BID, SESSION, APPSTARTID, DIP, DIV, AUTODIV, DIC, CHANNEL, SPM, AETRAFFIC, ADIU, ADIU_EXTRA, USER_MAC, ISN, BUILD_MODEL, BUILD_DEVICE, MANUFACTURE, MNC, SDK_VERSION, AOSKEY, UID, PRODUCT, VERSION_CODE, VERSION_NAME, BUILD_ID, BASE_BAND, CPU_PROCESSOR, CPU_HARDWRARE, CPU_CORES, CPU_FREQ, MEMEORY_SIZE, SDCARD_SIZE, RESOLUTION, DENSITY, XDPI, YDPI, TYPE_ORIENTATION, TYPE_MAGNETIC_FIELD, TYPE_ACCELEROMETER, TYPE_GYROSCOPE, TYPE_PRESSURE, MICROPHONE, NAME, BOARD, BRAND, PLATFORM, HARDWARE, PHONE_MODEL, CPU_INFO, CURRENT_RADIO, OS_VERSION, KERNEL_VERSION, MUSIC_VOLOUME, BUILD_FINGERPRINT, PACKAGE_NAME, TARGET_SDK_VERSION, CHANNEL_LABEL, DIU4};
    }

    /**
     * Linear search over values(); each code is unique, so the first match is the only one. For
     * example, 1007 gives SESSION, while 1052 gives null.
     */
    public static ReportField fromCode(int paramInt) {
        for (ReportField field : values()) {
            if (field.getCode() == paramInt) {
                return field;
            }
        }
        return null;
    }

    public int getCode() {
        return this.code;
    }

    public String getKey() {
        return this.key;
    }
}
