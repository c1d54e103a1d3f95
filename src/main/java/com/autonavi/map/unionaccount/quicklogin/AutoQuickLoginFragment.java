/*
 * Supplies the MVP fragment base with the quick-login screen's view and its
 * AutoQuickLoginPresenter, both constructed on the host node fragment passed to the factories.
 */
package com.autonavi.map.unionaccount.quicklogin;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AutoQuickLoginView;
import unnamed.BasePresenter2;
import unnamed.BaseView;

public class AutoQuickLoginFragment extends MvpFragment {

	@Override
	public final BaseView createView(AutoNodeFragment host) {
		return new AutoQuickLoginView(host);
	}

	@Override
	public final BasePresenter2 createPresenter(AutoNodeFragment host) {
		return new AutoQuickLoginPresenter(host);
	}
}
