/*
 * Shows the offline data list page. createPresenter and createView supply the presenter and view
 * that the MvpFragment base builds the page from, and the fragment passes back-key and touch
 * events on to that view. While resumed, it registers itself as the callback of the
 * "module_service_offline" service and clears that on pause, so checkHotSpotTransfer is reached
 * only between onResume and onPause. An OK result from a page opened from here makes the presenter
 * refresh.
 */
package com.autonavi.auto.offline.cityhome;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.service.inter.IFragmentContainerManager;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.FragmentCallbackImpl;
import unnamed.OfflineDataListContract;
import unnamed.OfflineDataListDelegate;
import unnamed.OfflineDataListPresenter;
import unnamed.OfflineModuleService;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

public class OfflineDataListFragment extends MvpFragment implements FragmentCallbackImpl{
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment pageContext) {
        return new OfflineDataListPresenter(pageContext);
    }

    @Override
    public final BaseView createView(AutoNodeFragment pageContext) {
        return new OfflineDataListDelegate(pageContext);
    }
    @Override
    public void onResume() {
        super.onResume();
        ((OfflineModuleService) getServiceByName("module_service_offline")).setCallback(this);
    }

    @Override
    public void onPause() {
        // Registration lasts only while resumed; here it is cleared after super.onPause has run.
        super.onPause();
        ((OfflineModuleService) getServiceByName("module_service_offline")).setCallback(null);
    }

    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent event) {
        // The view gets the key first; the base class handles it only when no view exists yet or
        // the view's onKeyBack(keyCode) returns false.
        if (mvpView != null && ((OfflineDataListContract.OfflineDataListInput)mvpView).onKeyBack(keyCode)) {
            return true;
        } else {
            return super.onKeyBack(keyCode, event);
        }
    }

    @Override
    public final void trackTouch(MotionEvent event) {
        if (mvpView != null) {
            ((OfflineDataListContract.OfflineDataListInput)mvpView).trackTouch(event);
        }
    }

    @Override
    public final int checkHotSpotTransfer() {
        // The checks are posted through ThreadUtils and 1 is returned at once, so the caller has
        // the result before either check below has run.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                IFragmentContainerManager iFragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) OfflineDataListFragment.this.getHostContext()).getService("fragment_manager_service");
                OfflineModuleService offlineModuleService = (OfflineModuleService) OfflineDataListFragment.this.getServiceByName("module_service_offline");
                // When this page is active and a NodeAlertDialogFragment is on top with this page
                // directly beneath it, the dialog is removed. The entry at size() - 2 is read only
                // after the dialog test passes, because && stops early.
                if (OfflineDataListFragment.this.isActiveFragment() && (iFragmentContainerManager.getCurrentFragment() instanceof NodeAlertDialogFragment) && (iFragmentContainerManager.getFragmentStack().get(iFragmentContainerManager.getFragmentStack().size() - 2) instanceof OfflineDataListFragment)) {
                    iFragmentContainerManager.getCurrentFragment().hideKeyboardAndRemove();
                }
                // The hotspot transfer page opens only if this page is active, the current
                // fragment is not reported by isPageShowing, and either the current fragment is
                // not an alert dialog or the page under that dialog is also not showing; for
                // example, a dialog over a showing page blocks it.
                if (OfflineDataListFragment.this.isActiveFragment() && !offlineModuleService.isPageShowing(iFragmentContainerManager.getCurrentFragment()) && (!(iFragmentContainerManager.getCurrentFragment() instanceof NodeAlertDialogFragment) || !offlineModuleService.isPageShowing((AutoNodeFragment) iFragmentContainerManager.getFragmentStack().get(iFragmentContainerManager.getFragmentStack().size() - 2)))) {
                    NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle("plugin.offline.HotSpotTransferFragment", "com.autonavi.amapauto");
                    nodeFragmentBundle.putInt("HOTSPOT_FRAGMENT_TYPE", 2);
                    nodeFragmentBundle.putInt("HOTSPOT_FRAGMENT_NOTIFICATION", 1);
                    OfflineDataListFragment.backWithBundle(nodeFragmentBundle, 0);
                }
            }
        });
        return 1;
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onResult(requestCode, resultType, nodeFragmentBundle);
        // Only OK results reload the list; other result types go only to the base class.
        if (resultType == NodeFragment.ResultType.OK) {
            ((OfflineDataListContract.OfflineDataListActions) presenter).refresh();

        }
    }
}
