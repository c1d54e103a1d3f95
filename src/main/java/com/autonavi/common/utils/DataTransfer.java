package com.autonavi.common.utils;

import java.util.EnumMap;

/**
 * Hands data from one page to the next that is too big or too live for a bundle (e.g. the via
 * points of the route being planned, which the search pages draw on their map). One value per
 * type; a new value replaces the old one, null removes it.
 */
public final class DataTransfer {

    /** What is handed over. */
    public enum DataType {
        /** The via points (List of POI) of the route being planned. */
        ADD_JOURNEY_POINTS
    }

    private static final DataTransfer INSTANCE = new DataTransfer();

    private final EnumMap<DataType, Object> data = new EnumMap<DataType, Object>(DataType.class);

    private DataTransfer() {
    }

    public static DataTransfer getInstance() {
        return INSTANCE;
    }

    /** Stores the value under the type; null removes it. */
    public synchronized void setData(DataType type, Object value) {
        if (value == null) {
            data.remove(type);
        } else {
            data.put(type, value);
        }
    }

    /** Same as {@link #setData(DataType, Object)}. */
    public void put(DataType type, Object value) {
        setData(type, value);
    }

    /** The value stored under the type, or null. */
    public synchronized Object getData(DataType type) {
        return data.get(type);
    }
}
