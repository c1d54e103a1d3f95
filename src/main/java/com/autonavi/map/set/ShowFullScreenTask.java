/*
 * Turns full screen on in the current activity. Nothing happens unless the fragment manager
 * service is registered and the activity implements FullScreenHost. The full-screen dialog's
 * dismissed listener posts it to the main thread after a positive click.
 */
package com.autonavi.map.set;

import unnamed.AppContextHolder2;

import android.support.v4.app.FragmentActivity;

import unnamed.FragmentContainerManager;
import unnamed.AppContext;
import unnamed.FragmentManagerService;
import unnamed.FullScreenHost;
import unnamed.ModuleRegistry;

final class ShowFullScreenTask implements Runnable {
    final AutoSettingFragment owner;
    ShowFullScreenTask(final AutoSettingFragment autoSettingFragment) {
        this.owner = autoSettingFragment;
    }

    @Override
    public final void run() {
        final FragmentManagerService fragmentManagerService = (FragmentManagerService) ((ModuleRegistry) AppContextHolder2.instance).getService("fragment_manager_service");
        if (fragmentManagerService != null) {
            final FragmentActivity activity = FragmentContainerManager.getInstance().activity;
            if (activity != null && activity instanceof FullScreenHost) {
                ((FullScreenHost) activity).setFullScreen(true);
            }
        }
    }
}
