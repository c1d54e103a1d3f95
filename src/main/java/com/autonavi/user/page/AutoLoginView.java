/*
 * Provides a sign-in screen with three modes: scanning a QR code, logging in with a phone number
 * and SMS code, or registering the same way. The mode field chooses which layout and left-bar
 * items are visible. In QR mode a tap on the QR panel (simulated once in the constructor) fetches
 * a code; QrcodeCallback draws it, schedules its expiry and moves to the shown state, which starts
 * a chain of long-poll requests. A 302 answer to a poll leads to the QR login request, then a
 * user-info request, then onLoginSuccess. In the SMS modes, an on-screen digit pad edits two
 * StringBuffers copied into the fields, text watchers enable the buttons, requestAuthCode starts a
 * 60-second countdown, and the login button submits through loginCallback.
 */
package com.autonavi.user.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.CarMsgManager;
import com.autonavi.framework.widget.AutoWebViewFragment;
import com.autonavi.auto.view.GeneralLeftBar;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.minimap.controller.PushConfig;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.autonavi.common.sdk.http.app.ServerException;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.server.aos.response.AbstractAOSResponser;
import com.autonavi.user.controller.AccountManager;
import com.autonavi.user.network.PersonParser;
import com.autonavi.user.network.SNSBaseCallback;
import com.autonavi.user.network.SNSException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InputValidator;
import unnamed.PersonInfo;
import unnamed.RequestLogger;
import unnamed.UserInfoManager;

public class AutoLoginView extends LinearLayout implements View.OnClickListener {
    private final String logTag = "jdoe.AutoLoginView";

    /**
     * Values for mode. switchMode stores one of them, and backItem's onSelected uses it to choose
     * between leaving the screen (QR mode) and going back to QR mode (either SMS mode).
     */
    private final int modeQrcode = 0;
    private final int modeLogin = 1;
    private final int modeRegister = 2;
    private int mode;
    /**
     * Message codes for handler, which is created last in the constructor. Network callbacks post
     * these codes instead of touching views directly, so the progress dialog, the unregistered
     * prompt and QR expiry are handled on the main looper.
     */
    private final int msgShowProgress = 0;
    private final int msgHideProgress = 1;
    private final int msgShowUnregister = 2;
    private final int msgQrcodeExpired = 3;

    private final int itemIndexFirst = 0;
    private final int itemIndexSecond = 1;

    /**
     * States for setQrcodeState. Only qrStateShown starts comet polling, and startCometPolling
     * itself does nothing unless qrcodeState equals qrStateShown.
     */
    private final int qrStateInvalid = 1;
    private final int qrStateLoading = 2;
    private final int qrStateShown = 3;
    private final int qrStateFailed = 4;
    /**
     * Starts as invalid. The constructor sets it again and then simulates a tap, which moves it to
     * loading or failed.
     */
    private int qrcodeState = qrStateInvalid;

    /**
     * TextViews returned by leftBar.bindItems, in the order otherLoginItem then registerItem.
     * setLeftBarVisible only touches the bar's item views once this list is set.
     */
    private List<TextView> leftBarItems;
    private View qrcodeGetView;
    private View qrcodeLayout;
    private View smsLoginLayout;
    private ImageView qrcodeImage;
    private View qrcodeProgress;
    private ImageView qrcodeRefresh;
    private View qrcodeShowTip;
    private View qrcodeInvalidTip;
    private View qrcodeFailTip;
    private ProgressDlg progressDlg;
    private SpannableString tipSpan;
    private GeneralLeftBar leftBar;
    private GeneralLeftBar.LeftBarItem backItem;
    private GeneralLeftBar.LeftBarItem otherLoginItem;
    private GeneralLeftBar.LeftBarItem registerItem;
    private TextView titleView;
    private View mobileLayout;
    private View verifyCodeLayout;
    public EditText mobileEdit;
    public TextView getAuthCodeButton;
    public EditText verifyCodeEdit;
    public CheckBox agreeCheck;
    private ImageView mobileClearButton;
    private ImageView codeClearButton;
    public Button loginButton;
    /**
     * Handle for the current long-poll, kept from the value CC.get returns. cancelComet cancels it
     * and clears it, so a new poll can only be tracked after the old one is dropped.
     */
    com.autonavi.common.Callback.Cancelable cometRequest;
    /**
     * Non-null only while a countdown is running. cancelAuthCodeTimer cancels it, nulls it and
     * restores the get-code label.
     */
    protected AuthCodeTimer authCodeTimer;
    Context context;
    /**
     * startCometPolling resets this to false. CometCallback.callback only starts another poll
     * while it is false.
     */
    public boolean redirected = false;
    protected boolean waitingForScan = false;
    /**
     * Set to 1 in login mode and 0 otherwise before requestAuthCode is called. Both unregistered
     * prompts retry with 0.
     */
    int authCodeType = 0;
    /**
     * False while AuthCodeTimer is ticking. mobileWatcher leaves the get-code button alone until
     * it is true again, so typing cannot re-enable the button mid-countdown.
     */
    private boolean authCodeEnabled = true;
    /**
     * Backing text for the digit pad. appendDigit and the delete key edit these buffers and then
     * copy them into mobileEdit and verifyCodeEdit. Every place that clears a field also clears
     * its buffer, keeping the cursor checks in step with the field.
     */
    private StringBuffer mobileDigits = new StringBuffer();
    private StringBuffer codeDigits = new StringBuffer();
    /**
     * Selects which buffer and field the digit pad edits. The two focus listeners set it: true for
     * the phone field, false for the code field.
     */
    private boolean editingMobile = true;
    private Handler handler;
    /**
     * Id of the QR code currently on screen, set by QrcodeCallback. The comet request and the QR
     * login request both read it.
     */
    private String qrcodeId;
    private Activity activity;

    /**
     * Set through setLoginHost. When non-null, the progress dialog uses the given activity, error
     * 146 shows UnregisterDialog, and a finished login calls this listener instead of closing the
     * fragment.
     */
    private LoginFinishListener loginListener;

    public AutoLoginView(Context context) {
        this(context, null);
    }

    public AutoLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and wires the left bar, the QR panel, the SMS form and
     * the digit pad. It then enters QR mode and asks for the first QR code straight away by
     * simulating a click.
     */
    public AutoLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        // Inflating with this as the root attaches the layout here, so every later findViewById
        // call on this view resolves into it.
        LayoutInflater.from(this.context).inflate(R.layout.auto_custom_login, this);

        leftBar = (GeneralLeftBar) findViewById(R.id.auto_user_left_bar);
        qrcodeLayout = findViewById(R.id.qrcode_layout);
        smsLoginLayout = findViewById(R.id.sms_login_layout);


        // Top bar item. In QR mode it sends a key-down then a key-up for key code 4, the platform
        // back key, to the hosting context, which must therefore be an Activity. In either SMS
        // mode it returns to QR mode instead.
        backItem = new GeneralLeftBar.LeftBarItem(0,
                R.drawable.auto_leftbar_back_selector) {
            @Override
            public void onSelected() {
                if(mode == modeQrcode)
                {
                    // Both the down and the up event are dispatched so the activity receives a
                    // complete key press.
                    KeyEvent key1 = new KeyEvent(KeyEvent.ACTION_DOWN,4);
                    ((Activity) AutoLoginView.this.context).dispatchKeyEvent(key1);
                    KeyEvent key2 = new KeyEvent(KeyEvent.ACTION_UP,4);
                    ((Activity) AutoLoginView.this.context).dispatchKeyEvent(key2);
                }
                else if (mode == modeLogin || mode == modeRegister) {
                    switchMode(modeQrcode);
                }
            }
        };
        // The back item is bound separately as the top item, so setLeftBarVisible, which only
        // changes item views 0 and 1, never hides it.
        leftBar.bindTopItem(backItem);

        otherLoginItem = new GeneralLeftBar.LeftBarItem(R.string.auto_other_login,
                R.drawable.auto_other_login) {
            @Override
            public void onSelected() {
                switchMode(modeLogin);
            }
        };

        registerItem = new GeneralLeftBar.LeftBarItem(R.string.auto_register,
                R.drawable.auto_register) {
            @Override
            public void onSelected() {
                switchMode(modeRegister);
            }
        };

        // This order fixes the indexes used below: 0 is other-login and 1 is register, both for
        // the text-size calls and for setLeftBarVisible.
        List<GeneralLeftBar.LeftBarItem> items = new ArrayList<GeneralLeftBar.LeftBarItem>();
        items.add(otherLoginItem);
        items.add(registerItem);

        leftBarItems = leftBar.bindItems(items);
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        leftBarItems.get(0).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.auto_leftbar_item_textsize));
        leftBarItems.get(1).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.auto_leftbar_item_textsize));

        qrcodeGetView = qrcodeLayout.findViewById(R.id.qrcode_get);
        qrcodeGetView.setOnClickListener(this);
        qrcodeImage = (ImageView) qrcodeLayout.findViewById(R.id.qrcode_image);
        qrcodeProgress = qrcodeLayout.findViewById(R.id.qrcode_progressbar);
        qrcodeRefresh = (ImageView) qrcodeLayout.findViewById(R.id.qrcode_refresh);

        // Until a code has been decoded, the image is hidden and the refresh icon is shown.
        // setQrcodeState takes over these views afterwards.
        qrcodeImage.setVisibility(View.GONE);
        qrcodeRefresh.setVisibility(View.VISIBLE);

        this.tipSpan = new SpannableString("请使用手机高德地图");
        // The colour covers the characters from index 5 to the end.
        this.tipSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_cb)), 5, this.tipSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        qrcodeShowTip = qrcodeLayout.findViewById(R.id.qrcode_right_tip_showqrcode);
        qrcodeInvalidTip = qrcodeLayout.findViewById(R.id.qrcode_right_tip_invaild);
        qrcodeFailTip = qrcodeLayout.findViewById(R.id.qrcode_right_tip_fail);

        titleView = (TextView) findViewById(R.id.auto_login_title);
        mobileLayout = findViewById(R.id.mobile_number_layout);
        verifyCodeLayout = findViewById(R.id.verify_code_layout);

        mobileEdit = (EditText) findViewById(R.id.mobile_number_edit);
        // Runs only on gaining focus. It makes the phone field opaque and the code field
        // half-transparent, sends pad input to mobileDigits, and shows only the phone clear
        // button, and only when the field has text. The code field's listener does the mirror
        // image.
        mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean hasFocus) {
                Log.i(logTag, "mEditMobile  hasFocus=" + hasFocus);
                if (hasFocus) {
                    AutoLoginView.this.mobileEdit.setAlpha(1.0F);
                    AutoLoginView.this.verifyCodeEdit.setAlpha(0.5F);
                    editingMobile = true;
                    AutoLoginView.this.mobileLayout.setBackgroundResource(R.drawable.auto_login_edit_hl);
                    AutoLoginView.this.verifyCodeLayout.setBackgroundResource(R.drawable.auto_login_edit_bg_normal);
                    if (AutoLoginView.this.mobileEdit.getText().toString().length() > 0) {
                        AutoLoginView.this.mobileClearButton.setVisibility(VISIBLE);
                    }
                    AutoLoginView.this.codeClearButton.setVisibility(GONE);
                }
            }
        });
        // Input comes only from the digit pad, so the system keyboard is suppressed for this
        // field.
        disableSoftKeyboard(mobileEdit);
        // The limit of 11 characters matches the 11-digit cap in appendDigit.
        mobileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        getAuthCodeButton = (TextView) findViewById(R.id.btn_get_authcode);
        getAuthCodeButton.setOnClickListener(this);

        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        verifyCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean hasFocus) {
                Log.i(logTag, "mEditVerify  hasFocus=" + hasFocus);
                if (hasFocus) {
                    AutoLoginView.this.mobileEdit.setAlpha(0.5F);
                    AutoLoginView.this.verifyCodeEdit.setAlpha(1.0F);
                    editingMobile = false;
                    AutoLoginView.this.mobileLayout.setBackgroundResource(R.drawable.auto_login_edit_bg_normal);
                    AutoLoginView.this.verifyCodeLayout.setBackgroundResource(R.drawable.auto_login_edit_hl);
                    if (AutoLoginView.this.verifyCodeEdit.getText().toString().length() > 0) {
                        AutoLoginView.this.codeClearButton.setVisibility(VISIBLE);
                    }
                    AutoLoginView.this.mobileClearButton.setVisibility(GONE);
                }
            }
        });
        disableSoftKeyboard(verifyCodeEdit);

        this.agreeCheck = (CheckBox) findViewById(R.id.agreeCheck);
        // Checked by default. switchMode checks it again each time an SMS mode is entered.
        this.agreeCheck.setChecked(true);
        // Whatever the first branch did, the last call sets the final state: the button is enabled
        // only when the phone number is valid, the code is valid and the box is checked. For
        // example, unchecking with both fields valid leaves the button disabled.
        this.agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    if (!TextUtils.isEmpty(AutoLoginView.this.mobileEdit.getText().toString()) && InputValidator.isVerifyCode(AutoLoginView.this.verifyCodeEdit.getText().toString())) {
                        setLoginButtonEnabled(true);
                    }
                } else {
                    setLoginButtonEnabled(false);
                }
                setLoginButtonEnabled(InputValidator.isPhoneNumber(AutoLoginView.this.mobileEdit.getText().toString()) && InputValidator.isVerifyCode(AutoLoginView.this.verifyCodeEdit.getText().toString()) && AutoLoginView.this.agreeCheck.isChecked());
            }
        });

        findViewById(R.id.provision).setOnClickListener(this);

        mobileClearButton = (ImageView) findViewById(R.id.auto_mobile_clear);
        mobileClearButton.setOnClickListener(this);

        codeClearButton = (ImageView) findViewById(R.id.auto_code_clear);
        codeClearButton.setOnClickListener(this);

        // The agreement row is hidden here and in login mode; only register mode shows it.
        findViewById(R.id.layout_check_treaty).setVisibility(GONE);

        this.loginButton = (Button) findViewById(R.id.mobile_click_confirm);
        this.loginButton.setText("登录");
        this.loginButton.setOnClickListener(this);
        // The button starts disabled and is enabled later only by the watchers or the checkbox
        // listener, when both fields pass InputValidator.
        setLoginButtonEnabled(false);

        // All ten digit keys and the delete key go to onClick, which maps each view id to
        // appendDigit or to deletion.
        findViewById(R.id.digit1).setOnClickListener(this);
        findViewById(R.id.digit2).setOnClickListener(this);
        findViewById(R.id.digit3).setOnClickListener(this);
        findViewById(R.id.digit4).setOnClickListener(this);
        findViewById(R.id.digit5).setOnClickListener(this);
        findViewById(R.id.digit6).setOnClickListener(this);
        findViewById(R.id.digit7).setOnClickListener(this);
        findViewById(R.id.digit8).setOnClickListener(this);
        findViewById(R.id.digit9).setOnClickListener(this);
        findViewById(R.id.digit0).setOnClickListener(this);
        findViewById(R.id.del).setOnClickListener(this);

        // The watchers fire on every setText as well, including the pad's own updates and the
        // clears done by switchMode, so the button states follow every change.
        mobileEdit.addTextChangedListener(this.mobileWatcher);
        verifyCodeEdit.addTextChangedListener(this.codeWatcher);

        // The order matters: the QR layout is made visible, its views are reset to invalid, and
        // then performClick goes through onClick, which sets the loading state and passes the QR
        // request to CC.get, or shows the failed state when offline.
        switchMode(modeQrcode);
        setQrcodeState(qrStateInvalid);
        qrcodeGetView.performClick();

        // Bound to the context's main looper, so messages posted from network callbacks update
        // views on the UI thread. msgShowProgress shows the "confirmed, logging in" dialog;
        // msgQrcodeExpired returns the panel to invalid.
        handler = new Handler(this.context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == msgShowProgress) {
                    showProgress("收到手机确认，正在登录...", null);
                } else if (msg.what == msgHideProgress) {
                    hideProgress();
                } else if (msg.what == msgShowUnregister) {
                    showUnregisterDialog();
                }
                else if (msg.what == msgQrcodeExpired) {
                    setQrcodeState(qrStateInvalid);
                }
            }
        };

    }

    /**
     * The host calls this to receive onLoginFinish and to supply the activity for the progress
     * dialog. Without a call, loginListener stays null and the CC fallbacks are used.
     */
    public final void setLoginHost(LoginFinishListener loginListener,Activity activity) {
        this.loginListener = loginListener;
        this.activity = activity;
    }

    /**
     * Stores the mode and cancels any countdown first, so the get-code label is reset on every
     * switch. Login and register share the SMS layout and differ only in title, button text and
     * the agreement row. Both clear the buffers and fields; QR mode clears neither.
     */
    private void switchMode(int mode) {
        this.mode = mode;
        cancelAuthCodeTimer();
        if (mode == modeQrcode) {
            qrcodeLayout.setVisibility(VISIBLE);
            smsLoginLayout.setVisibility(GONE);
            setLeftBarVisible(VISIBLE);
        } else if (mode == modeLogin) {
            // Requesting focus lets the phone field's focus listener run when focus actually moves
            // there, pointing the digit pad at the phone buffer.
            mobileEdit.requestFocus();
            agreeCheck.setChecked(true);
            qrcodeLayout.setVisibility(GONE);
            smsLoginLayout.setVisibility(VISIBLE);
            titleView.setText("验证码登录");
            this.loginButton.setText("登录");
            this.findViewById(R.id.layout_check_treaty).setVisibility(GONE);

            // The buffers are emptied before the fields, so the watchers that fire on setText("")
            // see fields that match their buffers. Those watchers also disable the login button.
            mobileDigits.delete(0, mobileDigits.length());
            codeDigits.delete(0, codeDigits.length());
            mobileEdit.setText("");
            verifyCodeEdit.setText("");
            setLeftBarVisible(GONE);

        } else {
            mobileEdit.requestFocus();
            agreeCheck.setChecked(true);
            qrcodeLayout.setVisibility(GONE);
            smsLoginLayout.setVisibility(VISIBLE);
            titleView.setText("创建高德账户");

            mobileDigits.delete(0, mobileDigits.length());
            codeDigits.delete(0, codeDigits.length());
            mobileEdit.setText("");
            verifyCodeEdit.setText("");

            this.loginButton.setText("注册");

            this.findViewById(R.id.layout_check_treaty).setVisibility(VISIBLE);
            setLeftBarVisible(GONE);
        }
    }

    /**
     * Hides or shows the other-login and register items, indexes 0 and 1. The back item is bound
     * as the top item and is unaffected.
     */
    private void setLeftBarVisible(int visibility) {
        if (leftBarItems != null){
            leftBar.getItemViews().get(0).setVisibility(visibility);
            leftBar.getItemViews().get(1).setVisibility(visibility);
        }

    }

    /**
     * After each change it updates the clear button, cancels any countdown, and enables login only
     * when the phone number and the code are both valid. The get-code button is recoloured and
     * enabled from phone validity only while no countdown owns it.
     */
    private TextWatcher mobileWatcher = new TextWatcher() {
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        public final void beforeTextChanged(CharSequence charSequence, int start,
                                            int count, int after) {
        }

        public final void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                AutoLoginView.this.mobileClearButton.setVisibility(VISIBLE);
            } else {
                AutoLoginView.this.mobileClearButton.setVisibility(GONE);
            }
            // Every edit of the number, including each pad digit, stops a running countdown. A
            // code requested for one number therefore cannot keep the button locked after the
            // number changes.
            cancelAuthCodeTimer();
            if (InputValidator.isPhoneNumber(editable.toString())) {
                if (InputValidator.isVerifyCode(AutoLoginView.this.verifyCodeEdit.getText().toString())) {
                    setLoginButtonEnabled(true);
                } else {
                    setLoginButtonEnabled(false);
                }
            } else {
                setLoginButtonEnabled(false);
            }
            // While the countdown runs, authCodeEnabled is false and AuthCodeTimer.onTick controls
            // the button's colour, text and enabled state.
            if (authCodeEnabled) {
                if (InputValidator.isPhoneNumber(editable.toString())) {
                    getAuthCodeButton.setTextColor(getResources().getColor(R.color.auto_poi_start_guide));
                } else {
                    getAuthCodeButton.setTextColor(getResources().getColor(R.color.auto_setting_text_color));
                }
                getAuthCodeButton.setEnabled(InputValidator.isPhoneNumber(editable.toString()));
            }
        }
    };

    /**
     * Counterpart of mobileWatcher for the code field. It updates the code clear button and
     * enables login only when this text is a valid code and the phone field holds a valid number.
     * It does not touch the get-code button or the timer.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        public final void beforeTextChanged(CharSequence charSequence, int start,
                                            int count, int after) {
        }

        public final void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                AutoLoginView.this.codeClearButton.setVisibility(VISIBLE);
            } else {
                AutoLoginView.this.codeClearButton.setVisibility(GONE);
            }
            if (InputValidator.isVerifyCode(editable.toString())) {
                if (InputValidator.isPhoneNumber(AutoLoginView.this.mobileEdit.getText().toString())) {
                    setLoginButtonEnabled(true);
                } else {
                    setLoginButtonEnabled(false);
                }
            } else {
                setLoginButtonEnabled(false);
            }
        }
    };

    /**
     * Builds and shows the custom unregistered prompt. Its left button dismisses the dialog and
     * calls requestAuthCode(0), the type onClick uses outside login mode; its right button only
     * dismisses. It is reached through msgShowUnregister and through error 146 when a host
     * listener is set.
     */
    public final void showUnregisterDialog() {
        final UnregisterDialog unregisterDialog = new UnregisterDialog(context);
        int resid = R.string.unregister;
        unregisterDialog.titleText.setText(resid);
        resid = R.string.unregister_description;
        unregisterDialog.descText.setText(resid);
        View.OnClickListener local1 = new View.OnClickListener() {
            public final void onClick(View view) {
                unregisterDialog.dialog.dismiss();
                requestAuthCode(0);
            }
        };
        unregisterDialog.leftButton.setText("继续");
        unregisterDialog.leftButton.setOnClickListener(local1);
        View.OnClickListener local2 = new View.OnClickListener() {
            public final void onClick(View view) {
                unregisterDialog.dialog.dismiss();
            }
        };
        unregisterDialog.rightButton.setText("取消");
        unregisterDialog.rightButton.setOnClickListener(local2);
    }

    /**
     * Wrapper whose constructor shows an AlertDialog right away and then exposes the title,
     * description and two button views of the custom layout for the caller to fill in.
     */
    public final class UnregisterDialog {
        Context context;
        AlertDialog dialog;
        TextView titleText;
        TextView descText;
        TextView leftButton;
        TextView rightButton;

        public UnregisterDialog(Context context) {
            this.context = context;
            this.dialog = new AlertDialog.Builder(context).create();
            // show() comes before setContentView because an AlertDialog builds its own content
            // when first shown; content set earlier would be replaced.
            this.dialog.show();
            Window window = this.dialog.getWindow();
            window.setContentView(R.layout.node_alert_dialog_custom);
            this.titleText = (TextView) window.findViewById(R.id.node_alert_dialog_custom_title);
            this.descText = (TextView) window.findViewById(R.id.node_alert_dialog_custom_desc);
            this.leftButton = (TextView) window.findViewById(R.id.decision_left);
            this.leftButton.setTextColor(context.getResources().getColor(R.color.auto_setting_dialog_button_text_color));
            this.rightButton = (TextView) window.findViewById(R.id.decision_right);
            // Hides the layout's update_check_ll row, which this prompt does not use.
            window.findViewById(R.id.update_check_ll).setVisibility(GONE);
        }
    }

    /**
     * Creates one ProgressDlg on first use and reuses it afterwards; it uses the host activity
     * when a listener is set and CC.getTopActivity() otherwise. Each call replaces the message and
     * the cancel listener, so a cancel applies to the request from the latest call. A null request
     * makes cancel do nothing.
     */
    public final void showProgress(String message,
                                   final Callback.Cancelable request) {
        if (progressDlg == null) {
            if (loginListener != null) {
                progressDlg = new ProgressDlg(activity, "正在加载...");
            } else {
                progressDlg = new ProgressDlg(CC.getTopActivity(), "正在加载...");
            }
            // Made non-cancelable once at creation; later calls only change the message and the
            // listener.
            progressDlg.setCancelable(false);
        }
        progressDlg.setMessage(message);

        progressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (request != null) {
                    request.cancel();
                }
            }
        });
        progressDlg.show();
    }

    /**
     * Does nothing when no dialog has been created or it is already hidden, so callbacks may call
     * it whether or not a dialog is showing.
     */
    public final void hideProgress() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    /**
     * Runs after a login succeeds by either path. The steps run in order: dismiss the dialog, stop
     * polling, save the uid for push, query car messages, start sync, then notify the host or,
     * with no host, finish the last fragment and complete the task.
     */
    final void onLoginSuccess() {
        hideProgress();
        // Stopping the comet poll keeps a pending long-poll from starting another QR login after
        // the user is signed in.
        cancelComet();
        PushConfig.saveLoginUID(UserInfoManager
                .getInstance().getUid());
        CarMsgManager.getInstance(CC.getApplication()).queryMessages();
        // A one-shot listener: it clears itself on both success and failure. On success it first
        // sends the send2car broadcast through this view's context.
        CarMsgManager.getInstance(CC.getApplication()).listener = new CarMsgManager.CarMsgListener() {
            public void onMessagesLoaded() {
                String action = "com.autonvi.minimap.action.send2car";
                Intent intent = new Intent(action);
                context.sendBroadcast(intent);
                CarMsgManager.getInstance(CC.getApplication()).listener = null;
            }

            public void onLoadFailed() {
                CarMsgManager.getInstance(CC.getApplication()).listener = null;
            }
        };
        MapInterfaceFactory.getInstance().getSaveSyncControllerInstance(CC.getAccount().getUid()).autoSyncForLogin(null);
        if (loginListener != null) {
            loginListener.onLoginFinish();
        } else {

            CC.getLastFragment().finishFragment();
            CC.completeTask(true);
        }
    }

    /**
     * Starts one long-poll for the current qrcodeId, but only while the QR code is shown.
     * CometCallback.callback calls this again after a code-1 answer, forming a chain of polls. The
     * chain ends on a 302, an error, any other code, or a state change away from shown.
     */
    public final void startCometPolling() {
        Log.i(logTag, "doComet()");
        if (qrcodeState == qrStateShown) {
            redirected = false;
            CometParam request = new CometParam();
            request.qrcode_id = this.qrcodeId;
            cometRequest = CC.get(new CometCallback(), request);
        }
    }

    /**
     * Cancels the tracked poll and clears the field, so later calls do nothing until
     * startCometPolling stores a new handle.
     */
    private void cancelComet() {
        if (cometRequest != null) {
            cometRequest.cancel();
            cometRequest = null;
        }
    }

    /**
     * Handles every click in the view. Fields are compared by identity first, then view ids, so
     * each branch matches exactly one control.
     */
    public void onClick(View view) {
        if (qrcodeGetView == view) {
            // When offline, no request is sent: the panel goes straight to failed, with the
            // refresh icon and a tap target, and a toast asks the user to check the network.
            if (CC.isInternetConnected()) {
                Log.i(logTag, "doGetQrcode()");
                setQrcodeState(qrStateLoading);
                AccountManager accountManager = AccountManager.getInstance();
                SNSBaseCallback callback = qrcodeCallback;
                // QrcodeParam is an inner class of AccountManager, so it is created through the
                // singleton instance. The shared qrcodeCallback receives the result.
                AccountManager.QrcodeParam qrcodeRequest = accountManager.new QrcodeParam();
                RequestLogger.log("doGetQrcode()  req  , " + System.currentTimeMillis());
                CC.get(callback, qrcodeRequest);
            } else {
                setQrcodeState(qrStateFailed);
                ToastHelper.showToast("请检查网络后重试");
            }
        } else if (mobileClearButton == view) {
            mobileDigits.delete(0, mobileDigits.length());
            this.mobileEdit.setText("");
            codeDigits.delete(0, codeDigits.length());
            this.verifyCodeEdit.setText("");
        } else if (codeClearButton == view) {
            codeDigits.delete(0, codeDigits.length());
            this.verifyCodeEdit.setText("");
        } else if (getAuthCodeButton == view) {
            if (mode == modeLogin) {
                authCodeType = 1;
            } else {
                authCodeType = 0;
            }
            requestAuthCode(authCodeType);
        } else if (view.getId() == R.id.provision) {
            // Reads the agreement URL from configuration under auto_user_agreement_url and opens
            // it in AutoWebViewFragment through the bundle key auto_webview_url.
            String userAgreement = ConfigerHelper.getInstance().getKeyValue("auto_user_agreement_url");
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putString("auto_webview_url", userAgreement);
            CC.startFragment(AutoWebViewFragment.class, bundle);
        } else if (loginButton == view) {
            String userName = this.mobileEdit.getText().toString();
            String password = this.verifyCodeEdit.getText().toString();
            // Checks run in order and only the first failure is shown: phone number, then
            // agreement box, then code. For example, a bad number with the box unchecked only
            // reports the number.
            if (!InputValidator.isPhoneNumber(userName)) {
                ToastHelper.showToast(context.getString(R.string.invalid_phone_number));
            } else if (!this.agreeCheck.isChecked()) {
                ToastHelper.showToast(context.getString(R.string.pls_check_gaode));
            } else if (!InputValidator.isVerifyCode(password)) {
                ToastHelper.showToast(context.getString(R.string.exception_invalid_verifycode));
            } else {
                String message;
                if (mode == modeLogin) {
                    message = "登录中，请稍候...";
                } else {
                    message = "注册中，请稍候...";
                }
                AccountManager.getInstance();
                // Login and register send the same mobileLogin call; only the progress text
                // differs by mode. The returned cancelable is handed to showProgress for its
                // cancel listener.
                showProgress(message, AccountManager.mobileLogin(userName, password, loginCallback));
            }
        } else if (view.getId() == R.id.digit1) {
            appendDigit("1");
        } else if (view.getId() == R.id.digit2) {
            appendDigit("2");
        } else if (view.getId() == R.id.digit3) {
            appendDigit("3");
        } else if (view.getId() == R.id.digit4) {
            appendDigit("4");
        } else if (view.getId() == R.id.digit5) {
            appendDigit("5");
        } else if (view.getId() == R.id.digit6) {
            appendDigit("6");
        } else if (view.getId() == R.id.digit7) {
            appendDigit("7");
        } else if (view.getId() == R.id.digit8) {
            appendDigit("8");
        } else if (view.getId() == R.id.digit9) {
            appendDigit("9");
        } else if (view.getId() == R.id.digit0) {
            appendDigit("0");
        } else if (view.getId() == R.id.del) {
            // Deletes the character before the cursor in the active buffer and rewrites the field.
            // For example, "13812" with the cursor at 3 loses index 2 and becomes "1312" with the
            // cursor at 2. A cursor at 0 or past the buffer deletes nothing, and an emptied field
            // gets its hint back.
            if (editingMobile) {
                if (mobileDigits.length() > 0) {
                    int cursor = mobileEdit.getSelectionStart();
                    if (cursor > 0 && cursor <= mobileDigits.length()) {
                        mobileDigits.delete(cursor - 1, cursor);
                        mobileEdit.setText(mobileDigits.toString());
                        mobileEdit.setSelection(cursor - 1);
                        if (mobileDigits.length() == 0) {
                            mobileEdit.setHint("请输入手机号");
                            mobileEdit.setSelection(0);
                        }
                    }
                }
            } else {
                if (codeDigits.length() > 0) {
                    int cursor = verifyCodeEdit.getSelectionStart();
                    if (cursor > 0 && cursor <= codeDigits.length()) {
                        codeDigits.delete(cursor - 1, cursor);
                        verifyCodeEdit.setText(codeDigits.toString());
                        verifyCodeEdit.setSelection(cursor - 1);
                        if (codeDigits.length() == 0) {
                            verifyCodeEdit.setHint("请输入验证码");
                            verifyCodeEdit.setSelection(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no timer exists. Otherwise it clears the countdown, re-allows the watcher
     * to manage the get-code button and restores its label; the colour and enabled state are left
     * to the watcher or to the caller's next text change.
     */
    private void cancelAuthCodeTimer() {
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
            authCodeTimer = null;
            authCodeEnabled = true;
            getAuthCodeButton.setText(R.string.get_auth_code);
        }
    }

    /**
     * Inserts one digit at the cursor of the active field, rewrites it from its buffer and
     * advances the cursor. For example, "138" with the cursor at 1 becomes "1538" with the cursor
     * at 2. Input stops at 11 phone digits or 6 code digits, and a cursor of -1, meaning no
     * selection, is ignored.
     */
    private void appendDigit(String digit) {
        if (editingMobile) {
            if (mobileDigits.length() < 11) {
                int cursor = mobileEdit.getSelectionStart();
                if (cursor >= 0 && cursor <= mobileDigits.length()) {
                    mobileDigits.insert(cursor, digit);
                    mobileEdit.setText(mobileDigits.toString());
                    mobileEdit.setSelection(cursor + 1);
                }
            }
        } else {
            if (codeDigits.length() < 6) {
                int cursor = verifyCodeEdit.getSelectionStart();
                if (cursor >= 0 && cursor <= codeDigits.length()) {
                    codeDigits.insert(cursor, digit);
                    verifyCodeEdit.setText(codeDigits.toString());
                    verifyCodeEdit.setSelection(cursor + 1);
                }
            }
        }
    }

    /**
     * Checks the phone number and connectivity, showing a toast for the first failure, then
     * requests a code with fixed appName and clientT values and the given type. Success starts the
     * 60-second countdown and moves focus to the code field. Error 146 shows an unregistered
     * prompt whose continue action retries with type 0; other errors show the server's message.
     */
    final void requestAuthCode(int type) {
        if (!InputValidator
                .isPhoneNumber(this.mobileEdit.getText().toString())) {
            ToastHelper
                    .showToast(context.getString(R.string.invalid_phone_number));
        } else if (!CC.isInternetConnected()) {
            ToastHelper
                    .showToast(context.getString(R.string.network_error_msg));
        } else {
            AccountManager.getInstance();
            String appName = "9";
            String clientT = "2";
            String mobile = this.mobileEdit.getText().toString();
            SNSBaseCallback callback = new SNSBaseCallback<JSONObject>() {
                public void callback(JSONObject jsonObject) {
                    hideProgress();
                    ToastHelper
                            .showToast(context
                                    .getString(R.string.toast_get_authcode_mobile));
                    // The countdown starts only after the server has answered, so a failed request
                    // leaves the get-code button available.
                    authCodeTimer = new AuthCodeTimer();
                    authCodeTimer.start();
                    // Moving focus runs the code field's focus listener, which routes later pad
                    // input into codeDigits.
                    verifyCodeEdit.requestFocus();
                }

                @ServerException.ExceptionType(SNSException.class)
                public void error(ServerException exception) {
                    super.error(exception);
                    hideProgress();
                    // Code 146 gets the unregistered prompt instead of a toast. With a host
                    // listener the custom UnregisterDialog is used; otherwise a
                    // NodeAlertDialogFragment is built and passed to CC.startAlertDialogFragment.
                    if (exception.getCode() == 146) {
                        exception.printStackTrace();
                        if (loginListener != null) {
                            showUnregisterDialog();
                        } else {
                            NodeAlertDialogFragment.Builder locBuilder = new NodeAlertDialogFragment.Builder(
                                    AutoLoginView.this.getContext());
                            int resid = R.string.unregister;
                            locBuilder.setTitle(resid);
                            resid = R.string.unregister_description;
                            locBuilder.setMessage(resid);
                            resid = R.string.action_continue;
                            NodeAlertDialogFragment.NodeDialogFragmentOnClickListener locListener = new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                                public final void onClick(
                                        NodeAlertDialogFragment fragment) {
                                    requestAuthCode(0);
                                }
                            };
                            locBuilder.setPositiveButton(resid, locListener);
                            resid = R.string.cancel;
                            locListener = new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                                public final void onClick(
                                        NodeAlertDialogFragment fragment) {
                                }
                            };
                            locBuilder.setNegativeButton(resid, locListener);

                            CC.startAlertDialogFragment(locBuilder);
                        }
                    } else {
                        ToastHelper.showToast(exception.getLocalizedMessage());
                    }
                }
            };
            String showMessage = "正在获取验证码...";
            // The dialog's cancel listener is tied to the handle returned by getAuthCode, so
            // cancelling the dialog cancels this request.
            showProgress(showMessage, AccountManager.getAuthCode(appName,
                    clientT, mobile, type, callback));
        }
    }

    // Keeps the system keyboard hidden; input comes from the on-screen digit pad.
    private void disableSoftKeyboard(EditText editText) {
        // On API 10 and below the field is given TYPE_NULL. On newer versions the top activity's
        // window is told to keep the keyboard hidden, and setShowSoftInputOnFocus(false) is called
        // on the field.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                CC.getTopActivity().getWindow()
                        .setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                try {
                    Class<EditText> cls = EditText.class;
                    Method setShowSoftInputOnFocus;
                    // The method is found by name through reflection; if it is absent,
                    // NoSuchMethodException is printed and the field keeps its default. Any other
                    // failure in this block is logged and not rethrown.
                    setShowSoftInputOnFocus = cls.getMethod(
                            "setShowSoftInputOnFocus", Boolean.TYPE);
                    setShowSoftInputOnFocus.setAccessible(false);
                    setShowSoftInputOnFocus.invoke(editText, false);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.e(logTag, e.toString());
            }

        }
    }

    /**
     * Receives the QR login response after a 302. Code 1 leads to a user-info request; a code-1
     * user-info answer stores the parsed profile and calls onLoginSuccess. Any other code, JSON
     * failure or error on either step posts msgHideProgress to dismiss the dialog shown by the
     * redirect handler.
     */
    class QrcodeLoginCallback extends SNSBaseCallback<JSONObject> {
        public void callback(JSONObject result) {
            JSONObject jsonObject = result;
            Log.i(logTag, "QrcodeLoginCallback callback="
                    + jsonObject.toString());
            if (jsonObject != null) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        Log.i(logTag, "doGetUseInfo()");
                        AccountManager accountManager = AccountManager.getInstance();
                        SNSBaseCallback<JSONObject> jsonCallback = new SNSBaseCallback<JSONObject>() {
                            public void callback(JSONObject jsonObject) {
                                try {
                                    if (jsonObject != null) {
                                        int code = jsonObject
                                                .getInt("code");
                                        if (code == 1) {
                                            JSONObject profile = jsonObject
                                                    .optJSONObject("profile");
                                            AccountManager.getInstance();
                                            AccountManager.parsePersonInfo2(
                                                            profile);
                                            onLoginSuccess();
                                        } else {
                                            // Hiding goes through handler, which runs hideProgress
                                            // on the main looper.
                                            handler.sendEmptyMessage(msgHideProgress);
                                        }
                                    }
                                } catch (JSONException e) {
                                    Log.e(logTag,
                                            e.toString());
                                    e.printStackTrace();
                                }
                                Log.i(logTag, "callback()  "
                                        + jsonObject.toString());
                            }

                            @ServerException.ExceptionType(SNSException.class)
                            public void error(ServerException exception) {
                                super.error(exception);
                                Log.i(logTag, "callback()  "
                                        + exception.toString());
                                handler.sendEmptyMessage(msgHideProgress);
                            }
                        };
                        accountManager.getUserInfo(jsonCallback);
                    } else {
                        handler.sendEmptyMessage(msgHideProgress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(msgHideProgress);
                }
            }
        }

        @ServerException.ExceptionType(SNSException.class)
        public void error(ServerException exception) {
            super.error(exception);
            Log.i(logTag, "QrcodeLoginCallback  error()"+exception.toString());
            handler.sendEmptyMessage(msgHideProgress);
        }
    }

    /**
     * One shared instance, passed to CC.get for every QR login request.
     */
    protected final SNSBaseCallback qrcodeLoginCallback = new QrcodeLoginCallback();

    /**
     * Request parameters for the comet poll. The annotation names the host key aos_sns_url, the
     * comet-confirm path, AosURLBuilder as the builder and qrcode_id as the signed field; the
     * public field carries the value.
     */
    @URLBuilder.Path(host = "aos_sns_url", sign = "qrcode_id", url = "/ws/hole/qrcode/comet-confirm", builder = AosURLBuilder.class)
    class CometParam implements ParamEntity {
        public String qrcode_id;
    }

    /**
     * Result of one poll. code stays -1 when the body has no readable code, and
     * CometCallback.callback then does not poll again.
     */
    final class CometResponse extends AbstractAOSResponser {
        String responseJson = null;
        int code = -1;
        String message = "";


        public final void parser(byte[] bytes) throws UnsupportedEncodingException, JSONException {
            Log.i(logTag, "parser()");
            JSONObject jsonObject = parseHeader(bytes);
            this.responseJson = jsonObject.toString();
            try {
                this.code = jsonObject.getInt("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.i(logTag, this.responseJson + "");
        }


        /**
         * Returns null for every error code; the callback uses code and responseJson instead.
         */
        public final String getErrorDesc(int errorCode) {
            return null;
        }
    }

    /**
     * Callback for the comet long-poll. It does not follow redirects, does not retry and allows 30
     * seconds per request. A 302 is handled in onResponseCodeCallback and counted as the scan
     * being confirmed.
     */
    class CometCallback implements Callback.InstanceFollowRedirects, Callback.PrepareCallback<byte[], CometResponse>, Callback.RequestTimeout, Callback.ResponseCodeCallback {

        @Override
        public CometResponse prepare(byte[] bytes) {
            CometResponse response;
            Log.i(logTag, "prepare()");
            response = new CometResponse();
            try {
                response.parser(bytes);
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            } catch (JSONException e) {

                e.printStackTrace();
            }
            return response;
        }

        /**
         * With no retries, a failed or timed-out poll goes straight to error, which marks the
         * panel failed.
         */
        public int getMaxRetryCount() {
            return 0;
        }

        public int getRequestTimeout() {
            // 30000 ms, that is 30 seconds for each long-poll before it times out.
            return 30000;
        }

        public void callback(CometResponse response) {
            Log.i(logTag,
                    "callback() isRedir=" + redirected + ", "
                            + response.responseJson);
            // A code-1 answer starts the next poll, continuing the chain. Any other code,
            // including the default -1, ends it while the code stays on screen.
            if ((!redirected) && (response.code == 1)) {
                startCometPolling();
            }
        }

        public void error(Throwable throwable, boolean callbackError) {
            Log.i(logTag, "error() " + throwable.toString() + "  , "
                    + throwable.getMessage());
            // A poll failure switches to the failed state, which shows the refresh icon and makes
            // the panel tappable, so the user can fetch a new code.
            setQrcodeState(qrStateFailed);

        }

        /**
         * Returns true only for a 302. For that status it logs the first location header value,
         * cancels the poll, shows progress through handler and sends the QR login request for the
         * current qrcodeId through qrcodeLoginCallback.
         */
        public boolean onResponseCodeCallback(int code, Map<String, List<String>> headers) {
            boolean flag;
            if (code != 302) {
                flag = false;
            } else {

                List header_values;
                String redirect_url;
                header_values = headers.get("location");
                if (header_values != null && header_values.size() > 0)
                    redirect_url = (String) header_values.get(0);
                else
                    redirect_url = null;
                // The poll is cancelled before the login request is sent, so no further poll is
                // started for this code.
                cancelComet();
                Log.i(logTag, "doRedirect()  url=" + redirect_url);

                handler.sendEmptyMessage(msgShowProgress);
                AccountManager accountManager = AccountManager.getInstance();
                SNSBaseCallback callback = qrcodeLoginCallback;
                String qrcodeId = AutoLoginView.this.qrcodeId;
                AccountManager.QrcodeLoginParam request = accountManager.new QrcodeLoginParam();
                request.qrcode_id = qrcodeId;
                CC.get(callback, request);
                flag = true;

            }
            return flag;
        }

        /**
         * Returns false, so the request is asked not to follow redirects itself; the 302 then
         * reaches onResponseCodeCallback.
         */
        public boolean getInstanceFollowRedirects() {
            return false;
        }
    }

    /**
     * Shared callback for every QR code request, passed to CC.get from onClick.
     */
    protected final SNSBaseCallback qrcodeCallback = new QrcodeCallback();
    class QrcodeCallback extends SNSBaseCallback<JSONObject> {
        int code;
        String img;
        JSONObject qrcode;
        /**
         * On code 1 it stores the id, decodes the base64 image into qrcodeImage, re-arms expiry
         * and sets the shown state. Any other code or JSON failure sets failed. qrcodeId must be
         * assigned before setQrcodeState, because the shown state starts polling with it.
         */
        public void callback(JSONObject result) {
            Log.i(logTag, "qrcodeCallback() result=" + result.toString());
            try {
                code = result.getInt("code");
                RequestLogger.log("doGetQrcode()  callback   code="
                        + code + "  , " + System.currentTimeMillis());
                if (code == 1) {
                    qrcode = result.getJSONObject("qrcode");
                    qrcodeId = qrcode.getString("id");
                    img = qrcode.getString("img");
                    RequestLogger.log("doGetQrcode()  before parse img　 , " + System.currentTimeMillis());
                    ImageView imageView = qrcodeImage;
                    AccountManager.getInstance();
                    String base64 = img;
                    Bitmap bitmap = AccountManager.decodeBase64Bitmap(base64);
                    imageView.setImageBitmap(bitmap);
                    RequestLogger.log("doGetQrcode()  after parse img　 , " + System.currentTimeMillis());

                    // Pending expiry messages are removed first, so an older code's timer cannot
                    // expire a refreshed code. The new one fires after 300000 ms, that is 5
                    // minutes.
                    handler.removeMessages(msgQrcodeExpired);
                    handler.sendEmptyMessageDelayed(msgQrcodeExpired, 300000L);
                    setQrcodeState(qrStateShown);
                    Log.i(logTag, "qrcode_id=" + qrcodeId);
                } else {
                    setQrcodeState(qrStateFailed);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                setQrcodeState(qrStateFailed);
            }
        }

        @ServerException.ExceptionType(SNSException.class)
        public void error(ServerException exception) {
            super.error(exception);
            Log.i(logTag, "testGetCode() " + exception.toString());
            RequestLogger.log("doGetQrcode()  error   error="
                    + exception.toString() + "  , " + System.currentTimeMillis());
            ToastHelper.showToast(exception.getLocalizedMessage());
            setQrcodeState(qrStateFailed);
        }
    }

    /**
     * Stores the state and sets the panel views to match. Failed and invalid both show the refresh
     * icon and make the panel tappable, differing only in which tip is shown. Loading and shown
     * ignore taps and show the scan tip. Only shown makes the image visible and then starts
     * polling, after the views are set.
     */
    private void setQrcodeState(int state) {
        qrcodeState = state;
        if (state == qrStateFailed) {
            qrcodeGetView.setClickable(true);
            qrcodeImage.setVisibility(View.GONE);
            qrcodeProgress.setVisibility(View.GONE);
            qrcodeRefresh.setVisibility(View.VISIBLE);
            qrcodeShowTip.setVisibility(View.GONE);
            qrcodeInvalidTip.setVisibility(View.GONE);
            qrcodeFailTip.setVisibility(View.VISIBLE);
        } else if (state == qrStateInvalid) {
            qrcodeGetView.setClickable(true);
            qrcodeImage.setVisibility(View.GONE);
            qrcodeProgress.setVisibility(View.GONE);
            qrcodeRefresh.setVisibility(View.VISIBLE);
            qrcodeShowTip.setVisibility(View.GONE);
            qrcodeInvalidTip.setVisibility(View.VISIBLE);
            qrcodeFailTip.setVisibility(View.GONE);
        } else if (state == qrStateLoading) {
            qrcodeGetView.setClickable(false);
            qrcodeImage.setVisibility(View.GONE);
            qrcodeProgress.setVisibility(View.VISIBLE);
            qrcodeRefresh.setVisibility(View.GONE);
            qrcodeShowTip.setVisibility(View.VISIBLE);
            qrcodeInvalidTip.setVisibility(View.GONE);
            qrcodeFailTip.setVisibility(View.GONE);
        } else if (state == qrStateShown) {
            qrcodeGetView.setClickable(false);
            qrcodeImage.setVisibility(View.VISIBLE);
            qrcodeProgress.setVisibility(View.GONE);
            qrcodeRefresh.setVisibility(View.GONE);
            qrcodeShowTip.setVisibility(View.VISIBLE);
            qrcodeInvalidTip.setVisibility(View.GONE);
            qrcodeFailTip.setVisibility(View.GONE);
            startCometPolling();
        }
    }


    /**
     * The enabled look uses the bg_btn_login drawable and white text; the disabled look uses a
     * flat colour and grey text. The enabled flag is applied last in both cases.
     */
    private void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            loginButton.setTextColor(getResources().getColor(R.color.white));
            loginButton.setBackgroundResource(R.drawable.bg_btn_login);
        } else {
            loginButton.setTextColor(getResources().getColor(R.color.auto_setting_text_color));
            loginButton.setBackgroundColor(getResources().getColor(R.color.user_bt_blue_disable));
        }
        loginButton.setEnabled(enabled);
    }


    /**
     * A 60000 ms countdown with 1000 ms ticks. Each tick keeps the get-code button disabled and
     * grey, showing the seconds left.
     */
    public final class AuthCodeTimer extends CountDownTimer {
        public AuthCodeTimer() {
            super(60000L, 1000L);
        }

        public final void onFinish() {
            // Re-enables watcher control, then sets colour and enabled state from the current
            // phone number, since the number may have changed during the countdown. The label goes
            // back to the get-code text.
            authCodeEnabled = true;
            Log.i(logTag, "DelayTimer  onFinish()  mIsEnable="
                    + authCodeEnabled);

            if (InputValidator.isPhoneNumber(mobileEdit.getText().toString())) {
                getAuthCodeButton.setTextColor(getResources().getColor(R.color.auto_poi_start_guide));
            } else {
                getAuthCodeButton.setTextColor(getResources().getColor(R.color.auto_setting_text_color));
            }
            getAuthCodeButton.setEnabled(InputValidator
                    .isPhoneNumber(mobileEdit.getText().toString()));
            getAuthCodeButton.setText(R.string.get_auth_code);
        }

        public final void onTick(long millisUntilFinished) {
            authCodeEnabled = false;
            getAuthCodeButton.setTextColor(getResources().getColor(R.color.auto_setting_text_color));
            getAuthCodeButton.setEnabled(false);
            // Integer division drops the fraction: 59500 ms left shows 59 followed by the
            // count_down_suffix string.
            getAuthCodeButton.setText(millisUntilFinished / 1000 + context.getString(R.string.count_down_suffix));
        }
    }

    /**
     * Shared callback passed to AccountManager.mobileLogin for both login and registration.
     */
    protected final LoginCallback loginCallback = new LoginCallback();

    /**
     * The annotation asks for the profile field of the response to be parsed with PersonParser
     * into a PersonInfo. The success toast depends on mode. After saving user info, a non-empty
     * uid leads to onLoginSuccess and an empty one to a failure toast; the dialog is hidden in
     * either case.
     */
    class LoginCallback extends SNSBaseCallback<PersonInfo> {
        @Override
        @URLBuilder.ResultProperty(parser = PersonParser.class, value = "profile")
        public void callback(PersonInfo profile) {
            Log.i(logTag, "LoginCallback()  callback="+profile.getUid());
            String errorMessage = "";
            if (mode == modeLogin) {
                errorMessage = context.getString(R.string.login_success);
            } else {
                errorMessage = "恭喜您，注册成功";
            }
            Log.i(logTag, "loginFinish()  result=true , errorMessage="
                    + errorMessage);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastHelper.showToast(errorMessage);
            }
            UserInfoManager.getInstance().save();
            String bindingMobile = UserInfoManager.getInstance().getBindingMobile();
            String uid = UserInfoManager.getInstance().getUid();
            Log.i(logTag, "loginFinish()  bindingMobile=" + bindingMobile
                    + " , uid=" + uid);

            if (TextUtils.isEmpty(uid)) {
                ToastHelper.showLongToast("登录失败");
            } else {
                onLoginSuccess();
            }
            hideProgress();
        }

        @Override
        @ServerException.ExceptionType(SNSException.class)
        public void error(ServerException exception) {
            Log.i(logTag, "LoginCallback()  error="+exception.toString());
            // Errors dismiss the dialog and show the server's message; the fields keep their
            // contents so the user can retry.
            hideProgress();
            ToastHelper.showToast(exception.getLocalizedMessage());
        }
    }

    /**
     * Implemented by the host and registered through setLoginHost. onLoginSuccess calls it in
     * place of finishing the fragment.
     */
    public interface LoginFinishListener {
        void onLoginFinish();
    }
}
