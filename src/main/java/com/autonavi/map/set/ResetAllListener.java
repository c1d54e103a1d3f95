/*
 * Dialog button handler that calls the owner's resetAllSettings. That method ignores the call
 * while a reset is already running.
 */
package com.autonavi.map.set;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

public final class ResetAllListener implements NodeAlertDialogFragment.OnClickListener {
    final AutoSettingFragment owner;
    public ResetAllListener(final AutoSettingFragment autoSettingFragment) {
        this.owner = autoSettingFragment;
    }

    @Override
    public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
        this.owner.resetAllSettings();
    }

}
