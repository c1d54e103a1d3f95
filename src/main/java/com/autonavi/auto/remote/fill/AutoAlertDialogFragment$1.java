/*
 * Click listener bound to one AutoAlertDialogFragment; each click calls that fragment's
 * finishActivity and ignores the clicked view.
 */
package com.autonavi.auto.remote.fill;

import android.view.View;

// 一个设置按钮事件的类
final class AutoAlertDialogFragment$1 implements android.view.View.OnClickListener {
    final AutoAlertDialogFragment fragment;

    AutoAlertDialogFragment$1(AutoAlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.finishActivity();
    }
}
