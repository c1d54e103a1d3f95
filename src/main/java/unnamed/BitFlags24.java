package unnamed;

/**
 * 24 flag bits held in an int; bits above 23 are never set.
 */
public class BitFlags24 {
    private static final int MASK = 0xFFFFFF;
    public int bits = 0;

    public int getBits() {
        return bits;
    }

    public void setBits(int bits) {
        this.bits = bits & MASK;
    }

    /**
     * Sets or clears bit index (0..23).
     */
    public void setBit(int index, boolean value) {
        if (index < 0 || index > 23) {
            return;
        }
        this.bits = value ? (bits | (1 << index)) : (bits & ~(1 << index));
    }

    public boolean getBit(int index) {
        return index >= 0 && index <= 23 && (bits & (1 << index)) != 0;
    }

    @Override
    public String toString() {
        return String.valueOf(bits);
    }
}
