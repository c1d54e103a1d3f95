package com.autonavi.map.fragmentcontainer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.KeepVisibleFragment;

/**
 * 对话框页面：内容居中放在铺满窗口的外框里，下面的页面仍然显示；外框吞掉触摸，下面的页面收不到。
 */
public abstract class DialogFragment extends NodeFragment implements KeepVisibleFragment, View.OnTouchListener {

    @Override
    public View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.performCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            return null;
        }
        FrameLayout rootContainer = new FrameLayout(getHostContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        rootContainer.addView(contentView, layoutParams);
        return rootContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
