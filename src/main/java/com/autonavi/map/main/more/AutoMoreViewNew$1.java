package com.autonavi.map.main.more;

import com.autonavi.common.model.Callback;
import com.autonavi.framework.fragmentcontainer.FunctionDialogFragment;

/**
 * Passes onAction on to callback when one is set. The constructor sets callback to null.
 */
public final class AutoMoreViewNew$1 implements FunctionDialogFragment.OnActionListener {
    final AutoMoreViewNew view;
    final Callback.Listener callback;

    public AutoMoreViewNew$1(AutoMoreViewNew view) {
        this.view = view;
        this.callback = null;
    }

    @Override
    public final void onAction() {
        if (this.callback != null) {
            this.callback.onCallback();
        }
    }
}
