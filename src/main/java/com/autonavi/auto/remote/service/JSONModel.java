/*
 * Maps between JSON objects and model classes by reflection over a class's own declared accessors.
 * fromJSONObject creates an instance with the no-argument constructor and calls each one-argument
 * setter whose derived key is in the JSON. Along the way it turns strings into numbers, parses
 * dates and recurses into nested models, arrays and lists. toJSONModel works the other way, using
 * get and is methods. Both use the pattern yyyy-MM-dd HH:mm:ss for Date values. On error
 * fromJSONObject returns null, while toJSONModel returns the keys written so far.
 */
package com.autonavi.auto.remote.service;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONModel {
    /**
     * Malformed JSON text makes the JSONObject constructor throw, and that is turned into null as
     * well.
     */
    public static <T> T fromJSONString(String jsonStr, Class<T> clazz) {
        try {
            return fromJSONObject(new JSONObject(jsonStr), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only methods declared on cls itself are scanned, so a setter inherited from a superclass is
     * never called. JSON keys without a matching setter are ignored.
     */
    public static <T> T fromJSONObject(JSONObject jsonObject, Class<T> cls) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            T instance = cls.newInstance();
            List<Method> methods = Arrays.asList(cls.getDeclaredMethods());
            for (Method tMethod : methods) {
                String methodName = tMethod.getName();
                if (methodName.startsWith("set")) {
                    // The key is the setter name without "set", with its first letter lower-cased:
                    // setCityName gives cityName and setX gives x.
                    String fieldName = methodName.length() > 4 ? methodName.substring(3, 4).toLowerCase() + methodName.substring(4) : methodName.substring(3, 4).toLowerCase();
                    List<Class<?>> parameterTypes = Arrays.asList(tMethod.getParameterTypes());
                    if (parameterTypes != null && parameterTypes.size() == 1) {
                        Class<?> primitiveClazz = parameterTypes.get(0);
                        if (jsonObject.has(fieldName)) {
                            Object object = jsonObject.get(fieldName);
                            // Primitives, String and the four numeric wrappers take this branch. A
                            // JSON string is parsed when the target is numeric or boolean; any
                            // other value is passed as is and must fit the parameter type, or
                            // invoke throws. Example: {"count":"5"} with setCount(int) calls
                            // setCount(5).
                            if (primitiveClazz.isPrimitive() || primitiveClazz == String.class || primitiveClazz == Integer.class || primitiveClazz == Long.class || primitiveClazz == Float.class || primitiveClazz == Double.class) {
                                if ((primitiveClazz == Integer.TYPE || primitiveClazz == Integer.class) && object.getClass() == String.class) {
                                    tMethod.invoke(instance, Integer.parseInt((String) object));
                                } else if ((primitiveClazz == Long.TYPE || primitiveClazz == Long.class) && object.getClass() == String.class) {
                                    tMethod.invoke(instance, Long.parseLong((String) object));
                                } else if ((primitiveClazz == Float.TYPE || primitiveClazz == Float.class) && object.getClass() == String.class) {
                                    tMethod.invoke(instance, Float.parseFloat((String) object));
                                } else if ((primitiveClazz == Double.TYPE || primitiveClazz == Double.class) && object.getClass() == String.class) {
                                    tMethod.invoke(instance, Double.parseDouble((String) object));
                                } else if ((primitiveClazz == Boolean.TYPE || primitiveClazz == Boolean.class) && object.getClass() == String.class) {
                                    tMethod.invoke(instance, Boolean.parseBoolean((String) object));
                                } else {
                                    tMethod.invoke(instance, object);
                                }
                            } else if (primitiveClazz == Date.class) {
                                // Text that does not match the pattern throws ParseException,
                                // which makes the whole result null.
                                tMethod.invoke(instance, dateFormat.parse(object.toString()));
                            } else if (primitiveClazz.isArray() || primitiveClazz == List.class) {
                                // The JSON value must be an array here; any other type fails this
                                // cast and the whole result becomes null.
                                JSONArray jsonArray = (JSONArray) object;
                                // For an array the element type is its component type. For a List it
                                // comes from a declared field with the same name and a type argument,
                                // such as List<Item> items. If that field is missing or not
                                // parameterized, the result is null.
                                Type[] actualTypeArguments = primitiveClazz.isArray() ? new Type[]{primitiveClazz.getComponentType()} : ((ParameterizedType) cls.getDeclaredField(fieldName).getGenericType()).getActualTypeArguments();
                                if (actualTypeArguments == null || actualTypeArguments.length == 0) {
                                    return null;
                                }
                                Class elementClass = (Class) actualTypeArguments[0];
                                ArrayList elements = new ArrayList();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object element = jsonArray.get(i);
                                    // Elements become models only when the element class extends
                                    // JSONModel. Otherwise the raw org.json value is kept, for
                                    // example an Integer for a JSON number.
                                    if (JSONModel.class.isAssignableFrom(elementClass)) {
                                        elements.add(fromJSONObject((JSONObject) element, elementClass));
                                    } else {
                                        elements.add(element);
                                    }
                                }
                                if (primitiveClazz.isArray()) {
                                    // Array.set unwraps boxed values for a primitive component
                                    // type, so an int[] needs Integer elements; a mismatched value
                                    // throws.
                                    Object array = Array.newInstance(elementClass, elements.size());
                                    for (int i = 0; i < elements.size(); i++) {
                                        Array.set(array, i, elements.get(i));
                                    }
                                    // Wrapping in Object[] passes the array as the one argument
                                    // instead of spreading it as varargs.
                                    tMethod.invoke(instance, new Object[]{array});
                                } else {
                                    tMethod.invoke(instance, elements);
                                }
                            } else if (JSONModel.class.isAssignableFrom(primitiveClazz)) {
                                // Nested objects are converted only when the parameter type
                                // extends JSONModel. Parameters of any other type are left unset.
                                tMethod.invoke(instance, fromJSONObject((JSONObject) object, primitiveClazz));
                            }
                        }
                    }
                }
            }
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each key is the accessor name with "get" or "is" removed and the next letter lower-cased, so
     * getCityName gives cityName and isReady gives ready. Null values are left out of the result.
     */
    public JSONObject toJSONModel() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject jsonObject = new JSONObject();
        List<Method> methods = Arrays.asList(getClass().getDeclaredMethods());
        List<Field> fields = Arrays.asList(getClass().getDeclaredFields());
        try {
            for (Method method : methods) {
                String name = method.getName();
                String key;
                if (name.startsWith("get")) {
                    key = name.length() > 4 ? name.substring(3, 4).toLowerCase() + name.substring(4) : name.substring(3, 4).toLowerCase();
                } else if (name.startsWith("is")) {
                    key = name.length() > 3 ? name.substring(2, 3).toLowerCase() + name.substring(3) : name.substring(2, 3).toLowerCase();
                } else {
                    continue;
                }
                // Only accessors backed by a declared field are serialized
                boolean hasField = false;
                Iterator<Field> fieldIterator = fields.iterator();
                while (fieldIterator.hasNext()) {
                    if (fieldIterator.next().getName().equals(key)) {
                        hasField = true;
                        break;
                    }
                }
                if (hasField) {
                    Class<?> returnType = method.getReturnType();
                    // Accessors are invoked with no arguments, so a declared get or is method that
                    // takes parameters throws. The catch then ends the loop, and the keys written
                    // so far are returned.
                    Object value = method.invoke(this);
                    if (value != null) {
                        if (returnType.isPrimitive() || returnType == String.class || returnType == Integer.class || returnType == Long.class || returnType == Float.class || returnType == Double.class) {
                            jsonObject.putOpt(key, value);
                        } else if (returnType == Date.class) {
                            jsonObject.putOpt(key, simpleDateFormat.format(value));
                        } else if (returnType.isArray() || returnType == List.class) {
                            JSONArray jsonArray = new JSONArray();
                            List values;
                            // An array is copied into a list first so both cases share one loop;
                            // Array.get boxes primitive elements.
                            if (returnType.isArray()) {
                                values = new ArrayList();
                                for (int i = 0; i < Array.getLength(value); i++) {
                                    values.add(Array.get(value, i));
                                }
                            } else {
                                values = (List) value;
                            }
                            Iterator it = values.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                // Elements that are not models are written as strings, so a
                                // List<Integer> holding 1 and 2 becomes ["1","2"]. A null element
                                // makes next.getClass() throw.
                                if (JSONModel.class.isAssignableFrom(next.getClass())) {
                                    jsonArray.put(((JSONModel) next).toJSONModel());
                                } else {
                                    jsonArray.put(next.toString());
                                }
                            }
                            jsonObject.putOpt(key, jsonArray);
                        } else if (JSONModel.class.isAssignableFrom(returnType)) {
                            jsonObject.putOpt(key, ((JSONModel) value).toJSONModel());
                        } else {
                            jsonObject.putOpt(key, value.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Gives compact JSON text, for example {"x":1} for a model whose only serialized accessor getX
     * returns 1.
     */
    public String toJSONString() {
        return toJSONModel().toString();
    }
}
