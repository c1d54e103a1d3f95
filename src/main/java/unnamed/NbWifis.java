/*
 * Raw ArrayList used as a list of Wi-Fi entries that share one macsAge. NbWifi holds a MAC, SSID,
 * signal strength, age and frequency. Both age setters clamp into SignalBounds.MIN..MAX before
 * narrowing to short.
 */
package unnamed;

import java.util.ArrayList;

public class NbWifis extends ArrayList {
    public short macsAge = 0;
    public static class NbWifi {
        public MacAddress mac = new MacAddress();
        public String ssid = "";
        public byte rssi = 0;
        public short age = 0;
        public short freq = 0;

        public MacAddress getMac() {
            return mac;
        }

        public void setRssi(byte rssi){
            this.rssi = rssi;
        }

        /**
         * Clamping happens on the int before the cast, so an out-of-range value becomes the
         * nearest bound instead of wrapping in the short.
         */
        public void setAge(int age) {
            age=age>SignalBounds.MAX ?SignalBounds.MAX:age;
            age=age<SignalBounds.MIN?SignalBounds.MIN:age;
            this.age = (short) age;
        }

        public void setMac(MacAddress mac) {
            this.mac = mac;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void setFreq(short freq) {
            this.freq = freq;
        }

        public String getSsid() {
            return ssid;
        }

        public byte getRssi() {
            return rssi;
        }

        public int getAge() {
            // Converts through ShortUtil.toUnsignedInt rather than returning the signed short,
            // whereas toString prints the raw field.
            return ShortUtil.toUnsignedInt(age);
        }

        public short getFreq() {
            return freq;
        }

        @Override
        public String toString() {
            return "NbWifi{" +
                    "mac=" + mac +
                    ", ssid='" + ssid + '\'' +
                    ", rssi=" + rssi +
                    ", age=" + age +
                    ", freq=" + freq +
                    '}';
        }
    }

    public NbWifis() {
        super();
    }

    /**
     * Same clamp as NbWifi.setAge, applied to the age shared by the whole list.
     */
    public void setMacsAge(int macsAge) {
        macsAge=macsAge>SignalBounds.MAX ?SignalBounds.MAX:macsAge;
        macsAge=macsAge<SignalBounds.MIN?SignalBounds.MIN:macsAge;
        this.macsAge = (short) macsAge;
    }

    @Override
    public String toString() {
        return "NbWifis{" +
                super.toString() +
                "macsAge=" + macsAge +
                '}';
    }
}
