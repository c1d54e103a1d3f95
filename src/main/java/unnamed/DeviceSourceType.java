/*
 * Four constants, each pairing a byte code from -1 to 2 with a Chinese text label.
 */
package unnamed;

public enum  DeviceSourceType {
    Undefined((byte) -1,"未定义"),
    None((byte) 0,"没有"),
    Hardware((byte) 1,"硬件"),
    ThirdParty((byte) 2,"第三方");
    public byte code;
    public String label;
    DeviceSourceType(byte code, String label) {
        this.code = code;
        this.label = label;
    }

    public byte getCode() {
        return code;
    }
}
