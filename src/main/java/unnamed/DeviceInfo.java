/*
 * Holds device, network, position and identity data for one device as public fields with plain
 * setters and getters. Most String getters, and getMac, first look in the cellInfo parameter map
 * and return a non-empty parameter in place of the stored field. That means values set through
 * setters can be overridden by parameters put into cellInfo. Some getters, such as getDeviceName,
 * getNetworkType, getPlatform, getRunMode and the numeric ones, return the field with no lookup.
 * setCellInfoList and getCellInfoList also go through cellInfo, which therefore must stay
 * non-null.
 */
package unnamed;

public class DeviceInfo {
    /**
     * Starts as an empty instance rather than null; setWifiInfo can replace it with any value,
     * including null.
     */
    public HttpRequest2.Header wifiInfo = new HttpRequest2.Header();
    /**
     * Parameter source for the overriding getters and holder of the version read by
     * getCellInfoList; those methods dereference it without a null check, so setting it to null
     * makes them throw NullPointerException.
     */
    public HttpRequest2.Params cellInfo = new HttpRequest2.Params();
    /**
     * Like wifiInfo, created non-null at construction and replaced only through setSensorInfo or
     * direct assignment.
     */
    public BitFlags16 sensorInfo = new BitFlags16();
    /**
     * Left null until setConfig is called; getConfig returns whatever was last set.
     */
    public SensorFeature config;

    /**
     * String fields start null; their getters fall back to these values only when cellInfo has no
     * non-empty parameter under the matching key.
     */
    public String src = null;
    public String license = null;
    public String key = null;
    public String serverIp = null;
    public String model = null;
    public String os = null;
    public String channel = null;
    public String appName = null;
    public String imeiId = null;
    public String imsi = null;
    public MacAddress mac = null;
    public String sdkVer = null;
    public String colVer = null;
    public String utdId = null;
    public String adiu = null;
    public String deviceName = null;
    /**
     * Enum fields start at fixed defaults instead of null, so their getters return a value even on
     * a fresh instance.
     */
    public NetworkType networkType = NetworkType.Unknown;
    public DeviceSourceType platform = DeviceSourceType.Hardware;
    public RunMode runMode = RunMode.Real;

    /**
     * Coordinates default to 0 and have no parameter override, so an unset position reads as 0, 0.
     */
    public double latitude = 0D;
    public double longitude = 0D;
    /**
     * Cell identifiers are stored as short, so callers must narrow larger numbers before setting
     * them; 40000, for example, cast to short becomes -25536.
     */
    public short mcc = 0;
    public short mnc = 0;
    public short lac = 0;
    public short cellId = 0;

    /**
     * Object-typed fields start null and their getters return the stored reference unchanged, with
     * no parameter lookup.
     */
    public GsmCell gpsInfo = null;
    public CdmaCell bleInfo = null;
    public String networkOperator = null;
    public NewApiCells screenInfo = null;
    public MainWifiInfo gnssInfo = null;
    public NbWifis vehicleInfo = null;
    public TrackPointList carInfo = null;
    public String androidId = null;
    public ContextPacket moduleInfo = null;
    public BluetoothList cpuInfo = null;
    public PayloadPacket storageInfo = null;
    /**
     * The array is stored and returned by reference, so changes a caller makes to it after
     * setRawData or getRawData are seen through this object.
     */
    public byte[] rawData = null;
    public CellHistory batteryInfo = null;
    public String serialNo = null;

    public BeaconInfo deviceStatus = null;
    public String oaid = null;
    public boolean debug = false;

    /**
     * cert has a getter but no setter, so it is set only by assigning the public field.
     */
    public byte[] signature = null;
    public byte[] cert = null;

    /**
     * Always returns null, so any caller must handle a missing extra list.
     */
    public BaseList getExtra() {
        return null;
    }

    public void setConfig(SensorFeature config) {
        this.config = config;
    }

    public SensorFeature getConfig() {
        return config;
    }

    /**
     * Setters are plain assignments with no validation or copying; values pass through unchanged.
     */
    public void setWifiInfo(HttpRequest2.Header wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public void setCellInfo(HttpRequest2.Params cellInfo) {
        this.cellInfo = cellInfo;
    }

    public void setSensorInfo(BitFlags16 sensorInfo) {
        this.sensorInfo = sensorInfo;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMcc(short mcc) {
        this.mcc = mcc;
    }

    public void setMnc(short mnc) {
        this.mnc = mnc;
    }

    public void setLac(short lac) {
        this.lac = lac;
    }

    public void setCellId(short cellId) {
        this.cellId = cellId;
    }

    public void setGpsInfo(GsmCell gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    public void setBleInfo(CdmaCell bleInfo) {
        this.bleInfo = bleInfo;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public void setScreenInfo(NewApiCells screenInfo) {
        this.screenInfo = screenInfo;
    }

    public void setGnssInfo(MainWifiInfo gnssInfo) {
        this.gnssInfo = gnssInfo;
    }

    public void setVehicleInfo(NbWifis vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public void setCarInfo(TrackPointList carInfo) {
        this.carInfo = carInfo;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setModuleInfo(ContextPacket moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public void setCpuInfo(BluetoothList cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setStorageInfo(PayloadPacket storageInfo) {
        this.storageInfo = storageInfo;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public void setBatteryInfo(CellHistory batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setDeviceStatus(BeaconInfo deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public HttpRequest2.Header getWifiInfo() {
        return wifiInfo;
    }

    public HttpRequest2.Params getCellInfo() {
        return cellInfo;
    }

    public BitFlags16 getSensorInfo() {
        return sensorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public short getMcc() {
        return mcc;
    }

    public short getMnc() {
        return mnc;
    }

    public short getLac() {
        return lac;
    }

    public short getCellId() {
        return cellId;
    }

    public GsmCell getGpsInfo() {
        return gpsInfo;
    }

    public CdmaCell getBleInfo() {
        return bleInfo;
    }

    public NewApiCells getScreenInfo() {
        return screenInfo;
    }

    public MainWifiInfo getGnssInfo() {
        return gnssInfo;
    }

    public NbWifis getVehicleInfo() {
        return vehicleInfo;
    }

    public TrackPointList getCarInfo() {
        return carInfo;
    }

    public ContextPacket getModuleInfo() {
        return moduleInfo;
    }

    public BluetoothList getCpuInfo() {
        return cpuInfo;
    }

    public PayloadPacket getStorageInfo() {
        return storageInfo;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public CellHistory getBatteryInfo() {
        return batteryInfo;
    }

    public BeaconInfo getDeviceStatus() {
        return deviceStatus;
    }

    public byte[] getCert() {
        return cert;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setImeiId(String imeiId) {
        this.imeiId = imeiId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMac(MacAddress mac) {
        this.mac = mac;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setColVer(String colVer) {
        this.colVer = colVer;
    }

    public void setUtdId(String utdId) {
        this.utdId = utdId;
    }

    public void setAdiu(String adiu) {
        this.adiu = adiu;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setPlatform(DeviceSourceType platform) {
        this.platform = platform;
    }

    public void setRunMode(RunMode runMode) {
        this.runMode = runMode;
    }

    /**
     * Writes into the current cellInfo object rather than a field of its own, so replacing
     * cellInfo with setCellInfo also replaces the version this reads back.
     */
    public void setCellInfoList(ModeType version) {
        this.cellInfo.setVersion(version);
    }

    /**
     * Returns the version held by whichever cellInfo object is current.
     */
    public ModeType getCellInfoList() {
        return this.cellInfo.getVersion();
    }

    /**
     * Example: if cellInfo holds "src" = "a" and the field is "b", this returns "a"; with an empty
     * or missing parameter it returns "b".
     */
    public String getSrc() {
        return getStringOrDefault("src", src);
    }

    public String getLicense() {
        return getStringOrDefault("license", license);
    }

    public String getKey() {
        return getStringOrDefault("key", key);
    }

    public String getServerIp() {
        return getStringOrDefault("serverIp", serverIp);
    }

    public String getModel() {
        return getStringOrDefault("model", model);
    }

    public String getOs() {
        return getStringOrDefault("os", os);
    }

    public String getAppName() {
        return getStringOrDefault("appName", appName);
    }

    public String getImeiId() {
        return getStringOrDefault("imeiId", imeiId);
    }

    public String getImsi() {
        return getStringOrDefault("imsi", imsi);
    }

    // A well-formed "smac" parameter (xx:xx:xx:xx:xx:xx) overrides the stored address.
    public MacAddress getMac() {
        // Only the length and colon count are checked, so "aa:bb:cc:dd:ee:ff" passes while
        // "aabbccddeeff" (length 12) falls back to the field; a new MacAddress is built on each
        // call.
        String smac = cellInfo.getParam("smac");
        if (StringUtils.isNotEmpty(smac) && smac.length() == 17 && smac.split(":").length == 6) {
            return new MacAddress(smac);
        } else {
            return mac;
        }
    }

    public String getSdkVer() {
        return getStringOrDefault("sdkVer", sdkVer);
    }

    public String getColVer() {
        return getStringOrDefault("colVer", colVer);
    }

    public String getUtdId() {
        return getStringOrDefault("utdId", utdId);
    }

    public String getAdiu() {
        return getStringOrDefault("adiu", adiu);
    }

    /**
     * The parameter key here is "sn", not the field name.
     */
    public String getSerialNo() {
        return getStringOrDefault("sn", serialNo);
    }

    public String getNetworkOperator() {
        return getStringOrDefault("networkOperator", networkOperator);
    }

    public String getOaid() {
        return getStringOrDefault("oaid", oaid);
    }

    /**
     * Unlike the identity getters above, these four return their fields directly, so cellInfo
     * parameters cannot override them.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public DeviceSourceType getPlatform() {
        return platform;
    }

    public RunMode getRunMode() {
        return runMode;
    }

    // Returns the cell info parameter for the key if set, else the given fallback.
    public final String getStringOrDefault(String s, String s2) {
        // Declared final, so every overriding getter shares exactly this lookup order: parameter
        // under the exact key first, then the field.
        String param = this.cellInfo.getParam(s);
        String p = param;
        // A parameter failing StringUtils.isNotEmpty falls through to the stored value, which may
        // itself be null.
        if (StringUtils.isNotEmpty(p)) {
            return p;
        }
        return s2;
    }
}
