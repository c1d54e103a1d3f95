/*
 * Supplies the renickname screen's view and presenter to the MVP fragment base, and routes the
 * back key to that view first.
 */
package com.autonavi.amapauto.agroup.main.renickname;

import android.view.KeyEvent;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AgroupRenicknameContract;
import unnamed.AgroupRenicknamePresenter;
import unnamed.AgroupRenicknameView;
import unnamed.BasePresenter2;
import unnamed.BaseView;

public class AgroupRenicknameFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new AgroupRenicknameView(autoNodeFragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new AgroupRenicknamePresenter(autoNodeFragment);
    }

    /**
     * The view gets the first chance at the key; the base class's back handling runs only when the
     * view returns false.
     */
    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent keyEvent) {
        return ((AgroupRenicknameContract.View) this.mvpView).onKeyBack(keyCode) || super.onKeyBack(keyCode, keyEvent);
    }
}
