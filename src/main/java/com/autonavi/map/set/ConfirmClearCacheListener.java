package com.autonavi.map.set;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

import unnamed.MainThreadExecutor;
import unnamed.StatisticsUtil;

public final class ConfirmClearCacheListener implements NodeAlertDialogFragment.OnClickListener {
    final AutoSettingFragment owner;
    public ConfirmClearCacheListener(final AutoSettingFragment autoSettingFragment) {
        this.owner = autoSettingFragment;
    }

    @Override
    public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
        // The event is recorded, and the deletion then runs off the main thread.
        StatisticsUtil.onEvent("P00015", "B014");
        MainThreadExecutor.runInBackground(new ClearCacheTask(this.owner));
    }
}
