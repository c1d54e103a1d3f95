/*
 * Runnable that opens the UDisk main screen from the main map. It reads the current fragment from
 * the fragment manager service, looked up on the application context as a ServiceRegistry.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.auto.udisk.citylist.UDiskCityListFragment;
import com.autonavi.auto.udisk.main.UDiskMainFragment;
import com.autonavi.auto.udisk.voicelist.UDiskVoiceListFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.inter.IFragmentContainerManager;

import unnamed.AppContextHolder2;
import unnamed.ServiceRegistry;

final class OpenUDiskMainTask implements Runnable {
    final AutoIntentController controller;

    OpenUDiskMainTask(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AutoNodeFragment currentFragment = ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getCurrentFragment();
        // The screen opens only when none of UDiskMainFragment, UDiskVoiceListFragment or
        // UDiskCityListFragment is current, so a request made inside those screens changes
        // nothing. A null current fragment passes the check.
        if ((currentFragment == null || !(currentFragment instanceof UDiskMainFragment)) && !(currentFragment instanceof UDiskVoiceListFragment) && !(currentFragment instanceof UDiskCityListFragment)) {
            this.controller.exitToMainMap();
            this.controller.startFragment(UDiskMainFragment.class);
        }
    }
}
