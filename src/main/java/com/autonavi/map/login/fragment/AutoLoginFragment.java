/*
 * Hosts the login view. After the layout is inflated, the view gets a listener wrapping this page,
 * a login-finished callback and the host activity, and then both sections are initialised.
 * Finished login, back and destroy all call the static stopComet. Finished login and back both
 * report OK. onDestroy detaches the callback, marks the view destroyed and drops pending handler
 * messages.
 */
package com.autonavi.map.login.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.NodeFragment;

import unnamed.LoginViewListener;

public class AutoLoginFragment extends NodeFragment implements View.OnClickListener {
    private AutoLoginView loginView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null root, the layout_* attributes on the layout's root element are not applied.
        return inflater.inflate(R.layout.user_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A clickable root consumes taps, so they don't fall through to views beneath the page.
        view.setClickable(true);
        loginView = (AutoLoginView)view.findViewById(R.id.auto_login_view);
        loginView.fragmentContainer = new LoginViewListener(this);
        AutoLoginView.OnLoginFinishedListener listener =
                new AutoLoginView.OnLoginFinishedListener() {
                    @Override
                    public final void onFinished() {
                        // The result is set before finishing, so the caller receives OK.
                        AutoLoginFragment.this.setResult(NodeFragment.ResultType.OK);
                        AutoLoginFragment.this.finishFragment();
                    }
                };
        FragmentActivity activity = getHostActivity();
        // The listener and activity are assigned before init runs on each section.
        loginView.loginFinishedListener = listener;
        loginView.activity = activity;
        loginView.init(loginView.firstSection);
        loginView.init(loginView.secondSection);
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE onBack() {
        AutoLoginView.stopComet();
        // Backing out also reports OK, the same result as a finished login.
        setResult(NodeFragment.ResultType.OK);
        return super.onBack();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AutoLoginView.stopComet();
        // Detached so a late finish callback cannot call finishFragment on a destroyed page.
        loginView.loginFinishedListener = null;
        // 标记已销毁并清理Handler中的消息
        loginView.destroyed = true;
        if (loginView.handler != null) {
            // Passing null removes every pending callback and message on this handler.
            loginView.handler.removeCallbacksAndMessages(null);
            loginView.handler = null;
        }
    }
}
