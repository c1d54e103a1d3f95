package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the type arguments a class gives to a generic superclass or interface, for instance the
 * result type of a callback declared as {@code new Callback<JSONObject>() {...}}.
 */
public final class TypeUtil {
    private TypeUtil() {
    }

    /**
     * The class that clazz (directly or through its superclasses and interfaces) gives as the
     * index-th type argument of genericType. Type variables are followed to the class that fixes
     * them; an argument that stays a variable gives its first bound, and Object when nothing is
     * known.
     */
    public static Class<?> getGenericArgument(Class<?> clazz, Class<?> genericType, int index) {
        Type found = find(clazz, genericType, index, new HashMap<TypeVariable<?>, Type>());
        return toClass(found);
    }

    private static Type find(Type type, Class<?> target, int index, Map<TypeVariable<?>, Type> bindings) {
        Class<?> raw;
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            raw = (Class<?>) p.getRawType();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            Type[] args = p.getActualTypeArguments();
            Map<TypeVariable<?>, Type> next = new HashMap<TypeVariable<?>, Type>(bindings);
            for (int i = 0; i < vars.length && i < args.length; i++) {
                next.put(vars[i], resolve(args[i], bindings));
            }
            bindings = next;
            if (raw == target) {
                return index < args.length ? resolve(args[index], bindings) : Object.class;
            }
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
            if (raw == target) {
                TypeVariable<?>[] vars = raw.getTypeParameters();
                return index < vars.length ? resolve(vars[index], bindings) : Object.class;
            }
        } else {
            return null;
        }
        Type superType = raw.getGenericSuperclass();
        if (superType != null) {
            Type r = find(superType, target, index, bindings);
            if (r != null) {
                return r;
            }
        }
        for (Type itf : raw.getGenericInterfaces()) {
            Type r = find(itf, target, index, bindings);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> bindings) {
        while (type instanceof TypeVariable && bindings.containsKey(type)) {
            Type bound = bindings.get(type);
            if (bound == type) {
                break;
            }
            type = bound;
        }
        return type;
    }

    private static Class<?> toClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = toClass(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? toClass(bounds[0]) : Object.class;
        }
        return Object.class;
    }
}
