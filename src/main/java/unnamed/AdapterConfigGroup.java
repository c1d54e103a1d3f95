package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * Config group of one device adapter: numbered config values (see ConfigKeys) read from the
 * adapter database or the stored history.
 */
public class AdapterConfigGroup extends ConfigGroup {

    public AdapterConfigGroup(String raw, boolean parseNow) {
        super("AdapterConfigGroup");
        load(raw, parseNow);
    }

    /**
     * Parses the raw string if that has not happened yet.
     */
    public void reset() {
        parse();
    }

    /**
     * The raw config string, as stored.
     */
    public String describe() {
        return rawValue;
    }

    /**
     * The form written to the history store: the raw config string.
     */
    public String serialize() {
        return rawValue;
    }

    /**
     * The keyed raw form of the current values, merged ones included.
     */
    public String getConfigString() {
        return toConfigString();
    }

    /**
     * Copies every value of other into this group; a key present in both takes other's value.
     */
    public void merge(AdapterConfigGroup other) {
        if (other == null) {
            return;
        }
        parse();
        SparseArray<String> otherValues = other.getValues();
        for (int i = 0; i < otherValues.size(); i++) {
            values.put(otherValues.keyAt(i), otherValues.valueAt(i));
        }
    }

    /**
     * The value under key as int; def when absent, empty or not an int.
     */
    public int getConfigValue(int key, int def) {
        String value = getValue(key, null);
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Logger2.info(tag, "getConfigValue exception, key={?}", key);
            return def;
        }
    }

    public String getString(int key, String def) {
        return getValue(key, def);
    }

    public SparseArray<String> getFuncConfigEntries() {
        return getValues();
    }

    public SparseArray<String> getKeyConfigs() {
        return getValues();
    }
}
