/*
 * Hashes strings with MD5 into lowercase hex and compares the results against four stored hex
 * digests. The first two digests serve matchesKnownHash; the last two serve isPackageValid, which
 * checks the running package's name.
 */
package unnamed;

import java.security.MessageDigest;

public abstract class SignatureVerifier {
    public static String signatureHashA = "d240acb2e9ed5ce3a8a408f98bc6ecdf";
    public static String signatureHashB = "d27a63ba7b24554aef8cf93fa26215ff";
    public static String signatureHashC = "d02f31bc9edcd3b7912a9b0b5548cbd1";
    public static String signatureHashD = "07f38120b6e3e8171a31156c1275f087";

    public static String md5Hex(String input) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(input.getBytes("UTF8"));
            byte[] digest = instance.digest();
            String hex = "";
            for (int i = 0; i < digest.length; i++) {
                // two lowercase hex digits per byte
                hex = hex + Integer.toHexString((digest[i] & 255) | -256).substring(6);
            }
            return hex;
        } catch (Exception e) {
            // Any failure, including a null input, yields an empty string, which matches none of
            // the stored digests.
            return "";
        }
    }

    public static boolean matchesKnownHash(String input) {
        String md5Hex = md5Hex(input);
        return signatureHashB.equals(md5Hex) || signatureHashA.equals(md5Hex);
    }

    /**
     * Returns true when the package name is null or any Throwable occurs. Otherwise it returns
     * true only when the name's digest equals the third or fourth stored value.
     */
    public static boolean isPackageValid() {
        try {
            String packageName = JNIContext.getInstance().getApplication().getApplicationContext().getPackageName();
            if (packageName == null) {
                return true;
            }
            String md5Hex = md5Hex(packageName);
            boolean equals = signatureHashC.equals(md5Hex);
            boolean equals2 = signatureHashD.equals(md5Hex);
            if (!equals) {
                return equals2;
            }
            return true;
        } catch (Throwable th) {
            return true;
        }
    }
}
