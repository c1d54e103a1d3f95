/*
 * Dialog button handler that clears the owner's isClearingCache flag. This lets resetAllSettings
 * run again and lets message 2 update the cache-size text.
 */
package com.autonavi.map.set;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

public final class ResetFlagListener implements NodeAlertDialogFragment.OnClickListener {
    final AutoSettingFragment owner;
    public ResetFlagListener(final AutoSettingFragment autoSettingFragment) {
        this.owner = autoSettingFragment;
    }

    @Override
    public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
        this.owner.isClearingCache = false;
    }

}
