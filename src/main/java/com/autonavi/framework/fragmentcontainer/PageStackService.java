package com.autonavi.framework.fragmentcontainer;

import android.app.Activity;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.util.ArrayList;

import unnamed.FragmentContainerManager;
import unnamed.FragmentManagerService;

/**
 * The page stack as the module service "fragment_manager_service": opens, replaces and closes the
 * pages of the map activity through the process's FragmentContainerManager.
 */
public class PageStackService implements IFragmentContainerManager, FragmentManagerService {

    private final FragmentContainerManager manager = FragmentContainerManager.getInstance();

    /**
     * The host activity is gone: its pages go with it.
     */
    @Override
    public void onDestory() {
        manager.fragmentStack.clear();
        manager.activity = null;
    }

    @Override
    public AutoNodeFragment openFragment(Class<? extends NodeFragment> fragmentClass) {
        return openFragment(fragmentClass, null, -1);
    }

    @Override
    public AutoNodeFragment openFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle) {
        return openFragment(fragmentClass, bundle, -1);
    }

    @Override
    public AutoNodeFragment openFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle,
                                         int requestCode) {
        return asAutoNode(manager.open(fragmentClass, bundle, requestCode));
    }

    @Override
    public AutoNodeFragment replaceFragment(Class<? extends NodeFragment> fragmentClass) {
        return replaceFragment(fragmentClass, null, -1);
    }

    @Override
    public AutoNodeFragment replaceFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle) {
        return replaceFragment(fragmentClass, bundle, -1);
    }

    /**
     * Opens the page in place of the page on top, which is closed.
     */
    @Override
    public AutoNodeFragment replaceFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle,
                                            int requestCode) {
        return asAutoNode(manager.replace(manager.getCurrentFragment(), fragmentClass, bundle, requestCode));
    }

    @Override
    public void closeFragment(NodeFragmentBundle bundle) {
        manager.popWithBundle(bundle);
    }

    @Override
    public AutoNodeFragment showAlertDialog(NodeAlertDialogFragment.Builder builder) {
        return AutoNodeFragment.createAlertDialog(builder);
    }

    /**
     * Opens the page the bundle names; the animation flag is not used by this stack.
     */
    @Override
    public AutoNodeFragment showFragment(NodeFragmentBundle bundle, int animFlag) {
        return asAutoNode(manager.startFragment(bundle));
    }

    @Override
    public AutoNodeFragment getCurrentFragment() {
        return asAutoNode(manager.getCurrentFragment());
    }

    @Override
    public AutoNodeFragment getTopFragment() {
        return getCurrentFragment();
    }

    /**
     * Opens the page on top of the stack (one signature for both service interfaces).
     */
    @Override
    @SuppressWarnings("unchecked")
    public AutoNodeFragment startFragment(Class fragmentClass) {
        return openFragment((Class<? extends NodeFragment>) fragmentClass, null, -1);
    }

    /** Brings the page of the class to the top with the bundle: the one on the stack, or a new one. */
    @Override
    public AutoNodeFragment startFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle) {
        return asAutoNode(manager.startFragment(fragmentClass, bundle, -1));
    }

    @Override
    public AutoNodeFragment startFragmentWithBundle(Class<? extends NodeFragment> fragmentClass,
                                                    NodeFragmentBundle bundle) {
        return startFragment(fragmentClass, bundle);
    }

    @Override
    public void startFragment(NodeFragmentBundle bundle) {
        manager.startFragment(bundle);
    }

    @Override
    public void show(NodeFragmentBundle bundle) {
        manager.startFragment(bundle);
    }

    @Override
    public void closeAll() {
        manager.popToRoot();
    }

    @Override
    public void clearFragments() {
        manager.popToRoot();
    }

    @Override
    public ArrayList<NodeFragment> getFragmentStack() {
        return new ArrayList<>(manager.fragmentStack);
    }

    @Override
    public void registerFragment(String pageId, Class<? extends NodeFragment> fragmentClass) {
        manager.registerFragment(pageId, fragmentClass);
    }

    @Override
    public boolean hasFragments() {
        return !manager.fragmentStack.isEmpty();
    }

    @Override
    public ArrayList<NodeFragment> getFragments() {
        return getFragmentStack();
    }

    @Override
    public Activity getActivity() {
        return manager.activity;
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public Activity getContainerActivity() {
        return getActivity();
    }

    /**
     * The activity hosting the pages while it is running (not finishing), or null.
     */
    @Override
    public Activity getTopActivity() {
        Activity activity = manager.activity;
        return activity != null && !activity.isFinishing() ? activity : null;
    }

    private static AutoNodeFragment asAutoNode(NodeFragment fragment) {
        return fragment instanceof AutoNodeFragment ? (AutoNodeFragment) fragment : null;
    }
}
