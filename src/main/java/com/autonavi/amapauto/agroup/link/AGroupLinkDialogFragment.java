/*
 * Builds the team link dialog on the MVP fragment base: createPresenter returns an
 * AGroupLinkDialogPresenter and createView returns an AGroupLinkDialogModel serving as the view,
 * each constructed with the same AutoNodeFragment.
 */
package com.autonavi.amapauto.agroup.link;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AGroupLinkDialogModel;
import unnamed.AGroupLinkDialogPresenter;
import unnamed.BasePresenter2;
import unnamed.BaseView;

public class AGroupLinkDialogFragment
  extends MvpFragment
{
  @Override
  public final BasePresenter2 createPresenter(AutoNodeFragment fragment)
  {
    return new AGroupLinkDialogPresenter(fragment);
  }
  
  @Override
  public final BaseView createView(AutoNodeFragment fragment)
  {
    return new AGroupLinkDialogModel(fragment);
  }
}
