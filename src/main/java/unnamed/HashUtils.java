/*
 * Converts byte arrays and strings into lowercase hexadecimal digests and encodings. The MD5 paths
 * share one shape: bytes go into a MessageDigest, and each digest byte is then written as two hex
 * characters, giving 32 characters for MD5 and 64 for SHA-256. md5OfFile delegates to md5OfStream,
 * and md5OfStrippedString runs stripWhitespace before md5Hex. Most methods catch failures, print
 * the stack trace and return an empty string instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HashUtils {
    /**
     * Lookup table indexed by a 4-bit nibble value from 0 to 15; md5Hex uses it to emit lowercase
     * digits.
     */
    public static final char[] HEX_DIGITS ={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

    /**
     * Masking with 0xFF turns each signed byte into 0 to 255, so negative bytes don't produce
     * sign-extended text. For example, byte -1 gives "ff", and byte 0x0F gives "f", which the
     * padding widens to "0f".
     */
    public static String toHexString(byte[] byteArray) {
        StringBuilder hexString=new StringBuilder("");
        for (byte aByte : byteArray) {
            String st=Integer.toHexString(aByte & 0xFF);
            if (st.length() == 1) {
                hexString.append("0");
            }
            hexString.append(st);
        }
        return hexString.toString();
    }

    /**
     * URL-encodes the string as UTF-8, shifts every encoded byte up by 0x10, and writes the
     * shifted bytes as two-digit hex. For "a", byte 0x61 becomes 0x71 and the output is "71"; a
     * space encodes to "+" (0x2B), which gives "3b". Null or empty input returns "" at once, and
     * an encoding failure also yields "".
     */
    public static String urlEncodeHex(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        String enkey="";
        try {
            byte[] src_byte=URLEncoder.encode(src,"UTF-8").getBytes("UTF-8");
            for (int i=0; i < src_byte.length; i++) {
                // The addition is done in byte arithmetic, so a sum above 0x7F is stored as a
                // negative byte; the 0xff mask below recovers its unsigned value.
                src_byte[i]+=0x10;
            }
            StringBuffer buf=new StringBuffer();
            int value;
            for (int i=0; i < src_byte.length; i++) {
                value=src_byte[i] & 0x000000ff;
                if (value < 0x10) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(value));
            }
            enkey=buf.toString();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return enkey;
    }

    public static String md5Hex(byte[] content) {
        try {
            MessageDigest Md;
            Md=MessageDigest.getInstance("MD5");
            Md.update(content);
            byte[] byteStr=Md.digest();
            int j=byteStr.length;
            char[] s=new char[j << 1];
            int k=0;

            for (byte aByteStr : byteStr) {

                byte byte0=aByteStr;
                // The byte is sign-extended to int before shifting, so the 0xf mask is what
                // isolates the high nibble. Byte 0xAB (-85) becomes 0xFFFFFFAB, which shifted by 4
                // and masked gives 0xA; the low nibble then gives 0xB, producing "ab".
                s[k++]=HEX_DIGITS[byte0 >>> 4 & 0xf];
                s[k++]=HEX_DIGITS[byte0 & 0xf];
            }
            return new String(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 用于获取一个文件的md5值(可处理大文件)
     *
     * @return md5 value
     */
    public static String md5OfFile(File file) {
        // A missing file returns "" without opening a stream; failures while opening or reading
        // are caught and also give "".
        if (!file.exists()) {
            return "";
        }
        try {
            FileInputStream fis;
            fis=new FileInputStream(file);
            String md5=md5OfStream(fis);
            fis.close();
            return md5;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the stream in 1 KB chunks so large inputs never need to fit in memory, and updates the
     * digest with only the count actually read. The stream is read to its end but not closed here.
     */
    public static String md5OfStream(InputStream in) {
        try {
            MessageDigest messagedigest=MessageDigest.getInstance("MD5");
            byte[] buffer=new byte[1024];
            int read;
            while ((read=in.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, read);
            }
            byte[] bytes=messagedigest.digest();
            StringBuffer sb=new StringBuffer();
            for (int i=0; i < bytes.length; i++) {
                int hexValue=bytes[i] & 0xff;
                if (hexValue < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(hexValue));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Hashes the UTF-8 bytes so the digest doesn't depend on the platform charset; only a missing
     * algorithm is caught, which returns "".
     */
    public static String sha256Hex(String src) {
        String result="";
        try {
            final MessageDigest messageDigest=MessageDigest.getInstance("SHA-256");
            messageDigest.update(src.getBytes(StandardCharsets.UTF_8));
            result=HashUtils.toHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * 去除字符串中的 空格缩进换行，再进行md5计算
     */
    public static String md5OfStrippedString(String string) {
        try {
            return md5Hex(stripWhitespace(string).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 去除字符串中的 空格缩进换行
     */
    public static String stripWhitespace(String string) {
        if (string != null) {
            Pattern p;
            Matcher m;
            String dest="";
            // Every whitespace character is removed, so " a b\n" becomes "ab". The \s* branch also
            // matches empty runs, which replaceAll replaces with nothing, leaving the other text
            // as it was. A null input returns "".
            p=Pattern.compile("\\s*|\t|\r|\n");
            m=p.matcher(string);
            dest=m.replaceAll("");
            return dest;
        }
        return "";
    }
}
