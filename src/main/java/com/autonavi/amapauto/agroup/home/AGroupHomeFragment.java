/*
 * Builds the team home screen on the MVP fragment base: createPresenter supplies an
 * AGroupHomePresenter and createView supplies an AGroupHomeModel acting as the view, both bound to
 * the same AutoNodeFragment.
 */
package com.autonavi.amapauto.agroup.home;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AGroupHomeModel;
import unnamed.AGroupHomePresenter;
import unnamed.BasePresenter2;
import unnamed.BaseView;

public class AGroupHomeFragment
  extends MvpFragment
{
  @Override
  public final BasePresenter2 createPresenter(AutoNodeFragment fragment)
  {
    return new AGroupHomePresenter(fragment);
  }
  
  @Override
  public final BaseView createView(AutoNodeFragment fragment)
  {
    return new AGroupHomeModel(fragment);
  }
}
