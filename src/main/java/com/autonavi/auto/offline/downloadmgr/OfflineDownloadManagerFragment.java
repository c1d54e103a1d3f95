/*
 * Hosts the offline download manager page. Like the data list page, it supplies its presenter and
 * view to MvpFragment and registers as the offline service's callback only between onResume and
 * onPause. On a posted task it may dismiss a dialog over itself and open the hotspot transfer
 * page, and an OK result reloads the presenter. The static showDownloadManager finds the top
 * non-dialog page in the container's stack and either reuses this page by switching its tab or
 * opens a new one.
 */
package com.autonavi.auto.offline.downloadmgr;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.util.ArrayList;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.FragmentCallbackImpl;
import unnamed.OfflineDownloadManagerContract;
import unnamed.OfflineDownloadManagerDelegate;
import unnamed.OfflineDownloadManagerPresenter;
import unnamed.OfflineModuleService;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

public class OfflineDownloadManagerFragment extends MvpFragment implements FragmentCallbackImpl {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment pageContext) {
        return new OfflineDownloadManagerPresenter(pageContext);
    }

    @Override
    public final BaseView createView(AutoNodeFragment pageContext) {
        return new OfflineDownloadManagerDelegate(pageContext);
    }
    @Override
    public void onResume() {
        super.onResume();
        ((OfflineModuleService) getServiceByName("module_service_offline")).setCallback(this);
    }

    @Override
    public void onPause() {
        ((OfflineModuleService) getServiceByName("module_service_offline")).setCallback((FragmentCallbackImpl) null);
        super.onPause();
    }

    @Override
    public final int checkHotSpotTransfer() {
        // Returns 1 at once; the checks run later, inside the posted Runnable.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                IFragmentContainerManager iFragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) OfflineDownloadManagerFragment.this.getHostContext()).getService("fragment_manager_service");
                OfflineModuleService offlineModuleService = (OfflineModuleService) OfflineDownloadManagerFragment.this.getServiceByName("module_service_offline");
                // Dismisses an alert dialog only when it is on top and this page lies directly
                // under it; the size() - 2 lookup runs only after the dialog test succeeds.
                if (OfflineDownloadManagerFragment.this.isActiveFragment() && (iFragmentContainerManager.getCurrentFragment() instanceof NodeAlertDialogFragment) && (iFragmentContainerManager.getFragmentStack().get(iFragmentContainerManager.getFragmentStack().size() - 2) instanceof OfflineDownloadManagerFragment)) {
                    iFragmentContainerManager.getCurrentFragment().hideKeyboardAndRemove();
                }
                // Opens the hotspot transfer page unless isPageShowing reports the current
                // fragment as showing, or, when that fragment is an alert dialog, reports the page
                // beneath it as showing.
                if (OfflineDownloadManagerFragment.this.isActiveFragment() && !offlineModuleService.isPageShowing(iFragmentContainerManager.getCurrentFragment()) && (!(iFragmentContainerManager.getCurrentFragment() instanceof NodeAlertDialogFragment) || !offlineModuleService.isPageShowing((AutoNodeFragment) iFragmentContainerManager.getFragmentStack().get(iFragmentContainerManager.getFragmentStack().size() - 2)))) {
                    NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle("plugin.offline.HotSpotTransferFragment", "com.autonavi.amapauto");
                    nodeFragmentBundle.putInt("HOTSPOT_FRAGMENT_TYPE", 2);
                    nodeFragmentBundle.putInt("HOTSPOT_FRAGMENT_NOTIFICATION", 1);
                    OfflineDownloadManagerFragment.backWithBundle(nodeFragmentBundle, 0);
                }
            }
        });
        return 1;
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onResult(requestCode, resultType, nodeFragmentBundle);
        // Results other than OK do not reload.
        if (resultType == NodeFragment.ResultType.OK) {
            ((OfflineDownloadManagerContract.DownloadManagerActions) presenter).reload();
        }
    }


    /**
     * Walks the stack from top to bottom, skipping DialogFragment entries, to find the page being
     * shown. For example, the stack [A, manager, dialog] skips index 2, stops at index 1, and
     * calls showTab on that manager's presenter instead of opening another manager.
     */
    public static void showDownloadManager(IFragmentContainerManager iFragmentContainerManager) {
        NodeFragment nodeFragment = null;
        ArrayList<NodeFragment> fragmentStack = iFragmentContainerManager.getFragmentStack();
        if (fragmentStack != null) {
            int size = fragmentStack.size() - 1;
            while (true) {
                if (size >= 0) {
                    NodeFragment fragment = fragmentStack.get(size);
                    if (!(fragment instanceof DialogFragment)) {
                        nodeFragment = fragment;
                        break;
                    }
                    size--;
                } else {
                    break;
                }
            }
        }
        // A null or empty stack, a stack holding only dialogs, or a different top page all lead
        // here to a new manager opened with "tab" set to 1; a matching manager whose presenter is
        // null gets no call.
        if (nodeFragment == null || !(nodeFragment instanceof OfflineDownloadManagerFragment)) {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putInt("tab",1);
            iFragmentContainerManager.openFragment(OfflineDownloadManagerFragment.class, bundle);
        } else if (((OfflineDownloadManagerFragment) nodeFragment).getPresenter() != null) {
            ((OfflineDownloadManagerContract.DownloadManagerActions) ((OfflineDownloadManagerFragment) nodeFragment).getPresenter()).showTab();
        }
    }
}
