package com.autonavi.map.route.routetips.view;

/**
 * Clicks on a route tip of a type: its cancel button and its detail button.
 */
public interface TipClickListener {
    void onCancelClick(int type);

    void onDetailClick(int type);
}
