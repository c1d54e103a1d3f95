/*
 * Dialog button handler for confirming a cache clear. It logs an event and runs ClearCacheTask on
 * a background thread, so file deletion stays off the UI thread.
 */
package com.autonavi.map.set;

import unnamed.ThreadUtils;

import unnamed.StatisticsLogger2;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;


public final class ConfirmClearCacheListener implements NodeAlertDialogFragment.OnClickListener {
    final AutoSettingFragment owner;
    public ConfirmClearCacheListener(final AutoSettingFragment autoSettingFragment) {
        this.owner = autoSettingFragment;
    }

    @Override
    public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
        StatisticsLogger2.logEvent("P00015", "B014");
        ThreadUtils.runInBackground(new ClearCacheTask(this.owner));
    }
}
