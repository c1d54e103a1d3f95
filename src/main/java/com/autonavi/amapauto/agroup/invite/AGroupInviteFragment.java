/*
 * Builds the team invite screen on the MVP fragment base: createPresenter returns an
 * AGroupInvitePresenter and createView returns an AGroupInviteModel serving as the view, each
 * given the same AutoNodeFragment.
 */
package com.autonavi.amapauto.agroup.invite;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AGroupInviteModel;
import unnamed.AGroupInvitePresenter;
import unnamed.BasePresenter2;
import unnamed.BaseView;

public class AGroupInviteFragment
  extends MvpFragment
{
  @Override
  public final BasePresenter2 createPresenter(AutoNodeFragment fragment)
  {
    return new AGroupInvitePresenter(fragment);
  }
  
  @Override
  public final BaseView createView(AutoNodeFragment fragment)
  {
    return new AGroupInviteModel(fragment);
  }
}
