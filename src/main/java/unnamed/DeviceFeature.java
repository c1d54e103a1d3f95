/*
 * Keeps a set of device properties as one raw "|"-separated string inside a ConfigGroup subclass
 * and exposes them by position. parseFeatures turns the raw string into an index-keyed
 * SparseArray. getFeature and setFeature read and write single positions, and toString labels
 * positions 0 to 14.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.Locale;

public class DeviceFeature {
    public final DeviceFeatureStore deviceFeatures = new DeviceFeatureStore("DeviceFeatureGroup");

    public DeviceFeature() {
    }

    public static class DeviceFeatureStore extends ConfigGroup {
        public DeviceFeatureStore(String groupTag) {
            super(groupTag);
        }

        // Splits the raw "|"-separated value and stores each non-empty part under its index
        @Override
        public void parseFeatures() {
            if (!TextUtils.isEmpty(getRawValue())) {
                // Empty parts still take an index, so "a||c" stores index 0 as a and index 2 as c
                // and leaves 1 absent; each part goes through decodeValue before it is stored.
                String[] split = rawValue.split("\\|", -1);
                for (int i = 0; i < split.length; i++) {
                    if (split[i].length() > 0) {
                        values.put(i, decodeValue(split[i]));
                    }
                }
            }
        }
    }

    public SparseArray<String> getFeatureArray() {
        return this.deviceFeatures.getValues();
    }

    public String getFeature(int index) {
        // Positions that were never stored come back as an empty string.
        return this.deviceFeatures.getValue(index, "");
    }

    public String getFeatureString() {
        return this.deviceFeatures.getRawValue();
    }

    public void setFeature(int index, String value) {
        this.deviceFeatures.setValue(index, value);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "DeviceFeatureGroup[fingerPrint:%s, brand:%s, name:%s, model:%s,  manufacturer:%s, versionRelease:%s, versionSdk:%s, board:%s, device:%s, platform:%s, cpuAbi:%s,  width:%s, height:%s, dpi:%s, buildDisplay:%s]", new Object[]{getFeature(0), getFeature(1), getFeature(2), getFeature(3), getFeature(4), getFeature(5), getFeature(6), getFeature(7), getFeature(8), getFeature(9), getFeature(10), getFeature(11), getFeature(12), getFeature(13), getFeature(14)});
    }

    /**
     * Passes the raw string and the parseNow flag straight to the store's load.
     */
    public DeviceFeature(String raw, boolean parseNow) {
        this.deviceFeatures.load(raw, parseNow);
    }
}
