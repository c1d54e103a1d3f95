/*
 * Base class for voice-search pages shown on the full-screen map. When the voice_process argument
 * is set, onCreate takes the shared VoiceController from the VoiceSearchManager and cancels it.
 * onViewCreated then swaps the normal title for the voice title, wires up the feedback area and
 * starts either an idle or a passing animation. onResume and onPause register on the EventBus and
 * start or stop the title timer. EventBus events show or dismiss a feedback overlay that hides the
 * title content and the footer. The close button and the back key either leave that overlay or
 * cancel voice and close the pages, and results from the home or company picker are saved as
 * favourites.
 */
package com.autonavi.map.voice.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.AutoMapSupportFullScreenFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.voice.VoiceUtils;
import com.autonavi.map.voice.task.VoiceTask;
import com.autonavi.map.voice.widget.VoiceTitle;
import com.autonavi.minimap.R;
import com.autonavi.minimap.favorites.SavePointController;
import com.autonavi.minimap.favorites.util.SaveUtils;

import de.greenrobot.event.EventBus;

import unnamed.VoiceActionTask;
import unnamed.VoiceConfig;
import unnamed.VoiceController;
import unnamed.VoiceEvent;
import unnamed.VoiceFeedback;
import unnamed.VoiceQueryTask;
import unnamed.VoiceRecognizeTask;
import unnamed.VoiceResultTask;
import unnamed.VoiceSearchManager;

/**
 * 语音Fragment的基类
 * onCreateView 需要子类实现
 */
public abstract class VoiceSearchMapBaseFragment extends AutoMapSupportFullScreenFragment implements VoiceTitle.TitleListener {
    /**
     * The bottom interactive view; it may be absent, so every use checks it for null.
     */
    protected View mViewFooter = null;
    /**
     * Voice setup, event handling and the pause and resume work all run only when this is true;
     * onDestroy clears it.
     */
    public boolean mBInVoiceProcess;// 是否处于语音处理流程
    public VoiceTitle mVoiceTitle;// voice自定义title
    protected VoiceController mVoiceController;
    protected VoiceSearchManager mVoiceSearchManager;// 语音管理控制类

    // 语音界面顶部栏layout
    protected View mLayoutNormalTitle;
    /**
     * The title swap in onViewCreated happens only if a subclass has set both layouts before that
     * call.
     */
    protected View mLayoutVoiceTitle;

    private View mFeedbackLayout;// 消息反馈区域
    private TextView mFeedBackText;
    private TextView mFunctionText; // 操作按钮
    private View mCover;// 用于屏蔽反馈layout下面的views
    /**
     * Set from the voice_keyword argument and put back on the title through formatVoiceTitleText
     * whenever the title is restored; setmKeyword ignores empty values.
     */
    private String mKeyword;// 关键词

    /**
     * Shared by the action text and the cover, and any click first dismisses the feedback. A click
     * on the action text then runs the current task's action if that task is a VoiceActionTask. A
     * click on the cover cancels the controller and clears the stored voice content.
     */
    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {
            dismissFeedback();
            if (v == mFunctionText) {
                VoiceTask voiceTask = VoiceSearchManager.getInstance().currentTask;
                if (voiceTask instanceof VoiceActionTask) {
                    ((VoiceActionTask) voiceTask).performAction();
                }
            } else {
                if (null != mVoiceController) {
                    mVoiceController.cancel();
                    mVoiceSearchManager.voiceData.content = null;
                }
            }
        }
    };

    /**
     * Called when the fragment is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NodeFragmentBundle bundle = getNodeFragmentArguments();
        if (null != bundle) {
            mBInVoiceProcess = bundle.getBoolean("voice_process", false);
            mKeyword = bundle.getString("voice_keyword");
            isVoiceProcess = mBInVoiceProcess;
        }
        if (mBInVoiceProcess) {
            mVoiceSearchManager = VoiceSearchManager.from(this);
            if (mVoiceSearchManager != null) {
                mVoiceController = mVoiceSearchManager.voiceController;
                // Cancels the shared controller on entry to this page.
                mVoiceController.cancel();
            } else {
                mVoiceController = null;
            }
        }
    }

    /**
     * Called immediately after onCreateView has returned,
     * but before any saved state has been restored in to the view.
     *
     * @param view               The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mLayoutNormalTitle != null && mLayoutVoiceTitle != null) {
            if (mBInVoiceProcess) {
                mLayoutNormalTitle.setVisibility(View.GONE);
                mLayoutVoiceTitle.setVisibility(View.VISIBLE);
            } else {
                mLayoutNormalTitle.setVisibility(View.VISIBLE);
                mLayoutVoiceTitle.setVisibility(View.GONE);
            }
        }

        if (mBInVoiceProcess) {
            // initView must run before setData, because setData reads the title that initView
            // finds.
            initView(view);
            setData();
            requestScreenOrientation(0);
            requestScreenOn(true);
        }
    }

    /**
     * 初始化视图
     */
    private void initView(View v) {
        mVoiceTitle = (VoiceTitle) v.findViewById(R.id.title);
        if (mVoiceTitle != null) {
            mVoiceTitle.titleListener = this;
        }

        mFeedbackLayout = v.findViewById(R.id.feedback_layout);
        mFeedBackText = (TextView) v.findViewById(R.id.feedback);
        mFunctionText = (TextView) v.findViewById(R.id.function);
        // Underlines the action text.
        mFunctionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mFunctionText.getPaint().setAntiAlias(true);
        mFunctionText.setOnClickListener(myOnClickListener);
        mCover = v.findViewById(R.id.cover);
        mCover.setOnClickListener(myOnClickListener);
        mViewFooter = v.findViewById(R.id.mapBottomInteractiveView);
    }

    /**
     * 给视图中的控件添加数据
     */
    private void setData() {
        if (VoiceConfig.DEBUG) {
            Log.i("VoiceSearchManager", "VoiceController is :" + mVoiceController);
        }
        if (mBInVoiceProcess && null != mVoiceSearchManager) {
            // Non-empty recognised content selects the passing animation; null or empty content
            // selects the idle animation.
            String voiceContent = mVoiceSearchManager.voiceData.content;
            if (null != mVoiceController) {
                if (!TextUtils.isEmpty(voiceContent)) {
                    mVoiceController.startPassingAnimation();
                } else {
                    mVoiceController.startIdleAnimation();
                }
            }
        }
        if (mVoiceTitle != null) {
            // The title is given the controller even when the controller is null.
            mVoiceTitle.voiceController = mVoiceController;
        }
        if (mVoiceTitle != null && !TextUtils.isEmpty(mKeyword)) {
            VoiceUtils.formatVoiceTitleText(mVoiceTitle, mKeyword);
        }
        // The voice title is shown only when a controller exists.
        if (null != mVoiceController) {
            if (null != mVoiceTitle) {
                mVoiceTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != mVoiceTitle) {
                mVoiceTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBInVoiceProcess) {
            try {
                // Registration and the timer start share one try block, so an exception from
                // register skips the timer and is only printed.
                EventBus.getDefault().register(this);
                if (mVoiceTitle != null) {
                    mVoiceTitle.startTimer();// voiceTitle开始计时
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Focus clearing is turned off while the page is resumed and turned back on in
            // onPause.
            getMapView().enableFocusClear(false);

            // Posts event type 9 to every registered subscriber, including this fragment, whose
            // handler here does not act on that type.
            EventBus.getDefault().post(VoiceEvent.create(9));
            // 恢复被切换出去的界面后，限制title上的字数
            if (mVoiceTitle != null && !TextUtils.isEmpty(mKeyword)) {
                String voiceTitleText = mVoiceTitle.titleText;
                // The title is reformatted only when it shows something other than the recognizing
                // or loading strings; a title still reading the recognizing text is left alone.
                // After reformatting, a current VoiceRecognizeTask has its maxLengthTips flag set.
                if (!TextUtils.isEmpty(voiceTitleText) && !voiceTitleText.equals(getString(R.string.voice_recognizing)) && !voiceTitleText.equals(getString(R.string.voice_loading))) {
                    VoiceUtils.formatVoiceTitleText(mVoiceTitle, mKeyword);
                    VoiceTask voiceTask = mVoiceSearchManager.currentTask;
                    if (voiceTask != null && voiceTask instanceof VoiceRecognizeTask) {
                        ((VoiceRecognizeTask) voiceTask).maxLengthTips = true;
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBInVoiceProcess) {
            EventBus.getDefault().unregister(this);
            if (mVoiceTitle != null) {
                //voiceTitle停止计时
                mVoiceTitle.stopTimer();
                //如果点击voiceTitle进入纠错模块，则重置UI
                if (mVoiceTitle.isCorrecting()) {
                    // A correction started from the title is abandoned on pause, and the keyword
                    // title is applied again.
                    mVoiceTitle.resetCorrection();
                    if (mVoiceTitle != null && !TextUtils.isEmpty(mKeyword)) {
                        VoiceUtils.formatVoiceTitleText(mVoiceTitle, mKeyword);
                    }
                }
            }
            getMapView().enableFocusClear(true);
            mVoiceSearchManager.stopPlaying();//停止播报
            mVoiceSearchManager.stopRecognition();
            // The retry count is reset on every pause; the voice data and the task are reset only
            // if the current task has used retries.
            mVoiceSearchManager.resetRetryCount();/*重置容错次数*/
            VoiceTask voiceTask = mVoiceSearchManager.currentTask;
            if (voiceTask.hasUsedRetries()) {
                mVoiceSearchManager.voiceData.reset();/* 重置语音数据 */
                mVoiceSearchManager.resetTask();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBInVoiceProcess) {
            if (null != mVoiceController) {
                mVoiceController.cancel();
            }
            mBInVoiceProcess = false;
            mVoiceController = null;
            mKeyword = null;
        }
    }

    @Override
    public ON_BACK_TYPE onBackPressed() {
        // While the feedback overlay is visible, back acts like the title close button and the key
        // is consumed with TYPE_IGNORE.
        if (mBInVoiceProcess && null != mFeedbackLayout && View.VISIBLE == mFeedbackLayout.getVisibility()) {
            onTitleCloseBtnClick();
            return ON_BACK_TYPE.TYPE_IGNORE;
        }
        if (mBInVoiceProcess && null != mVoiceController) {
            mVoiceController.cancel();
        }
        return super.onBackPressed();
    }

    @Override
    public void onTitleCloseBtnClick() {//voiceTitle点击关闭按钮后触发此方法
        // There are two outcomes. With feedback showing, the overlay is dismissed, the voice data
        // is reset and the title is made active again; otherwise the controller is cancelled and
        // every fragment except the root is finished.
        if (mVoiceTitle.feedbackShowing) {
            mVoiceSearchManager.stopRecognition();//停止识别
            mVoiceSearchManager.voiceData.reset();/* 重置语音数据 */
            mFeedbackLayout.setVisibility(View.GONE);
            mFunctionText.setVisibility(View.INVISIBLE);
            mCover.setVisibility(View.GONE);
            mVoiceTitle.exitFeedbackState();
            mVoiceTitle.setActive(true);
            mVoiceTitle.setContentVisibility(View.VISIBLE);
            if (mViewFooter != null)
                mViewFooter.setVisibility(View.VISIBLE);

            // 给title设置原始text
            VoiceTask voiceTask = mVoiceSearchManager.currentTask;
            // Only query and result tasks get the keyword title back.
            if (voiceTask instanceof VoiceQueryTask
                    || voiceTask instanceof VoiceResultTask) {
                VoiceUtils.formatVoiceTitleText(mVoiceTitle, mKeyword);
            }
        } else {
            if (mVoiceController != null) {
                mVoiceController.cancel();
            }
            finishAllFragmentsWithoutRoot();
        }
    }

    /**
     * 显示语音反馈view
     *
     * @param feedBack 语音feedBack对象
     */
    private void showFeedback(VoiceFeedback feedBack) {
        mFeedBackText.setText(feedBack.message);

        // An empty actionText hides the action button with INVISIBLE, so it keeps its space in the
        // layout.
        if (TextUtils.isEmpty(feedBack.actionText)) {
            mFunctionText.setVisibility(View.INVISIBLE);
        } else {
            mFunctionText.setText(feedBack.actionText);
            mFunctionText.setVisibility(View.VISIBLE);
        }

        mFeedbackLayout.setVisibility(View.VISIBLE);
        // The cover is shown together with the layout, so clicks on the views beneath it go to the
        // shared listener instead.
        mCover.setVisibility(View.VISIBLE);
        mVoiceTitle.setContentVisibility(View.GONE);
        mVoiceTitle.enterFeedbackState();
        mVoiceTitle.setActive(false);
        if (mViewFooter != null)
            mViewFooter.setVisibility(View.GONE);
    }

    /**
     * Unlike the close-button path, this keeps the voice data and does not set the title active
     * again.
     */
    protected void dismissFeedback() {
        mVoiceSearchManager.stopRecognition();
        mFeedbackLayout.setVisibility(View.GONE);
        mCover.setVisibility(View.GONE);
        mFunctionText.setVisibility(View.INVISIBLE);
        mVoiceTitle.exitFeedbackState();
        mVoiceTitle.setContentVisibility(View.VISIBLE);
        if (mViewFooter != null)
            mViewFooter.setVisibility(View.VISIBLE);
        // 给title设置原始text
        VoiceTask voiceTask = mVoiceSearchManager.currentTask;
        if (voiceTask instanceof VoiceQueryTask || voiceTask instanceof VoiceResultTask) {
            VoiceUtils.formatVoiceTitleText(mVoiceTitle, mKeyword);
        }
    }

    @Override
    public void onFragmentResult(Class<? extends NodeFragment> clazz,
                                 int requestCode, ResultType resultType, NodeFragmentBundle data) {
        super.onFragmentResult(clazz, requestCode, resultType, data);
        // Only OK results are handled. Code 96 saves the returned POI as home and code 97 as
        // company for the current user, but only when the data carries a non-null result_poi.
        if (ResultType.OK.equals(resultType)) {
            POI poi = null;
            switch (requestCode) {
                case 96: // 设置家
                    if (data != null) {
                        if (data.containsKey("result_poi")) {
                            poi = (POI) data.get("result_poi");
                            if (poi != null) {
                                SavePointController.getInstance(SaveUtils.getCurrentUid()).setHome(poi);
                            }
                        }
                    }
                    break;
                case 97: // 设置公司
                    if (data != null) {
                        if (data.containsKey("result_poi")) {
                            poi = (POI) data.get("result_poi");
                            if (poi != null) {
                                SavePointController.getInstance(SaveUtils.getCurrentUid()).setCompany(poi);
                            }
                        }
                    }
                    break;
                default:
            }
        }
    }

    public void onEventMainThread(VoiceEvent event) {
        // Events are ignored outside the voice process, and type 14 expects event.data to be a
        // VoiceFeedback.
        if (mBInVoiceProcess) {
            switch (event.type) {
                case 1: // 关闭反馈
                    dismissFeedback();
                    break;
                case 7: // 关闭顶部页面
                    if (VoiceConfig.DEBUG) {
                        Log.i("VoiceSearchManager", this.getClass().getSimpleName() + " closeTop.");
                    }
                    finishFragment();
                    break;
                case 14: // 显示反馈
                    VoiceFeedback feedBack = (VoiceFeedback) event.data;
                    showFeedback(feedBack);
                    break;

                default:
                    break;
            }
        }
    }

    public String getmKeyword() {
        return mKeyword;
    }

    protected void setmKeyword(String mKeyword) {
        // A null or empty keyword is ignored, so the previous keyword is kept.
        if (!TextUtils.isEmpty(mKeyword)) {
            this.mKeyword = mKeyword;
        }
    }

    protected int getFeedBackVisibility() {
        // Needs initView to have run, since the feedback layout is only looked up in the voice
        // process.
        return mFeedbackLayout.getVisibility();
    }

    /**
     * 跳转的时候取消语音动画现象
     */
    public void cancelVoiceAllAction() {
        // Does nothing without a controller; with one, it cancels the controller and then resets
        // the title to the keyword.
        if (null != mVoiceController) {
            // 取消语音识别，同时取消界面动画
            mVoiceController.cancel();
            if (mVoiceTitle != null && !TextUtils.isEmpty(mKeyword)) {
                VoiceUtils.formatVoiceTitleText(mVoiceTitle, mKeyword);
            }
        }
    }
}
