/*
 * Fills a Java object from an org.json JSONObject by reflection, matching each field name to a
 * JSON key. readFields creates the instance and walks its class and superclasses. For each field,
 * readFieldJson asks getJsonObjectField and getType for a type code and then reads the value with
 * the matching opt getter. Lists go through readListObject, with the element type taken from
 * readListItemType, and other object types recurse back into readFields. A key that is missing or
 * holds an unusable value leaves the field's initializer in place.
 */
package com.autonavi.service.module.adapter.internal.config;

import com.autonavi.core.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no instance state; the methods are instance methods, so callers need an instance.
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";

    /**
     * getType returns these codes. DATE_TYPE has no case in readFieldJson, so Date fields keep
     * their initial value. DEFAULT_TYPE comes only from readListItemType, for a collection field
     * with no type arguments.
     */
    private static final int STRING_TYPE = 100;

    private static final int DOUBLE_TYPE = 101;

    private static final int BOOLEAN_TYPE = 102;

    private static final int DATE_TYPE = 103;

    private static final int SHORT_TYPE = 104;

    private static final int LIST_TYPE = 105;

    private static final int INT_TYPE = 106;

    private static final int FLOAT_TYPE = 107;

    private static final int LONG_TYPE = 108;

    private static final int OBJECT_TYPE = 109;

    private static final int DEFAULT_TYPE = 110;


    /**
     * Returns null for a null JSON object or Object.class, and also when construction fails;
     * otherwise it returns the instance with every matched field set.
     */
    public <T> T readFields(Class<T> clz, JSONObject jsonObject) {
        if (jsonObject == null || clz == Object.class) {
            return null;
        }
        T instance = null;
        try {
            // Needs an accessible no-argument constructor; if this throws, instance stays null and
            // null is returned.
            instance = clz.newInstance();
            while (Object.class != clz) {
                Field[] declaredFields = clz.getDeclaredFields();
                for (Field field : declaredFields) {
                    field.setAccessible(true);
                    // Skips the outer-instance reference of an inner class and other synthetic
                    // fields, which have no JSON key to match.
                    if (field.getName().contains("this$") || field.isSynthetic()) {
                        continue;
                    }
                    Object fieldValue = readFieldJson(field, jsonObject);
                    // Null means the key was absent or unusable. Skipping it keeps the initializer
                    // and avoids the IllegalArgumentException that setting null on a primitive
                    // field raises.
                    if (fieldValue != null) {
                        Logger.logDebug(TAG,"fieldValue:" + fieldValue);
                        field.set(instance, fieldValue);
                    }
                }
                // Moves to the superclass, so inherited fields are set on the same instance; the
                // loop stops at Object, whose fields are never read.
                clz = (Class<T>) clz.getSuperclass();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Returns the converted value for the field's key, or null when the key is missing, the value
     * cannot be used, or the type code has no case.
     */
    private Object readFieldJson(Field field, JSONObject jsonObject)
            throws Exception {
        int fieldType = getJsonObjectField(field);
        String fieldName = field.getName();
        Object fieldValue = null;
        if (!jsonObject.has(fieldName)) {
            return fieldValue;
        }
        Logger.logDebug(TAG, "fieldName:{?} fieldType:{?}", fieldName, fieldType);
        switch (fieldType) {
            case DOUBLE_TYPE:
                double d;
                // optDouble gives NaN for a value that is not a number, such as "abc", so a double
                // or float field keeps its default; int, short and long fields get 0 from optInt
                // or optLong instead.
                if (!Double.isNaN(d = jsonObject.optDouble(fieldName))) {
                    fieldValue = d;
                } else {
                    fieldValue = null;
                }
                break;
            case FLOAT_TYPE:
                double a;
                if (!Double.isNaN(a = jsonObject.optDouble(fieldName))) {
                    fieldValue = (float) a;
                } else {
                    fieldValue = null;
                }
                break;
            case STRING_TYPE:
                // optString turns a non-string value into its text, so 5 becomes "5".
                fieldValue = jsonObject.optString(fieldName);
                break;
            case BOOLEAN_TYPE:
                fieldValue = jsonObject.optBoolean(fieldName);
                break;
            case INT_TYPE:
                fieldValue = jsonObject.optInt(fieldName);
                break;
            case SHORT_TYPE:
                // The cast keeps only 16 bits, so 70000 becomes 4464.
                fieldValue = (short) jsonObject.optInt(fieldName);
                break;
            case LONG_TYPE:
                fieldValue = jsonObject.optLong(fieldName);
                break;
            case LIST_TYPE:
                fieldValue = readListObject(field, jsonObject);
                break;
            case OBJECT_TYPE:
                // optJSONObject gives null when the value is not an object; readFields then
                // returns null and the field is left alone. The recursion uses the declared field
                // type, which needs a no-argument constructor.
                JSONObject jsonObject2 = jsonObject.optJSONObject(fieldName);
                fieldValue = readFields(field.getType(), jsonObject2);
                break;
            default:
                break;
        }
        return fieldValue;
    }

    /**
     * Builds an ArrayList of boxed values for a collection field, with each element read by the
     * getter that matches its declared element type.
     */
    private List readListObject(Field field, JSONObject jsonObject) {
        String fieldName = field.getName();
        List list = new ArrayList();
        if (!jsonObject.has(fieldName)) {
            return Collections.emptyList();
        }
        JSONArray jsonArray = jsonObject.optJSONArray(fieldName);
        // A value that is not an array yields null, which readFieldJson treats the same as a
        // missing key.
        if (jsonArray == null) {
            return null;
        }
        int count = jsonArray.length();
        int type = readListItemType(field);
        switch (type) {
            case INT_TYPE:
                for (int i = 0; i < count; i++) {
                    list.add(jsonArray.optInt(i));
                }
                break;
            case BOOLEAN_TYPE:
                for (int i = 0; i < count; i++) {
                    list.add(jsonArray.optBoolean(i));
                }
                break;
            case SHORT_TYPE:
                for (int i = 0; i < count; i++) {
                    list.add((short) jsonArray.optInt(i));
                }
                break;
            case DOUBLE_TYPE:
                for (int i = 0; i < count; i++) {
                    // Unlike a double field, a non-numeric element is kept here as NaN.
                    list.add(jsonArray.optDouble(i));
                }
                break;
            case FLOAT_TYPE:
                for (int i = 0; i < count; i++) {
                    list.add((float) jsonArray.optDouble(i));
                }
                break;
            case LONG_TYPE:
                for (int i = 0; i < count; i++) {
                    list.add(jsonArray.optLong(i));
                }
                break;
            case STRING_TYPE:
                for (int i = 0; i < count; i++) {
                    list.add(jsonArray.optString(i));
                }
                break;
            default:
                // Elements of object, Date or unknown type, and raw collections, produce an
                // immutable empty list, which is still assigned to the field.
                list = Collections.emptyList();
                break;
        }
        return list;
    }

    /**
     * Uses the text of the first type argument: List<Integer> gives "class java.lang.Integer" and
     * so INT_TYPE, while a wildcard or a custom class falls to OBJECT_TYPE.
     */
    private int readListItemType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            return getType(pt.getActualTypeArguments()[0].toString());
        }
        return DEFAULT_TYPE;
    }

    private int getJsonObjectField(Field field) {
        String typeName = field.getGenericType().toString();
        // The Collection check comes first because a generic type prints as, say,
        // java.util.List<java.lang.String>, which getType would treat as OBJECT_TYPE.
        if (Collection.class.isAssignableFrom(field.getType())) {
            return LIST_TYPE;
        }
        return getType(typeName);
    }

    /**
     * Matches Type.toString text: a primitive prints as its bare name and a class as "class " plus
     * its full name. Anything else, including arrays and interfaces, becomes OBJECT_TYPE.
     */
    private int getType(String typeName) {
        int fieldType;
        switch (typeName) {
            case "int":
            case "class java.lang.Integer":
                fieldType = INT_TYPE;
                break;
            case "float":
            case "class java.lang.Float":
                fieldType = FLOAT_TYPE;
                break;
            case "double":
            case "class java.lang.Double":
                fieldType = DOUBLE_TYPE;
                break;
            case "long":
            case "class java.lang.Long":
                fieldType = LONG_TYPE;
                break;
            case "boolean":
            case "class java.lang.Boolean":
                fieldType = BOOLEAN_TYPE;
                break;
            case "short":
            case "class java.lang.Short":
                fieldType = SHORT_TYPE;
                break;
            case "class java.lang.String":
                fieldType = STRING_TYPE;
                break;
            case "class java.util.Date":
                fieldType = DATE_TYPE;
                break;
            default:
                fieldType = OBJECT_TYPE;
                break;
        }
        return fieldType;
    }


}
