/*
 * Stateless conversion helpers: hex text from bytes, little-endian packing of ints and shorts,
 * length-prefixed UTF-8 strings, an inverting encoder for a MAC address followed by a number, and
 * string parsing that falls back instead of throwing. The MAC encoder drives the two inversion
 * helpers, one per hex group and one for the trailing number.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public abstract class DataConvertUtil {
    /**
     * MAC地址分隔符.
     */
    private static final String MAC_SEPARATOR = ",";

    /**
     * 将byte数组转成16进制显示
     *
     * @param bData byte数组
     * @return String数据
     */
    public static final String toHexString(byte[] bData) {
        StringBuffer sb = new StringBuffer(bData.length);
        String sTmp = null;
        for (int i = 0; i < bData.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, and single digits get a leading
            // 0, so {0x0A, (byte)0xFF} yields "0AFF".
            sTmp = Integer.toHexString(0xFF & bData[i]);
            if (sTmp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTmp.toUpperCase(Locale.getDefault()));
        }
        return sb.toString();
    }

    /**
     * int类型转成4字节byte数组
     *
     * @param n Int类型数据
     * @return byte数组
     */
    public static byte[] intToBytes(int value) {
        byte[] b = new byte[4];
        // Lowest byte first: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
        b[0] = (byte) (value & 0xff);
        b[1] = (byte) (value >> 8 & 0xff);
        b[2] = (byte) (value >> 16 & 0xff);
        b[3] = (byte) (value >> 24 & 0xff);
        return b;
    }

    /**
     * short类型转成2字节byte数组
     *
     * @param n Short类型数据
     * @return byte数组
     */
    public static byte[] shortToBytes(int value) {
        byte[] b = new byte[2];
        // Only the low 16 bits survive; 0x10002 gives {0x02, 0x00}.
        b[0] = (byte) (value & 0xff);
        b[1] = (byte) (value >> 8 & 0xff);
        return b;
    }

    /**
     * byte类型转成byte数组
     *
     * @param n Byte数据
     * @return byte数组
     */
    public static byte[] byteToBytes(byte n) {
        byte[] b = new byte[1];
        b[0] = n;
        return b;
    }

    /**
     * String转成带2字节长度前缀的UTF-8字节数组
     *
     * @param name String数据
     * @return byte数组
     */
    public static byte[] stringToBytes(String name) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] nameByte = name.getBytes("UTF-8");
            // The two-byte prefix counts UTF-8 bytes, not chars, so "ab" gives {2, 0, 'a', 'b'}.
            baos.write(shortToBytes(nameByte.length));
            baos.write(nameByte);
            return baos.toByteArray();
        } catch (Exception e) {
            // On failure the caller receives one zero byte, not null.
            e.printStackTrace();
        }
        // 异常
        return new byte[1];
    }

    /**
     * 对16进制2位字符取反处理
     *
     * @param hexByte 16进制2位字符
     * @return 取反后的16进制2位字符
     */
    public static String invertHexByte(String hexByte) {
        // 十六进制转换成十进制
        int hexToInt = Integer.parseInt(hexByte, 16);
        // 对数据进行取反
        hexToInt = ~hexToInt;
        // 取最后两位字符
        return Integer.toHexString(hexToInt).toString().substring(6, 8);
    }

    /**
     * 对MAC地址加上数字后进行取反处理.
     *
     * @param macAndNumber MAC地址和数字
     * @return 取反数据
     */
    public static String encodeMacWithNumber(String macAndNumber) {
        StringBuffer sb = new StringBuffer();

        // The text after the first comma is the number; with no comma, indexOf returns -1 and the
        // MAC substring that follows throws.
        String number = macAndNumber.substring(macAndNumber.indexOf(MAC_SEPARATOR) + 1);
        // 剥离mac
        String mac = macAndNumber.substring(0, macAndNumber.indexOf(MAC_SEPARATOR));
        String[] macArray = mac.split(":");
        // Groups are walked last to first, reversing their order in the output.
        for (int i = macArray.length - 1; i >= 0; i -= 1) {
            // 取反
            if (macArray[i].length() > 2) {
                macArray[i] = macArray[i].substring(0, 2);
            }
            // Each group is parsed as hex, inverted and cut to its last two lowercase hex digits:
            // "0A" is 10, ~10 is fffffff5, giving "f5".
            sb.append(invertHexByte(macArray[i]));
        }

        // 对数字进行处理
        // 十进制转换为十六进制，然后取反
        sb.append(invertDecimalToHex(number));
        // The number adds unpadded hex of its inverse, so "AA:BB:CC,5" returns "334455" plus
        // "fffffffa".
        return sb.toString();
    }

    /**
     * 对十进制取反.
     *
     * @param decimalString 十进制字符串
     * @return 十六进制取反字符串
     */
    public static String invertDecimalToHex(String decimalString) {
        // 解析十进制
        int decimalValue = Integer.parseInt(decimalString, 10);

        // 对数据进行取反
        decimalValue = ~decimalValue;
        // Width varies: "-1" inverts to 0 and gives just "0".
        return Integer.toHexString(decimalValue).toString();
    }

    /**
     * 将字符串解析成double类型，失败时返回0.
     *
     * @param value 字符串
     * @return 转换后的Double数据
     */
    public static double parseDoubleSafe(String value) {
        // Catching Throwable also covers null input, so every failure returns 0.0.
        double result = 0.0f;
        try {
            result = Double.parseDouble(value);
        } catch (Throwable d) {
        }
        return result;
    }

    /**
     * 将字符串解析成double类型.
     *
     * @param value Double字符串
     * @param defaultValue 默认值
     * @return 转换后的Double数据
     */
    public static double parseDoubleOrDefault(String value, double defaultValue) {
        // Null and "" both return the default before any parse is tried.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 将字符串解析成int类型.
     *
     * @param value Int字符串
     * @param defaultValue 默认值
     * @return 转换后的Int数据
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Non-numeric text or an out-of-range value such as "2147483648" yields the default.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 将字符串解析成long类型.
     *
     * @param value Long字符串
     * @param defaultValue 默认值
     * @return 转换后的Long数据
     */
    public static long parseLongOrDefault(String value, long defaultValue) {
        // The input is logged before the empty check, so null values are logged too.
        Logger2.log("DataConvertUtil", "parseLong value:{?}", value);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
