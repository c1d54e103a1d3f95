package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of a module service: other parts of the app register their implementations of the module's
 * event interfaces with it, and the module (or anyone holding it) calls them all through one
 * dispatcher per interface. A call on a dispatcher goes to every registered implementation of the
 * interface, in the order they were registered; it returns the first non-null answer (false, 0 for
 * primitive results when none answers).
 */
public abstract class BaseModule<E> {

    private static final String TAG = "BaseModule";

    protected final ServiceRegistry serviceRegistry;
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> dispatchers = new ConcurrentHashMap<>();

    public BaseModule(ServiceRegistry serviceRegistry) {
        this.serviceRegistry = serviceRegistry;
    }

    /**
     * The root of the module's event interfaces.
     */
    public abstract Class getModuleEventCLass();

    /**
     * Adds the implementations; one already registered is not added twice.
     */
    public final void register(Object... impls) {
        if (impls == null) {
            return;
        }
        for (Object impl : impls) {
            if (impl != null && !events.contains(impl)) {
                events.add(impl);
            }
        }
    }

    public final void unregister(Object... impls) {
        if (impls == null) {
            return;
        }
        for (Object impl : impls) {
            if (impl != null) {
                events.remove(impl);
            }
        }
    }

    /**
     * The dispatcher of the event interface: calling it calls every registered implementation.
     */
    public final Object get(final Class<?> eventClass) {
        Object dispatcher = dispatchers.get(eventClass);
        if (dispatcher == null) {
            dispatcher = Proxy.newProxyInstance(eventClass.getClassLoader(), new Class<?>[]{eventClass},
                    new Dispatcher(eventClass));
            dispatchers.put(eventClass, dispatcher);
        }
        return dispatcher;
    }

    private final class Dispatcher implements InvocationHandler {
        private final Class<?> eventClass;

        Dispatcher(Class<?> eventClass) {
            this.eventClass = eventClass;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "Dispatcher of " + eventClass.getName();
                }
            }
            Object result = null;
            for (Object impl : events) {
                if (!eventClass.isInstance(impl)) {
                    continue;
                }
                try {
                    Object answer = method.invoke(impl, args);
                    if (result == null) {
                        result = answer;
                    }
                } catch (InvocationTargetException e) {
                    Log.e(TAG, eventClass.getSimpleName() + "." + method.getName() + " failed in " + impl, e.getCause());
                    throw e.getCause();
                }
            }
            if (result == null && method.getReturnType().isPrimitive()) {
                return defaultOf(method.getReturnType());
            }
            return result;
        }
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        }
        return null;
    }
}
