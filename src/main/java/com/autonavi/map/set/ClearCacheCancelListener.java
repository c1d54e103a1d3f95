/*
 * Dialog button handler that logs an event and clears the stored car plate and avoid-way-limits.
 * It then updates both controls, so the owner's settingView must not be null.
 */
package com.autonavi.map.set;

import unnamed.StatisticsLogger2;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

import unnamed.AutoSettingUtil;

public final class ClearCacheCancelListener implements NodeAlertDialogFragment.OnClickListener {
    final AutoSettingFragment owner;
    public ClearCacheCancelListener(final AutoSettingFragment autoSettingFragment) {
        this.owner = autoSettingFragment;
    }

    @Override
    public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
        StatisticsLogger2.logEvent("P00015", "B010");
        AutoSettingUtil.saveCarPlateNumber("");
        AutoSettingUtil.saveAvoidWayLimits(false);
        this.owner.settingView.setCarPlate(false, null);
        this.owner.settingView.setAvoidWayLimitsChecked(false);
    }

}
