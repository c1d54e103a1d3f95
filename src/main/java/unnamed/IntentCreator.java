/*
 * Builds an Android Intent from string key/value pairs, turning each value into a typed extra.
 * Builder collects KeyValue entries and an optional map from key name to Field, and build() hands
 * both to the constructor. The constructor walks the entries in order and calls addKeyValue for
 * each one. addKeyValue picks the target type from the entry's own type string or from the
 * TypeName annotation on the matching Field. putIntentKeyValue then parses the text and stores it
 * in the one Intent that every call on an instance shares and returns.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class IntentCreator {

    public Intent intent;


    /**
     * Entries are applied in list order, so if a key repeats, the later putExtra replaces the
     * earlier value. A null list leaves the Intent with no extras.
     */
    public IntentCreator(HashMap<String, Field> customStandardProtocolKeyMap,
                         ArrayList<KeyValue> keyAndValueArrayList) {

        intent = new Intent();
        if (null == keyAndValueArrayList) {
            return;
        }

        for (KeyValue keyAndValue : keyAndValueArrayList) {
            // Null entries are skipped, and so are entries whose key or value is null or only
            // whitespace.
            if (null == keyAndValue
                    || isBlank(keyAndValue.key)
                    || isBlank(keyAndValue.value)) {
                continue;
            }

            addKeyValue(customStandardProtocolKeyMap, keyAndValue.key, keyAndValue.value, keyAndValue.baseType);
        }
    }

    public Intent getIntent() {
        return intent;
    }


    /**
     * Always returns the shared Intent. Exceptions from the lookup or from parsing are caught and
     * printed, and that single key is left out while the rest are still added. Examples are a
     * missing field, a Field with no TypeName annotation (getAnnotation then yields null, so the
     * next call throws), or a NumberFormatException.
     */
    public final Intent addKeyValue(HashMap<String, Field> customStandardProtocolKeyMap,
                                    String standardProtocolKey,
                                    String standardProtocolValue,
                                    String customStandardProtocolKeyType) {
        Logger2.log("[ALSimulate] IntentCreator", "addKeyValue standardProtocolKey = {?}, standardProtocolValue = {?}, customStandardProtocolKeyType = {?}", standardProtocolKey, standardProtocolValue, customStandardProtocolKeyType);

        try {
            // A non-blank explicit type wins and skips reflection. Entries added through Builder
            // always carry "", so they always take the lookup path below.
            if (!isBlank(customStandardProtocolKeyType)) {
                return putIntentKeyValue(standardProtocolKey, standardProtocolValue, customStandardProtocolKeyType);
            }

            // The custom map is checked first. Only when it has no entry does the code look for a
            // field of exactly that name declared on StandardProtocolKey; if there is none,
            // getDeclaredField throws NoSuchFieldException and nothing is added.
            Field standardProtocolField = customStandardProtocolKeyMap != null
                    ? customStandardProtocolKeyMap.get(standardProtocolKey)
                    : null;
            if (standardProtocolField == null) {
                standardProtocolField = StandardProtocolKey.class.getDeclaredField(standardProtocolKey);
            }

            standardProtocolField.setAccessible(true);
            String baseType = standardProtocolField.getAnnotation(TypeName.class).baseType();
            return putIntentKeyValue(standardProtocolKey, standardProtocolValue, baseType);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Type names are matched case-sensitively. An unknown or null type adds nothing and returns
     * the Intent unchanged. Scalar parse failures are not caught here and reach the caller: type
     * "byte" with "200" throws, since a byte holds -128 to 127, and "int" with "3.5" throws too.
     */
    public final Intent putIntentKeyValue(String standardProtocolKey, String standardProtocolValue, String baseType) {
        Logger2.log("[ALSimulate] IntentCreator", "putIntentKeyValue standardProtocolKey = {?}, standardProtocolValue = {?}, baseType = {?}", standardProtocolKey, standardProtocolValue, baseType);


        if ("String".equals(baseType)) {
            intent.putExtra(standardProtocolKey, standardProtocolValue);
        } else if ("int".equals(baseType)) {
            int intValue;
            intValue = Integer.parseInt(standardProtocolValue);
            intent.putExtra(standardProtocolKey, intValue);
        } else if ("double".equals(baseType)) {
            double doubleValue;
            doubleValue = Double.parseDouble(standardProtocolValue);
            intent.putExtra(standardProtocolKey, doubleValue);
        } else if ("float".equals(baseType)) {
            float floatValue;
            floatValue = Float.parseFloat(standardProtocolValue);
            intent.putExtra(standardProtocolKey, floatValue);
        } else if ("long".equals(baseType)) {
            long longValue;
            longValue = Long.parseLong(standardProtocolValue);
            intent.putExtra(standardProtocolKey, longValue);
        } else if ("byte".equals(baseType)) {
            byte byteValue;
            byteValue = Byte.parseByte(standardProtocolValue);
            intent.putExtra(standardProtocolKey, byteValue);
        } else if ("short".equals(baseType)) {
            short shortValue;
            shortValue = Short.parseShort(standardProtocolValue);
            intent.putExtra(standardProtocolKey, shortValue);
        } else if ("boolean".equals(baseType)) {
            boolean booleanValue;
            // parseBoolean never throws: "TRUE" in any case gives true, and every other text,
            // including "1" or "yes", gives false.
            booleanValue = Boolean.parseBoolean(standardProtocolValue);
            intent.putExtra(standardProtocolKey, booleanValue);
        } else if ("doubleArray".equals(baseType)) {
            double[] doubleArrays;
            try {
                // split drops trailing empty strings, so "1.5#2#" gives two elements and "#" gives
                // none, which the length check below rejects.
                String[] standardProtocolValueDoubleStringArray = standardProtocolValue.split("#");
                int length = standardProtocolValueDoubleStringArray.length;
                // A lone element that is "" or "null", for example the whole value "null", means
                // no array is stored at all.
                if (length > 0 &&
                        (length != 1 || (length == 1 && !"".equals(standardProtocolValueDoubleStringArray[0])))
                        && (length != 1 || (length == 1 && !"null".equals(standardProtocolValueDoubleStringArray[0])))
                ) {
                    doubleArrays = new double[length];
                    for (int i = 0; i < length; i++) {
                        // An empty or "null" slot between separators stays 0.0, so "1##3" becomes
                        // {1.0, 0.0, 3.0}.
                        if (!TextUtils.isEmpty(standardProtocolValueDoubleStringArray[i])
                                && !"".equals(standardProtocolValueDoubleStringArray[i])
                                && !"null".equals(standardProtocolValueDoubleStringArray[i])
                        ) {
                            doubleArrays[i] =
                                    Double.parseDouble(standardProtocolValueDoubleStringArray[i].trim()); //兼容可能用空格以及分隔符都有的情况
                        }
                    }

                    intent.putExtra(standardProtocolKey, doubleArrays);
                }
            } catch (Exception ex) {
                Logger2.log("[ALSimulate] IntentCreator", "BaseType.DOUBLE_ARRAY standardProtocolKey = {?},standardProtocolValue = {?} ex = {?}", standardProtocolKey, standardProtocolValue, ex.toString());

            }
        }

        return intent;
    }

    /**
     * Whitespace-only text counts as blank because trim strips leading and trailing characters up
     * to U+0020.
     */
    public final boolean isBlank(String text) {
        return text == null || text.trim().equals("");
    }

    /**
     * Reusable: build() reads the current list and map each time, so a second build also includes
     * every entry added before the first.
     */
    public static class Builder {
        public ArrayList<KeyValue> keyAndValueArrayList;
        public HashMap<String, Field> customStandardProtocolKeyMap;

        public Builder() {
            keyAndValueArrayList = new ArrayList<>();
            customStandardProtocolKeyMap = new HashMap<>();
        }

        /**
         * A null argument keeps the current map; otherwise the given map object itself is stored
         * and used for later lookups.
         */
        public Builder setCustomFields(HashMap<String, Field> customFields) {
            if (null != customFields) {
                customStandardProtocolKeyMap = customFields;
            }
            return Builder.this;
        }

        public Builder addKeyValue(String standardProtocolKey, String standardProtocolValue) {
            Logger2.log("[ALSimulate] IntentCreator", "Builder addKeyValue standardProtocolKey = {?}, standardProtocolValue={?}", standardProtocolKey, standardProtocolValue);

            keyAndValueArrayList.add(new KeyValue(standardProtocolKey, standardProtocolValue, ""));
            return Builder.this;
        }

        public Builder addKeyValueArray(ArrayList<String[]> simulateIntentDataArrayList) {
            Logger2.log("[ALSimulate] IntentCreator", "Builder addKeyValueArray simulateIntentDataArrayList = {?}", simulateIntentDataArrayList != null ? simulateIntentDataArrayList.toString() : "null");

            if (simulateIntentDataArrayList != null) {
                for (String[] simulateIntentData : simulateIntentDataArrayList) {
                    // Each array must be exactly {key, value}. A null array or any other length is
                    // logged and skipped.
                    if (simulateIntentData != null && simulateIntentData.length == 2) {
                        addKeyValue(simulateIntentData[0], simulateIntentData[1]);
                    } else {
                        Logger2.log("[ALSimulate] IntentCreator", "Builder addKeyValueArray simulateIntentData == null || simulateIntentData.length != 2");
                    }
                }
            }
            return Builder.this;
        }

        /**
         * Makes a new IntentCreator, and therefore a new Intent, on every call.
         */
        public Intent build() {
            return new IntentCreator(customStandardProtocolKeyMap, keyAndValueArrayList).getIntent();
        }

    }

    /**
     * One pending extra. A blank baseType means the type is resolved through a Field; otherwise
     * baseType names the target type directly.
     */
    public static class KeyValue {
        public String key;
        public String value;
        public String baseType;

        public KeyValue(String key, String value, String baseType) {
            this.key = key;
            this.value = value;
            this.baseType = baseType;
        }

    }

}
