/*
 * Shows a guide screen for a failed activation and turns the user's button choice into an action
 * string for the host activity. onCreate reads the alert type from the arguments and keeps the
 * Resources, and onCreateView binds the texts, buttons and dividers. onActivityCreated then calls
 * switchView, which fills the texts and shows or hides the views for that type. onClick maps each
 * button, and for retry the current type, to one of the ACTION_ constants. It passes that action
 * through onButtonPressed to the listener that onAttach took from the activity.
 */
package com.autonavi.auto.activate;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.auto.remote.fill.OfflineBaseFragment;
import com.autonavi.auto.remote.fill.UsbFillActivity;
import com.autonavi.map.fragmentcontainer.LaunchMode;
import com.autonavi.minimap.R;

import unnamed.Logger;

/**
 * 激活遇到异常弹出向导界面。
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class ActivateAlertFragment extends OfflineBaseFragment implements View.OnClickListener, LaunchMode.launchModeSingleTask{

    /**
     * alert 类型
     */
    public static final String ARG_ALERT_TYPE = "arg_alert_type";

    /**
     * Action strings handed to the host's onAlertFragmentInteraction; for example retry under
     * TYPE_AUTO_ACTIVE_FAIL sends ACTION_GO_NETWOEK_ACTIVATE, and under either network type it
     * sends ACTION_REPEAT_NETWOEK_ACTIVATE.
     */
    public static final String ACTION_REPEAT_NETWOEK_ACTIVATE = "action_repeat_netwoek_activate";
    public static final String ACTION_GO_NETWOEK_ACTIVATE = "action_go_netwoek_activate";
    public static final String ACTION_GO_MANUAL_ACTIVATE = "action_go_manual_activate";
    public static final String ACTION_RESUME_MANUAL_ACTIVATE = "action_resume_manual_activate";

    /**
     * 激活失败的几种类型
     */
    public static final int TYPE_AUTO_ACTIVE_FAIL = 1; // 自动激活失败
    public static final int TYPE_NETWORK_ACTIVE_FAIL = 2; // 联网激活失败
    public static final int TYPE_NETWORK_EXCEPTION = 3; // 网络异常失败(链接网络失败)
    public static final int TYPE_MANUAL_ACTIVE_FAIL = 4; // 手动激活失败
    public static final int TYPE_NETWORK_ACTIVE_FAIL_USED_ID = 5; //联网激活失败（设备号已被使用）

    /**
     * The host activity, set in onAttach and cleared in onDetach; while it is null, button presses
     * are dropped.
     */
    private OnFragmentInteractionListener mListener;

    // 当前Alert类型
    private int mCurrentAlertType;

    // TextViews
    private TextView mTopTextView;

    private TextView mMiddleTextView;

    private TextView mBottomTextView;

    // Buttons
    private TextView mManualActiveBtn;

    private TextView mRetryBtn;

    private TextView mOkBtn;

    // Divider
    private ImageView mOptDivider;

    private ImageView mRetryDivider;

    /**
     * Taken in onCreate; the init methods read their string resources through it, so they must run
     * after onCreate.
     */
    private Resources r;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param alertType alert type
     * @return A new instance of fragment ActivateAlertFragment.
     */
    @Deprecated
    private static ActivateAlertFragment newInstance(int alertType) {
        Logger.d("Fragment_Life", "-newInstance");
        ActivateAlertFragment fragment = new ActivateAlertFragment();
        // Stores the type under ARG_ALERT_TYPE, the key that onCreate reads back.
        Bundle args = new Bundle();
        args.putInt(ARG_ALERT_TYPE, alertType);
        fragment.setArguments(args);
        return fragment;
    }

    public ActivateAlertFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mCurrentAlertType stays 0, which matches no case in switchView, so the
        // layout keeps its inflated texts and visibility.
        if (getArguments() != null) {
            mCurrentAlertType = getArguments().getInt(ARG_ALERT_TYPE);
        }

        r = getResources();
    }

    @Override
    protected boolean onBackPressed() {
        // 激活列表页，什么也不做
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("Fragment_Life", "-onCreateView");
        View view = inflater.inflate(R.layout.fragment_active_alert, container, false);

        mTopTextView = (TextView) view.findViewById(R.id.top_tip);
        mMiddleTextView = (TextView) view.findViewById(R.id.middle_tip);
        mBottomTextView = (TextView) view.findViewById(R.id.bottom_tip);

        mManualActiveBtn = (TextView) view.findViewById(R.id.manual_active_btn);
        mRetryBtn = (TextView) view.findViewById(R.id.retry_btn);
        mOkBtn = (TextView) view.findViewById(R.id.ok_btn);

        mOptDivider = (ImageView) view.findViewById(R.id.opt_divider);
        mRetryDivider = (ImageView) view.findViewById(R.id.retry_divider);

        // All three buttons route to onClick, which tells them apart by view id.
        mManualActiveBtn.setOnClickListener(this);
        mRetryBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only logs; nothing of the fragment's state is written to outState.
        Logger.d("Fragment_Life", "-onSaveInstanceState");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("Fragment_Life", "onActivityCreated alertType = " + mCurrentAlertType);
        // Runs here because onCreateView has already bound the views and onCreate has set the type
        // and r; any earlier call would hit null fields.
        switchView();
    }

    private void switchView() {
        // Each case sets the texts and the visibility of the buttons and dividers; both
        // network-failure types share initForNetActiveFail, which gets true only for
        // TYPE_NETWORK_ACTIVE_FAIL_USED_ID.
        switch (mCurrentAlertType) {
            case TYPE_AUTO_ACTIVE_FAIL:
                initForAutoActiveFail();
                break;

            case TYPE_NETWORK_ACTIVE_FAIL:
                initForNetActiveFail(false);
                break;

            case TYPE_NETWORK_ACTIVE_FAIL_USED_ID:
                initForNetActiveFail(true);
                break;

            case TYPE_NETWORK_EXCEPTION:
                initForNetExceptionFail();
                break;

            case TYPE_MANUAL_ACTIVE_FAIL:
                initForManualActiveFail();
                break;

            default:
                break;
        }
    }

    public void onButtonPressed(String action) {
        if (mListener != null) {
            mListener.onAlertFragmentInteraction(action);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message naming the activity, instead of later on a click.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manual_active_btn:
                onButtonPressed(ACTION_GO_MANUAL_ACTIVATE);
                break;

            case R.id.retry_btn:
                // Retry sends a different action depending on the type; under
                // TYPE_MANUAL_ACTIVE_FAIL it sends nothing, and that layout hides the retry
                // button.
                if (mCurrentAlertType == TYPE_AUTO_ACTIVE_FAIL) {
                    onButtonPressed(ACTION_GO_NETWOEK_ACTIVATE);
                } else if (mCurrentAlertType == TYPE_NETWORK_ACTIVE_FAIL || mCurrentAlertType == TYPE_NETWORK_EXCEPTION || mCurrentAlertType == TYPE_NETWORK_ACTIVE_FAIL_USED_ID) {
                    onButtonPressed(ACTION_REPEAT_NETWOEK_ACTIVATE);
                }
                break;

            case R.id.ok_btn:
                // Sets the static fields d and c of UsbFillActivity to null before the host is
                // told to resume manual activation.
                UsbFillActivity.d = null;
                UsbFillActivity.c = null;
                onButtonPressed(ACTION_RESUME_MANUAL_ACTIVATE);
                break;

            default:
                break;
        }
    }

    // 初始化 for auto active fail
    private void initForAutoActiveFail() {
        mTopTextView.setText(r.getString(R.string.auto_activate_fail));
        mMiddleTextView.setText("\u8bbe\u5907\u53f7\u4e0d\u5339\u914d");
        // The device id from ActivateManager goes on the bottom line; the middle text is the same
        // literal that initForNetActiveFail uses when its flag is false.
        mBottomTextView.setText(ActivateManager.getInstance().getDeviceId());

        // Leaves the retry and manual buttons with the divider between them; the ok button and the
        // retry divider are hidden.
        mOkBtn.setVisibility(View.GONE);
        mRetryDivider.setVisibility(View.GONE);
        mRetryBtn.setVisibility(View.VISIBLE);
        mOptDivider.setVisibility(View.VISIBLE);
        mManualActiveBtn.setVisibility(View.VISIBLE);
        mBottomTextView.setVisibility(View.VISIBLE);

        // Each init method sets this label itself, because the network layouts put a different
        // label on the same view.
        mRetryBtn.setText("\u8054\u7f51\u6fc0\u6d3b");
    }

    // 初始化 for manual active fail
    private void initForManualActiveFail() {
        mTopTextView.setText(r.getString(R.string.activate_fail));
        mMiddleTextView.setText("\u8bf7\u91cd\u65b0\u8f93\u5165");
        // Only the ok button stays, and its click sends ACTION_RESUME_MANUAL_ACTIVATE.
        mBottomTextView.setVisibility(View.GONE);

        mOkBtn.setVisibility(View.VISIBLE);

        mRetryBtn.setVisibility(View.GONE);
        mRetryDivider.setVisibility(View.GONE);
        mManualActiveBtn.setVisibility(View.GONE);
        mOptDivider.setVisibility(View.GONE);
    }

    // 初始化 for net activate fail
    private void initForNetActiveFail(boolean demo) {
        // demo is true only for TYPE_NETWORK_ACTIVE_FAIL_USED_ID, and the middle message is the
        // only thing that differs between the two cases.
        if (demo) {
            mMiddleTextView.setText("\u8be5\u8bbe\u5907\u53f7\u5df2\u88ab\u4f7f\u7528\uff0c\u8bf7\u8054\u7cfb\u793a\u4f8b\u552e\u540e\u4eba\u5458");
        } else {
            mMiddleTextView.setText("\u8bbe\u5907\u53f7\u4e0d\u5339\u914d");
        }
        mTopTextView.setText(r.getString(R.string.net_activate_fail));

        mBottomTextView.setText(ActivateManager.getInstance().getDeviceId());

        mOkBtn.setVisibility(View.GONE);
        mRetryBtn.setVisibility(View.VISIBLE);
        mRetryDivider.setVisibility(View.GONE);
        mOptDivider.setVisibility(View.VISIBLE);
        mManualActiveBtn.setVisibility(View.VISIBLE);
        mBottomTextView.setVisibility(View.VISIBLE);

        mRetryBtn.setText("\u91cd\u8bd5");
    }

    // 初始化 for net exception fail
    private void initForNetExceptionFail() {
        mTopTextView.setText(r.getString(R.string.net_activate_fail));
        mMiddleTextView.setText("\u8bf7\u68c0\u67e5\u8f66\u673a\u7f51\u7edc\u8fde\u63a5");
        // No device id is shown for this type: the bottom line is hidden and its old text is left
        // as it is.
        mBottomTextView.setVisibility(View.GONE);

        mOkBtn.setVisibility(View.GONE);
        mRetryBtn.setVisibility(View.VISIBLE);
        mRetryDivider.setVisibility(View.GONE);
        mOptDivider.setVisibility(View.VISIBLE);
        mManualActiveBtn.setVisibility(View.VISIBLE);

        mRetryBtn.setText("\u91cd\u8bd5");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("Timelogs ActivateAlertFragment onDestroy");
    }
}
