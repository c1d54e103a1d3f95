package com.autonavi.minimap.callbacks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

/**
 * A stack of event receivers. dispatchResult calls the named method on the receivers from the
 * last pushed down: once one returns true (consumed), the ones below get the event only when
 * their class is marked CallbackMode.Always. Returns whether any receiver consumed the event.
 */
public class MapCallbackManager<T> {

    public enum CallbackMode {
        /** Gets the event only while no receiver above consumed it. */
        Normal,
        /** Gets every event, consumed above or not. */
        Always
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface CallbackProperty {
        CallbackMode callbackMode() default CallbackMode.Normal;
    }

    private static final String TAG = "MapCallbackManager";
    private final List<T> receivers = new ArrayList<T>();

    /** Puts the receiver on top; a receiver already on the stack moves to the top. */
    public synchronized void pushReceiver(T receiver) {
        if (receiver == null) {
            return;
        }
        receivers.remove(receiver);
        receivers.add(receiver);
    }

    public synchronized void removeReceiver(T receiver) {
        receivers.remove(receiver);
    }

    public synchronized List<T> getReceivers() {
        return new ArrayList<T>(receivers);
    }

    public boolean dispatchResult(String methodName, Class<?>[] paramTypes, Object... args) {
        List<T> snapshot = getReceivers();
        Class<?>[] types = paramTypes != null ? paramTypes : new Class<?>[0];
        boolean consumed = false;
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            T receiver = snapshot.get(i);
            if (consumed && modeOf(receiver) != CallbackMode.Always) {
                continue;
            }
            try {
                Method method = receiver.getClass().getMethod(methodName, types);
                Object result = method.invoke(receiver, args);
                if (result instanceof Boolean && (Boolean) result) {
                    consumed = true;
                }
            } catch (NoSuchMethodException e) {
                Logger2.d(TAG, "{?} has no {?}", receiver.getClass().getName(), methodName);
            } catch (Exception e) {
                Logger2.e(TAG, "dispatch {?} failed", e, methodName);
            }
        }
        return consumed;
    }

    private static CallbackMode modeOf(Object receiver) {
        CallbackProperty property = receiver.getClass().getAnnotation(CallbackProperty.class);
        return property != null ? property.callbackMode() : CallbackMode.Normal;
    }
}
