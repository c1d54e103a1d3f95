/*
 * Forms the shared base for the launch pages. Each page is bound to a host activity that
 * implements BackHandledInterface, and the page forwards its navigation and activation steps to
 * that host. The base also shows simple dialogs and keeps skin, night mode and color in step with
 * the screen. The night-mode listener is held from onResume to onPause, and the screen-size
 * listener from onResume to onStop. When the screen size has truly changed, dealWindowSizeChange
 * saves state into a private bundle, swaps in a newly created root view, then drops that bundle.
 * LaunchHost gives hosts default wiring that validates activation and then starts the engine.
 */
package com.autonavi.auto.init;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ApiAdapterFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.autonavi.auto.activate.ActivateManager;
import com.autonavi.auto.remote.fill.UsbFillActivity;
import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.service.module.drive.nightmode.NightModeManager;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.view.custom.CustomBtnMajorView;

import unnamed.OfflineModuleService;
import unnamed.AppConfig2;
import unnamed.AppContextHolder2;
import unnamed.CardData;
import unnamed.ColorUtils;
import unnamed.ConstraintSetHelper;
import unnamed.DysmorphismColorProvider;
import unnamed.SkinManager;
import unnamed.ThemeUtils;

public abstract class BaseLaunchFragment extends ApiAdapterFragment implements AppConfig2.ScreenSizeListener, DysmorphismColorProvider {

    /**
     * Flag written into the rebuild bundle, so isScreenSizeChangeCycles can tell a size-driven
     * rebuild from a normal creation.
     */
    protected static final String SCREEN_CHANGE_KEY = "screen_change";

    /**
     * Host activity, set in onCreate; every navigation helper below calls through it, so none of
     * them may run before onCreate.
     */
    protected BackHandledInterface mOnOperaFragmentInterface;

    /**
     * Kept from onAttach for the dialogs, for the inflater used in rebuilds and for
     * finishActivity.
     */
    private Activity mActivity;

    /**
     * 用于保存 View 创建结束后该 View 的状态数据
     */
    private Bundle mViewStatesMap = null;

    /**
     * Container fragment 的根 {@link View}.
     */
    private View mCriticalView = null;

    /**
     * 用来保存最近一次已经使用的 displayInfo 数据，用以判断屏幕尺寸的真正变化
     */
    private CardData mDisplayInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Baseline for the first size check: dealWindowSizeChange compares the live config against
        // this snapshot and then replaces it.
        mDisplayInfo = AppConfig2.ConfigHolder.getInstance().displayInfo;

        // Creation fails at once when the host lacks BackHandledInterface, because every later
        // host call relies on this cast.
        if (getActivity() instanceof BackHandledInterface) {
            mOnOperaFragmentInterface = (BackHandledInterface) getActivity();
        } else {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // The host is told before super.onResume runs, so in LaunchHost this page becomes the
        // current page first.
        mOnOperaFragmentInterface.onFragmentResumed(this);
        super.onResume();

        NightModeManager.getInstance().addModeListener(mOnNightModeChangedListener);//增加日夜间模式变化监听

        // resume后开始监听屏幕高宽变化
        AppConfig2.ConfigHolder.getInstance().addScreenSizeListener(this);

        // 检测视图是否仍适合当前的屏幕尺寸
        dealWindowSizeChange();
        // These run after dealWindowSizeChange so that a rebuilt root view also gets the skin and
        // the color.
        SkinManager.getInstance().applySkin(getView(), ThemeUtils.getCurrentTheme(), true);//贴皮肤
        updateDysmorphismView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the night-mode listener is removed here; the screen-size listener stays registered
        // until onStop.
        NightModeManager.getInstance().removeModeListener(mOnNightModeChangedListener);//取消监听日夜间模式变化
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止后取消屏幕大小的监听
        AppConfig2.ConfigHolder.getInstance().removeScreenSizeListener(this);
    }

    public abstract boolean onBackPressed();

    /**
     * The host activity's back key, handed to the page.
     */
    public void onBackKeyPressed() {
        // The boolean result is dropped; the host only triggers the page's own handling.
        onBackPressed();
    }

    /**
     * Re-skins and re-colors the current root view on each day/night switch; it is registered only
     * while the page is resumed.
     */
    private NightModeManager.ModeListener mOnNightModeChangedListener = new NightModeManager.ModeListener() {
        @Override
        public final void onModeChanged(int mode) {
            SkinManager.getInstance().applySkin(getView(), ThemeUtils.getCurrentTheme(), true);
            updateDysmorphismView();
        }
    };

    /**
     * These helpers pass straight through to the host; in LaunchHost, replaceFragment2 and
     * startMapActivity2 map onto the host's own methods.
     */
    protected void replaceFragment(Fragment next, Bundle bundle) {
        mOnOperaFragmentInterface.replaceFragment2(next, bundle);
    }

    protected void startActivateValidate(boolean needRetry) {
        mOnOperaFragmentInterface.startActivateValidate2(needRetry);
    }

    protected void startMapActivity() {
        mOnOperaFragmentInterface.startMapActivity2();
    }

    /**
     * In LaunchHost, success starts the engine, and manualActive opens UsbFillActivity when the
     * host is an Activity.
     */
    public void activateSuccess() {
        mOnOperaFragmentInterface.activateSuccess2();
    }

    public void manualActive(int errorcode) {
        mOnOperaFragmentInterface.manualActive2(errorcode);
    }

    protected void retryAutoActive(int errorcode) {
        mOnOperaFragmentInterface.retryAutoActive2(errorcode);
    }

    public interface BackHandledInterface {
        void onFragmentResumed(BaseLaunchFragment fragment);

        void replaceFragment2(Fragment nextFragment, Bundle args);

        void startMapActivity2();

        void startActivateValidate2(boolean needRetry);

        void activateSuccess2();

        void manualActive2(int errorCode);

        void retryAutoActive2(int errorCode);
    }

    protected void finishActivity() {
        // The activity is released from the shared config holder before it finishes.
        AppConfig2.ConfigHolder.getInstance().releaseActivity(mActivity);
        mActivity.finish();
    }

    /**
     * Shows a full-screen dialog with one button. A null btn_left falls back to a default label,
     * and an empty or null contentString hides the subtitle. The listener may be null.
     */
    public void showDialog(String title, String contentString, String btn_left, final OnDialogButtonListener listener) {
        final Dialog dialog = new Dialog(mActivity, R.style.Dialog_Fullscreen);
        View dialog_view = View.inflate(mActivity.getApplicationContext(), R.layout.fragment_dialog, null);
        TextView tv_title = (TextView) dialog_view.findViewById(R.id.stv_titletext);
        tv_title.setText(title);
        TextView tv_content = (TextView) dialog_view.findViewById(R.id.stv_subtitletext);

        // With no subtitle, the title's bottom is re-attached so that the title sits alone in the
        // content area.
        if (TextUtils.isEmpty(contentString)) {
            tv_content.setVisibility(View.GONE);

            SkinConstraintLayout clContent = (SkinConstraintLayout) dialog_view.findViewById(R.id.cl_content);
            ConstraintSetHelper set = new ConstraintSetHelper();
            set.clone(clContent);
            set.connect(tv_title.getId(), 4, 0, 4);// 标题底部约束到父布局底部，居中对齐
            set.applyTo(clContent);
        } else {
            tv_content.setText(contentString);
        }

        // The right button and its label are hidden, and the left button gets the fixed width
        // auto_dimen2_304 so that a single button makes up the row.
        dialog_view.findViewById(R.id.cbw_right_btn_bg).setVisibility(View.GONE);
        dialog_view.findViewById(R.id.stv_right).setVisibility(View.GONE);
        CustomBtnMajorView cbm_btn_left = (CustomBtnMajorView) dialog_view.findViewById(R.id.cbm_left_btn_bg);
        TextView tv_btn_left = (TextView) dialog_view.findViewById(R.id.stv_left);
        ConstraintLayout cl_buttons = (ConstraintLayout) dialog_view.findViewById(R.id.cl_buttons);

        ConstraintSetHelper set = new ConstraintSetHelper();
        set.clone(cl_buttons);
        int width = mActivity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_304);
        set.setWidth(cbm_btn_left.getId(), width);//设置宽度
        set.applyTo(cl_buttons);

        cbm_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog is dismissed before onConfirm is called, and dismissing does not fire
                // the cancel listener below, so a button press never also reports a cancel.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        if (btn_left != null) {
            tv_btn_left.setText(btn_left);
        } else {
            tv_btn_left.setText(R.string.auto_remote_no_space_dialog_sure);
        }

        // Fires on the back key or on a touch outside the dialog (enabled below), but not on
        // dismiss. Each close therefore reaches at most one of onConfirm and onCancel2.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel2();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialog_view);
        dialog.show();
    }

    /**
     * Pass back the builder returned by the last call to reuse one dialog. A null builder creates
     * a new dialog with no close button; an existing one just gets the new message and is shown if
     * hidden. If the activity is null or finishing, nothing is shown and the argument comes back
     * unchanged, possibly null.
     */
    public ProgressDialogFragment.Builder showProgressDialog(String title, ProgressDialogFragment.Builder dialogBuilder) {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (dialogBuilder == null) {
                dialogBuilder = new ProgressDialogFragment.Builder(mActivity);
                dialogBuilder.create();
                dialogBuilder.hideCloseButton();
            }
            dialogBuilder.setMessage(title);
            if (!dialogBuilder.isShowing()) {
                dialogBuilder.show();
            }
        }
        return dialogBuilder;
    }

    public void dismissProgressDialog(final ProgressDialogFragment.Builder dialog) {
        // Does nothing for a null builder or a finishing activity; because it dismisses only a
        // showing dialog, repeated calls do no harm.
        if (mActivity != null && !mActivity.isFinishing() && dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The launch activity as the host of the launch pages: it shows the next page, starts the
     * engine and then the map. The navigation calls of the pages (BackHandledInterface) map onto
     * it: a resumed page becomes the current one, and the step after the start-up checks starts
     * the engine (this launcher has no activation pages of its own).
     */
    public interface LaunchHost extends BackHandledInterface {
        void replaceFragment(Fragment fragment, Bundle bundle);

        void setCurrentFragment(BaseLaunchFragment fragment);

        void initEngine();

        void startMapActivity();

        @Override
        default void onFragmentResumed(BaseLaunchFragment fragment) {
            setCurrentFragment(fragment);
        }

        @Override
        default void replaceFragment2(Fragment nextFragment, Bundle args) {
            replaceFragment(nextFragment, args);
        }

        @Override
        default void startMapActivity2() {
            startMapActivity();
        }

        /**
         * Checks the activation; only code 1 (activated) lets the engine start, any other code
         * leads to the manual activation.
         */
        @Override
        default void startActivateValidate2(boolean needRetry) {
            // The answer arrives later through the callback, which then calls activateSuccess2 or
            // manualActive2 on this same host.
            ActivateManager.getInstance().isValidateUser(new OfflineModuleService.ValidateUserCallback() {
                @Override
                public void onValidateResult(int code) {
                    if (code == 1) {
                        activateSuccess2();
                    } else {
                        manualActive2(code);
                    }
                }
            });
        }

        @Override
        default void activateSuccess2() {
            initEngine();
        }

        /**
         * A failed activation: the activation pages live in {@link UsbFillActivity}, which takes
         * over the launch; the launch does not go on to the map.
         */
        @Override
        default void manualActive2(int errorCode) {
            // Only an Activity host can launch UsbFillActivity; for any other implementer the call
            // does nothing. After starting it, the launch activity finishes.
            if (this instanceof Activity) {
                Activity activity = (Activity) this;
                activity.startActivity(new Intent(activity, UsbFillActivity.class));
                activity.finish();
            }
        }

        @Override
        default void retryAutoActive2(int errorCode) {
        }
    }

    public interface OnDialogButtonListener {
        void onConfirm();

        void onCancel2();
    }

    /**
     * Returns Integer.MAX_VALUE while no root view exists; otherwise the color is read from the
     * siv_mongolia view.
     */
    @Override
    public int getDysmorphismColor() {
        View rootView = getView();
        if (rootView == null) {
            return Integer.MAX_VALUE;
        }
        return ColorUtils.getViewColor(rootView.findViewById(R.id.siv_mongolia));
    }

    @Override
    public void onScreenSizeChanging(CardData oldInfo, CardData newInfo) {
        dealWindowSizeChange();
    }

    @Override
    public void onScreenSizeChanged(CardData info) {
        updateDysmorphismView();
    }

    private void updateDysmorphismView() {
        // Color is not applied at all while ColorUtils reports it disabled.
        if (!ColorUtils.isEnabled()) {
            return;
        }
        ColorUtils.applyColor(this);
    }

    /**
     * 处理可能的窗口尺寸改变事件
     */
    public void dealWindowSizeChange() {
        // A page that is not visible skips the check and keeps its old snapshot, so the change is
        // caught on the next onResume, which calls this again.
        if (isVisible()) {
            // The change is judged against the previous snapshot, and the snapshot is then
            // refreshed whether or not a rebuild follows. One size change therefore causes only
            // one rebuild.
            boolean changed = AppConfig2.ConfigHolder.getInstance().sizeChecker.isChanged(mDisplayInfo);
            mDisplayInfo = AppConfig2.ConfigHolder.getInstance().displayInfo;
            if (changed) {
                // Order matters here. State is saved before the rebuild so the new view can read
                // it, and cleared only afterwards, so isScreenSizeChangeCycles and getCriticalView
                // report the rebuild only while it runs.
                onSaveInstanceStateLocal();
                initRootView();
                doDestroyViewsStates();
            }
        }
    }

    /**
     * 仅用于屏幕尺寸改变时的 {@link #onSaveInstanceState} 调用.
     */
    private void onSaveInstanceStateLocal() {
        // One bundle is reused across rebuilds; clearing it removes entries from an earlier cycle
        // before the flag and the fresh state are written.
        if (mViewStatesMap == null) {
            mViewStatesMap = new Bundle(10);
        } else {
            mViewStatesMap.clear();
        }
        mViewStatesMap.putBoolean(SCREEN_CHANGE_KEY, true);
        onSaveInstanceState(mViewStatesMap);
    }

    /**
     * 销毁所有相关的视图状态映射数据
     */
    private void doDestroyViewsStates() {
        if (mViewStatesMap != null) {
            mViewStatesMap.clear();
            mViewStatesMap = null;
        }

        mCriticalView = null;
    }

    /**
     * 初始化根视图<br><br>
     * <p/>
     * 该方法会重新调用 {@link #performCreateView(LayoutInflater, android.view.ViewGroup, Bundle)} 得到新的根视图，同时将旧的根视图
     * 移除，替换成新视图
     * <p/>
     */
    private void initRootView() {
        // Keeps the old root view during the rebuild so that getCriticalView can return it.
        mCriticalView = getView();
        // 根View未及时创建，不作处理，等待真正创建完后由 onViewCreated 方法接收数据进行初始化
        if (mCriticalView == null) {
            doDestroyViewsStates();
            return;
        }

        // 取消正在处理的输入事件 Since SDK_INT == 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pending input aimed at the old view is cancelled before the view is discarded; this
            // call exists only from KitKat on.
            mCriticalView.cancelPendingInputEvents();
        }

        // 重新生成的根视图
        final View rootView = performCreateView(LayoutInflater.from(mActivity), null, mViewStatesMap);

        // 只有生成了新的根View才继续下面的步骤
        if (rootView != null) {
            // 移除原始根 View 并将新的根View添加到Container里
            getContainer().removeView(getView());

            // 重新设置fragment内部的根 View
            this.resetRootView(rootView);

            // 将新的根 View 添加到container里面
            getContainer().addView(rootView);

            // 通知 rootView 已经创建好了
            onViewCreated(rootView, mViewStatesMap);
        }
    }

    @Nullable
    public View getCriticalView() {
        return mCriticalView;
    }

    /**
     * True only between the save and the clear of a rebuild, for example while performCreateView
     * or onViewCreated run from initRootView.
     */
    public boolean isScreenSizeChangeCycles() {
        return mViewStatesMap != null && mViewStatesMap.getBoolean(SCREEN_CHANGE_KEY, false);
    }

    /**
     * Returns the app-wide context from AppContextHolder2, not the activity.
     */
    protected final Context getApplicationContext() {
        return AppContextHolder2.appContext;
    }

}
