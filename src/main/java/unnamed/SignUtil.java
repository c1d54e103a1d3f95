package unnamed;

import com.autonavi.amapauto.jni.NetworkParamNative;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs request params: MD5 of the text with the AOS key appended ("text@key"), in upper-case hex.
 */
public class SignUtil {

    public static String sign(String text) {
        String raw = ((text == null ? "" : text) + "@" + NetworkParamNative.getCppNetworkParam(ReportField.AOSKEY))
                .replace("null", "");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(raw.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
