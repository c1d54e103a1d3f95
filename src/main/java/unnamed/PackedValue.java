/*
 * Wraps an int and reads its top 8 bits and its low 16 bits.
 */
package unnamed;

public class PackedValue {
    public int packedValue;

    public PackedValue(final int packedValue) {
        this.packedValue = packedValue;
    }

    public int getHighByte() {
        // For 0x12345678 this gives 0x12; the mask drops the sign bits that >> copies in for
        // negative values.
        return (packedValue >> 24) & 0xff;
    }

    /**
     * 获取低16位
     */
    public int getLowWord() {
        return packedValue & 0xffff;
    }
}
