/*
 * Plugs the user-binding screen into the MVP fragment base by supplying a UserBindingView as its
 * view delegate and a UserBindingPresenter as its presenter delegate, both built around the same
 * hosting fragment.
 */
package com.autonavi.map.login.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.FragmentPresenterDelegate;
import unnamed.FragmentViewDelegate;
import unnamed.UserBindingPresenter;
import unnamed.UserBindingView;

public class UserBindingFrament extends MvpFragment {

  @Override
  protected final FragmentViewDelegate createViewDelegate(AutoNodeFragment fragment) {
    return new UserBindingView(fragment);
  }

  @Override
  protected final FragmentPresenterDelegate createPresenterDelegate(AutoNodeFragment fragment) {
    return new UserBindingPresenter(fragment);
  }
}
