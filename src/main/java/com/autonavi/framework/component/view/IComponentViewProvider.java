package com.autonavi.framework.component.view;

import android.content.Context;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ComponentViewListener;

/**
 * Creates a component view for a context, accepts a listener for its events and releases it.
 */
public interface IComponentViewProvider {

    View createView(Context context);

    void setListener(ComponentViewListener componentViewListener);

    void release();

    interface Kind {
        @Retention(RetentionPolicy.SOURCE)
        @interface ViewKindVal {
        }
    }
}
