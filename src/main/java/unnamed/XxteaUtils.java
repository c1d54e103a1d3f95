/*
 * XXTEA block decryption over little-endian int words, with helpers that pack bytes into words and
 * back. decryptTrimmed packs the input and the key into words, decrypts the words in place,
 * unpacks every byte and then cuts off the padding, using the last positive byte as its length.
 */
package unnamed;

public abstract class XxteaUtils {

    /**
     * Empty input comes back unchanged. Example: if the last positive byte of 8 decrypted bytes is
     * 2 at index 7, the length is 7 - 2 + 1 = 6. The scan stops before index 0, and if it finds no
     * positive byte the full array is returned.
     */
    public static byte[] decryptTrimmed(byte[] decrypted, byte[] key) {
        if (decrypted.length == 0) {
            return decrypted;
        }
        int[] intKey = XxteaUtils.bytesToInts(key, true);
        int[] intDecrypted = XxteaUtils.bytesToInts(decrypted, true);
        decrypted = XxteaUtils.intsToBytes(XxteaUtils.xxteaDecrypt(intDecrypted, intKey), false);
        if (decrypted != null) {
            // strip the padding: the last positive byte gives its length
            for (int i = decrypted.length - 1; i > 0; i--) {
                byte b = decrypted[i];
                if (b > 0) {
                    int len = i - b + 1;
                    byte[] ret = new byte[len];
                    System.arraycopy(decrypted, 0, ret, 0, len);
                    return ret;
                }
            }
        }
        return decrypted;
    }

    /**
     * Byte i comes from bits (i & 3) * 8 of word i >>> 2, the inverse of bytesToInts. With
     * withSize, the last word gives the byte count, and null is returned if that count exceeds 4 *
     * ints.length.
     */
    public static byte[] intsToBytes(int[] ints, boolean withSize) {
        int len = ints.length << 2;
        if (withSize) {
            int n = ints[(ints.length - 1)];
            if (n > len) {
                return null;
            }
            len = n;
        }
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = ((byte) (ints[(i >>> 2)] >>> ((i & 0x3) << 3) & 0xFF));
        }

        return b;
    }

    public static int[] bytesToInts(byte[] bytes, boolean withSize) {
        // padByte is 4 - length % 4, so it ranges from 1 to 4; for 6 bytes it is 2, and every
        // unused byte of the last word holds 2.
        int padByte = 4 - bytes.length % 4;
        int size;
        // withSize gives ceil(length / 4) words; otherwise the size is length / 4 + 1, which adds
        // a whole extra word, so 8 bytes give 3.
        if (withSize) {
            if ((bytes.length & 0x3) == 0) {
                size = bytes.length >>> 2;
            } else {
                size = bytes.length >>> 2;
                size++;
            }
        } else {
            size = bytes.length / 4;
            size++;
        }
        int paddingSize = (padByte << 24) + (padByte << 16) + (padByte << 8) + padByte;
        int[] target = new int[size];
        int n;
        for (n = 0; n < target.length; n++) {
            target[n] = paddingSize;
        }

        for (n = 0; n < bytes.length; n++) {
            int tmp = (3 & n) << 3;
            // Clears the byte slot before ORing in the data byte, so the pad value does not mix
            // into it.
            target[(n >>> 2)] &= (0xFF << tmp ^ 0xFFFFFFFF);
            target[(n >>> 2)] |= (0xFF & bytes[n]) << tmp;
        }
        return target;
    }

    public static final int DELTA = -1640531527; //0x9e3779b9
    /**
     * XXTEA mixing step; + binds tighter than ^, so the two sums are XORed together.
     */
    private static int MX(int z, int y, int sum, int p, int e, int[] k) {
        return (z >>> 5 ^ (y << 2)) + (y >>> 3 ^ (z << 4)) ^ (sum ^ y) + (k[(p & 3 ^ e)] ^ z);
    }

    /**
     * Decrypts v in place and returns the same array. Fewer than two words are returned untouched,
     * and a key shorter than four words is padded with zero words.
     */
    public static int[] xxteaDecrypt(int[] v, int[] k) {
        int n;
        if ((n = v.length - 1) < 1) {
            return v;
        }
        int y, q, sum, z, e;
        if (k.length < 4) {
            int[] k2 = new int[4];
            System.arraycopy(k, 0, k2, 0, k.length);
            k = k2;
        }
        z = v[n];
        y = v[0];
        // The round count is 6 + 52 / words: 2 words give 32 rounds and 4 give 19. sum starts at
        // rounds * DELTA and drops by DELTA each round, reaching 0 after the last.
        sum = (52 / (n + 1) + 6) * DELTA;
        while (sum != 0) {
            e = sum >>> 2 & 3;
            q = n;
            // Words are updated from the last down to index 1, each mixing with its
            // already-updated right neighbour y; word 0 then mixes with the current last word.
            while (q > 0) {
                z = v[(q - 1)];
                y = v[q] -= MX(z, y, sum, q, e, k);
                q--;
            }
            z = v[n];
            y = v[0] -= MX(z, y, sum, 0, e, k);
            sum -= DELTA;
        }
        return v;
    }

}
