/*
 * Mutable holder pairing a text label with a byte array; the setter and getter keep the array by
 * reference.
 */
package unnamed;

public class DataPacket {
    public String label;
    public byte[] data;

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] bArr) {
        this.data = bArr;
    }

    public void setLabel(String text) {
        this.label = text;
    }
}
