/*
 * Holds two values of independent types, set in the constructor and read through getFirst and
 * getSecond.
 */
package com.amap.location.report;

public class Pair<T, U> extends Record {
    T first;
    U second;

    public Pair(T first, U second) {
        this.first = first;
        this.second = second;
    }

    public T getFirst() {
        return first;
    }

    public U getSecond() {
        return second;
    }
}
