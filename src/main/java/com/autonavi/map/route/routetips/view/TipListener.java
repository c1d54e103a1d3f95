package com.autonavi.map.route.routetips.view;

/**
 * What the user did with a route tip: cancelled it, or took its action (with the tip's item).
 */
public interface TipListener<T> {
    void onCancel(T item);

    void onAction(T item);
}
