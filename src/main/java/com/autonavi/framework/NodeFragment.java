/*
 * Base page for a stack of fragments kept by the shared FragmentContainerManager. Pages open,
 * close and pop through that manager, and pass results back to their opener through a weak
 * reference. The perform* lifecycle hooks are gated on isActiveFragment, so only the active page
 * (or a child of it) runs start, resume, pause and stop, with the paused and created flags
 * tracking that state. A bundle parked in pendingBundle is delivered on the next active resume.
 * The page can also rebuild its root view in place, flag multi-touch gestures and throttle
 * repeated clicks.
 */
package com.autonavi.framework;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.StringRes;
import android.support.v4.app.ApiAdapterFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.autonavi.core.utils.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import unnamed.FragmentContainerManager;

/**
 * 页面节点类，提供节点类的属性获取和事件回调
 *
 */
public abstract class NodeFragment extends ApiAdapterFragment {
    private final String logTag = "NodeFragment";
    /**
     * Set in onAttach and never cleared here, so getHostActivity can still answer after the base
     * class has dropped its activity.
     */
    protected FragmentActivity activity;

    /**
     * 返回结果类型
     */
    public enum ResultType {
        /**
         * 无结果
         */
        NONE,
        /**
         * 确定结果
         */
        OK,
        /**
         * 取消结果
         */
        CANCEL
    }

    /**
     * ON_BACK_TYPE 返回类型.
     */
    public enum ON_BACK_TYPE {
        /**
         * 正常，可拦截.
         */
        TYPE_NORMAL,
        /**
         * 必须执行默认操作.
         */
        TYPE_FINISH,
        /**
         * 无效.
         */
        TYPE_IGNORE
    }

    /**
     * 返回页面传来的结果类型
     */
    protected ResultType resultType = ResultType.NONE;
    /**
     * 返回页面传来的结果包
     */
    protected NodeFragmentBundle resultBundle;

    /**
     * 请求码
     */
    public int requestCode = -1;
    /**
     * 接收结果回调的页面
     */
    public WeakReference<NodeFragment> resultTarget;
    /**
     * 等待在恢复时处理的参数
     */
    public NodeFragmentBundle pendingBundle;
    /**
     * 打开页面时携带的参数 (the bundle the page was opened with; null when it had none)
     */
    public NodeFragmentBundle nodeArguments;
    /**
     * Marks pendingBundle as not yet delivered; performResume resets it after calling
     * onReceiveBundle but leaves pendingBundle itself in place.
     */
    public boolean hasPendingBundle;
    /**
     * True between onPause and onResume; performPause uses it to skip a second pause.
     */
    public boolean paused;
    /**
     * True from performCreate until performDestroy; performPause skips pages that are not created.
     */
    public boolean created;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears, through reflection, the child fragment manager reference held by the support
            // Fragment base class; if the field cannot be found or set, the stack trace is printed
            // and detach still completes.
            Field mChildFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            mChildFragmentManager.setAccessible(true);
            mChildFragmentManager.set(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any saved rebuild state and view reference once the view is gone.
        onBackClick();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * 获取宿主管理界面
     *
     * @return 当前页面
     */
    public final FragmentActivity getHostActivity() {
        // Prefers the live activity and falls back to the one stored in onAttach.
        if (super.getActivity() != null) {
            return super.getActivity();
        } else {
            return activity;
        }
    }

    /** The page's context: the same as getHostContext. */
    public final Context getNodeContext() {
        return getHostContext();
    }

    /**
     * 获取宿主管理界面的上下文
     *
     * @return 当前上下文
     */
    public final Context getHostContext() {
        Activity activity = getHostActivity();
        if (activity == null) {
            // With no activity at all, the manager's context is used; otherwise the application
            // context is returned, not the activity.
            return FragmentContainerManager.getInstance().context;
        } else {
            return activity.getApplication();
        }
    }

    /**
     * 获取宿主管理界面的资源
     *
     * @return 当前资源
     */
    public final Resources getHostResources() {
        Context context = getHostContext();
        return context.getResources();
    }

    /**
     * 获取宿主管理界面的指定的String值
     *
     * @param resId 资源ID
     * @return 返回结果
     */
    public final String getResString(@StringRes int resId) {
        Context context = getHostContext();
        return context.getResources().getString(resId);
    }

    /**
     * 获取宿主管理界面的指定的String值
     *
     * @param resId 资源ID
     * @return 返回结果
     */
    public final String getFormattedString(@StringRes int resId, Object... args) {
        Context context = getHostContext();
        return context.getResources().getString(resId, args);
    }

    /**
     * 获取页面堆栈里最前页面
     */
    public static Fragment getCurrentFragment() {
        return FragmentContainerManager.getInstance().getCurrentFragment();
    }

    /**
     * 开启一个新的Fragment
     */
    public NodeFragment startFragment(Class<? extends NodeFragment> fragment) {
        // Opens with no bundle and request code -1, while startFragmentForResult passes 1002; the
        // returned page is whatever the manager's openFragment returns.
        return FragmentContainerManager.
                getInstance().openFragment(
                        fragment, null, -1);
    }

    /**
     * 以携带返回结果的方式开启一个新的Fragment
     */
    public NodeFragment startFragmentForResult(Class<? extends NodeFragment> fragment) {
        return FragmentContainerManager.
                getInstance().openFragment(
                        fragment, null, 1002);
    }

    /**
     * 以携带返回结果的形式返回时需要使用此种方式
     */
    public static void backWithBundle(NodeFragmentBundle bundle,
                                      int requestCode) {
        FragmentContainerManager.getInstance().finishWithBundle(bundle, requestCode);
    }

    /**
     * 关闭本页面：在栈顶时关掉栈顶页面，否则把它从栈中拿掉并刷新显示。
     */
    public void finishFragment() {
        FragmentContainerManager manager = FragmentContainerManager.getInstance();
        // A page on top is popped. A page lower in the stack is removed instead, and the container
        // is refreshed only when the removal reports success.
        if (manager.getCurrentFragment() == this) {
            manager.pop();
        } else if (manager.removeFragment(this)) {
            manager.container.refresh();
        }
    }

    /**
     * 结束当前Fragment页面
     */
    public static void popFragment() {
        FragmentContainerManager.getInstance().pop();
    }

    /**
     * 结束当前Fragment并传递NodeFragmentBundle
     *
     * @param bundle NodeFragmentBundle
     */
    public static void popWithBundle(NodeFragmentBundle bundle) {
        FragmentContainerManager.getInstance().popWithBundle(bundle);
    }

    public static void popBackStack() {
        FragmentContainerManager.getInstance().pop();
    }

    /**
     * 关闭根页面以上的所有页面
     */
    public static void popToRoot() {
        FragmentContainerManager.getInstance().popToRoot();
    }

    /**
     * 是否处在堆栈最前页面
     */

    public final boolean isActiveFragment() {
        // A page counts as active when the manager says so or, failing that, when its parent
        // fragment is a NodeFragment the manager considers active, so nested child pages follow
        // their parent.
        if (FragmentContainerManager.getInstance().isActive(this)) {
            return true;
        }
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof NodeFragment) {
            return FragmentContainerManager.getInstance().isActive((NodeFragment) getParentFragment());
        } else {
            return false;
        }
    }


    /**
     * 是否阻止页面返回按钮.
     */
    public boolean isBackBlocked() {
        return false;
    }

    /**
     * 返回类型.
     */
    public ON_BACK_TYPE getBackType() {
        return ON_BACK_TYPE.TYPE_NORMAL;
    }

    /**
     * 当前页面的Result
     */
    public final NodeFragment.ResultType getResultType() {
        return resultType;
    }

    /**
     * 当前页面的ResultBundle
     */
    public final NodeFragmentBundle getResultBundle() {
        return resultBundle;
    }

    /**
     * 设置ResultType,NodeFragment.ResultType.OK或者NodeFragment.ResultType.CANCEL
     */
    public final void setResultType(NodeFragment.ResultType type) {
        // Passing null as the bundle means this also discards any earlier result bundle.
        setResult(type, null);
    }

    /**
     * 获取请求码
     */
    public final int getRequestCode() {
        return requestCode;
    }

    /**
     * 设置回调的Result和ResultBundle
     */
    public final void setResult(NodeFragment.ResultType type, NodeFragmentBundle resultBundle) {
        // Stores the result and then, if the opening page is still alive, calls its onResult at
        // once with this page's request code; with no live target the value is only stored.
        this.resultType = type;
        this.resultBundle = resultBundle;
        if (resultTarget != null && resultTarget.get() != null) {
            resultTarget.get().onResult(this.requestCode, resultType, resultBundle);
        }
    }

    /**
     * 清除Result
     */
    public final void clearResult() {
        resultType = NodeFragment.ResultType.NONE;
        resultBundle = null;
    }

    /**
     * 判断Result标志
     */
    public final boolean hasResult() {
        // A result exists when either part is set, for example a CANCEL type with no bundle, or
        // NONE with a bundle.
        return (resultType != NodeFragment.ResultType.NONE || resultBundle != null);
    }

    protected final void registerSafeReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registers only while the fragment is added; at any other time the receiver is silently
        // left unregistered.
        if (isAdded()) {
            FragmentActivity activity = getHostActivity();
            activity.registerReceiver(receiver, filter);
        }
    }

    protected final void unregisterSafeReceiver(BroadcastReceiver receiver) {
        if (getHostActivity() != null && receiver != null) {
            getHostActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * 重建根视图时保存的状态
     */
    public Bundle savedState = null;
    /**
     * Holds the root view as it was when refreshRootView began; onBackClick clears it together
     * with savedState.
     */
    private View savedView = null;

    /**
     * 处理携带的参数
     *
     * @param nodeFragmentBundle 携带的参数
     */
    public void onReceiveBundle(NodeFragmentBundle nodeFragmentBundle) {

    }

    /**
     * 接收返回页面传来的结果
     */
    public void onResult(int requestCode, ResultType resultType, NodeFragmentBundle bundle) {

    }

    public void onRefresh() {

    }

    /**
     * 屏幕方向
     */
    private int requestedOrientation = -1;

    /**
     * 是否多指操作.
     */
    public boolean multiTouch = false;

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // requestedOrientation starts at -1, meaning no request, so resume and pause leave the
        // activity's orientation alone; a non-negative value is applied on every resume and undone
        // on pause.
        if (requestedOrientation >= 0) {
            Activity act = getHostActivity();
            if (act != null) {
                act.setRequestedOrientation(requestedOrientation);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (requestedOrientation >= 0) {
            Activity act = getHostActivity();
            if (act != null) {
                // How the request is undone depends on screen density. Below 2.0 (e.g. 1.5) the
                // activity is locked to portrait; at 2.0 or more (e.g. 3.0) it returns to the
                // user's orientation.
                boolean isLdpi = getActivity().getResources().getDisplayMetrics().density < 2.0;
                if (isLdpi) {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                }
            }
        }
    }
	
	
 
	
	@Override
		public final void performPause() {
		// Passes the pause on only for an active page that is created and not already paused, so
		// inactive pages lower in the stack are not paused by this dispatch.
		if (this.isActiveFragment() && !this.paused && this.created) {
			super.performPause();
		}
	}

	@Override
	public final void performResume() {
		// Resume runs only for the active page. A waiting bundle is handed to onReceiveBundle
		// after onResume, and only once, because the flag is then reset.
		if (this.isActiveFragment()) {
			super.performResume();
			if (this.hasPendingBundle) {
				this.onReceiveBundle(this.pendingBundle);
				this.hasPendingBundle = false;
			}
		}
	}

	@Override
	public final void performStart() {
		// Start and stop are likewise passed on only for the active page.
		if (this.isActiveFragment()) {
			super.performStart();
		}
	}

	@Override
	public final void performStop() {
		if (this.isActiveFragment()) {
			super.performStop();
		}
	}

	public boolean onKeyBack(int keyCode, KeyEvent event){
		return false;
	}
   

    @Override
    public final void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        this.created = true;
    }

 

    @Override
    public View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.performCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void performDestroyView() {
        super.performDestroyView();
    }

    @Override
    public void performDestroy() {
        super.performDestroy();
        // Cleared after the base destroy, so performPause ignores the page from then on.
        this.created = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** The same as runOnUi: runs the task on the host activity's UI thread. */
    public void runOnUiThread(Runnable runnable) {
        runOnUi(runnable);
    }

    /**
     * 执行UI线程
     */
    public void runOnUi(Runnable runnable) {
        // With no host activity the task is dropped without running.
        Activity act = getHostActivity();
        if (act != null) {
            act.runOnUiThread(runnable);
        }
    }

    /**
     * A touch on the page, passed on by trackTouch; pages override it.
     */
    public void onTouchEvent(MotionEvent event) {
    }

    /**
     * 检查多指操作.
     */
    public void trackTouch(MotionEvent event) {
        // The page's own handler sees each event before the flag is updated, so during that call
        // multiTouch still reflects the previous event.
        onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            multiTouch = true;
        }
        // The final up ends the gesture and clears the flag. A pointer going up while others
        // remain keeps the flag set, so the rest of that gesture still counts as multi-touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            multiTouch = false;
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            multiTouch = true;
            return;
        }
        // getAction equals ACTION_POINTER_UP only for the first pointer index, because other
        // indexes are encoded in the action's high bits; the masked check also catches those.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            multiTouch = true;
            return;
        }
    }

    /**
     * 重置View
     */
    protected void refreshRootView() {
        // Reuses the saved Bundle when present, emptying it first; a new one starts with room for
        // 10 entries.
        if (savedState == null) {
            savedState = new Bundle(10);
        } else {
            savedState.clear();
        }

        // The flag lets isScreenChanged report true inside onSaveInstanceState, performCreateView
        // and onViewCreated during this rebuild.
        savedState.putBoolean("screen_change", true);
        Logger.logDebug(logTag, "Call onSaveInstanceState");
        onSaveInstanceState(savedState);

        Logger.logDebug(logTag, "Call initRootView");
        savedView = getView();
        // With no current view there is nothing to swap, so the saved state is discarded at once.
        if (savedView == null) {
            onBackClick();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, input still queued for the old view is cancelled before the
            // view is replaced.
            savedView.cancelPendingInputEvents();
        }
        View view = performCreateView(LayoutInflater.from(activity), null, savedState);

        if (view != null) {
            View oldView = getView();
            // The new view goes in at the old view's index in the container, so sibling order is
            // kept.
            int indexOfChild = getContainer().indexOfChild(oldView);
            getContainer().removeView(oldView);
            resetRootView(view);
            getContainer().addView(view, indexOfChild);
            Logger.logDebug(logTag, "Call onViewCreated");
            onViewCreated(view, savedState);
        }
        // Clearing here means isScreenChanged is true only while this method runs.
        onBackClick();
    }

    private void onBackClick() {
        // Shared cleanup for the view rebuild and for onDestroyView.
        if (savedState != null) {
            savedState.clear();
            savedState = null;
        }
        savedView = null;
    }

    /**
     * 根据销毁重建参数，判断是否为横竖屏切换
     */
    public final boolean isScreenChanged() {
        // Reads the flag set by refreshRootView; this class leaves savedState null outside that
        // call, so the answer is then false.
        return savedState != null && savedState.getBoolean("screen_change", false);
    }

    /**
     * 隐藏软件盘并移除当前页面
     */
    public void hideKeyboardAndRemove() {
        final FragmentActivity activity = getHostActivity();
        if (activity != null) {
            // The keyboard is hidden from the window of whichever view has focus. With no focused
            // view nothing is hidden, but the page is still removed.
            InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    IBinder token = view.getWindowToken();
                    imm.hideSoftInputFromWindow(token, 0);
                }
            }
        }
        FragmentContainerManager fragmentManager = FragmentContainerManager.getInstance();
        Logger.logDebug("FragmentContainerManager", "removeFragment : {?}", this);
        // Unlike finishFragment, this never pops, even when the page is on top; it only removes
        // the page and refreshes on success.
        if (fragmentManager.removeFragment(this)) {
            fragmentManager.container.refresh();
        }
    }

    private long lastClickTime;

    public final boolean isRapidClick() {
        long time = SystemClock.uptimeMillis();
        // A call less than 500 ms after the last accepted click counts as rapid and does not move
        // the window. For example, clicks at 1000, 1300 and 1600 ms give false, true, false; the
        // last is accepted because 600 ms have passed since 1000.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
