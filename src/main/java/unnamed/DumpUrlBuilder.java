package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.NetworkParamNative;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

public class DumpUrlBuilder {
    /**
     * Reads the first 50 bytes of the file and encodes them. Returns null if opening or reading
     * throws.
     */
    public static String readSignature(final File file) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            final byte[] array = new byte[50];
            // A short read is only logged. The unread tail of the array stays zero and is encoded
            // anyway.
            if (inputStream.read(array) != 50) {
                Logger2.log("chz.d", "签名读取失败");
            }
            return HashUtils.toHexString(array);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ext) {
                    ext.printStackTrace();
                }
            }
        }
    }

    public final String computeSign(final String s) {
        // Any literal "null" text is removed, so a missing key turns input "abc" into "ABC@".
        String raw = (s.toUpperCase() + "@" + NetworkParamNative.getCppNetworkParam(ReportField.AOSKEY)).replace("null", "");
        final String digest = HashUtils.md5Hex(raw.getBytes());
        // The digest is upper-cased and trimmed; an empty or null digest is returned unchanged.
        return !TextUtils.isEmpty(digest) ? digest.toUpperCase().trim() : digest;
    }

    public String buildUploadUrl(final String s, final File file) {
        final StringBuilder sb = new StringBuilder();
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("product=");
        sb2.append(NetworkParam.getProduct());
        sb2.append("&type=1");
        sb2.append("&platform=1");
        sb2.append("&sign=");
        final String signature = readSignature(file);
        sb2.append(this.computeSign(signature != null ? signature : ""));
        sb2.append(NetworkParam.buildQueryParams());
        sb.append(s);
        sb.append("?ent=2&in=");
        try {
            final String string = sb2.toString();
            Logger2.log("[MapDumpDataSourceControler]", "getUploadUrl getURL={?}", string);
            Logger2.log("[MapDumpDataSourceControler]", "getUploadUrl AmapEncodeV2={?}", GAdaAndroid.AmapEncodeV2(string));
            // The whole query is encoded by AmapEncodeV2, then URL-encoded as the single "in"
            // value. If encoding throws, the URL ends in "in=".
            sb.append(URLEncoder.encode(GAdaAndroid.AmapEncodeV2(sb2.toString()), "UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Logger2.log("[MapDumpDataSourceControler]", "getUploadUrl builder1={?}", sb.toString());
        return sb.toString();
    }
}
