/*
 * Contract for a registry of subscribers of type T, with a publish broadcast, a count and a clear.
 */
package com.autonavi.tools.monitor.utils;

public interface Publisher<T> {

    void subscribe(T t);

    void unsubscribe(T t);

    void publish(String start, Object... task);

    int getSubscriberCount();

    void clear();
}
