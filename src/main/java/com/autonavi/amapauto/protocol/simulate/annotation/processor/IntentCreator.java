/*
 * Converts pairs of standard protocol field names and string values into an Intent whose extras
 * carry each field's declared primitive type. Builder methods only queue KeyValueType entries, and
 * build() hands the queue to the private constructor, which walks it in order. For each entry with
 * a non-blank key and value, the type name comes from the entry's custom type or else from the
 * BindExtrasKeyType annotation on the same-named StandardProtocolKey field, and the value is then
 * parsed and stored. A later entry with the same key replaces the earlier extra.
 */
package com.autonavi.amapauto.protocol.simulate.annotation.processor;

import android.content.Intent;

import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;
import com.autonavi.amapauto.protocol.simulate.annotation.BindExtrasKeyType;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * function:  统一管理Intent数据处理<br/>
 */
public class IntentCreator {

    private static final String TAG = "[ALSimulate] " + IntentCreator.class.getSimpleName();

    private Intent intent;

    private IntentCreator(ArrayList<KeyValueType> keyValueTypeArrayList) {

        // Each build gets a fresh Intent, so Intents from separate build() calls never share
        // extras.
        intent = new Intent();

        if (keyValueTypeArrayList != null) {
            for (KeyValueType keyValueType : keyValueTypeArrayList) {

                if (keyValueType != null) {
                    // Entries whose key or value is null, empty or only whitespace are dropped
                    // silently. The value itself is passed on untrimmed.
                    if (!isEmptyString(keyValueType.standardProtocolKey) && !isEmptyString(keyValueType.standardProtocolValue)) {
                        addKeyValue(keyValueType.standardProtocolKey, keyValueType.standardProtocolValue, keyValueType.customStandardProtocolKeyType);
                    }
                }

            }
        }

    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * 将键值对放入Intent中
     *
     * @param standardProtocolKey   字段名称
     * @param standardProtocolValue 字段值
     * @param baseType              基本类型 String,int...
     *
     * @return 当前Intent
     */
    private Intent putIntentKeyValue(String standardProtocolKey, String standardProtocolValue, String baseType) {

        Logger.d(TAG, "putIntentKeyValue standardProtocolKey = {?}, standardProtocolValue = {?}, baseType = {?}",
                standardProtocolKey, standardProtocolValue, baseType);
        int i;

        long l;

        float f;

        double d;

        boolean z;


        // Type names must match exactly, case included. Any other name, such as Integer, stores
        // nothing and returns the Intent unchanged. Parse failures throw out of this method and
        // are caught in addKeyValue.
        if ("String".equals(baseType)) {
            intent.putExtra(standardProtocolKey, standardProtocolValue);

        } else if ("int".equals(baseType)) {
            // parseInt does not trim, so a value like " 5" throws and that extra is skipped.
            i = Integer.parseInt(standardProtocolValue);
            intent.putExtra(standardProtocolKey, i);

        } else if ("double".equals(baseType)) {
            d = Double.parseDouble(standardProtocolValue);
            intent.putExtra(standardProtocolKey, d);

        } else if ("float".equals(baseType)) {
            f = Float.parseFloat(standardProtocolValue);
            intent.putExtra(standardProtocolKey, f);

        } else if ("long".equals(baseType)) {
            l = Long.parseLong(standardProtocolValue);
            intent.putExtra(standardProtocolKey, l);

        } else if ("byte".equals(baseType)) {
            // byte and short values pass through the long variable and are cast back. The range
            // check happens in parseByte or parseShort, so "200" as a byte throws rather than
            // wrapping.
            l = Byte.parseByte(standardProtocolValue);
            intent.putExtra(standardProtocolKey, (byte) l);

        } else if ("short".equals(baseType)) {
            l = Short.parseShort(standardProtocolValue);
            intent.putExtra(standardProtocolKey, (short) l);

        } else if ("boolean".equals(baseType)) {
            // Any text other than true, ignoring case, becomes false rather than failing.
            z = Boolean.parseBoolean(standardProtocolValue);
            intent.putExtra(standardProtocolKey, z);

        }

        return intent;
    }

    /**
     * 判断CharSequence是否为空
     *
     * @param charSequence 字符串
     *
     * @return true表示字符串为空，false表示非空
     */
    private boolean isEmptyString(String charSequence) {

        // Whitespace-only text counts as empty because the check trims first.
        if (charSequence == null || charSequence.trim().equals("")) {
            return true;
        }
        return false;
    }


    /**
     * 根据标准协议字段和字段值添加对应的键值对
     *
     * @param standardProtocolKey   标准协议字段
     * @param standardProtocolValue 标准协议字段值
     */
    private Intent addKeyValue(String standardProtocolKey, String standardProtocolValue, String customStandardProtocolKeyType) {

        Field field;

        BindExtrasKeyType bindExtrasKeyType;

        String baseType;

        Logger.d(TAG, "addKeyValue standardProtocolKey = {?}, standardProtocolValue = {?}, customStandardProtocolKeyType = {?}",
                standardProtocolKey, standardProtocolValue, customStandardProtocolKeyType);

        try {

            // A non-blank custom type overrides the annotation. This lets callers type keys that
            // have no BindExtrasKeyType or are not StandardProtocolKey fields at all.
            if (!isEmptyString(customStandardProtocolKeyType)) {

                return putIntentKeyValue(standardProtocolKey, standardProtocolValue, customStandardProtocolKeyType);
            } else {
                // The key must be the exact name of a declared StandardProtocolKey field, or
                // NoSuchFieldException is thrown. A field without the annotation leaves
                // bindExtrasKeyType null, which throws on the next line.
                field = StandardProtocolKey.class.getDeclaredField(standardProtocolKey);

                field.setAccessible(true);

                bindExtrasKeyType = field.getAnnotation(BindExtrasKeyType.class);

                baseType = bindExtrasKeyType.baseType();

                return putIntentKeyValue(standardProtocolKey, standardProtocolValue, baseType);
            }


        } catch (NoSuchFieldException e) {
            // Every failure only prints the stack trace. That entry gets no extra, and the
            // remaining entries are still processed.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    public static class Builder {
        private ArrayList<KeyValueType> keyValueTypeArrayList;

        public Builder() {
            keyValueTypeArrayList = new ArrayList<>();

        }

        /**
         * 根据标准协议字段和字段值添加对应的键值对
         *
         * @param standardProtocolKey   标准协议字段
         * @param standardProtocolValue 标准协议字段值
         * @return 当前Builder对象
         */
        public Builder addKeyValue(String standardProtocolKey, String standardProtocolValue) {

            Logger.d(TAG, "Builder addKeyValue standardProtocolKey = {?}, standardProtocolValue={?}",
                    standardProtocolKey, standardProtocolValue);

            // An empty custom type sends this entry through the annotation lookup.
            keyValueTypeArrayList.add(new KeyValueType(standardProtocolKey, standardProtocolValue, ""));
            return this;
        }

        /**
         * 根据标准协议字段和字段值以及自定义类型添加对应的键值对
         *
         * @param standardProtocolKey            标准协议字段
         * @param standardProtocolValue          标准协议字段值
         * @param customStandardProtocolKeyType  自定义类型
         * @return 当前Builder对象
         */
        public Builder addKeyValueWithCustomType(String standardProtocolKey, String standardProtocolValue, String customStandardProtocolKeyType) {
            Logger.d(TAG, "Builder addKeyValueWithCustomType standardProtocolKey = {?}, standardProtocolValue={?}, customStandardProtocolKeyType={?}",
                    standardProtocolKey, standardProtocolValue, customStandardProtocolKeyType);

            keyValueTypeArrayList.add(new KeyValueType(standardProtocolKey, standardProtocolValue, customStandardProtocolKeyType));
            return this;
        }

        /**
         * 根据标准协议字段和字段值添加对应的键值对
         *
         * @param simulateIntentDataArrayList ArrayList<String[]>,每一个String[]中第一个值对应标准协议字段，第二个值对应标准协议字段值
         * @return 当前Builder对象
         */
        public Builder addKeyValueArray(ArrayList<String[]> simulateIntentDataArrayList) {
            Logger.d(TAG, "Builder addKeyValueArray simulateIntentDataArrayList = {?}", (simulateIntentDataArrayList != null) ? simulateIntentDataArrayList.toString() : "null");
            if (simulateIntentDataArrayList != null) {
                for (String[] simulateIntentData : simulateIntentDataArrayList) {
                    if (simulateIntentData != null && simulateIntentData.length == 2) {
                        // Each pair is read as key then value, and arrays not of length two are
                        // logged and skipped.
                        addKeyValue(simulateIntentData[0], simulateIntentData[1]);
                    } else {
                        Logger.d(TAG, "Builder addKeyValueArray simulateIntentData == null || simulateIntentData.length != 2");
                    }
                }


            }
            return this;
        }


        public Intent build() {
            // Each call builds a new Intent from all entries queued so far. The Builder keeps
            // those entries, so a second build repeats them.
            return new IntentCreator(keyValueTypeArrayList).getIntent();
        }

    }

    static class KeyValueType {
        public String standardProtocolKey;

        public String standardProtocolValue;

        public String customStandardProtocolKeyType;

        /**
         * Leaves the custom type null, which isEmptyString treats as empty, so these entries also
         * use the annotation type.
         */
        public KeyValueType(String standardProtocolKey, String standardProtocolValue) {
            this.standardProtocolKey = standardProtocolKey;
            this.standardProtocolValue = standardProtocolValue;
        }

        public KeyValueType(String standardProtocolKey, String standardProtocolValue, String customStandardProtocolKeyType) {
            this.standardProtocolKey = standardProtocolKey;
            this.standardProtocolValue = standardProtocolValue;
            this.customStandardProtocolKeyType = customStandardProtocolKeyType;
        }
    }
}
