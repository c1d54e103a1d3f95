/*
 * Broadcasts by reflection: for each live subscriber, publish looks up a method by name on its
 * class and superclasses, then invokes it with the given arguments. Subscribers are held through
 * weak references, so a collected subscriber drops out on the next subscribe, unsubscribe or
 * publish. Method lookups are cached per class and name, for at most eleven classes. Invocation
 * happens outside the lock, so a subscriber may call back into the publisher while it is being
 * notified.
 */
package com.autonavi.tools.monitor.utils;

import android.util.Pair;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WeakPublisher<T> implements Publisher<T> {

    private static final String TAG = "WeakPublisher";

    /**
     * Guarded by its own monitor; mMethods is also touched only while this monitor is held.
     */
    private List<WeakReference<T>> mSubscribers = new LinkedList<>();
    private Map<Class<?>, Map<String, Method>> mMethods = new HashMap<>();

    @Override
    public void subscribe(T t) {
        // Removing first prevents duplicate entries for the same subscriber and also prunes
        // collected references.
        unsubscribe(t);
        synchronized (mSubscribers) {
            mSubscribers.add(new WeakReference<T>(t));
        }
    }

    @Override
    public void unsubscribe(T t) {
        synchronized (mSubscribers) {
            List<WeakReference<T>> removeList = new LinkedList<>();
            for (WeakReference<T> weakReference : mSubscribers) {
                T subscriber = weakReference.get();
                if (subscriber == null || subscriber == t) {
                    removeList.add(weakReference);
                }
            }
            mSubscribers.removeAll(removeList);
        }
    }

    @Override
    public void publish(String methodName, Object... params) {
        List<Pair<Method, T>> methods = new LinkedList<>();
        synchronized (mSubscribers) {
            List<WeakReference<T>> removeSubscribers = new LinkedList<>();
            for (WeakReference<T> weakReference : mSubscribers) {
                T subscriber = weakReference.get();
                if (subscriber == null) {
                    removeSubscribers.add(weakReference);
                } else {
                    Class subscribeClass = subscriber.getClass();
                    Map<String, Method> classMethodsCache = mMethods.get(subscribeClass);
                    if (classMethodsCache == null) {
                        // Evicts whichever class the HashMap iterator yields first, an arbitrary
                        // one. When eleven classes are cached, one is dropped before the twelfth
                        // is added.
                        if (mMethods.size() > 10) {
                            mMethods.remove(mMethods.keySet().iterator().next());
                        }
                        classMethodsCache = new HashMap<>();
                        mMethods.put(subscribeClass, classMethodsCache);
                    }

                    // Only successful lookups are cached, so a name that no class in the chain
                    // declares is searched again on every publish.
                    Method method = classMethodsCache.get(methodName);
                    if (method == null) {
                        Class searchClass = subscribeClass;
                        while (method == null && searchClass != null && searchClass != Object.class) {
                            Method[] searchMethods = searchClass.getDeclaredMethods();
                            if (searchMethods != null) {
                                for (Method searchMethod : searchMethods) {
                                    // Matches by name alone: the first method with that name
                                    // returned by getDeclaredMethods wins, whatever its parameter
                                    // types. Object's own methods are never searched.
                                    if (methodName.equals(searchMethod.getName())) {
                                        // Allows private and protected methods to be invoked.
                                        searchMethod.setAccessible(true);
                                        classMethodsCache.put(methodName, searchMethod);
                                        method = searchMethod;
                                        break;
                                    }
                                }
                            }
                            searchClass = searchClass.getSuperclass();
                        }
                    }

                    if (method != null) {
                        methods.add(new Pair<Method, T>(method, subscriber));
                    }
                }

            }
            mSubscribers.removeAll(removeSubscribers);
        }

        // Each failure, including an argument mismatch or an exception thrown by the subscriber,
        // is logged and does not stop the remaining calls.
        for (Pair<Method, T> run : methods) {
            try {
                run.first.invoke(run.second, params);
            } catch (Exception e) {
                Logger.e(TAG, "publish", e);
            }
        }
    }

    @Override
    public int getSubscriberCount() {
        synchronized (mSubscribers) {
            return mSubscribers.size();
        }
    }

    @Override
    public void clear() {
        synchronized (mSubscribers) {
            mSubscribers.clear();
            mMethods.clear();
        }
    }

}
