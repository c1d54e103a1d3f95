/*
 * Builds the upload address for a dump file. The first 50 bytes of the file become a hex
 * signature, which computeSign hashes together with a key from NetworkParamNative into an
 * upper-case MD5 sign. Product, type, platform, sign and NetworkParam's extra parameters form a
 * query, which is encoded by GAdaAndroid, URL-encoded as UTF-8 and appended as the "in" parameter
 * after baseUrl.
 */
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
    public static String readSignature(final File file) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            final byte[] array = new byte[50];
            // A short read is only logged; unread bytes stay zero and the whole 50-byte buffer is
            // still converted.
            if (inputStream.read(array) != 50) {
                Logger2.log("chz.d", "签名读取失败");
            }
            return HashUtils.toHexString(array);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, such as a missing file, gives null, which buildUploadUrl replaces with
            // an empty string.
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

    public final String computeSign(final String signature) {
        // The signature is upper-cased before "null" is stripped, so only a lower-case "null"
        // coming from the key, or printed for a null key, is removed; for example a null key gives
        // "SIG@".
        String raw = (signature.toUpperCase() + "@" + NetworkParamNative.getCppNetworkParam(ReportField.AOSKEY)).replace("null", "");
        final String digest = HashUtils.md5Hex(raw.getBytes());
        // A non-empty digest is upper-cased and trimmed; a null or empty digest is returned as is.
        return !TextUtils.isEmpty(digest) ? digest.toUpperCase().trim() : digest;
    }

    public String buildUploadUrl(final String baseUrl, final File file) {
        final StringBuilder url = new StringBuilder();
        final StringBuilder query = new StringBuilder();
        query.append("product=");
        query.append(NetworkParam.getProduct());
        query.append("&type=1");
        query.append("&platform=1");
        query.append("&sign=");
        final String signature = readSignature(file);
        query.append(this.computeSign(signature != null ? signature : ""));
        query.append(NetworkParam.buildQueryParams());
        url.append(baseUrl);
        url.append("?ent=2&in=");
        try {
            final String queryText = query.toString();
            Logger2.log("[MapDumpDataSourceControler]", "getUploadUrl getURL={?}", queryText);
            Logger2.log("[MapDumpDataSourceControler]", "getUploadUrl AmapEncodeV2={?}", GAdaAndroid.AmapEncodeV2(queryText));
            // The query is encoded first and URL-encoded second; if either step throws, the URL
            // ends with "in=" and is still returned.
            url.append(URLEncoder.encode(GAdaAndroid.AmapEncodeV2(query.toString()), "UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Logger2.log("[MapDumpDataSourceControler]", "getUploadUrl builder1={?}", url.toString());
        return url.toString();
    }
}
