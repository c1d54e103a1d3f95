/*
 * Keeps flag bits in a public short, with one setter each for bits 0 to 3 that changes only that
 * bit through a mask and leaves the rest as they were. toString prints the value in decimal. For
 * example, starting from 0, setBit0(true) then setBit2(true) gives 5.
 */
package unnamed;

public class BitFlags16 {
    public short bits = 0;


    /**
     * 获取全部标志位
     */
    public short getBits() {
        return bits;
    }

    /**
     * 设置 Bit 0
     */
    public void setBit0(boolean data) {
        // Setting ORs in the mask and clearing ANDs with its complement; the cast back to short is
        // needed because the bit operations produce an int.
        this.bits = (short) ((data) ? (bits | (1 << 0)) : (bits & ~(1 << 0)));
    }

    /**
     * 设置 Bit 1，data 为 false 时置位
     */
    public void setBit1(boolean data) {
        this.bits = (short) ((data) ? (bits & ~(1 << 1)) : (bits | (1 << 1)));
    }

    /**
     * 设置 Bit 2
     */
    public void setBit2(boolean data) {
        this.bits = (short) ((data) ? (bits | (1 << 2)) : (bits & ~(1 << 2)));
    }

    /**
     * 设置 Bit 3
     */
    public void setBit3(boolean data) {
        this.bits = (short) ((data) ? (bits | (1 << 3)) : (bits & ~(1 << 3)));
    }

    @Override
    public String toString() {
        return String.valueOf(bits);
    }
}
