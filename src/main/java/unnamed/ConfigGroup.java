package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * Values kept under int keys and read from one raw config string. The raw form is either
 * positional, "v0|v1||v3" (the key is the position), or keyed, "0^v0|3^v3"; the first non-empty
 * entry decides which. '#', '|' and '^' inside a value are escaped as "<*>", "<~>" and "<%>".
 * The raw string is parsed lazily, once, on the first read.
 */
public class ConfigGroup {
    public static final String SEPARATOR = "\\|";
    public static final String KV_SEPARATOR = "^";
    public static final String[][] ESCAPE_CHARS = new String[][]{
            {"#", "<*>"},
            {"|", "<~>"},
            {"^", "<%>"},
    };

    public final String tag;
    public String rawValue;
    public SparseArray<String> values = new SparseArray<>();
    /**
     * -1 until the first non-empty entry decides the form: 0 positional, 1 keyed.
     */
    public int keyForm = -1;
    public boolean parsed;

    public ConfigGroup(String tag) {
        this.tag = tag;
    }

    public static String encodeValue(String value) {
        for (String[] pair : ESCAPE_CHARS) {
            value = value.replace(pair[0], pair[1]);
        }
        return value;
    }

    public static String decodeValue(String value) {
        for (String[] pair : ESCAPE_CHARS) {
            value = value.replace(pair[1], pair[0]);
        }
        return value;
    }

    /**
     * Sets the raw string; with parseNow it is parsed at once, otherwise on the first read.
     * Values already parsed are kept.
     */
    public boolean load(String raw, boolean parseNow) {
        this.rawValue = raw;
        if (parseNow) {
            return parse();
        }
        return true;
    }

    public synchronized boolean parse() {
        if (parsed) {
            return true;
        }
        parsed = true;
        parseFeatures();
        return true;
    }

    /**
     * Fills values from rawValue. Subclasses with a fixed layout override this.
     */
    public void parseFeatures() {
        if (TextUtils.isEmpty(rawValue)) {
            return;
        }
        String[] split = rawValue.split(SEPARATOR, -1);
        for (int i = 0; i < split.length; i++) {
            if (split[i].length() == 0) {
                continue;
            }
            if (keyForm == -1) {
                keyForm = split[i].contains(KV_SEPARATOR) ? 1 : 0;
            }
            if (keyForm == 0) {
                values.put(i, decodeValue(split[i]));
            } else {
                String[] kv = split[i].split("\\" + KV_SEPARATOR);
                if (kv.length != 2) {
                    Logger2.info(tag, "error key-value form:{?}, raw:{?}", split[i], rawValue);
                    continue;
                }
                int key = toInt(kv[0], -1);
                if (key < 0) {
                    Logger2.info(tag, "key is not the integer:{?}, raw:{?}", split[i], rawValue);
                    continue;
                }
                values.put(key, decodeValue(kv[1]));
            }
        }
    }

    private static int toInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public String getRawValue() {
        return rawValue;
    }

    public SparseArray<String> getValues() {
        parse();
        return values;
    }

    /**
     * The value under key, or def when it is absent or empty.
     */
    public String getValue(int key, String def) {
        parse();
        String value = values.get(key);
        return TextUtils.isEmpty(value) ? def : value;
    }

    /**
     * Stored as given, not unescaped.
     */
    public void setValue(int key, String value) {
        values.put(key, value);
    }

    /**
     * The keyed raw form of the current values ("key^value|..."), values escaped; "" when empty.
     */
    public String toConfigString() {
        parse();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(values.keyAt(i)).append(KV_SEPARATOR).append(encodeValue(String.valueOf(values.valueAt(i))));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return tag + "{" + rawValue + "}";
    }
}
