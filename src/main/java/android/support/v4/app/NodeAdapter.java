package android.support.v4.app;

import android.arch.lifecycle.Lifecycle;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面栈的分页适配器。每个位置是一个页面 Fragment：进入可见范围时加入 FragmentManager，
 * 离开（出栈或超出保留范围）时移除。它放在 support 包里，才能读 Fragment 与 FragmentManager
 * 的状态，在页面被覆盖时暂停它、在页面回到栈顶时让它重新开始和恢复。
 */
public abstract class NodeAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction;
    private Fragment currentPrimaryItem;

    public NodeAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 返回位置上的页面；位置超出页面数时返回 null。
     */
    public abstract Fragment getItem(int position);

    /**
     * 页面栈只能在 UI 线程上读写。
     */
    protected final void checkOnUiThread(String operation) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AndroidRuntimeException(operation + " must be called on the UI thread, not "
                    + Thread.currentThread().getName());
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("NodeAdapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (!fragment.isAdded()) {
            if (curTransaction == null) {
                curTransaction = fragmentManager.beginTransaction();
            }
            curTransaction.add(container.getId(), fragment);
        }
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
        if (fragment.isAdded()) {
            if (curTransaction == null) {
                curTransaction = fragmentManager.beginTransaction();
            }
            curTransaction.remove(fragment);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
        bringPrimaryToHostState();
    }

    /**
     * 回到栈顶的页面此前可能被暂停过或从没开始过，这里让它跟上宿主 Activity 的状态。
     * 新加入的页面由提交事务时的 FragmentManager 带到宿主状态，这里不会再动它。
     */
    private void bringPrimaryToHostState() {
        Fragment fragment = currentPrimaryItem;
        if (fragment == null || !fragment.isAdded() || !(fragmentManager instanceof FragmentManagerImpl)) {
            return;
        }
        int hostState = ((FragmentManagerImpl) fragmentManager).mCurState;
        if (hostState >= Fragment.STARTED && fragment.mState >= Fragment.ACTIVITY_CREATED
                && fragment.mState < Fragment.STARTED) {
            fragment.performStart();
        }
        // A covered page that the FragmentManager moved on to the host state was not resumed (only the top page
        // resumes) but counts as resumed; its lifecycle still tells that it was paused.
        if (hostState >= Fragment.RESUMED && fragment.mState >= Fragment.STARTED
                && !fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            fragment.performResume();
        }
    }

    /**
     * 页面即将被新页面覆盖时调用：暂停仍处于恢复状态的页面。
     */
    public void pauseLastFragment(Fragment fragment) {
        if (fragment != null && fragment.mState == Fragment.RESUMED) {
            fragment.performPause();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
