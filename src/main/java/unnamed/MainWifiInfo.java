/*
 * Mutable holder for a main WiFi entry: MAC, SSID, signal strength, age, movement flag and
 * standard code. Some setters normalize their input: age is clamped to SignalBounds limits and
 * stored as a short, and the standard code passes through WifiStandard.fromCode.
 */
package unnamed;

/**
 * 主WiFi信息。
 */
public class MainWifiInfo {

    /**
     * WiFi的mac地址
     */
    public MacAddress mac = new MacAddress();

    /**
     * wifi ssid
     */
    public String ssid = "";

    /**
     * signal strength
     */
    public byte rssi = 0;

    /**
     * Stored narrowed to a short; read it through getAge, which converts it with
     * ShortUtil.toUnsignedInt.
     */
    public short age = 0;

    /**
     * 是否移动
     */
    public boolean move = false;

    /**
     * wifi standard
     */
    public short wifiStandard;


    /**
     * Returns the held instance itself, so changes made through it alter this entry.
     */
    public MacAddress getMac() {
        return mac;
    }

    public void setRssi(byte rssi) {
        this.rssi = rssi;
    }

    /**
     * Clamps age into SignalBounds.MIN to SignalBounds.MAX before narrowing to short, so the
     * cast only sees values inside those bounds.
     */
    public void setAge(int age) {
        if (age > SignalBounds.MAX){
            age = SignalBounds.MAX;
        }


        this.age = (short) (age < SignalBounds.MIN ? SignalBounds.MIN : age);
    }

    public void setMac(MacAddress mac) {
        this.mac = mac;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWifiStandard(short wifiStandard) {
        // Stores the fromCode result, not the raw argument.
        this.wifiStandard = WifiStandard.fromCode(wifiStandard);
    }

    public void setMove(boolean move) {
        this.move = move;
    }

    public String getSsid() {
        return ssid;
    }

    public byte getRssi() {
        return rssi;
    }

    public int getAge() {
        // Returns the converted value, while toString prints the raw short field.
        return ShortUtil.toUnsignedInt(this.age);
    }

    public boolean isMove() {
        return move;
    }

    public short getWifiStandard() {
		return wifiStandard;
	}

	@Override
    public String toString() {
        return "MainWifi{" +
                "mac=" + mac +
                ", ssid='" + ssid + '\'' +
                ", rssi=" + rssi +
                ", age=" + age +
                ", move=" + move +
                ", wifiStandard=" + wifiStandard +
                '}';
    }
}
