/*
 * Dialog button handler that turns full screen off on the current activity.
 */
package com.autonavi.map.set;

import unnamed.ThreadUtils;

import unnamed.ModuleServiceAdapter;

import unnamed.AppContextHolder2;

import android.support.v4.app.FragmentActivity;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

import unnamed.FragmentContainerManager;
import unnamed.AppContext;
import unnamed.FragmentManagerService;
import unnamed.FullScreenHost;
import unnamed.ModuleRegistry;

/**
 * Turns full screen off on the current activity.
 */
public final class CloseActivityListener implements NodeAlertDialogFragment.OnClickListener {
    final AutoSettingFragment owner;
    public CloseActivityListener(final AutoSettingFragment autoSettingFragment) {
        this.owner = autoSettingFragment;
    }

    @Override
    public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
        final ModuleRegistry registry = (ModuleRegistry) AppContextHolder2.instance;
        // The work is posted to the main thread because it changes the activity window. It does
        // nothing unless the fragment manager service is registered and the current activity
        // implements FullScreenHost.
        ThreadUtils.runOnMain(() -> {
            final FragmentManagerService fragmentManagerService = (FragmentManagerService) registry.getService("fragment_manager_service");
            if (fragmentManagerService != null) {
                final FragmentActivity activity = FragmentContainerManager.getInstance().activity;
                if (activity != null && activity instanceof FullScreenHost) {
                    ((FullScreenHost) activity).setFullScreen(false);
                }
            }
        });
        ((ModuleServiceAdapter) registry.getService("module_service_adapter")).getBooleanValue(12039);
    }

}
