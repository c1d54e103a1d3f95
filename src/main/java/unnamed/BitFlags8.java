/*
 * Packs six public booleans into bits 7 down to 2 of a byte and prints it as two lowercase hex
 * digits; bits 1 and 0 are always zero.
 */
package unnamed;

public class BitFlags8 {

    public boolean flagBit7 = true;
    public boolean flagBit6 = true;
    public boolean flagBit5 = true;
    public boolean flagBit4 = true;
    public boolean flagBit3 = true;
    public boolean flagBit2 = false;

    @Override
    public String toString() {
        int result = 0;
        if (flagBit7) {
            result |= 1 << 7;
        }
        if (flagBit6) {
            result |= 1 << 6;
        }
        if (flagBit5) {
            result |= 1 << 5;
        }
        if (flagBit4) {
            result |= 1 << 4;
        }
        if (flagBit3) {
            result |= 1 << 3;
        }
        if (flagBit2) {
            result |= 1 << 2;
        }
        String hex = Integer.toHexString(result);
        // A value below 16 gets a leading zero: all flags off gives "00", only flagBit2 gives
        // "04", and the defaults (bits 7 to 3) give 248, which is "f8".
        return hex.length() == 1 ? "0" + hex : hex;
    }
}
