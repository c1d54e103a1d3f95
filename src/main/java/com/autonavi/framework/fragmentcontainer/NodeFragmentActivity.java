/*
 * Prepares a FragmentActivity to host a stack of node fragments in one paging container, and
 * routes the back key and service lookups. setContentView removes any leftover fragments, then
 * ties the shared FragmentContainerManager to this activity through a listener. That listener
 * drives a fresh FragmentNodeAdapter and the FragmentContainer, and the old adapter's pages are
 * torn down before the new adapter is attached. onBackPressed asks the top fragment how back
 * should behave, and onDestroy unhooks the manager only if it still points at this activity.
 * Subclasses must call setContentView with a layout that contains R.id.amap_fragment_container.
 */
package com.autonavi.framework.fragmentcontainer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.BaseViewPager;
import com.autonavi.framework.FragmentContainer;
import com.autonavi.framework.FragmentNodeAdapter;
import com.autonavi.framework.NodeFragment;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.util.List;

import unnamed.FragmentContainerManager;
import unnamed.AutoActivity;
import unnamed.ServiceRegistry;

public abstract class NodeFragmentActivity extends FragmentActivity implements AutoActivity {

    /**
     * Captured once when the activity is constructed; getCurrentNodeFragment and onBackPressed
     * read the current fragment and pop through this reference.
     */
    private FragmentContainerManager containerManager = FragmentContainerManager.getInstance();

    /**
     * 初始化FragmentContainer
     *
     * @param containerId layout resource id
     */
    @Override
    public void setContentView(int containerId) {
        // The layout must be set first, because the findViewById call below needs the container to
        // exist.
        super.setContentView(containerId);

        //界面的loy特征
        Logger.logTag("NodeFragmentActivity", "setContentView  class Implements Name is {?} ,loy by {?}", getClass().getSimpleName(), "for_test");
        Logger.logTag("{?} initFragmentContainer {?}", this);
        //remove
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // getFragments may return null or hold null slots, so both are checked. Removing every
        // fragment the manager still holds means no page from an earlier state stays attached
        // before the new adapter starts.
        List<Fragment> l = getSupportFragmentManager().getFragments();
        if (l != null) {
            for (Fragment f : l) {
                if (f != null) {
                    fragmentTransaction.remove(f);
                }
            }
        }

        fragmentTransaction.commit();

        FragmentContainer fragmentContainer = (FragmentContainer) findViewById(R.id.amap_fragment_container);
        // The limit is written and populate is run only when it differs from 30, so a container
        // that is already configured is not populated a second time.
        if (30 != fragmentContainer.offscreenPageLimit) {
            fragmentContainer.offscreenPageLimit = 30;
            fragmentContainer.populate();
        }

        final FragmentNodeAdapter adapter = new FragmentNodeAdapter(getSupportFragmentManager());
        final FragmentContainer container = fragmentContainer;
        FragmentContainerManager manager = FragmentContainerManager.getInstance();
        // The manager calls back through this listener. Data changes refresh the adapter, pauses
        // go to the adapter, and index requests move or query the container with no scroll
        // animation.
        manager.containerListener = new FragmentContainerManager.ContainerListener() {
            @Override
            public void onDataChanged() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFragmentPaused(NodeFragment fragment) {
                adapter.pauseLastFragment(fragment);
            }

            @Override
            public void onIndexSelected(int index) {
                container.setCurrentItem(index, false);
            }

            @Override
            public boolean canSelectIndex(int index) {
                return container.canSelectIndex(index);
            }
        };
        manager.activity = this;
        // The fragment stack is emptied on every attach, so the stack starts over whenever a new
        // layout is set.
        manager.fragmentStack.clear();
        Logger.logDebug("FragmentContainerManager", "attach");

        // detach the previous adapter and drop its pages
        if (container.adapter != null) {
            // The old adapter stops observing and destroys each page it created, inside one
            // startUpdate/finishUpdate pair. The container's item list is then cleared so it
            // matches.
            container.adapter.unregisterDataSetObserver(container.observer);
            container.adapter.startUpdate(container);
            for (int i = 0; i < container.items.size(); i++) {
                BaseViewPager.ItemInfo itemInfo = container.items.get(i);
                container.adapter.destroyItem(container, itemInfo.position, itemInfo.object);
            }
            container.adapter.finishUpdate(container);
            container.items.clear();
            for (int i = 0; i < container.getChildCount(); i++) {
                // Decor children are kept. After a removal, i is stepped back because the next
                // child has moved into slot i; without that, the child after each removed one
                // would be skipped.
                if (!((BaseViewPager.LayoutParams) container.getChildAt(i).getLayoutParams()).isDecor) {
                    container.removeViewAt(i);
                    i--;
                }
            }
            container.curItem = 0;
            container.scrollTo(0, 0);
        }
        container.adapter = adapter;
        // expectedAdapterCount is zeroed before the new count is read, so no stale count from the
        // old adapter is left behind.
        container.expectedAdapterCount = 0;
        if (container.adapter != null) {
            if (container.observer == null) {
                container.observer = container.new PagerObserver();
            }
            container.adapter.registerDataSetObserver(container.observer);
            container.populatePending = false;
            boolean wasFirstLayout = container.firstLayout;
            container.firstLayout = true;
            container.expectedAdapterCount = container.adapter.getCount();
            // A restored position of 0 or more means saved state is waiting. The adapter restores
            // it, the container jumps to that item, and the restored fields are reset to -1 and
            // null so the state is applied only once. Without saved state, the container populates
            // now if it has already been laid out, and otherwise waits for its first layout.
            if (container.restoredCurItem >= 0) {
                container.adapter.restoreState(container.restoredAdapterState, container.restoredClassLoader);
                container.setCurrentItemInternal(container.restoredCurItem, false, true);
                container.restoredCurItem = -1;
                container.restoredAdapterState = null;
                container.restoredClassLoader = null;
            } else if (!wasFirstLayout) {
                container.populate();
            } else {
                container.requestLayout();
            }
        }
        container.setHorizontalFadingEdgeEnabled(false);
        container.setFadingEdgeLength(0);

    }

    /**
     * The cast assumes every fragment the manager holds is an AutoNodeFragment. Returns null when
     * the manager reports no current fragment.
     */
    public final AutoNodeFragment getCurrentNodeFragment() {
        return (AutoNodeFragment) containerManager.getCurrentFragment();
    }

    protected abstract boolean isFinishAllowed();

    /**
     * 执行返回按钮Key事件
     */
    @Override
    public void onBackPressed() {
        AutoNodeFragment topFragment = getCurrentNodeFragment();

        // With no top fragment, back behaves as TYPE_NORMAL and pops one fragment.
        NodeFragment.ON_BACK_TYPE type = NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
        if (topFragment != null) {
            type = topFragment.getBackType();
        }
        if (type == NodeFragment.ON_BACK_TYPE.TYPE_IGNORE) {
            return;
        }

        if (type == NodeFragment.ON_BACK_TYPE.TYPE_FINISH) {
            // TYPE_FINISH ends the activity only when the subclass allows it; otherwise the press
            // is consumed and nothing happens.
            if (isFinishAllowed()) {
                super.onBackPressed();
            }
        } else {
            // pop the top fragment
            containerManager.popFragment(1);
        }
    }

    @Override
    public final IFragmentContainerManager getFragmentContainerManager() {
        // Resolved through the service host under the name "fragment_manager_service", not through
        // the containerManager field.
        return (IFragmentContainerManager) getServiceHost().getServiceByName("fragment_manager_service");
    }

    /**
     * 根据服务名称，获取服务类
     *
     * @param serviceName 服务名
     * @return 注册在服务中心的服务类对象
     */
    @Override
    public final Object getServiceByName(String serviceName) {
        // The Application must implement ServiceRegistry, or the cast throws ClassCastException.
        return ((ServiceRegistry) getApplication()).getService(serviceName);
    }

    @Override
    public void onDestroy() {
        // A SecurityException from the platform teardown is printed and swallowed, so the manager
        // is still unhooked below.
        try {
            super.onDestroy();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        FragmentContainerManager manager = FragmentContainerManager.getInstance();
        // The manager is cleared only if it still refers to this activity, so a newer activity
        // that attached later keeps its listener.
        if (manager.activity == this) {
            manager.containerListener = null;
            manager.activity = null;
        }
    }

}
