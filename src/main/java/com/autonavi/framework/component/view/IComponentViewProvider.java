package com.autonavi.framework.component.view;

import android.content.Context;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ComponentVisibilityListener;

/**
 * Creates a component view for a context, accepts a listener for its events and releases it.
 */
public interface IComponentViewProvider {

    View createView(Context context);

    /**
     * The listener the view asks to be shown or hidden through.
     */
    void setVisibilityListener(ComponentVisibilityListener listener);

    void release();

    interface Kind {
        @Retention(RetentionPolicy.SOURCE)
        @interface ViewKindVal {
        }
    }
}
