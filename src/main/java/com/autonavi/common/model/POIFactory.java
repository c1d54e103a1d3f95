package com.autonavi.common.model;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates POIs. A POI is a proxy of a POI interface over a record of named values: getX/isX read
 * value "x", setX writes it, and as(...) hands out a proxy of another POI interface over the same
 * record. Getters of unset values give null, 0 or false, except getPoint and getPoiExtra, which
 * create their value on first use.
 */
public final class POIFactory {

    private POIFactory() {
    }

    public static POI createPOI() {
        return createPOI(POI.class);
    }

    public static POI createPOI(String name, GeoPoint point) {
        POI poi = createPOI();
        poi.setName(name);
        poi.setPoint(point);
        return poi;
    }

    public static <T extends POI> T createPOI(Class<T> clazz) {
        return new Record(new HashMap<String, Object>()).view(clazz);
    }

    /** Whether the object is a POI made here. */
    public static boolean isPOI(Object o) {
        return o != null && Proxy.isProxyClass(o.getClass())
                && Proxy.getInvocationHandler(o) instanceof Record;
    }

    /** The values of a POI, shared by all of its views. */
    static final class Record implements InvocationHandler, Serializable {
        private static final long serialVersionUID = 1L;

        final HashMap<String, Object> values;

        Record(HashMap<String, Object> values) {
            this.values = values;
        }

        @SuppressWarnings("unchecked")
        <T extends POI> T view(Class<T> clazz) {
            return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            int argc = args == null ? 0 : args.length;
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(name)) {
                    return equalsPOI(args[0]);
                }
                if ("hashCode".equals(name)) {
                    return hashPOI();
                }
                if ("toString".equals(name)) {
                    return "POI" + values;
                }
                return method.invoke(this, args);
            }
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            if ("as".equals(name) && argc == 1) {
                @SuppressWarnings("unchecked")
                Class<? extends POI> clazz = (Class<? extends POI>) args[0];
                return view(clazz);
            }
            if ("clone".equals(name) && argc == 0) {
                @SuppressWarnings("unchecked")
                Class<? extends POI> clazz = (Class<? extends POI>) proxy.getClass().getInterfaces()[0];
                return new Record(copyValues()).view(clazz);
            }
            if (argc == 0 && name.startsWith("get") && name.length() > 3) {
                return get(property(name, 3), method.getReturnType());
            }
            if (argc == 0 && name.startsWith("is") && name.length() > 2) {
                return get(property(name, 2), method.getReturnType());
            }
            if (argc == 1 && name.startsWith("set") && name.length() > 3) {
                values.put(property(name, 3), args[0]);
                return null;
            }
            throw new UnsupportedOperationException("POI has no value for " + method);
        }

        private static String property(String methodName, int prefix) {
            String p = methodName.substring(prefix);
            return Character.toLowerCase(p.charAt(0)) + p.substring(1);
        }

        private Object get(String property, Class<?> type) {
            Object value = values.get(property);
            if (value == null) {
                if (type == GeoPoint.class && "point".equals(property)) {
                    value = new GeoPoint();
                    values.put(property, value);
                } else if (type == HashMap.class && "poiExtra".equals(property)) {
                    value = new HashMap<String, Serializable>();
                    values.put(property, value);
                } else if (type.isPrimitive()) {
                    return defaultOf(type);
                }
                return value;
            }
            if (type.isPrimitive() && value instanceof Number && type != boolean.class && type != char.class) {
                Number n = (Number) value;
                if (type == int.class) {
                    return n.intValue();
                } else if (type == long.class) {
                    return n.longValue();
                } else if (type == double.class) {
                    return n.doubleValue();
                } else if (type == float.class) {
                    return n.floatValue();
                } else if (type == short.class) {
                    return n.shortValue();
                } else if (type == byte.class) {
                    return n.byteValue();
                }
            }
            return value;
        }

        private static Object defaultOf(Class<?> type) {
            if (type == boolean.class) {
                return false;
            } else if (type == char.class) {
                return '\0';
            } else if (type == long.class) {
                return 0L;
            } else if (type == double.class) {
                return 0d;
            } else if (type == float.class) {
                return 0f;
            } else if (type == short.class) {
                return (short) 0;
            } else if (type == byte.class) {
                return (byte) 0;
            }
            return 0;
        }

        /** A copy whose points, point lists and extras are copies too. */
        @SuppressWarnings("unchecked")
        private HashMap<String, Object> copyValues() {
            HashMap<String, Object> copy = new HashMap<String, Object>();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                if (v instanceof GeoPoint) {
                    v = ((GeoPoint) v).clone();
                } else if (v instanceof ArrayList) {
                    ArrayList<Object> list = new ArrayList<Object>();
                    for (Object item : (ArrayList<Object>) v) {
                        list.add(item instanceof GeoPoint ? ((GeoPoint) item).clone() : item);
                    }
                    v = list;
                } else if (v instanceof HashMap) {
                    v = new HashMap<Object, Object>((HashMap<Object, Object>) v);
                }
                copy.put(e.getKey(), v);
            }
            return copy;
        }

        private boolean equalsPOI(Object other) {
            if (!isPOI(other)) {
                return false;
            }
            Record r = (Record) Proxy.getInvocationHandler(other);
            return r == this || r.settled().equals(settled());
        }

        /** The values with the point and extras that the getters create, so that reading them changes no equality. */
        private HashMap<String, Object> settled() {
            HashMap<String, Object> settled = new HashMap<String, Object>(values);
            if (settled.get("point") == null) {
                settled.put("point", new GeoPoint());
            }
            if (settled.get("poiExtra") == null) {
                settled.put("poiExtra", new HashMap<String, Serializable>());
            }
            return settled;
        }

        private int hashPOI() {
            int h = 17;
            h = 31 * h + hash(values.get("id"));
            h = 31 * h + hash(values.get("name"));
            h = 31 * h + hash(values.get("point"));
            return h;
        }

        private static int hash(Object o) {
            return o == null ? 0 : o.hashCode();
        }
    }
}
