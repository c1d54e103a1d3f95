/*
 * Shows a modal alert dialog in the fragment container, set up entirely from a Builder that
 * arrives through pendingBundle under the key "builder". onCreate takes the builder and points its
 * weak fragmentRef back at this instance; onViewCreated copies the builder's texts, icon, buttons
 * and custom view into fields and views, then sizes the centre panel with constraint sets. A
 * one-shot global layout listener plays the entry animation and caps the height of the scrolling
 * text once real heights are known. Button clicks become Messages on FragmentHandler, which calls
 * the listener and, when asked, posts a dismiss that animates out before finishDismiss removes the
 * fragment.
 */
package com.autonavi.framework.fragmentcontainer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.custom_button.CustomBaseButton;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.view.custom.CustomBtnMajorView;
import com.autonavi.view.custom.CustomBtnWeak1View;

import java.lang.ref.WeakReference;
import java.util.Locale;

import unnamed.AnimUtils;
import unnamed.AnimationCallback;
import unnamed.AppContextHolder2;
import unnamed.ClickThrottle;
import unnamed.ColorUtils;
import unnamed.ConstraintSetHelper;
import unnamed.ModuleBroadcast;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.ViewProvider;

/**
 * Most fields are copied from builder in onViewCreated; the view fields stay null until then,
 * which is why the setters check them before touching a view.
 */
public class NodeAlertDialogFragment extends DialogFragment {

    /**
     * Created in onCreate and cleared in onDestroy; setButton calls obtainMessage on it, so
     * buttons can only be set once onCreate has run.
     */
    private Handler handler;

    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;

    private CustomBtnMajorView leftButtonBg;
    private TextView leftButtonTextView;
    private CharSequence leftButtonText;
    /**
     * A template: each click sends a copy made with Message.obtain, so this one is never queued
     * and can be reused for every later click.
     */
    private Message leftButtonMessage;
    private CustomBtnWeak1View rightButtonBg;
    private TextView rightButtonView;
    private CharSequence rightButtonText;
    private Message rightButtonMessage;
    private CustomBaseButton neutralButton;
    private CharSequence neutralButtonText;
    private Message neutralButtonMessage;

    private ViewGroup contentLayout;

    /**
     * Comes from pendingBundle in onCreate; later lifecycle methods read their settings from it.
     */
    private Builder builder;

    private CharSequence titleText;

    private CharSequence subtitleText;

    private ScrollView contentScrollView;

    private SkinConstraintLayout contentRootLayout = null;

    private SkinConstraintLayout dialogLayout = null;

    private SkinConstraintLayout centerLayout = null;

    private View customView;

    private Drawable iconDrawable;

    /**
     * -1 means the builder gave no value; copied values of 0 or more take its place, where 0 hides
     * the icon and a positive value is a drawable resource.
     */
    private int iconResId = -1;

    private View createdView;

    /**
     * When false, getBackType returns TYPE_IGNORE without calling any dismiss or cancel listener.
     */
    protected boolean cancelable = true;

    /**
     * Decides whether a tap that reaches the root view dismisses the dialog; handed to
     * ContentTouchListener.
     */
    protected boolean dismissOnTouch;

    /**
     * Decides whether a tap on the centre panel dismisses the dialog; handed to
     * CenterTouchListener.
     */
    protected boolean dismissOnCenterTouch;

    /**
     * 标题是否区分行间距
     */
    private boolean extraTitleSpacing = false;

    /**
     * 用户自定义的View是否占满整个宽度
     */
    private boolean fullWidthContent = true;

    /**
     * Told of a button of the dialog. Callers override one of the two names: onClick2 (what the
     * dialog calls) passes on to onClick.
     */
    public interface ButtonListener {
        /**
         * Overriding onClick2 itself replaces this forwarding, so onClick is then not called.
         */
        default void onClick2(NodeAlertDialogFragment dialog) {
            onClick(dialog);
        }

        default void onClick(NodeAlertDialogFragment dialog) {
        }
    }

    /** The same button listener under the name some pages use. */
    public interface OnButtonClickListener extends ButtonListener {
    }

    /** The same button listener under the name the settings and storage pages use. */
    public interface OnClickListener extends ButtonListener {
    }

    /** The same button listener under the name the favourites pages use. */
    public interface OnDialogClickListener extends ButtonListener {
    }

    /**
     * Receives whatever onResult is handed, together with this dialog, so a page result can reach
     * the code that built it.
     */
    public interface ResultListener {
        void onResult(NodeAlertDialogFragment dialog, int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle data);
    }

    /**
     * Called on ACTION_UP of touches that reach the root view's listener; touches over the centre
     * panel are consumed by its own listener and never arrive here.
     */
    public interface TouchOutsideListener {
        void onTouchOutside();
    }

    /** Told when the user cancels the dialog (back), after the builder's beforeDismissListener. */
    public interface OnCancelCallback {
        void onCancel();
    }

    private TouchOutsideListener touchOutsideListener;

    /**
     * True only when the builder asked for custom padding; the four padding values are then
     * applied to the content container.
     */
    private boolean customViewPadding = false;

    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    /**
     * Static, so shared by every instance: performCreateView reads it once and resets it to false,
     * so the override reaches the next dialog created and no later one.
     */
    private static boolean pendingMarginOverride;
    /**
     * Zero means no override: the builder's default width is kept.
     */
    private static int overrideWidth;
    private static int overrideHeight;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public final void onResult(final int requestCode, final NodeFragment.ResultType resultType, final NodeFragmentBundle data) {
        super.onResult(requestCode, resultType, data);
        if (builder.resultListener != null) {
            builder.resultListener.onResult(this, requestCode, resultType, data);
        }
    }

    private View rootView;

    @Override
    public View performCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Sizes the centre panel before first layout. Example: builder default width and
        // WRAP_CONTENT height, with an override height of 400 and override width 0, gives height
        // 400 and the default width.
        createdView = super.performCreateView(inflater, container, savedInstanceState);
        dialogLayout = createdView.findViewById(R.id.cl_dialog);
        centerLayout = createdView.findViewById(R.id.cl_center);
        contentRootLayout = createdView.findViewById(R.id.cl_content);
        if (dialogLayout != null && centerLayout != null && builder != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) centerLayout.getLayoutParams();
            int width = builder.defaultWidth;
            int height = builder.defaultHeight;
            // Margins are zeroed so the panel's size is exactly the constrained width and height.
            lp.setMargins(0, 0, 0, 0);
            if (pendingMarginOverride) {
                pendingMarginOverride = false;
                if (overrideHeight != 0) {
                    height = overrideHeight;
                }
                if (overrideWidth != 0) {
                    width = overrideWidth;
                }
            }

            // Clone copies the layout's current constraints, so applying it back changes only the
            // centre panel's width and height.
            ConstraintSetHelper setHelper = new ConstraintSetHelper();
            setHelper.clone(dialogLayout);
            setHelper.constrainHeight(centerLayout.getId(), height);
            setHelper.constrainWidth(centerLayout.getId(), width);
            setHelper.applyTo(dialogLayout);
        }
        return createdView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FragmentHandler holds this fragment weakly, so queued button messages do not keep a
        // finished dialog in memory.
        handler = new FragmentHandler(this);
        if (pendingBundle != null) {
            builder = (Builder) pendingBundle.getObject("builder");
            // Lets Builder.dismiss and Builder.isShowing reach this instance; weak so the builder
            // does not keep the fragment alive.
            builder.fragmentRef = new WeakReference<>(this);
        }
    }

    @Override
    protected final void onLocaleChanged(final Locale locale) {
        super.onLocaleChanged(locale);
        if (builder == null) {
            return;
        }
        if (builder.titleResId > 0) {
            titleText = getText(builder.titleResId);
            if (titleView != null) {
                titleView.setText(titleText.toString().trim());
            }
        }

        if (builder.subtitleResId > 0) {
            // With no title from either source, the subtitle is shown in the title slot instead of
            // the subtitle view.
            if (builder.titleResId <= 0 && builder.titleText == null) {
                titleText = getText(builder.subtitleResId);
                if (titleView != null) {
                    titleView.setText(titleText.toString().trim());
                }
            } else {
                subtitleText = getText(builder.subtitleResId);
                if (subtitleView != null) {
                    subtitleView.setText(subtitleText);
                }
            }
        }

        if (builder.positiveResId > 0) {
            leftButtonText = getText(builder.positiveResId);
            if (leftButtonTextView != null) {
                leftButtonTextView.setText(leftButtonText.toString().trim());
            }
        }

        if (builder.negativeResId > 0) {
            rightButtonText = getText(builder.negativeResId);
            if (rightButtonView != null) {
                rightButtonView.setText(rightButtonText.toString().trim());
            }
        }

        // The neutral text goes into the right-hand slot, the same slot setButton gives it.
        if (builder.neutralResId > 0) {
            rightButtonText = getText(builder.neutralResId);
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // rootView is kept for the entry and exit animations, for the layout listener and for
        // hiding on back.
        rootView = inflater.inflate(R.layout.fragment_dialog, null);
        return rootView;
    }

    private View fragmentView;

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getDysmorphismColor() {
        // Needs the view to exist; reads the colour from the mask view in the dialog layout.
        return ColorUtils.getDysmorphismColor(getView().findViewById(R.id.siv_mongolia_dialog));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On a restore the size is reset to the defaults and the custom view is built again from
        // the provider, stored both in the builder and in this fragment.
        if (savedInstanceState != null) {

            // 默认设置
            builder.defaultWidth = getResources().getDimensionPixelSize(R.dimen.auto_dimen2_528);
            builder.defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (builder.customViewProvider != null) {
                final Builder builder1 = builder;
                customView = builder1.customViewProvider != null ? (builder1.customView = builder1.customViewProvider.createView()) : null;
            }
        }

        if (builder != null) {
            // Copied into fields because the touch listeners and getBackType read them from the
            // fragment, not from the builder.
            this.cancelable = builder.cancelable;
            this.dismissOnTouch = builder.dismissOnTouch;
            this.dismissOnCenterTouch = builder.dismissOnCenterTouch;
            this.touchOutsideListener = builder.outsideTouchCallback;
            // A resource ID wins over literal text; setTitle(int) fills both, while
            // setTitle(CharSequence) sets the ID to -1 so the literal is used.
            if (builder.titleResId > 0) {
                setTitleText(getText(builder.titleResId));
            } else if (builder.titleText != null) {
                setTitleText(builder.titleText);
            }

            if (builder.extraTitleSpacing) {
                this.extraTitleSpacing = builder.extraTitleSpacing;
                if (titleView != null) {
                    // setLineSpacing(0, 1.0f) means no added spacing and a multiplier of one,
                    // which is single spacing.
                    this.titleView.setLineSpacing(0, 1.0f);
                }
            }

            if (builder.icon != null) {
                this.iconDrawable = builder.icon;
                if (iconView != null && iconDrawable != null) {
                    iconView.setImageDrawable(iconDrawable);
                }
            }

            // The builder's default of 0 passes this test, so unless an icon resource was given
            // iconResId becomes 0, the value that hides the icon.
            if (builder.iconResId >= 0) {
                this.iconResId = builder.iconResId;
                if (iconView != null) {
                    if (iconResId > 0) {
                        iconView.setImageResource(iconResId);
                    } else if (iconResId == 0) {
                        iconView.setVisibility(View.GONE);
                    }
                }
            }

            // Example: only setMessage("Delete?") was called, so subtitleResId is 0 and no title
            // exists; the text goes to the title slot, the subtitle scroll view is hidden later,
            // and the title is pinned to the content bottom.
            if (builder.subtitleResId > 0) {
                if (builder.titleResId <= 0 && builder.titleText == null) {
                    setTitleText(getText(builder.subtitleResId));
                } else {
                    setSubtitleText(getText(builder.subtitleResId));
                }
            } else if (builder.message != null) {
                if (builder.titleResId <= 0 && builder.titleText == null) {
                    setTitleText(builder.message);
                } else {
                    setSubtitleText(builder.message);
                }
            }

            // With a null listener setButton stores a null message, so a click sends nothing but
            // can still dismiss when dismissOnButtonClick is set.
            if (builder.positiveResId > 0) {
                setButton(DialogInterface.BUTTON_POSITIVE, getText(builder.positiveResId), builder.positiveListener, null);
            } else if (builder.positiveText != null) {
                setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText, builder.positiveListener, null);
            }

            if (builder.negativeResId > 0) {
                setButton(DialogInterface.BUTTON_NEGATIVE, getText(builder.negativeResId), builder.negativeListener, null);
            } else if (builder.negativeText != null) {
                setButton(DialogInterface.BUTTON_NEGATIVE, builder.negativeText, builder.negativeListener, null);
            }

            // Runs after the negative button, so when both are set the neutral text and message
            // overwrite the right-hand slot.
            if (builder.neutralResId > 0) {
                setButton(DialogInterface.BUTTON_NEUTRAL, getText(builder.neutralResId), builder.neutralListener, null);
            } else if (builder.neutralText != null) {
                setButton(DialogInterface.BUTTON_NEUTRAL, builder.neutralText, builder.neutralListener, null);
            }


            if (builder.customView != null) {
                // useCustomPadding is false after either setCustomView call, so padding applies
                // only when something else has set it.
                if (builder.useCustomPadding) {
                    this.customView = builder.customView;
                    this.customViewPadding = true;
                    this.paddingLeft = builder.paddingLeft;
                    this.paddingTop = builder.paddingTop;
                    this.paddingRight = builder.paddingRight;
                    this.paddingBottom = builder.paddingBottom;
                } else {
                    this.customView = builder.customView;
                    this.customViewPadding = false;
                }
            }

            // Taken from builder.customViewPadding, default true; false re-anchors the content's
            // start and end to the centre panel's edges further down.
            this.fullWidthContent = builder.customViewPadding;

            // 设置了moduleId的弹框发送广播
            if (builder != null && builder.sendModuleBroadcast) {
                ModuleServiceAdapter moduleServiceAdapter =
                        (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter");
                ModuleBroadcast moduleBroadcast = new ModuleBroadcast();
                moduleBroadcast.moduleId = builder.moduleId;
                moduleBroadcast.title = builder.titleText != null ? builder.titleText.toString() : null;
                moduleBroadcast.message = builder.message != null ? builder.message.toString() : null;
                moduleBroadcast.positiveText = builder.positiveText != null ? builder.positiveText.toString() : null;
                moduleBroadcast.neutralText = builder.neutralText != null ? builder.neutralText.toString() : null;
                moduleBroadcast.negativeText = builder.negativeText != null ? builder.negativeText.toString() : null;
                moduleServiceAdapter.sendBroadcast(moduleBroadcast);
            }

            // 整个视图的触摸事件：通知外部点击回调，并按需关闭对话框
            this.getView().setOnTouchListener(new ContentTouchListener(this, dismissOnTouch));
        }

        // set center layout width and height from builder
        int width = builder.defaultWidth;
        // Applies builder.defaultWidth and builder.defaultHeight to the centre panel; after a
        // restore these were just reset to the defaults.
        int height = builder.defaultHeight;
        if (dialogLayout != null && centerLayout != null) {
            ConstraintSetHelper setHelper = new ConstraintSetHelper();
            setHelper.clone(dialogLayout);
            setHelper.constrainHeight(centerLayout.getId(), height);
            setHelper.constrainWidth(centerLayout.getId(), width);
            setHelper.applyTo(dialogLayout);
        }

        // 中间区域的触摸事件，按需关闭对话框
        if (centerLayout != null) {
            // This listener consumes every touch on the panel, so taps inside the dialog never
            // reach the root view's listener.
            centerLayout.setOnTouchListener(new CenterTouchListener(this, dismissOnCenterTouch));
        }

        contentScrollView = view.findViewById(R.id.sv_text_content);
        // Kept unfocusable; scrolling is driven instead by onKeyBack passing key events to
        // executeKeyEvent.
        contentScrollView.setFocusable(false);

        boolean hasTitle = false;
        boolean hasSubTitle = false;
        boolean hasButtons = false;

        subtitleView = view.findViewById(R.id.stv_subtitletext);
        // The scroll view holds only the subtitle, so it is hidden whenever no subtitle text is
        // set.
        if (subtitleView != null && subtitleText != null) {
            subtitleView.setText(subtitleText.toString().trim());
            contentScrollView.setVisibility(View.VISIBLE);
            hasSubTitle = true;
        } else {
            contentScrollView.setVisibility(View.GONE);
        }

        leftButtonBg = view.findViewById(R.id.cbm_left_btn_bg);
        leftButtonTextView = view.findViewById(R.id.stv_left);
        // Both buttons share one listener class; it tells them apart by comparing the clicked view
        // with the fields.
        leftButtonBg.setOnClickListener(new ButtonClickListener(this));
        // TextUtils.isEmpty is true for both null and "", so a button whose text is missing or
        // empty is hidden together with its label.
        if (TextUtils.isEmpty(leftButtonText)) {
            leftButtonBg.setVisibility(View.GONE);
            leftButtonTextView.setVisibility(View.GONE);
        } else {
            hasButtons = true;
            leftButtonBg.setVisibility(View.VISIBLE);
            leftButtonTextView.setVisibility(View.VISIBLE);
            leftButtonTextView.setText(leftButtonText.toString().trim());
        }

        rightButtonBg = view.findViewById(R.id.cbw_right_btn_bg);
        rightButtonView = view.findViewById(R.id.stv_right);
        rightButtonBg.setOnClickListener(new ButtonClickListener(this));

        if (TextUtils.isEmpty(rightButtonText)) {
            rightButtonBg.setVisibility(View.GONE);
            rightButtonView.setVisibility(View.GONE);
        } else {
            hasButtons = true;
            rightButtonBg.setVisibility(View.VISIBLE);
            rightButtonView.setVisibility(View.VISIBLE);
            rightButtonView.setText(rightButtonText.toString().trim());
        }

        boolean leftEmpty = TextUtils.isEmpty(leftButtonText);
        boolean rightEmpty = TextUtils.isEmpty(rightButtonText);
        // Two buttons keep the widths from the layout; with only one, that button is fixed to the
        // auto_dimen2_304 width; with none the button row is hidden below.
        if (!leftEmpty && !rightEmpty) {
            // use default width
        } else {
            // 有一个为空 设置窄宽度
            ConstraintLayout layout = getView().findViewById(R.id.cl_buttons);
            ConstraintSetHelper setHelper = new ConstraintSetHelper();
            setHelper.clone(layout);
            int btnWidth = getHostContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_304);
            if (!leftEmpty) {
                setHelper.constrainWidth(leftButtonBg.getId(), btnWidth);
                setHelper.applyTo(layout);
            }

            if (!rightEmpty) {
                setHelper.constrainWidth(rightButtonBg.getId(), btnWidth);
                setHelper.applyTo(layout);
            }
        }

        if (!TextUtils.isEmpty(titleText)) {
            hasTitle = true;
        }

        titleView = view.findViewById(R.id.stv_titletext);
        if (titleView != null) {
            if (hasTitle) {
                titleView.setText(titleText.toString().trim());
                titleView.setVisibility(View.VISIBLE);

                if (extraTitleSpacing) {
                    this.titleView.setLineSpacing(0, 1.0f);
                }
            } else {
                titleView.setVisibility(View.GONE);
                hasTitle = false;
            }
        } else {
            hasTitle = false;
        }

        if (contentRootLayout == null) {
            contentRootLayout = view.findViewById(R.id.cl_content);
        }
        // 只有标题时，标题底部对齐父布局
        if (hasTitle && !hasSubTitle && customView == null && titleView != null) {
            ConstraintSetHelper setHelper = new ConstraintSetHelper();
            setHelper.clone(contentRootLayout);
            setHelper.connect(titleView.getId(), ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            setHelper.applyTo(contentRootLayout);
        }
        final View layoutButtons = view.findViewById(R.id.cl_buttons);
        //没有按钮的时候就直接隐藏这个布局
        if (!hasButtons) {
            layoutButtons.setVisibility(View.GONE);
        }

        // The previous container, if any, is emptied first, because a view that still has a parent
        // cannot be added to another.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        contentLayout = (LinearLayout) view.findViewById(R.id.ct_layout);

        // 自定义内容
        if (customView != null) {
            contentLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.addView(customView, params);

            if (customViewPadding) {
                contentLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        // 有自定义内容且无标题/副标题，顶部对齐父布局
        if (!hasTitle && !hasSubTitle && customView != null) {
            ConstraintSetHelper setHelper = new ConstraintSetHelper();
            setHelper.clone(contentRootLayout);
            setHelper.connect(contentLayout.getId(), ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            setHelper.applyTo(contentRootLayout);
        }

        // set content view width
        if (!fullWidthContent) {
            ConstraintSetHelper setHelper = new ConstraintSetHelper();
            setHelper.clone(centerLayout);
            setHelper.connect(contentRootLayout.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            setHelper.connect(contentRootLayout.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            setHelper.applyTo(centerLayout);
        }

        // Hides the soft keyboard of whichever view in the host activity has focus; any exception
        // is swallowed so the dialog still shows.
        try {
            final Activity activity = getHostActivity();
            View currentFocus = activity != null ? activity.getCurrentFocus() : null;
            IBinder activityRootWindowToken = currentFocus != null ? currentFocus.getWindowToken() : null;
            if (activityRootWindowToken != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activityRootWindowToken, 0);
            }
        } catch (Exception e) {

            // do nothing
        }

        // 弹框进场动画
        fragmentView = view;
        // Waits for the first layout pass so the listener can read real heights.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

    }

    /**
     * One-shot: removes itself on the first callback, then animates the dialog in and limits the
     * scroll height.
     */
    static final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        WeakReference<NodeAlertDialogFragment> fragmentRef;

        LayoutListener(NodeAlertDialogFragment dialogFragment) {

            fragmentRef = new WeakReference<>(dialogFragment);
        }

        @Override
        public final void onGlobalLayout() {
            if (fragmentRef.get() == null) {
                return;
            }

            // removeOnGlobalLayoutListener exists from Jelly Bean; older releases only have the
            // removeGlobalOnLayoutListener name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && fragmentRef.get().rootView != null) {
                fragmentRef.get().rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                fragmentRef.get().rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            final NodeAlertDialogFragment dialogFragment = fragmentRef.get();
            // created is read from the base fragment; without it neither the animation nor the
            // height cap runs.
            if (dialogFragment.created) {
                AnimUtils.enterContainer(dialogFragment.fragmentView, null);
                AnimUtils.enterDialog(dialogFragment.rootView, null);

                // 长文本特殊处理，最大高度288，长文本需要滚动
                final View createView = dialogFragment.getView();
                if (createView != null && dialogFragment.contentScrollView != null &&
                        dialogFragment.contentRootLayout != null) {

                    ConstraintSetHelper setHelper = new ConstraintSetHelper();
                    setHelper.clone(dialogFragment.contentRootLayout);

                    // Example with a 288 cap, title height 40, top margin 32 and bottom margin 24:
                    // with no custom content the fixed part is 72 and the scroll limit 216, so a
                    // 300-high scroll view is fixed at 216; with 60 of custom content the fixed
                    // part is 156 and the limit 132.
                    int screenHeightMax = (int) (dialogFragment.getHostContext().getResources().getDimension(R.dimen.auto_dimen2_288));
                    int titleHeight = dialogFragment.titleView.getHeight();
                    int titleMarginTop = (int) dialogFragment.getHostContext().getResources().getDimension(R.dimen.auto_dimen2_32);
                    int titleMarginBottom = (int) dialogFragment.getHostContext().getResources().getDimension(R.dimen.auto_dimen2_24);
                    int customContentHeight = createView.findViewById(R.id.ct_layout).getHeight();
                    int titleHeightFix = titleHeight
                            + titleMarginTop // margin top
                            + customContentHeight
                            + (customContentHeight <= 0 ? 0 : titleMarginBottom); // margin bottom under ct_layout

                    int realHeight = screenHeightMax - titleHeightFix; // 可滚动区域总高度
                    int scrollViewHeight = dialogFragment.contentScrollView.getHeight();
                    if (scrollViewHeight > realHeight) { // 固定高度 = 最大高度
                        setHelper.constrainHeight(dialogFragment.contentScrollView.getId(), realHeight);
                    }

                    setHelper.applyTo(dialogFragment.contentRootLayout);

                    View layoutButtons = createView.findViewById(R.id.cl_buttons);
                    // With no buttons, the content's bottom is tied to the top of the hidden
                    // button row with an auto_dimen2_48 margin.
                    if (layoutButtons.getVisibility() == View.GONE) {
                        // 没有按钮时改变底边距
                        ConstraintSetHelper setHelper1 = new ConstraintSetHelper();
                        setHelper1.clone(dialogFragment.centerLayout);
                        int bottomMargin1 = (int) dialogFragment.getHostContext().getResources().getDimension(R.dimen.auto_dimen2_48);
                        setHelper1.connect(dialogFragment.contentRootLayout.getId(), ConstraintSet.BOTTOM,
                                layoutButtons.getId(), ConstraintSet.TOP, bottomMargin1);
                        setHelper1.applyTo(dialogFragment.centerLayout);
                    }
                }

            }
        }
    }

    /**
     * Before the view exists only the field is set and onViewCreated shows it later; a null text
     * throws NullPointerException at toString().
     */
    public final void setTitleText(final CharSequence text) {
        this.titleText = text;
        if (titleView != null) {
            titleView.setText(text.toString().trim());
        }
    }

    /**
     * Sets the view text as given; onViewCreated sets the trimmed text when it builds the view.
     */
    private void setSubtitleText(final CharSequence text) {
        this.subtitleText = text;
        if (subtitleView != null) {
            subtitleView.setText(text);
        }
    }

    /**
     * A non-null listener replaces msg with a handler message whose what is the button constant
     * and whose obj weakly holds the listener; the builder's fields still hold it strongly.
     */
    private void setButton(final int whichButton, final CharSequence text, final ButtonListener listener, Message msg) {
        if (listener != null) {
            msg = handler.obtainMessage(whichButton, new WeakReference<>(listener));
        }

        // POSITIVE (-1) fills the left slot, NEGATIVE (-2) and NEUTRAL (-3) the right, so with
        // both of the last two set the one set later owns the right button.
        switch (whichButton) {
            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralButtonMessage = msg;
                // The layout has two buttons: the neutral one is shown in the right one, as
                // onLocaleChanged shows its text there.
                rightButtonText = text;
                rightButtonMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                rightButtonText = text;
                rightButtonMessage = msg;
                break;
            case DialogInterface.BUTTON_POSITIVE:
                leftButtonText = text;
                leftButtonMessage = msg;
                break;
            default:
                // Only the three DialogInterface button constants are valid.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * 滚动动作在此处理
     *
     * @param keyCode 键值
     * @param event   事件
     * @return 是否消耗
     */
    @Override
    public final boolean onKeyBack(final int keyCode, final KeyEvent event) {
        // 滚动
        return contentScrollView != null && contentScrollView.executeKeyEvent(event);
    }

    /**
     * Hides the dialog at once without removing the fragment.
     */
    public final void onBackClick() {
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call runs beforeDismissListener and then cancelCallback before returning the base type,
     * unless cancelable is false, in which case back is ignored and neither runs.
     */
    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        if (!cancelable) {
            return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
        }

        if (builder != null && builder.beforeDismissListener != null) {
            builder.beforeDismissListener.onClick2(this);
        }
        if (builder != null && builder.cancelCallback != null) {
            builder.cancelCallback.onCancel();
        }
        return super.getBackType();
    }

    /**
     * Plays the exit animations first; the base removal happens only in finishDismiss once the
     * dialog animation ends.
     */
    @Override
    public final void hideKeyboardAndRemove() {
        // 弹框退场动画
        AnimUtils.exitContainer(fragmentView, null);
        AnimUtils.exitDialog(rootView, new AnimationCallback() {
            @Override
            public final void onAnimationEnd() {
                NodeAlertDialogFragment.this.finishDismiss();
            }
        });
    }

    /**
     * Removes the fragment through the base method and then notifies dismissedListener, so that
     * listener runs after the removal has been requested.
     */
    public final void finishDismiss() {
        super.hideKeyboardAndRemove();
        if (builder != null && builder.dismissedListener != null) {
            builder.dismissedListener.onClick2(this);
        }
    }

    /**
     * Handles two kinds of message: the negative button constants deliver a click to the weakly
     * held listener, and what 1 dismisses the fragment.
     */
    static final class FragmentHandler extends Handler {

        private WeakReference<NodeAlertDialogFragment> fragmentRef;

        public FragmentHandler(final NodeAlertDialogFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(final Message message) {
            switch (message.what) {
                case DialogInterface.BUTTON_NEUTRAL:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_POSITIVE:
                    if (message.obj != null) {
                        // The listener is held weakly; if it has been collected the click is
                        // dropped.
                        final ButtonListener listener = (ButtonListener) ((WeakReference<?>) message.obj).get();
                        if (listener != null && fragmentRef != null) {
                            listener.onClick2(fragmentRef.get());
                        }
                    }
                    break;

                // Dismiss request posted by ButtonClickListener; 1 cannot clash with the negative
                // button constants.
                case 1:
                    if (fragmentRef != null) {
                        NodeAlertDialogFragment fragment = fragmentRef.get();
                        if (fragment != null) {
                            fragment.hideKeyboardAndRemove();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Holds the fragment weakly so a click arriving after the fragment is gone does nothing.
     */
    static final class ButtonClickListener implements View.OnClickListener {

        private WeakReference<NodeAlertDialogFragment> fragmentRef = null;

        public ButtonClickListener(final NodeAlertDialogFragment dialogFragment) {
            fragmentRef = new WeakReference<>(dialogFragment);
        }

        @Override
        public final void onClick(final View view) {

            // 按钮点击事件
            final NodeAlertDialogFragment dialogFragment = fragmentRef.get();
            if (dialogFragment == null) {
                return;
            }

            // A click within 500 ms of the previous one is ignored entirely, dismiss included.
            if (ClickThrottle.isFastClick(500L)) {
                return;
            }

            Message msg = null;
            if (view == dialogFragment.leftButtonBg && dialogFragment.leftButtonMessage != null) {
                // Copies keep the target handler and the listener reference, leaving the stored
                // template unsent.
                msg = Message.obtain(dialogFragment.leftButtonMessage);
            } else if (view == dialogFragment.rightButtonBg && dialogFragment.rightButtonMessage != null) {
                msg = Message.obtain(dialogFragment.rightButtonMessage);
            } else if (view == dialogFragment.neutralButton && dialogFragment.neutralButtonMessage != null) {
                msg = Message.obtain(dialogFragment.neutralButtonMessage);
            }
            if (msg != null) {
                msg.sendToTarget();
            }

            // Posted after the click copy to the same handler, so the listener runs before the
            // dismiss; it is also posted for buttons without a listener.
            if (dialogFragment.builder.dismissOnButtonClick && dialogFragment.handler != null) {
                dialogFragment.handler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * 点击中间区域时，在dismissOnTouch为true时关闭对话框
     */
    static final class CenterTouchListener implements View.OnTouchListener {

        /**
         * Always returns true, consuming every touch on the panel whether or not it dismisses.
         */
        private boolean dismissOnTouch = false;
        private WeakReference<NodeAlertDialogFragment> fragmentRef;

        CenterTouchListener(final NodeAlertDialogFragment fragment, final boolean dismissOnTouch) {
            fragmentRef = new WeakReference<>(fragment);
            this.dismissOnTouch = dismissOnTouch;
        }

        @Override
        public final boolean onTouch(final View v, final MotionEvent event) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return true;
            }

            // Only ACTION_UP acts, so one tap dismisses once rather than on every move event.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (dismissOnTouch) {
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        fragmentRef.get().hideKeyboardAndRemove();
                    }
                }
            }
            return true;
        }
    }

    /**
     * 点击时通知外部点击回调，并在dismissOnTouch为true时关闭对话框
     */
    static final class ContentTouchListener implements View.OnTouchListener {

        /**
         * Fixed when the listener is created in onViewCreated; later changes to the fragment's
         * field are not seen.
         */
        private boolean dismissOnTouch = false;

        private WeakReference<NodeAlertDialogFragment> fragmentRef;

        ContentTouchListener(final NodeAlertDialogFragment fragment, final boolean dismissOnTouch) {
            fragmentRef = new WeakReference<>(fragment);
            this.dismissOnTouch = dismissOnTouch;
        }

        @Override
        public final boolean onTouch(final View v, final MotionEvent event) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return true;
            }

            // The outside-touch callback is called on every ACTION_UP, before the dismiss check.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (fragmentRef.get().touchOutsideListener != null) {
                    fragmentRef.get().touchOutsideListener.onTouchOutside();
                }

                if (dismissOnTouch) {
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        fragmentRef.get().hideKeyboardAndRemove();
                    }
                }
            }
            return true;
        }
    }


    /**
     * Collects every setting the fragment reads; it is passed in through pendingBundle and keeps a
     * weak link back to the shown fragment.
     */
    public static final class Builder {
        private final String tag = "NodeAlertDialogFragmentBuilder";

        public boolean cancelable = true;

        public boolean dismissOnButtonClick = true;

        public boolean dismissOnTouch;

        public boolean dismissOnCenterTouch;

        /**
         * Set by the fragment's onCreate; null until the dialog has been created.
         */
        WeakReference<NodeAlertDialogFragment> fragmentRef = null;

        public TouchOutsideListener outsideTouchCallback;

        public ResultListener resultListener;

        /**
         * Set to true only by setModuleId.
         */
        boolean sendModuleBroadcast = false;

        int moduleId;

        int titleResId;
        CharSequence titleText;

        int subtitleResId;
        /** The dialog text; shown in the title slot when no title is set. */
        public CharSequence message;

        Drawable icon;

        /**
         * 0 is the fragment's value for hiding the icon, so a dialog with no icon set has it
         * hidden.
         */
        int iconResId = 0;

        public boolean extraTitleSpacing = false;

        int positiveResId;
        CharSequence positiveText;
        ButtonListener positiveListener;

        int negativeResId;
        CharSequence negativeText;
        ButtonListener negativeListener;

        int neutralResId;
        CharSequence neutralText;
        ButtonListener neutralListener;

        public ButtonListener beforeDismissListener;
        public ButtonListener dismissedListener;
        public OnCancelCallback cancelCallback;

        ViewProvider customViewProvider;

        View customView;

        /**
         * Copied into the fragment's fullWidthContent; false narrows the content to the centre
         * panel's edges.
         */
        boolean customViewPadding = true;

        boolean useCustomPadding = false;

        int paddingLeft, paddingTop, paddingRight, paddingBottom;

        private Context context;

        /**
         * Width and height of the centre panel; WRAP_CONTENT lets the height follow the content.
         */
        int defaultWidth;
        int defaultHeight;

        public int gravity = Gravity.CENTER;
        public Builder(final Context context) {
            super();
            // The default width is read through the application context, not the context passed
            // in.
            defaultWidth = AppContextHolder2.appContext.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_528);
            defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT; // 默认高度包裹内容
            this.context = context;
            cancelable = true;
        }

        /**
         * Does nothing until the fragment exists or after it has been collected.
         */
        public final void dismiss() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().hideKeyboardAndRemove();
            }
        }

        /**
         * False when no fragment is linked or it has been collected.
         */
        public final boolean isShowing() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                return fragmentRef.get().isVisible();
            }
            return false;
        }

        /**
         * Stores both the ID, which lets the fragment reload it on a locale change, and the text,
         * which the fallback test and the module broadcast read.
         */
        public final Builder setTitle(final int titleId) {
            this.titleResId = titleId;
            this.titleText = context.getText(titleId);
            return this;
        }

        public final Builder setTitle(final CharSequence title) {
            // -1 fails every > 0 check, so the fragment uses the literal text.
            this.titleResId = -1;
            this.titleText = title;
            return this;
        }

        /**
         * The text goes into message, the field the fragment reads for the subtitle when no
         * resource is used.
         */
        public final Builder setSubtitle(final int subtitleId) {
            this.subtitleResId = subtitleId;
            this.message = context.getText(subtitleId);
            return this;
        }

        public final Builder setSubtitle(final CharSequence subtitle) {
            this.subtitleResId = -1;
            // The spaces are dropped where the fragment trims text for display, but stay in
            // message and so in the module broadcast.
            this.message = subtitle + "                 ";
            return this;
        }

        /** Sets the dialog text as it is given. */
        public final Builder setMessage(final CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Giving a module ID is also what switches on the broadcast.
         */
        public final Builder setModuleId(final int id) {
            this.moduleId = id;
            this.sendModuleBroadcast = true;
            return this;
        }

        /**
         * A positive ID takes precedence in the fragment over the stored text.
         */
        public final Builder setPositiveButton(final int textId, final ButtonListener listener) {
            this.positiveResId = textId;
            this.positiveText = context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public final Builder setPositiveButton(final CharSequence text, final ButtonListener listener) {
            this.positiveResId = -1;
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public final Builder setNegativeButton(final int textId, final ButtonListener listener) {
            this.negativeResId = textId;
            this.negativeText = context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        public final Builder setNegativeButton(final CharSequence text, final ButtonListener listener) {
            this.negativeResId = -1;
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * There is no separate neutral button in the layout; this text takes the right-hand slot.
         */
        public final Builder setNeutralButton(final CharSequence text, final ButtonListener listener) {
            this.neutralResId = -1;
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public final Builder setCustomView(final View view) {
            // Added to the content container when the view is built.
            this.customView = view;
            this.useCustomPadding = false;
            return this;
        }

        public final Builder setCustomView(final ViewProvider viewProvider) {
            this.customViewProvider = viewProvider;
            // The view is created at once and, after a restore, again from the same provider.
            this.customView = this.customViewProvider.createView();
            this.useCustomPadding = false;
            return this;
        }
    }
}
