/*
 * Holds a list of Bluetooth device records, each a mutable bean with address, UUID, class numbers,
 * signal readings and state. The list adds only a toString that also prints ArrayList's
 * modification counter. The record checks nothing except the UUID length in setUuid.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class BluetoothList extends ArrayList<BluetoothList.BluetoothDevice2> {
    @Override
    public String toString() {
        // modCount is AbstractList's count of structural changes such as add and remove; it is
        // appended with no separator after the element list.
        return "Bluetooths{" + super.toString() + "modCount=" + modCount + "}";
    }

    /**
     * Fields are public, so code can also assign them directly, and then setUuid's length check
     * does not apply.
     */
    public static class BluetoothDevice2 {
        public MacAddress mac; //蓝牙mac地址

        public String uuid; // 蓝牙uuid

        public int major; //主设备分类

        public int minor; //子设备分类

        public byte rssi; //蓝牙rssi

        public int power; //蓝牙发射功率

        public int accuracy; //距离精度

        public String name; //蓝牙名字

        public int type; //产品类型

        public int connect; //连线状态

        public int mainDeviceType; // 主设备类型

        public int subDeviceType; // 子设备类型

        /**
         * Sets the numeric readings to 0 and uuid to a 32-character value, the length setUuid
         * accepts; name stays null, and type, connect and both device type fields keep Java's
         * default 0.
         */
        public BluetoothDevice2() {
            mac = new MacAddress();
            uuid = "00000000000000000000000000000000";
            this.major = 0;
            this.minor = 0;
            this.rssi = 0;
            this.power = 0;
            this.accuracy = 0;
        }

        public MacAddress getMac() {
            return mac;
        }

        public void setRssi(byte rssi) {
            this.rssi = rssi;
        }

        public void setMajor(int major) {
            this.major = major;
        }

        public void setMac(MacAddress mac) {
            this.mac = mac;
        }

        public void setUuid(String uuid) {
            // Hyphens are removed only for the check, and the string is stored as given. A
            // 36-character form with four hyphens leaves 32 bytes and is accepted; any other
            // length keeps the old value without error. Counting UTF-8 bytes makes each non-ASCII
            // character count two or more. A null argument throws NullPointerException at
            // replaceAll.
            String temp = uuid.replaceAll("-", "");
            if (temp.getBytes(Charset.forName("UTF-8")).length == 32) {
                this.uuid = uuid;
            }
        }

        public String getUuid() {
            return uuid;
        }

        public void setMinor(int minor) {
            this.minor = minor;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMajor() {
            return major;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public int getMinor() {
            return minor;
        }

        public void setType(int type) {
            this.type = type;
        }

        public byte getRssi() {
            return rssi;
        }

        public void setConnect(int connect) {
            this.connect = connect;
        }

        public int getPower() {
            return power;
        }

        public void setMainDeviceType(int mainDeviceType) {
            this.mainDeviceType = mainDeviceType;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setSubDeviceType(int subDeviceType) {
            this.subDeviceType = subDeviceType;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getConnect() {
            return connect;
        }

        public int getMainDeviceType() {
            return mainDeviceType;
        }

        public int getSubDeviceType() {
            return subDeviceType;
        }

        @Override
        public String toString() {
            // name and uuid are quoted, and a null name prints as null.
            return "Bluetooth{" +
                    "mac=" + mac +
                    ", uuid='" + uuid + '\'' +
                    ", major=" + major +
                    ", minor=" + minor +
                    ", rssi=" + rssi +
                    ", power=" + power +
                    ", accuracy=" + accuracy +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", connect=" + connect +
                    ", mainDeviceType=" + mainDeviceType +
                    ", subDeviceType=" + subDeviceType +
                    '}';
        }
    }
}
