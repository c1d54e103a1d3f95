/*
 * Declares an ExpandableListView subclass with no added behaviour, usable from XML layouts.
 */
package com.autonavi.auto.offline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class AutoOfflineAllCityListView extends ExpandableListView {

    /**
     * Both constructors only pass their arguments to the superclass.
     */
    public AutoOfflineAllCityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoOfflineAllCityListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
