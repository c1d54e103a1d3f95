/*
 * Declares a container that keeps NodeFragment pages on a stack. The open, replace and start calls
 * take a page class, optionally with a NodeFragmentBundle and a request code, and return the
 * AutoNodeFragment they show. Other calls close pages, report the stack and the current page, and
 * give the host Activity.
 */
package com.autonavi.service.inter;

import android.app.Activity;
import android.util.AndroidRuntimeException;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

import java.util.ArrayList;

public interface IFragmentContainerManager {

    /**
     * Spelled onDestory; overrides must use this exact name.
     */
    void onDestory();

    AutoNodeFragment openFragment(Class<? extends NodeFragment> fragmentClass);

    AutoNodeFragment openFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle);

    /**
     * The two shorter openFragment forms take a prefix of these arguments; what they pass for the
     * rest is left to the implementation.
     */
    AutoNodeFragment openFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle,
                                  int requestCode);

    AutoNodeFragment replaceFragment(Class<? extends NodeFragment> fragmentClass);

    AutoNodeFragment replaceFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle);

    AutoNodeFragment replaceFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle,
                                     int requestCode);

    void closeFragment(NodeFragmentBundle bundle);

    AutoNodeFragment showAlertDialog(NodeAlertDialogFragment.Builder builder);

    AutoNodeFragment showFragment(NodeFragmentBundle bundle, int animFlag);

    AutoNodeFragment getCurrentFragment();

    /**
     * Same as getCurrentFragment.
     */
    AutoNodeFragment getTopFragment();

    /**
     * Opens the page on top of the stack.
     */
    AutoNodeFragment startFragment(Class<? extends NodeFragment> fragmentClass);

    AutoNodeFragment startFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle);

    /**
     * Has the same parameter types as the two-argument startFragment, so the two are told apart
     * only by name.
     */
    AutoNodeFragment startFragmentWithBundle(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle);

    /**
     * Closes every page above the root page.
     */
    void closeAll();

    /**
     * The page stack, bottom first.
     */
    ArrayList<NodeFragment> getFragmentStack();

    /**
     * Ties a String page id to a page class.
     */
    void registerFragment(String pageId, Class<? extends NodeFragment> fragmentClass);

    boolean hasFragments();

    ArrayList<NodeFragment> getFragments();

    /**
     * 获得所在的activity
     */
    Activity getActivity();

    /**
     * Same as getActivity.
     */
    Activity getCurrentActivity();

    /**
     * Same as getActivity.
     */
    Activity getContainerActivity();

    /**
     * Same as getActivity.
     */
    Activity getTopActivity();


    /**
     * Unchecked, because AndroidRuntimeException extends RuntimeException, so methods that throw
     * it need not declare it; the message goes straight to the superclass.
     */
    final class CalledFromWrongThreadException extends AndroidRuntimeException {
        public CalledFromWrongThreadException(String msg) {
            super(msg);
        }
    }
}
