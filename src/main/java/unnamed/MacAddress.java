/*
 * Holds a six-byte MAC address parsed from colon-separated hex text and formats it back, caching
 * the text form. setMacAddress fills macBytes and clears the cache, and toString rebuilds the
 * string only when the cache is empty.
 */
package unnamed;

public class MacAddress {

    public byte [] macBytes = new byte [6];
    public String macString = null;

    public MacAddress() {
    }

    public MacAddress(String mac) {
        this.setMacAddress(mac);
    }

    /**
     * Accepts exactly 17 characters split into 6 colon-separated parts, such as
     * "0a:1b:2c:3d:4e:5f", each parsed in base 16 into one byte; any failure, including a null
     * argument, is rethrown as InvalidValueException.
     */
    public void setMacAddress(String mac) {
        try {
            if (mac.length() != 17) {
                throw new Exception();
            }
            String[] empty = mac.split(":");
            if (empty.length != 6) {
                throw new Exception();
            }

            for (int i = 0; i < empty.length; i++) {
                this.macBytes[i] = Integer.valueOf(empty[i], 16).byteValue();
            }
            // Clearing the cache forces toString to format the new bytes.
            this.macString = null;
        } catch (Exception e) {
            throw new InvalidValueException("Mac.Mac", mac);
        }
    }

    public byte[] getMacBytes() {
        return this.macBytes;
    }

    @Override
    public String toString() {
        if (this.macString != null) {
            return this.macString;
        } else {
            // Template with a colon at every third position; each byte's two hex digits fill
            // positions i*3 and i*3+1, so byte 2 goes to positions 6 and 7.
            char[] empty = new char[]{' ', ' ', ':', ' ', ' ', ':', ' ', ' ', ':', ' ', ' ', ':', ' ', ' ', ':', ' ', ' '};

            for (int i = 0; i < 6; i++) {
                char onebyte;
                char twobyte;
                int onebyte1 = (ByteCodecs.toUnsigned(this.macBytes[i]) >> 4);
                int twobyte1 = (ByteCodecs.toUnsigned(this.macBytes[i]) & 15);
                // Nibbles above 9 become lowercase 'a' to 'f' and the others '0' to '9' through
                // their ASCII codes, so 0x3F prints as "3f".
                if (onebyte1 > 9) {
                    onebyte1 = onebyte1 - 10 + 97;
                } else {
                    onebyte1 += 48;
                }

                onebyte = (char) onebyte1;
                if (twobyte1 > 9) {
                    twobyte1 = twobyte1 - 10 + 97;
                } else {
                    twobyte1 += 48;
                }

                twobyte = (char) twobyte1;
                empty[i * 2 + i] = onebyte;
                empty[i * 2 + i + 1] = twobyte;
            }

            this.macString = new String(empty);
            return this.macString;
        }
    }
}
