// Stand-in for the xidea JSON library's decoder: builds an object of a given class from parsed JSON.
package org.xidea.el.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns parsed JSON (JSONObject, JSONArray, strings, numbers, booleans) into a value of the
 * requested type. An object becomes an instance made with the no-argument constructor, each key
 * filled into the field of the same name (or its setter); arrays become arrays or lists; numbers
 * and strings are converted to the field's type. Keys with no field are skipped.
 */
public final class JSONDecoder {
    private JSONDecoder() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T transform(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    private static Object convert(Object value, Type type) {
        if (value == null || value == JSONObject.NULL) {
            return defaultValue(rawClass(type));
        }
        Class<?> raw = rawClass(type);
        if (raw == Object.class || raw.isInstance(value) && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
            return value;
        }
        if (raw == JSONObject.class || raw == JSONArray.class) {
            return raw.isInstance(value) ? value : null;
        }
        if (raw == String.class) {
            return String.valueOf(value);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
        }
        if (raw == char.class || raw == Character.class) {
            String s = String.valueOf(value);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            return toNumber(value, raw);
        }
        if (raw.isEnum()) {
            return enumValue(raw, value);
        }
        if (value instanceof JSONArray) {
            return toCollection((JSONArray) value, type, raw);
        }
        if (value instanceof JSONObject) {
            if (Map.class.isAssignableFrom(raw)) {
                return toMap((JSONObject) value, type);
            }
            return toObject((JSONObject) value, raw);
        }
        return null;
    }

    private static Object toObject(JSONObject json, Class<?> raw) {
        Object target;
        try {
            java.lang.reflect.Constructor<?> ctor = raw.getDeclaredConstructor();
            ctor.setAccessible(true);
            target = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + raw.getName(), e);
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object item = json.opt(key);
            Method setter = findSetter(raw, key);
            try {
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(target, convert(item, setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = findField(raw, key);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(target, convert(item, field.getGenericType()));
                }
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                // A value that does not fit its field is left out; the field keeps its default.
            }
        }
        return target;
    }

    private static Object toCollection(JSONArray array, Type type, Class<?> raw) {
        if (raw.isArray()) {
            Class<?> component = raw.getComponentType();
            Object result = Array.newInstance(component, array.length());
            for (int i = 0; i < array.length(); i++) {
                Array.set(result, i, convert(array.opt(i), component));
            }
            return result;
        }
        Type element = Object.class;
        if (type instanceof ParameterizedType) {
            element = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        Collection<Object> result = new ArrayList<Object>();
        if (!raw.isInterface() && Collection.class.isAssignableFrom(raw)) {
            try {
                @SuppressWarnings("unchecked")
                Collection<Object> made = (Collection<Object>) raw.getDeclaredConstructor().newInstance();
                result = made;
            } catch (ReflectiveOperationException e) {
                // Falls back to an ArrayList.
            }
        }
        for (int i = 0; i < array.length(); i++) {
            result.add(convert(array.opt(i), element));
        }
        return result;
    }

    private static Map<String, Object> toMap(JSONObject json, Type type) {
        Type valueType = Object.class;
        if (type instanceof ParameterizedType) {
            valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, convert(json.opt(key), valueType));
        }
        return map;
    }

    private static Object toNumber(Object value, Class<?> raw) {
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
        } else if (value instanceof Boolean) {
            number = ((Boolean) value) ? 1 : 0;
        } else {
            String s = String.valueOf(value).trim();
            if (s.isEmpty()) {
                return defaultValue(raw);
            }
            try {
                number = s.contains(".") || s.contains("e") || s.contains("E") ? Double.valueOf(s) : Long.valueOf(s);
            } catch (NumberFormatException e) {
                return defaultValue(raw);
            }
        }
        if (raw == int.class || raw == Integer.class) {
            return number.intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return number.longValue();
        }
        if (raw == double.class || raw == Double.class) {
            return number.doubleValue();
        }
        if (raw == float.class || raw == Float.class) {
            return number.floatValue();
        }
        if (raw == short.class || raw == Short.class) {
            return number.shortValue();
        }
        if (raw == byte.class || raw == Byte.class) {
            return number.byteValue();
        }
        return number;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> raw, Object value) {
        Object[] constants = raw.getEnumConstants();
        if (value instanceof Number) {
            int index = ((Number) value).intValue();
            return index >= 0 && index < constants.length ? constants[index] : null;
        }
        try {
            return Enum.valueOf((Class) raw, String.valueOf(value));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Object defaultValue(Class<?> raw) {
        if (!raw.isPrimitive()) {
            return null;
        }
        if (raw == boolean.class) {
            return false;
        }
        if (raw == char.class) {
            return '\0';
        }
        return toNumber(0, raw);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Field findField(Class<?> raw, String name) {
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    return f;
                }
            } catch (NoSuchFieldException e) {
                // Looks in the superclass.
            }
        }
        return null;
    }

    private static Method findSetter(Class<?> raw, String name) {
        if (name.isEmpty()) {
            return null;
        }
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : raw.getMethods()) {
            if (m.getName().equals(setter) && m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }
}
