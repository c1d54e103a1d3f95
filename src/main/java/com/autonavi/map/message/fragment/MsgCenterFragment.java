/*
 * Shows the message center screen and keeps it current by asking the presenter to refresh on every
 * resume and on any broadcast for either of two actions. onViewCreated stores the root view,
 * registers the receiver and initialises the MVP view. onDestroyView tears down the MVP view and
 * onDestroy unregisters the receiver. A back press plays an exit animation on the stored root view
 * and removes the fragment when the animation ends.
 */
package com.autonavi.map.message.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AnimUtils;
import unnamed.AnimationCallback;
import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.MsgCenterPresenter;
import unnamed.MsgCenterView;

public class MsgCenterFragment extends MvpFragment {
    private View contentView;
    /**
     * The intent's contents are ignored, so any matching broadcast just triggers a full refresh.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((MsgCenterPresenter) MsgCenterFragment.this.presenter).refresh();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The root view is kept so that getBackType can animate it out later.
        this.contentView = view;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.autonvi.minimap.action.send2car");
        intentFilter.addAction("com.autonvi.minimap.action.pushmessage");
        // Both actions share one receiver, so either one causes the same refresh.
        registerSafeReceiver(this.messageReceiver, intentFilter);
        ((MsgCenterView) this.mvpView).initView(view, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MsgCenterPresenter) this.presenter).refresh();
    }

    @Override
    public final void onNightModeChanged(int mode) {
        super.onNightModeChanged(mode);
    }

    @Override
    public void onDestroyView() {
        ((MsgCenterView) this.mvpView).destroyView(2);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        unregisterSafeReceiver(this.messageReceiver);
        super.onDestroy();
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Remove the fragment once the exit animation has finished
        AnimUtils.animateOut(this.contentView, new AnimationCallback() {
            @Override
            public final void onAnimationEnd() {
                MsgCenterFragment.this.hideKeyboardAndRemove();
            }
        }, 300);
        // The fragment is not removed at this point, because removal waits for the animation
        // callback.
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new MsgCenterView(autoNodeFragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new MsgCenterPresenter(autoNodeFragment);
    }
}
