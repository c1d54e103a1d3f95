/*
 * Builds the team link screen on the MVP fragment base: createPresenter supplies an
 * AGroupLinkPresenter and createView supplies an AGroupLinkModel acting as the view, both bound to
 * the same AutoNodeFragment.
 */
package com.autonavi.amapauto.agroup.link;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AGroupLinkModel;
import unnamed.AGroupLinkPresenter;
import unnamed.BasePresenter2;
import unnamed.BaseView;

public class AGroupLinkFragment
  extends MvpFragment
{
  @Override
  public final BasePresenter2 createPresenter(AutoNodeFragment fragment)
  {
    return new AGroupLinkPresenter(fragment);
  }
  
  @Override
  public final BaseView createView(AutoNodeFragment fragment)
  {
    return new AGroupLinkModel(fragment);
  }
}
