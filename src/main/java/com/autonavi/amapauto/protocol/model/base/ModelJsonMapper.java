package com.autonavi.amapauto.protocol.model.base;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps protocol models to JSON and back by their fields, for the model classes that have no
 * generated JsonLube parser or serializer. Each non-static, non-transient field of the class and
 * its superclasses becomes one key of the same name.
 */
public final class ModelJsonMapper {
    private static final String TAG = "ModelJsonMapper";
    private static final int MAX_DEPTH = 16;

    private ModelJsonMapper() {
    }

    public static JSONObject toJson(Object model) {
        return toJson(model, 0);
    }

    private static JSONObject toJson(Object model, int depth) {
        if (model == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!isMapped(field) || json.has(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = toJsonValue(field.get(model), depth + 1);
                    if (value != null) {
                        json.put(field.getName(), value);
                    }
                } catch (IllegalAccessException | JSONException | RuntimeException e) {
                    Log.w(TAG, "toJson " + c.getSimpleName() + "." + field.getName(), e);
                }
            }
        }
        return json;
    }

    private static boolean isMapped(Field field) {
        int mod = field.getModifiers();
        return !Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic();
    }

    private static Object toJsonValue(Object value, int depth) {
        if (value == null || depth > MAX_DEPTH) {
            return null;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Character || value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                Object v = toJsonValue(item, depth + 1);
                array.put(v == null ? JSONObject.NULL : v);
            }
            return array;
        }
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                Object v = toJsonValue(Array.get(value, i), depth + 1);
                array.put(v == null ? JSONObject.NULL : v);
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object v = toJsonValue(entry.getValue(), depth + 1);
                if (entry.getKey() != null && v != null) {
                    try {
                        object.put(String.valueOf(entry.getKey()), v);
                    } catch (JSONException e) {
                        Log.w(TAG, "toJson map entry " + entry.getKey(), e);
                    }
                }
            }
            return object;
        }
        if (value.getClass().getName().startsWith("java.") || value.getClass().getName().startsWith("android.")) {
            return value.toString();
        }
        return toJson(value, depth);
    }

    /**
     * Builds a {@code cls} through its no-argument constructor and sets each field whose name is a
     * key of {@code json}. Returns null for a null object or a class that cannot be built.
     */
    public static <T> T fromJson(JSONObject json, Class<T> cls) {
        if (json == null || cls == null) {
            return null;
        }
        T model;
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
        } catch (Exception e) {
            Log.w(TAG, "fromJson: cannot build " + cls.getName(), e);
            return null;
        }
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!isMapped(field) || !json.has(field.getName())) {
                    continue;
                }
                try {
                    Object value = fromJsonValue(json.opt(field.getName()), field.getType(), field.getGenericType());
                    field.setAccessible(true);
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(model, value);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    Log.w(TAG, "fromJson " + c.getSimpleName() + "." + field.getName(), e);
                }
            }
        }
        return model;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromJsonValue(Object value, Class<?> type, Type genericType) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class || type == CharSequence.class) {
            return value.toString();
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(parseNumber(value).intValue());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(parseNumber(value).longValue());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(parseNumber(value).doubleValue());
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(parseNumber(value).floatValue());
        }
        if (type == short.class || type == Short.class) {
            return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(parseNumber(value).shortValue());
        }
        if (type == byte.class || type == Byte.class) {
            return value instanceof Number ? ((Number) value).byteValue() : Byte.valueOf(parseNumber(value).byteValue());
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            return Boolean.parseBoolean(value.toString());
        }
        if (type == char.class || type == Character.class) {
            String s = value.toString();
            return s.isEmpty() ? null : s.charAt(0);
        }
        if (type.isEnum()) {
            try {
                return Enum.valueOf((Class<Enum>) type, value.toString());
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if (type == JSONObject.class || type == JSONArray.class || type == Object.class) {
            return value;
        }
        if (type.isArray() && value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Class<?> component = type.getComponentType();
            Object result = Array.newInstance(component, array.length());
            for (int i = 0; i < array.length(); i++) {
                Object item = fromJsonValue(array.opt(i), component, component);
                if (item != null || !component.isPrimitive()) {
                    Array.set(result, i, item);
                }
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(type) && value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Class<?> element = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    element = (Class<?>) arg;
                } else if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                    element = (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            List list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJsonValue(array.opt(i), element, element));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(type) && value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map map = new HashMap();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.opt(key));
            }
            return map;
        }
        if (value instanceof JSONObject) {
            return fromJson((JSONObject) value, type);
        }
        return null;
    }

    private static Double parseNumber(Object value) {
        try {
            return Double.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
