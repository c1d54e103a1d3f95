package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.AndroidRuntimeException;
import android.util.Log;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.fragmentcontainer.LaunchMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面栈。栈顶是当前页面；打开页面入栈，返回出栈。宿主 Activity 通过 {@link ContainerListener}
 * 让显示容器跟随栈的变化，管理器本身不持有适配器和容器视图。所有操作都在 UI 线程上进行。
 */
public final class FragmentContainerManager {

    private static final String TAG = "FragmentContainerManager";

    /**
     * 显示容器对页面栈变化的响应。
     */
    public interface ContainerListener {
        /** 栈的内容变了。 */
        void onDataChanged();

        /** 页面即将被新页面盖住或移出栈。 */
        void onFragmentPaused(NodeFragment fragment);

        /** 切到栈中的第 index 个页面。 */
        void onIndexSelected(int index);

        /** 第 index 个页面能否被切到。 */
        boolean canSelectIndex(int index);
    }

    /**
     * 让显示容器与页面栈重新一致。
     */
    public final class ContainerRefresher {
        public void refresh() {
            notifyStackChanged();
        }
    }

    private static final FragmentContainerManager INSTANCE = new FragmentContainerManager();

    public static FragmentContainerManager getInstance() {
        return INSTANCE;
    }

    /** 页面栈，栈底在前。 */
    public final ArrayList<NodeFragment> fragmentStack = new ArrayList<NodeFragment>();
    /** 显示容器的适配器读的就是页面栈本身。 */
    public final ArrayList<NodeFragment> fragments = fragmentStack;
    public final ContainerRefresher container = new ContainerRefresher();
    public ContainerListener containerListener;
    /** 承载页面栈的 Activity。 */
    public FragmentActivity activity;
    /** 应用上下文，页面不在 Activity 上时使用。 */
    public Context context;

    /** 页面名（如 "plugin.minimap.MainMapFragment"）到页面类的登记。 */
    private final Map<String, Class<? extends NodeFragment>> pageRegistry =
            new HashMap<String, Class<? extends NodeFragment>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FragmentContainerManager() {
    }

    public NodeFragment getCurrentFragment() {
        return fragmentStack.isEmpty() ? null : fragmentStack.get(fragmentStack.size() - 1);
    }

    public NodeFragment getTopFragment() {
        return getCurrentFragment();
    }

    public boolean isActive(NodeFragment fragment) {
        return fragment != null && fragment == getCurrentFragment();
    }

    public NodeFragment openFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle,
                                     int requestCode) {
        return open(fragmentClass, bundle, requestCode);
    }

    /**
     * 打开一个新页面放到栈顶。结果回到打开前的栈顶页面。必须在 UI 线程上调用。
     * 声明了 {@link LaunchMode} 的页面已在栈中且不求结果时不再新建：如 {@link #startFragment(Class, NodeFragmentBundle, int)}
     * 回到栈顶并收下参数包。栈顶已是该类的页面（对话框除外）且不求结果时，由它收下参数包（如设置页带标记刷新自己）。
     */
    public NodeFragment open(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle,
                             int requestCode) {
        checkOnUiThread("open " + fragmentClass.getSimpleName());
        NodeFragment top = getCurrentFragment();
        if (requestCode < 0 && top != null && top.getClass() == fragmentClass && !(top instanceof KeepVisibleFragment)) {
            if (bundle != null) {
                deliverBundle(top, bundle);
            }
            return top;
        }
        return openNew(fragmentClass, bundle, requestCode);
    }

    /**
     * 打开页面并把 replaced 移出栈。总是新建页面：栈顶的同类页面也被新页面替换。必须在 UI 线程上调用。
     */
    public NodeFragment replace(NodeFragment replaced, Class<? extends NodeFragment> fragmentClass,
                                NodeFragmentBundle bundle, int requestCode) {
        checkOnUiThread("replace with " + fragmentClass.getSimpleName());
        NodeFragment fragment = openNew(fragmentClass, bundle, requestCode);
        if (replaced != null && replaced != fragment && removeFragment(replaced)) {
            container.refresh();
        }
        return fragment;
    }

    private NodeFragment openNew(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle,
                                 int requestCode) {
        if (requestCode < 0 && indexOfClass(fragmentClass) >= 0
                && (LaunchMode.launchModeSingleTask.class.isAssignableFrom(fragmentClass)
                || LaunchMode.launchModeSingleInstance.class.isAssignableFrom(fragmentClass))) {
            return startFragment(fragmentClass, bundle, requestCode);
        }
        NodeFragment fragment = newFragment(fragmentClass);
        push(fragment, getCurrentFragment(), bundle, requestCode);
        return fragment;
    }

    /**
     * 从 from 页面打开新页面，结果回到 from。必须在 UI 线程上调用。
     */
    public NodeFragment openFrom(NodeFragment from, Class<? extends NodeFragment> fragmentClass,
                                 NodeFragmentBundle bundle) {
        checkOnUiThread("openFrom " + fragmentClass.getSimpleName());
        NodeFragment fragment = newFragment(fragmentClass);
        push(fragment, from, bundle, -1);
        return fragment;
    }

    /**
     * 可在任意线程上调用的打开方式：页面立即创建并返回，入栈在 UI 线程上进行。
     */
    @Deprecated
    public NodeFragment openLegacy(Class<? extends NodeFragment> fragmentClass, final NodeFragmentBundle bundle,
                                   final int requestCode) {
        final NodeFragment fragment = newFragment(fragmentClass);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                push(fragment, getCurrentFragment(), bundle, requestCode);
            }
        });
        return fragment;
    }

    /**
     * 打开参数包指定的页面（见 {@link NodeFragmentBundle#getFragmentName()}）。页面已在栈中时，
     * 关掉它上面的页面并把参数包交给它；否则新建该页面。
     */
    public NodeFragment startFragment(NodeFragmentBundle bundle) {
        return startFragment(bundle, -1);
    }

    /**
     * Like {@link #startFragment(NodeFragmentBundle)}; a page opened anew returns its result under
     * the request code to the page that was on top.
     */
    public NodeFragment startFragment(NodeFragmentBundle bundle, int requestCode) {
        checkOnUiThread("startFragment " + bundle);
        Class<? extends NodeFragment> fragmentClass = findPage(bundle.getFragmentName());
        if (fragmentClass == null) {
            Log.w(TAG, "no page named " + bundle.getFragmentName());
            return null;
        }
        return startFragment(fragmentClass, bundle, requestCode);
    }

    /**
     * Like {@link #startFragment(NodeFragmentBundle)} for the page class: a page of the class on the stack comes to
     * the top and takes the bundle, otherwise the page opens anew with it. A page asked for a result (a request
     * code) opens anew over the asker, so that its result comes back to the asker.
     */
    public NodeFragment startFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle,
                                      int requestCode) {
        checkOnUiThread("startFragment " + fragmentClass.getSimpleName());
        int index = indexOfClass(fragmentClass);
        if (index < 0 || requestCode >= 0) {
            return open(fragmentClass, bundle, requestCode);
        }
        NodeFragment fragment = fragmentStack.get(index);
        popAbove(index);
        if (bundle != null) {
            deliverBundle(fragment, bundle);
        }
        return fragment;
    }

    /**
     * 登记页面名对应的页面类，供按名打开页面时使用。
     */
    public void registerFragment(String pageName, Class<? extends NodeFragment> fragmentClass) {
        pageRegistry.put(pageName, fragmentClass);
    }

    /**
     * 关闭栈顶页面，并以 OK 结果把 bundle 交回打开它的页面。
     */
    public void finishWithBundle(NodeFragmentBundle bundle, int requestCode) {
        NodeFragment top = getCurrentFragment();
        if (top == null) {
            return;
        }
        top.requestCode = requestCode;
        top.setResult(NodeFragment.ResultType.OK, bundle);
        pop();
    }

    /**
     * 关闭栈顶页面。根页面（地图）留在栈中：只有在根页面上返回（popFragment）才结束宿主 Activity。
     */
    public void pop() {
        if (fragmentStack.size() > 1) {
            popFragment(1);
        }
    }

    /**
     * 关闭页面后把 bundle 交给新的栈顶页面。bundle 指定了栈中的页面时，关到该页面为止，否则只关栈顶页面。
     */
    public void popWithBundle(NodeFragmentBundle bundle) {
        checkOnUiThread("popWithBundle");
        int target = -1;
        if (bundle != null && bundle.getFragmentName() != null) {
            Class<? extends NodeFragment> fragmentClass = findPage(bundle.getFragmentName());
            if (fragmentClass != null) {
                target = indexOfClass(fragmentClass);
            }
        }
        if (target >= 0) {
            popAbove(target);
        } else {
            pop();
        }
        NodeFragment top = getCurrentFragment();
        if (top != null) {
            deliverBundle(top, bundle);
        }
    }

    /**
     * 关闭栈顶的 count 个页面。会关掉最后一个页面时，改为结束宿主 Activity。
     */
    public void popFragment(int count) {
        checkOnUiThread("popFragment");
        if (fragmentStack.isEmpty()) {
            return;
        }
        if (count >= fragmentStack.size()) {
            Log.d(TAG, "back from the last page, finish " + activity);
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        popAbove(fragmentStack.size() - 1 - count);
    }

    /**
     * 关闭根页面（栈底页面）以上的所有页面。
     */
    public void popToRoot() {
        checkOnUiThread("popToRoot");
        popAbove(0);
    }

    /**
     * 把页面从栈中拿掉，不更新显示。拿掉了返回 true，调用方随后用 {@link #container} 刷新显示。
     */
    public boolean removeFragment(NodeFragment fragment) {
        checkOnUiThread("removeFragment");
        if (fragment == getCurrentFragment()) {
            notifyPaused(fragment);
        }
        return fragmentStack.remove(fragment);
    }

    private void push(NodeFragment fragment, NodeFragment resultTarget, NodeFragmentBundle bundle,
                      int requestCode) {
        if (context == null && activity != null) {
            context = activity.getApplicationContext();
        }
        fragment.requestCode = requestCode;
        fragment.nodeArguments = bundle;
        fragment.resultTarget = resultTarget == null ? null : new WeakReference<NodeFragment>(resultTarget);
        if (bundle != null) {
            fragment.pendingBundle = bundle;
            fragment.hasPendingBundle = true;
        }
        NodeFragment covered = getCurrentFragment();
        if (covered != null) {
            notifyPaused(covered);
        }
        fragmentStack.add(fragment);
        Log.d(TAG, "open " + fragment.getClass().getSimpleName() + ", depth " + fragmentStack.size());
        notifyStackChanged();
    }

    /**
     * 关掉 index 以上的所有页面，使第 index 个页面成为栈顶。
     */
    private void popAbove(int index) {
        if (index >= fragmentStack.size() - 1) {
            return;
        }
        notifyPaused(getCurrentFragment());
        while (fragmentStack.size() > index + 1) {
            NodeFragment removed = fragmentStack.remove(fragmentStack.size() - 1);
            Log.d(TAG, "close " + removed.getClass().getSimpleName());
        }
        notifyStackChanged();
    }

    private void deliverBundle(NodeFragment fragment, NodeFragmentBundle bundle) {
        if (fragment.isResumed()) {
            fragment.onReceiveBundle(bundle);
        } else {
            fragment.pendingBundle = bundle;
            fragment.hasPendingBundle = true;
        }
    }

    private void notifyPaused(NodeFragment fragment) {
        if (containerListener != null && fragment != null) {
            containerListener.onFragmentPaused(fragment);
        }
    }

    private void notifyStackChanged() {
        if (containerListener == null) {
            return;
        }
        containerListener.onDataChanged();
        int top = fragmentStack.size() - 1;
        if (top >= 0 && containerListener.canSelectIndex(top)) {
            containerListener.onIndexSelected(top);
        }
    }

    /**
     * 页面名对应的页面类（与按名打开页面时一样查找）；没有该页面时抛出 ClassNotFoundException，与 Class.forName 一样。
     */
    public Class<? extends NodeFragment> getPageClass(String pageName) throws ClassNotFoundException {
        Class<? extends NodeFragment> fragmentClass = findPage(pageName);
        if (fragmentClass == null) {
            throw new ClassNotFoundException(pageName);
        }
        return fragmentClass;
    }

    private Class<? extends NodeFragment> findPage(String pageName) {
        if (pageName == null) {
            return null;
        }
        Class<? extends NodeFragment> fragmentClass = pageRegistry.get(pageName);
        if (fragmentClass != null) {
            return fragmentClass;
        }
        // 未登记的页面名按最后一段（页面类的简单名）在栈中查找
        String simpleName = pageName.substring(pageName.lastIndexOf('.') + 1);
        for (NodeFragment fragment : fragmentStack) {
            if (fragment.getClass().getSimpleName().equals(simpleName)) {
                return fragment.getClass();
            }
        }
        // 页面类的全名
        try {
            Class<?> named = Class.forName(pageName);
            if (NodeFragment.class.isAssignableFrom(named)) {
                return named.asSubclass(NodeFragment.class);
            }
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "no page class " + pageName);
        }
        return null;
    }

    private int indexOfClass(Class<? extends NodeFragment> fragmentClass) {
        for (int i = fragmentStack.size() - 1; i >= 0; i--) {
            if (fragmentStack.get(i).getClass() == fragmentClass) {
                return i;
            }
        }
        return -1;
    }

    private static NodeFragment newFragment(Class<? extends NodeFragment> fragmentClass) {
        try {
            return fragmentClass.newInstance();
        } catch (InstantiationException e) {
            throw new AndroidRuntimeException("cannot create page " + fragmentClass.getName() + ": " + e);
        } catch (IllegalAccessException e) {
            throw new AndroidRuntimeException("cannot create page " + fragmentClass.getName() + ": " + e);
        }
    }

    private void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static void checkOnUiThread(String operation) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AndroidRuntimeException(operation + " must be called on the UI thread, not "
                    + Thread.currentThread().getName());
        }
    }
}
