package unnamed;

import android.util.Base64;

import java.security.InvalidKeyException;

import javax.crypto.spec.DESKeySpec;

/**
 * DES key material from the SSO key, and the Base64 text form of the encrypted tokens
 * (PersonParser keeps bound accounts' tokens encrypted with it).
 */
public final class SsoCrypto {
    public final DESKeySpec keySpec;

    private SsoCrypto(DESKeySpec keySpec) {
        this.keySpec = keySpec;
    }

    /** The DES key of the given key text; it needs at least 8 bytes. */
    public static SsoCrypto fromKey(String key) throws InvalidKeyException {
        return new SsoCrypto(new DESKeySpec(key == null ? new byte[0] : key.getBytes()));
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
