/*
 * Builds a login screen that offers QR-code login, SMS verification-code login and registration,
 * switched by switchMode and driven by an on-screen digit keypad. In the QR flow, a tap queues
 * QrcodeLoginTask; qrcodeCallback decodes the image, stores qrcodeId and sets the normal state,
 * which starts QrcodeConfirmTask, and confirmCallback re-queues that poll until a confirm, an
 * error or a stop. In the SMS flow, requestAuthCode queues RequestAuthCodeTask and starts
 * AuthCodeTimer on success, and the confirm button queues VerifyLoginTask. Both flows end in
 * onLoginSuccess. Worker-thread callbacks reach the views through ThreadHelper.runOnUiThread or
 * the main-looper handler.
 */
package com.autonavi.map.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.sdk.http.app.ServerException;
import com.autonavi.common.task.AutoExector;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.AutoWebViewFragment;
import com.autonavi.framework.widget.GeneralHeadView;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.gbl.user.personal.model.GAccountInfo;
import com.autonavi.gbl.user.personal.model.GQRCodeLogin;
import com.autonavi.gbl.user.personal.model.GRequestBase;
import com.autonavi.gbl.user.personal.model.GUserInfo;
import com.autonavi.gbl.user.personal.model.GVerifyCodeLogin;
import com.autonavi.gbl.user.personal.model.GVerifycodeRequest;
import com.autonavi.map.login.network.SNSBaseCallback;
import com.autonavi.map.login.network.SNSException;
import com.autonavi.minimap.drive.nightmode.NightModeManager;
import com.autonavi.skin.view.SkinLinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AppConfigManager;
import unnamed.AppContext;
import unnamed.AppResources;
import unnamed.ClickUtil;
import unnamed.DeviceInfo;
import unnamed.FavoriteDataManager;
import unnamed.FragmentContainer;
import unnamed.LoginInfo;
import unnamed.LoginManager;
import unnamed.Logger;
import unnamed.QrcodeConfirmTask;
import unnamed.QrcodeLoginTask;
import unnamed.RequestAuthCodeTask;
import unnamed.StringValidator;
import unnamed.TaskDispatcher;
import unnamed.ThreadHelper;
import unnamed.ToastHelper;
import unnamed.UserSession;
import unnamed.VerifyLoginTask;
import unnamed.ViewSkinManager;
import unnamed.ViewSkinUtil;

/**
 * 　　* 登录界面
 */
public class AutoLoginView extends LinearLayout implements View.OnClickListener {

    /**
     * Id of the QR code currently shown. qrcodeCallback sets it before switching to the normal
     * state, and every QrcodeConfirmTask that startLongPoll queues is given it.
     */
    private String qrcodeId;

    /**
     * 显示正在登陆进度框
     * */
    public static final int MSG_SHOW_PROGRESS = 0;
    /**
     * 隐藏登陆进度框
     * */
    public static final int MSG_DISMISS_PROGRESS = 1;
    /**
     * 显示未注册提示对话框
     * */
    public static final int MSG_SHOW_UNREGISTER_DIALOG = 2;
    /**
     * 二维码过期
     * */
    public static final int MSG_COMET_RESTART = 3;

    /**二维码过期失效，刷新按钮显示，进度隐藏，二维码隐藏*/
    private static final int BAR_STATE_INVALID = 1;
    /**二维码请求中， 刷新按钮隐藏，进度显示，二维码隐藏*/
    private static final int QR_STATE_GETTING = 2;
    /**已获取二维码，刷新按钮隐藏，进度隐藏，二维码显示*/
    private static final int BAR_STATE_NORMAL = 3;
    /** 请求失败，刷新按钮显示，进度隐藏，二维码隐藏*/
    private static final int BAR_STATE_ERROR = 4;

    /**
     * The provision click sets it to true, and a newly received QR code sets it back to false.
     * confirmCallback reads it only when a poll result is null, and the account-info reply reads
     * it before completing login.
     */
    public boolean pollStopped = false;

    public static final String TAG = "demo.AutoLoginView";

    /**
     * Receives the end of a successful login. When it is set, onLoginSuccess calls it instead of
     * closing fragmentContainer, and showUnregisterTip uses the shorter unregister dialog.
     */
    public interface OnLoginFinishedListener {
        void onFinished();
    }

    /**
     * Current screen as set by switchMode: 0 QR, 1 SMS login, 2 registration. It selects the
     * auth-code type, the progress and success texts and the confirm-button icon.
     */
    int mode;
    /**
     * Built on the main looper at the end of the constructor, so messages sent from poll callbacks
     * on worker threads are handled on the UI thread. Every sender tests it for null first.
     */
    Handler handler;

    /**
     * The context given to the constructor. It supplies strings and the main looper for the
     * handler.
     */
    Context context;
    OnLoginFinishedListener loginListener;

    Activity activity;
    /**
     * Shows dialogs, opens the terms page, and is closed after login when no listener is set.
     * Several callers null-check it before use.
     */
    FragmentContainer fragmentContainer;

    /**
     * Created by the first showProgress call and reused by every later call.
     */
    private ProgressDlg progressDlg;
    private boolean dialogCancelled;

    /**
     * Set to 1 when a code is requested from the SMS login screen and 0 otherwise, then passed to
     * RequestAuthCodeTask.
     */
    int authCodeType = 0;
    /**
     * False while AuthCodeTimer ticks. It becomes true again when the timer finishes or when
     * cancelAuthCodeTimer runs. The mobile watcher changes authCodeButton's colour and enabled
     * state only while it is true.
     */
    private boolean canRequestAuthCode = true;

    /**
     * Mirrors mobileEdit for the on-screen keypad. appendDigit and the delete key edit this buffer
     * at the caret and then copy it into the field. It is capped at 11 digits, like the field's
     * LengthFilter.
     */
    private StringBuffer mobileDigits = new StringBuffer();
    /**
     * Mirrors verifyCodeEdit for the keypad in the same way, capped at 6 digits by appendDigit.
     */
    private StringBuffer codeDigits = new StringBuffer();
    /**
     * Tells the keypad which field to edit. The focus listeners set it true for mobileEdit and
     * false for verifyCodeEdit; it starts true.
     */
    private boolean mobileFocused = true;

    TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon shows only while the number has text.
            if (s.toString().length() > 0) {
                mobileClearButton.setVisibility(VISIBLE);
            } else {
                mobileClearButton.setVisibility(GONE);
            }
            // Any edit to the number cancels a running countdown, which also sets
            // canRequestAuthCode back to true and restores the button label. The block below can
            // therefore re-enable the get-code button at once for the changed number.
            cancelAuthCodeTimer();
            // Confirm is enabled only when the number is non-empty and the code passes
            // isVerifyCode. The agreement box is not consulted here; the confirm click checks it.
            if (StringValidator.isNotEmpty(s.toString())) {
                String authCode = verifyCodeEdit.getText().toString();
                if (StringValidator.isVerifyCode(authCode)) {
                    updateConfirmButton(true);
                } else {
                    updateConfirmButton(false);
                }
            } else {
                updateConfirmButton(false);
            }

            // Outside a countdown the get-code button follows the number: highlighted and enabled
            // when there is text, greyed and disabled when the field is empty.
            if (canRequestAuthCode) {
                if (StringValidator.isNotEmpty(s.toString())) {
                    authCodeButton.setTextColor(getResources().getColor(
                            R.color.auto_poi_start_guide));
                    authCodeButton.setEnabled(true);
                } else {
                    authCodeButton.setTextColor(getResources().getColor(
                            R.color.auto_setting_text_color));
                    authCodeButton.setEnabled(false);
                }
            }
        }
    };
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirror of the mobile watcher for the code field, without the timer handling. Confirm
            // needs a valid code and a non-empty number.
            if (s.toString().length() > 0) {
                codeClearButton.setVisibility(VISIBLE);
            } else {
                codeClearButton.setVisibility(GONE);
            }
            if (StringValidator.isVerifyCode(s.toString())) {
                String mobile = mobileEdit.getText().toString();
                if (StringValidator.isNotEmpty(mobile)) {
                    updateConfirmButton(true);
                } else {
                    updateConfirmButton(false);
                }
            } else {
                updateConfirmButton(false);
            }
        }
    };
    // 二维码登陆局部
    private View qrcodeLayout;
    private GeneralHeadView headerBar;
    private LinearLayout iphoneLoginView;
    private LinearLayout userRegisterView;

    /**
     * A tap here requests a new QR code. setQrcodeState makes it clickable only in the invalid and
     * error states.
     */
    private View qrcodeGetView;
    private ImageView qrcodeImage;
    private View qrcodeProgress;
    private ImageView qrcodeRefresh;
    private SpannableString qrcodeHintText; // 二维码下方的提示文案
    private View rightTipShowQrcode; // 右侧：浅色文字
    private View rightTipInvalid; // 右侧：粉红色，过期失效提示
    private View rightTipFail; // 右侧：深红色，二维码加载失败提示
    /**
     * Starts as invalid, so a refresh is offered until the first request resolves. Only
     * setQrcodeState writes it.
     */
    private int qrcodeState = BAR_STATE_INVALID; // 二维码获取请求状态
    // 填写验证码局部
    private GeneralHeadView loginHeaderBar;
    private View smsLoginLayout;
    private View mobileNumberLayout;
    private View verifyCodeLayout;
    public EditText mobileEdit;
    public TextView authCodeButton;
    public EditText verifyCodeEdit;
    public CheckBox agreeCheck;
    private ImageView mobileClearButton;
    private ImageView codeClearButton;
    public SkinLinearLayout confirmButton;
    public ImageView confirmImage;
    public TextView confirmText;
    /**
     * Non-null only while a countdown runs. cancelAuthCodeTimer relies on this null check to
     * decide whether anything needs resetting.
     */
    protected AuthCodeTimer countDownTimer;

    public AutoLoginView(Context context) {
        this(context, null);
    }

    public AutoLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout and looks up every view before the first switchMode and setQrcodeState
     * calls, since both touch those views. It then requests a QR code straight away and creates
     * the handler last.
     */
    public AutoLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.auto_custom_login,
                this);
        qrcodeLayout = findViewById(R.id.qrcode_layout);
        headerBar = (GeneralHeadView) findViewById(R.id.header_bar);
        headerBar.setTitle(AppResources.getInstance().getString(R.string.login));
        iphoneLoginView = (LinearLayout) findViewById(R.id.iphone_login);
        // The two entry rows switch to SMS login (mode 1) and registration (mode 2). Both go
        // through switchMode's 500 ms tap filter.
        iphoneLoginView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode(1);
            }
        });
        userRegisterView = (LinearLayout) findViewById(R.id.user_register);
        userRegisterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode(2);
            }
        });
        qrcodeGetView = qrcodeLayout.findViewById(R.id.qrcode_get);
        qrcodeGetView.setOnClickListener(this);
        qrcodeImage = (ImageView) qrcodeLayout.findViewById(R.id.qrcode_image);
        qrcodeProgress = qrcodeLayout.findViewById(R.id.qrcode_progressbar);
        qrcodeRefresh = (ImageView) qrcodeLayout
                .findViewById(R.id.qrcode_refresh);
        qrcodeImage.setVisibility(GONE);
        qrcodeRefresh.setVisibility(VISIBLE);
        qrcodeHintText = new SpannableString("请使用手机示例地图");
        SpannableString ss = qrcodeHintText;
        // The span colours from index 5 to the end, which in this nine-character string is its
        // last four characters.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_cb)), 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        rightTipShowQrcode = qrcodeLayout.findViewById(R.id.qrcode_right_tip_showqrcode);
        rightTipInvalid = qrcodeLayout.findViewById(R.id.qrcode_right_tip_invaild);
        rightTipFail = qrcodeLayout.findViewById(R.id.qrcode_right_tip_fail);

        loginHeaderBar = (GeneralHeadView) findViewById(R.id.login_header_bar);
        loginHeaderBar.setTitle(AppResources.getInstance().getString(R.string.auto_smsLogin));
        // The back arrow returns to QR mode and hides any progress dialog left over from an SMS
        // request.
        loginHeaderBar.backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode(0);
                dismissProgress();
            }
        });
        smsLoginLayout = findViewById(R.id.sms_login_layout);
        mobileNumberLayout = findViewById(R.id.mobile_number_layout);
        verifyCodeLayout = findViewById(R.id.verify_code_layout);
        mobileEdit = (EditText) findViewById(R.id.mobile_number_edit);
        // Focus decides which buffer the keypad edits and which clear icon shows. Only the focused
        // field keeps its clear icon.
        mobileEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mobileFocused = true;
                    if (mobileEdit.getText().toString().length() > 0) {
                        mobileClearButton.setVisibility(VISIBLE);
                    }
                    codeClearButton.setVisibility(GONE);
                }
            }
        });
        // Caps typed input at 11 characters, the same limit appendDigit applies to mobileDigits.
        mobileEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                11) });
        authCodeButton = (TextView) findViewById(R.id.btn_get_authcode);
        authCodeButton.setEnabled(true);
        authCodeButton.setOnClickListener(this);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        verifyCodeEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mobileFocused = false;
                    if (verifyCodeEdit.getText().toString().length() > 0) {
                        codeClearButton.setVisibility(VISIBLE);
                    }
                    mobileClearButton.setVisibility(GONE);
                }
            }
        });

        agreeCheck = (CheckBox) findViewById(R.id.agreeCheck);
        // Checked by default. switchMode checks it again on every entry into modes 1 and 2.
        agreeCheck.setChecked(true);
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    if (!TextUtils.isEmpty(mobileEdit.getText().toString())
                            && StringValidator
                            .isVerifyCode(verifyCodeEdit.getText().toString())) {
                        updateConfirmButton(true);
                    }
                } else {
                    updateConfirmButton(false);
                }
                // Recomputes from all three inputs and runs after the branch above, so this call
                // decides the final confirm-button state.
                if (StringValidator.isNotEmpty(mobileEdit.getText().toString())
                        && StringValidator
                        .isVerifyCode(verifyCodeEdit.getText().toString())
                        && agreeCheck.isChecked()) {
                    updateConfirmButton(true);
                } else {
                    updateConfirmButton(false);
                }
            }
        });

        findViewById(R.id.provision).setOnClickListener(this);

        mobileClearButton = (ImageView) findViewById(R.id.auto_mobile_clear);
        mobileClearButton.setOnClickListener(this);
        codeClearButton = (ImageView) findViewById(R.id.auto_code_clear);
        codeClearButton.setOnClickListener(this);
        // The agreement row starts hidden; only mode 2 shows it.
        findViewById(R.id.layout_check_treaty).setVisibility(GONE);
        confirmButton = (SkinLinearLayout) findViewById(R.id.mobile_click_confirm);
        confirmImage = (ImageView) findViewById(R.id.comfirm_image);
        confirmImage.setBackgroundResource(R.drawable.auto_ic_btn_login);
        confirmText = (TextView) findViewById(R.id.comfirm_text);
        confirmText.setText(R.string.login);
        confirmButton.setOnClickListener(this);

        // Confirm starts disabled because both fields are empty.
        updateConfirmButton(false);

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

        // Watchers are attached only after every view they touch is assigned, including the two
        // clear icons, which are looked up after the fields.
        mobileEdit.addTextChangedListener(mobileWatcher);
        verifyCodeEdit.addTextChangedListener(codeWatcher);

        // Shows the QR layout with the refresh view visible, before the automatic first request
        // below moves it to the loading state.
        switchMode(0);
        setQrcodeState(BAR_STATE_INVALID);

        // 进入页面首先请求二维码
        qrcodeGetView.performClick();

        handler = new Handler(this.context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Maps message codes to UI actions. MSG_COMET_RESTART is the delayed expiry that
                // qrcodeCallback posts; it hides the image and makes the area clickable for a
                // refresh.
                if (msg.what == MSG_SHOW_PROGRESS) {
                    showProgress("收到手机确认，正在登录...");
                } else if (msg.what == MSG_DISMISS_PROGRESS) {
                    dismissProgress();
                } else if (msg.what == MSG_SHOW_UNREGISTER_DIALOG) {
                    showUnregisterDialog();
                } else if (msg.what == MSG_COMET_RESTART) {
                    setQrcodeState(BAR_STATE_INVALID);
                }
            }
        };
    }

    /***
     * 提示用户未注册，可选择注册
     * */
    public final void showUnregisterDialog() {
        // The positive button requests a code of type 0 for the number already in mobileEdit;
        // cancel does nothing.
        NodeAlertDialogFragment.Builder dialogBuilder = new NodeAlertDialogFragment.Builder(context);
        dialogBuilder.cancelable = true;
        dialogBuilder.setMessage(R.string.unregister_prompt);
        dialogBuilder.setPositiveButton(R.string.auto_register, new NodeAlertDialogFragment.OnButtonClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                requestAuthCode(0);
            }
        }).setNegativeButton(R.string.cancel, new NodeAlertDialogFragment.OnButtonClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
            }
        });
        fragmentContainer.showDialog(dialogBuilder);
    }

    /**
     * 手机号未注册时的提示
     */
    private void showUnregisterTip() {
        // With a listener attached, the shorter dialog is used. Otherwise a titled dialog with the
        // same actions is built, and it is shown only when fragmentContainer is set.
        if (loginListener != null) {
            showUnregisterDialog();
        } else {
            NodeAlertDialogFragment.Builder dialogBuilder = new NodeAlertDialogFragment.Builder(getContext());
            dialogBuilder.cancelable = true;
            dialogBuilder.setTitle(R.string.unregister);
            dialogBuilder.setMessage(R.string.unregister_description);
            dialogBuilder.setPositiveButton(R.string.action_continue,
                    new NodeAlertDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                            requestAuthCode(0);
                        }
                    });
            dialogBuilder.setNegativeButton(R.string.cancel,
                    new NodeAlertDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        }
                    });
            if (fragmentContainer != null) {
                fragmentContainer.showDialog(dialogBuilder);
            }
        }
    }

    /**
     * 0 二维码登录，1 手机验证码登录，2 注册
     */
    private void switchMode(final int m) {
        // A tap that ClickUtil reports within 500 ms of the previous one is dropped, and the mode
        // stays unchanged.
        if (ClickUtil.isFastClick(500)) {
            return;
        }
        this.mode = m;
        // Any mode change ends a running countdown, so the get-code button starts fresh.
        cancelAuthCodeTimer();

        if (m == 0) {
            headerBar.setVisibility(View.VISIBLE);
            loginHeaderBar.setVisibility(View.GONE);
            qrcodeLayout.setVisibility(View.VISIBLE);
            smsLoginLayout.setVisibility(View.GONE);
        } else if (m == 1) {
            headerBar.setVisibility(View.GONE);
            loginHeaderBar.setVisibility(View.VISIBLE);
            mobileEdit.requestFocus();
            agreeCheck.setChecked(true); //手机登录默认同意用户协议
            qrcodeLayout.setVisibility(View.GONE);
            smsLoginLayout.setVisibility(View.VISIBLE);
            loginHeaderBar.setTitle(AppResources.getInstance().getString(R.string.auto_smsLogin));
            confirmText.setText(R.string.login);
            confirmImage
                    .setBackgroundResource(R.drawable.auto_ic_btn_login_unable);
            findViewById(R.id.layout_check_treaty).setVisibility(GONE);
            // Buffers are cleared before the fields, so the next keypad press starts from empty.
            // setText then fires the watchers, which disable confirm and hide the clear icons.
            mobileDigits.delete(0, mobileDigits.length());
            codeDigits.delete(0, codeDigits.length());
            mobileEdit.setText("");
            verifyCodeEdit.setText("");
        } else {
            // Mode 2 differs from mode 1 only in the title, the confirm label and icon, and the
            // visible agreement row.
            headerBar.setVisibility(View.GONE);
            loginHeaderBar.setVisibility(View.VISIBLE);
            mobileEdit.requestFocus();
            agreeCheck.setChecked(true); //注册默认同意用户协议
            qrcodeLayout.setVisibility(View.GONE);
            smsLoginLayout.setVisibility(View.VISIBLE);
            loginHeaderBar.setTitle(AppResources.getInstance().getString(R.string.auto_register));
            mobileDigits.delete(0, mobileDigits.length());
            codeDigits.delete(0, codeDigits.length());
            mobileEdit.setText("");
            verifyCodeEdit.setText("");
            confirmText.setText(R.string.auto_register);
            confirmImage.setBackgroundResource(R.drawable.auto_ic_register_unable);
            findViewById(R.id.layout_check_treaty).setVisibility(VISIBLE);
        }
    }

    /**
     * Queues one confirm request for the current qrcodeId on the USER_BL executor. confirmCallback
     * calls this again for each further round, so polling is a chain of single tasks rather than a
     * loop.
     */
    private void startLongPoll() {
        TaskDispatcher.getExecutor(AutoExector.USER_BL).execute(new QrcodeConfirmTask(AccountManager.getInstance(), confirmCallback, qrcodeId));
    }

    /**
     * 请求二维码回调
     * */
    private final com.autonavi.common.Callback<GQRCodeLogin> qrcodeCallback = new com.autonavi.common.Callback<GQRCodeLogin>() {
        @Override
        public void callback(final GQRCodeLogin result) {
            // All view work moves to the UI thread. A null result, or any request code other than
            // 1, shows the failure state.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result == null) {
                        setQrcodeState(BAR_STATE_ERROR);
                        return;
                    }
                    new StringBuilder("qrcode down message").append(result.getReqBase().getMessage())
                            .append(" code=").append(result.getReqBase().getCode())
                            .append(" result = ").append(result.getReqBase().getResult());
                    if (result.getReqBase().getCode() == 1) {
                        byte[] qrcodeImg = result.getQrcode().getImg();
                        Bitmap bitmap = null;
                        if (qrcodeImg != null) {
                            // When no image bytes arrive the bitmap stays null, and
                            // setImageBitmap(null) clears the view.
                            bitmap = BitmapFactory.decodeByteArray(qrcodeImg, 0, qrcodeImg.length);
                        }
                        qrcodeImage.setImageBitmap(bitmap);

                        // qrcodeId must be set before setQrcodeState(BAR_STATE_NORMAL), because
                        // that call starts the poll that reads it.
                        qrcodeId = result.getQrcode().getId();
                        pollStopped = false;
                        // 300s 后二维码过期
                        if (handler != null) {
                            // Removing the earlier message keeps a single expiry pending. Example:
                            // after a refresh at 200 s, the old timeout is dropped and the new one
                            // fires 300000 ms, five minutes, after the new code arrived.
                            handler.removeMessages(MSG_COMET_RESTART);
                            handler.sendEmptyMessageDelayed(MSG_COMET_RESTART, 300000);
                        }
                        setQrcodeState(BAR_STATE_NORMAL);
                        new StringBuilder("qrcode_id=").append(qrcodeId);

                    } else {
                        setQrcodeState(BAR_STATE_ERROR);
                    }
                }
            });
        }

        @Override
        public void error(final Throwable throwable, boolean b) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.log(TAG, new Object[]{"qrcodeCallback error"});
                    // A toast appears only for a non-empty message. parseErrorCode turns a
                    // non-numeric message into 0, which errorMessage maps to the unknown-error
                    // text.
                    if (throwable != null && throwable.getMessage() != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        ToastHelper.show(errorMessage(parseErrorCode(throwable)));
                    }
                    setQrcodeState(BAR_STATE_ERROR);
                }
            });
        }
    };

    /**
     * 轮询回调，直到二维码改变或过期
     * */
    private final com.autonavi.common.Callback<GRequestBase> confirmCallback = new com.autonavi.common.Callback<GRequestBase>() {
        @Override
        public void callback(GRequestBase result) {
            // Runs on the thread that delivers the poll result, so the progress dialog is shown
            // through the handler.
            if (result != null) {
                Logger.log(TAG, new Object[]{"QRCodeConfirm back"});
                // Result 268 ends the chain: no new poll is queued, and the account info is
                // fetched instead.
                if (result.getResult() == 268) { // 确认登陆
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
                    }
                    AccountManager.getInstance().fetchAccountInfo(new com.autonavi.common.Callback<GAccountInfo>() {

                        @Override
                        public void callback(final GAccountInfo accountInfo) {
                            ThreadHelper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the provision page set pollStopped in the meantime, the
                                    // reply is dropped. A code other than 1 only logs, and the
                                    // progress dialog stays up.
                                    if (!pollStopped) {
                                        if (accountInfo != null) {
                                            if (accountInfo.getReqBase().getCode() == 1) {
                                                UserSession.setUid(accountInfo.getpUserInfo().getUid());
                                                Logger.log("AccountUtil_ZFC",
                                                        "longPollCallback getUid() = {?}",
                                                        accountInfo.getpUserInfo().getUid());
                                                onLoginSuccess();
                                            } else {
                                                Logger.log(TAG, new Object[]{"二维码轮询获取用户信息失败"});
                                            }
                                        }
                                    }
                                }
                            });
                        }


                        @Override
                        public void error(Throwable throwable, boolean b) {
                            Logger.log(TAG, new Object[]{"获取用户信息失败"});
                        }
                    });
                    return;
                }
                // A non-zero result other than 268 ends polling without another request. A result
                // of 0 falls through to startLongPoll.
                if (result.getResult() != 0) {
                    return;
                }
            } else { // 已取消轮询时不再继续
                // A null result re-polls unless pollStopped is set.
                if (pollStopped) {
                    return;
                }
            }
            startLongPoll();
        }

        @Override
        public void error(Throwable throwable, boolean needRetry) {
            Logger.log(TAG, "longPollCallback error");
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setQrcodeState(BAR_STATE_ERROR);
                }
            });

        }
    };

    /**
     * 请求验证码 0: 注册 1: 登录
     */
    void requestAuthCode(final int type) {
        // Checks run in order, number format then network; each failure shows its own toast and
        // returns early.
        String mobile = mobileEdit.getText().toString();
        if (!StringValidator.isMobile(mobile)) {
            ToastHelper.show(context.getString(R.string.invalid_phone_number));
            return;
        }

        if (!AppContext.isNetworkAvailable()) {
            ToastHelper.show(context.getString(R.string.network_error_msg));
            return;
        }

        AccountManager accountManager = AccountManager.getInstance();
        // The callback is stored under key 0 in AccountManager.callbacks before the task is
        // queued, so it is already there when the task runs. Each call stores a fresh
        // AuthCodeRequestCallback.
        accountManager.callbacks.put(0, new AuthCodeRequestCallback());
        TaskDispatcher.getExecutor(AutoExector.USER_BL).execute(new RequestAuthCodeTask(accountManager, mobile, type));

        showProgress("正在获取验证码...");
    }


    /**
     * 登录成功
     * */
    final void onLoginSuccess() {
        // Dismisses progress and cancels the QR poll first, whichever flow led here.
        dismissProgress();

        stopComet();

        try {
            // Starts the PushManager service with action reset only when the package manager
            // resolves it. Any exception is swallowed, so the rest of login completion still runs.
            Intent intent = new Intent();
            intent.setClassName(AppContext.context.getPackageName(),
                    "com.autonavi.amapauto.controller.PushManager");
            intent.setAction("reset");
            List<ResolveInfo> list = AppContext.context.getPackageManager()
                    .queryIntentServices(intent, 0);
            if (list != null && list.size() > 0) {
                AppContext.context.startService(intent);
            }
        } catch (Exception e) {
        }

        // Favourites take the uid that the calling callback already stored in UserSession, then
        // sync.
        FavoriteDataManager.getInstance().setUid(UserSession.getUid());
        FavoriteDataManager.getInstance().sync();

        // There is one exit: the listener if set, otherwise closing the container if set,
        // otherwise nothing.
        if (loginListener != null) {
            loginListener.onFinished();
        } else if (fragmentContainer != null) {
            // 关闭登录
            fragmentContainer.close();
        }
    }

    /**
     * Static, so polling can be cancelled without an instance. It does not touch pollStopped.
     */
    public static void stopComet() {
        Logger.log(TAG, new Object[]{"cancelComet()"});
        AccountManager.getInstance().cancelComet();
    }

    /**
     * Reuses a single dialog. Each call replaces its message and cancel listener and shows it
     * again. The placeholder message given at creation is overwritten right away by setMessage.
     */
    public final void showProgress(String text) {
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(activity, "正在加载...");
            progressDlg.setCancelable(false);
        }
        progressDlg.setMessage(text);
        progressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogCancelled = true;
            }
        });
        progressDlg.show();
    }

    public final void dismissProgress() {
        // Does nothing when no dialog exists yet or it is not showing.
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves every clickable child; views are told apart by identity or by id.
        if (qrcodeGetView == v) {
            // Without a network the request is skipped and the failure state shown. Otherwise the
            // loading state makes the area unclickable until qrcodeCallback resolves it.
            if (AppContext.isNetworkAvailable()) {
                setQrcodeState(QR_STATE_GETTING);
                TaskDispatcher.getExecutor(AutoExector.USER_BL).execute(new QrcodeLoginTask(AccountManager.getInstance(), qrcodeCallback, DeviceInfo.getDeviceId(), DeviceInfo.getDeviceKey()));
            } else {
                setQrcodeState(BAR_STATE_ERROR);
                ToastHelper.show("无网络连接，请检查网络后重试");
            }
        } else if (mobileClearButton == v) {
            // Clearing the number also clears the verification code.
            mobileDigits.delete(0, mobileDigits.length());
            mobileEdit.setText("");
            codeDigits.delete(0, codeDigits.length());
            verifyCodeEdit.setText("");
        } else if (codeClearButton == v) {
            codeDigits.delete(0, codeDigits.length());
            verifyCodeEdit.setText("");
        } else if (authCodeButton == v) {
            // The code type follows the screen: 1 on SMS login, 0 in registration or any other
            // mode.
            if (mode == 1) {
                // 手机登录验证码
                authCodeType = 1;
            } else {
                // 手机注册验证码
                authCodeType = 0;
            }
            requestAuthCode(authCodeType);
        } else if (v.getId() == R.id.provision) {
            // Opening the terms page stops the QR poll in two ways: pollStopped drops pending
            // replies, and stopComet cancels the request.
            pollStopped = true;
            stopComet();
            String url = AppConfigManager.getInstance().getString(
                    "auto_serviceitem_url");
            String urlSuffix = "";
            // Example: with NightModeManager mode 1 and base URL u, the page loads u?type=auto; in
            // any other mode it loads u unchanged.
            if (NightModeManager.getInstance().getMode() == 1) {
                urlSuffix = "?type=auto";
            }
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putString("auto_webview_url", url + urlSuffix);
            if (fragmentContainer != null) {
                fragmentContainer.startFragment(AutoWebViewFragment.class,
                        bundle);
            }
        } else if (confirmButton == v) {
            // Validation order is number, agreement, code, network. The first failure shows its
            // toast and returns, so only one message appears.
            final String mobile = mobileEdit.getText().toString();
            final String code = verifyCodeEdit.getText().toString();
            String msg = null;
            if (!StringValidator.isMobile(mobile)) { // 手机非法
                msg = context.getString(R.string.invalid_phone_number);
                ToastHelper.show(msg);
                return;
            }
            if (!agreeCheck.isChecked()) {
                msg = context.getString(R.string.pls_check_gaode);
                ToastHelper.show(msg);
                return;
            }
            if (!StringValidator.isVerifyCode(code)) {
                msg = context.getString(R.string.exception_invalid_verifycode);
                ToastHelper.show(msg);
                return;
            }
            if (!AppContext.isNetworkAvailable()) {
                msg = "无网络连接，请检查网络后重试";
                ToastHelper.show(msg);
                return;
            }
            showProgress(mode == 1 ? "登录中，请稍候..." : "注册中，请稍候...");
            // 使用手机号和验证码登录或注册
            AccountManager accountManager = AccountManager.getInstance();
            // The callback is stored under key 5 before the task is queued. The same task handles
            // login and registration; mode changes only the texts shown.
            accountManager.callbacks.put(5, verifycodeLoginCallback);
            TaskDispatcher.getExecutor(AutoExector.USER_BL).execute(new VerifyLoginTask(accountManager, mobile, code));
        } else if (v.getId() == R.id.digit1) {
            appendDigit("1");
        } else if (v.getId() == R.id.digit2) {
            appendDigit("2");
        } else if (v.getId() == R.id.digit3) {
            appendDigit("3");
        } else if (v.getId() == R.id.digit4) {
            appendDigit("4");
        } else if (v.getId() == R.id.digit5) {
            appendDigit("5");
        } else if (v.getId() == R.id.digit6) {
            appendDigit("6");
        } else if (v.getId() == R.id.digit7) {
            appendDigit("7");
        } else if (v.getId() == R.id.digit8) {
            appendDigit("8");
        } else if (v.getId() == R.id.digit9) {
            appendDigit("9");
        } else if (v.getId() == R.id.digit0) {
            appendDigit("0");
        } else if (v.getId() == R.id.del) {
            // Delete removes the digit left of the caret in the focused field's buffer and
            // rewrites the field. Example: buffer 1385 with the caret at 2 becomes 185 with the
            // caret at 1. A caret at 0 does nothing.
            if (mobileFocused) {
                if (mobileDigits.length() > 0) {
                    int selStart = mobileEdit.getSelectionStart();
                    if (selStart > 0 && selStart <= mobileDigits.length()) {
                        mobileDigits.delete(selStart - 1, selStart);
                        mobileEdit.setText(mobileDigits.toString());
                        mobileEdit.setSelection(selStart - 1);
                        // Once the buffer is empty, the hint is set again and the caret forced to
                        // 0.
                        if (mobileDigits.length() == 0) {
                            mobileEdit.setHint("请输入手机号");
                            mobileEdit.setSelection(0);
                        }
                    }
                }
            } else {
                if (codeDigits.length() > 0) {
                    int selStart = verifyCodeEdit.getSelectionStart();
                    if (selStart > 0 && selStart <= codeDigits.length()) {
                        codeDigits.delete(selStart - 1, selStart);
                        verifyCodeEdit.setText(codeDigits.toString());
                        verifyCodeEdit.setSelection(selStart - 1);
                        if (codeDigits.length() == 0) {
                            verifyCodeEdit.setHint("请输入验证码");
                            verifyCodeEdit.setSelection(0);
                        }
                    }
                }
            }
        }
    }

    private void cancelAuthCodeTimer() {
        // Does nothing when no countdown runs. Otherwise it cancels the timer, forgets it, allows
        // new requests and restores the label; the button's colour and enabled state are left to
        // the caller, such as the mobile watcher.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            canRequestAuthCode = true;
            authCodeButton.setText(R.string.get_auth_code);
        }
    }

    private void appendDigit(String ch) {
        // Inserts at the caret rather than appending. Example: mobile buffer 138 with the caret at
        // 1 and key 5 gives 1538 with the caret at 2. Presses beyond 11 mobile or 6 code digits,
        // or with a caret outside the buffer, are ignored.
        if (mobileFocused) {
            if (mobileDigits.length() < 11) {
                int selStart = mobileEdit.getSelectionStart();
                if (selStart >= 0 && selStart <= mobileDigits.length()) {
                    mobileDigits.insert(selStart, ch);
                    mobileEdit.setText(mobileDigits.toString());
                    mobileEdit.setSelection(selStart + 1);
                }
            }
        } else {
            if (codeDigits.length() < 6) {
                int selStart = verifyCodeEdit.getSelectionStart();
                if (selStart >= 0 && selStart <= codeDigits.length()) {
                    codeDigits.insert(selStart, ch);
                    verifyCodeEdit.setText(codeDigits.toString());
                    verifyCodeEdit.setSelection(selStart + 1);
                }
            }
        }
    }

    /**
     * Hides the system keyboard for a field so that only the keypad edits it. Up to API 10 it sets
     * the input type to none. Later versions first force the window's soft input hidden, returning
     * if that throws, then call setShowSoftInputOnFocus by reflection, falling back to
     * setSoftInputShownOnFocus; failures are only logged.
     */
    final void disableSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                return;
            }
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(false);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e1) {
                try {
                    Method setSoftInputShownOnFocus = EditText.class.getMethod(
                            "setSoftInputShownOnFocus", boolean.class);
                    setSoftInputShownOnFocus.setAccessible(true);
                    setSoftInputShownOnFocus.invoke(editText, false);
                } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException e2) {
                    Logger.log("Exception", e1);
                } catch (Exception e2) {
                    Log.e(TAG, e2.toString());
                }
            }
        }
    }

    /**
     * 设置二维码状态
     *
     * @param state
     *            BAR_STATE_INVALID = 1，QR_STATE_GETTING = 2，BAR_STATE_NORMAL = 3，BAR_STATE_ERROR = 4
     */
    private void setQrcodeState(int state) {
        // Each state sets the same seven views. Only invalid and error leave the area clickable
        // for a retry, and they differ only in which right-hand tip shows. Normal also starts a
        // poll, so each new code begins one poll chain.
        qrcodeState = state;
        if (state == BAR_STATE_ERROR) {
            qrcodeGetView.setClickable(true);
            qrcodeImage.setVisibility(View.GONE);
            qrcodeProgress.setVisibility(View.GONE);
            qrcodeRefresh.setVisibility(View.VISIBLE);
            rightTipShowQrcode.setVisibility(View.GONE);
            rightTipInvalid.setVisibility(View.GONE);
            rightTipFail.setVisibility(View.VISIBLE);
        } else if (state == BAR_STATE_INVALID) {
            qrcodeGetView.setClickable(true);
            qrcodeImage.setVisibility(View.GONE);
            qrcodeProgress.setVisibility(View.GONE);
            qrcodeRefresh.setVisibility(View.VISIBLE);
            rightTipShowQrcode.setVisibility(View.GONE);
            rightTipInvalid.setVisibility(View.VISIBLE);
            rightTipFail.setVisibility(View.GONE);
        } else if (state == QR_STATE_GETTING) {
            qrcodeGetView.setClickable(false);
            qrcodeImage.setVisibility(View.GONE);
            qrcodeProgress.setVisibility(View.VISIBLE);
            qrcodeRefresh.setVisibility(View.GONE);
            rightTipShowQrcode.setVisibility(View.VISIBLE);
            rightTipInvalid.setVisibility(View.GONE);
            rightTipFail.setVisibility(View.GONE);
        } else if (state == BAR_STATE_NORMAL) {
            qrcodeGetView.setClickable(false);
            qrcodeImage.setVisibility(View.VISIBLE);
            qrcodeProgress.setVisibility(View.GONE);
            qrcodeRefresh.setVisibility(View.GONE);
            rightTipShowQrcode.setVisibility(View.VISIBLE);
            rightTipInvalid.setVisibility(View.GONE);
            rightTipFail.setVisibility(View.GONE);
            startLongPoll();//开启轮询
        }
    }

    private void updateConfirmButton(boolean enabled) {
        // The icon changes only in modes 1 and 2; in mode 0 only the text colour and background
        // change. applySkin runs after the day and night background pair is chosen, and setEnabled
        // comes last.
        if (enabled) {
            confirmText.setTextColor(getResources().getColor(
                    R.color.auto_color_ffffff));
            if (1 == mode) {
                confirmImage
                        .setBackgroundResource(R.drawable.auto_ic_btn_login);
            } else if (2 == mode) {
                confirmImage.setBackgroundResource(R.drawable.auto_ic_register);
            }
            ViewSkinUtil.setBackground(confirmButton, R.drawable.auto_bg_btn_blue_stroke_selector, R.drawable.auto_bg_btn_blue_stroke_selector_night);
        } else {
            ViewSkinUtil.setBackground(confirmButton, R.drawable.auto_bg_btn_blue_stroke_invalid, R.drawable.auto_bg_btn_blue_stroke_invalid_night);
            confirmText.setTextColor(getResources().getColor(
                    R.color.auto_color_d9dde1));
            if (1 == mode) {
                confirmImage
                        .setBackgroundResource(R.drawable.auto_ic_btn_login_unable);
            } else if (2 == mode) {
                confirmImage
                        .setBackgroundResource(R.drawable.auto_ic_register_unable);
            }

        }
        ViewSkinManager.getInstance().applySkin(confirmButton);
        confirmButton.setEnabled(enabled);
    }

    /**
     * Counts down 60000 ms in 1000 ms steps, keeping the get-code button disabled throughout.
     */
    public final class AuthCodeTimer extends CountDownTimer {

        public AuthCodeTimer() {
            super(60000, 1000);
        }

        @Override
        public final void onFinish() {
            // On finish, requests are allowed again, and the button is re-enabled only when a
            // number is present.
            canRequestAuthCode = true;
            if (StringValidator.isNotEmpty(mobileEdit
                    .getText().toString())) {
                authCodeButton.setTextColor(getResources().getColor(
                        R.color.auto_poi_start_guide));
                authCodeButton.setEnabled(true);
            } else {
                authCodeButton.setTextColor(getResources().getColor(
                        R.color.auto_setting_text_color));
                authCodeButton.setEnabled(false);
            }
            authCodeButton.setText(R.string.get_auth_code);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // The label shows whole seconds left by integer division; for example, 59400 ms gives
            // 59 followed by the count-down suffix.
            canRequestAuthCode = false;
            authCodeButton.setTextColor(getResources().getColor(
                    R.color.auto_setting_text_color));
            authCodeButton.setEnabled(false);
            authCodeButton.setText((millisUntilFinished / 1000)
                    + AutoLoginView.this.context.getString(R.string.count_down_suffix));
        }

    }

    /**
     * Reads the numeric error code from the throwable message, or 0 when it is not a number.
     */
    private static int parseErrorCode(Throwable throwable) {
        try {
            return Integer.parseInt(throwable.getMessage());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Maps a server code to a string resource, defaulting to the unknown-error text. Code 1 is the
     * only case that returns an empty string without a lookup. Codes 14, 24 and 32 share the
     * login-expired text, while 0, 2, 19, 61 and unlisted codes share the unknown one.
     */
    public static String errorMessage(int errcode) {
        int resId = R.string.exception_unkown_err;
        switch (errcode) {
            case 0:
                resId = R.string.exception_unkown_err;
                break;
            case 1:
                return "";
            case 2:
                resId = R.string.exception_unkown_err;
                break;
            case 3: // 非法的手机号
                resId = R.string.invalid_phone_number;
                break;
            case 4: // 签名验证失败
                resId = R.string.exception_signature_err;
                break;
            case 5:
                resId = R.string.exception_license_expired;
                break;
            case 7:
                resId = R.string.exception_not_found;
                break;
            case 14:
            case 32:
                resId = R.string.exception_login_expired;
                break;
            case 15:
                resId = R.string.exception_invalid_username;
                break;
            case 16: // 用户名或密码错误
                resId = R.string.exception_invalid_uname_pwd;
                break;
            case 19:
                resId = R.string.exception_unkown_err;
                break;
            case 20: // 用户已经存在
                resId = R.string.exception_user_already_exist;
                break;
            case 21: // 昵称已存在
                resId = R.string.exception_nick_already_exist;
                break;
            case 23:
                resId = R.string.exception_inco_user_pwd;
                break;
            case 24:
                resId = R.string.exception_login_expired;
                break;
            case 25: // 手机号已经绑定
                resId = R.string.exception_mobile_already_bind;
                break;
            case 26: // 邮箱已经绑定
                resId = R.string.exception_email_already_bind;
                break;
            case 27: // 手机号未绑定
                resId = R.string.exception_mobile_not_bind;
                break;
            case 28: // email未绑定
                resId = R.string.exception_email_not_bind;
                break;
            case 30:
                resId = R.string.exception_pls_relogin;
                break;
            case 35:
                resId = R.string.exception_invalid_pwd;
                break;
            case 36:
                resId = R.string.exception_weibo_already_bind;
                break;
            case 39:
                resId = R.string.exception_weibo_auth_succeed;
                break;
            case 40:
                resId = R.string.exception_user_has_weibo;
                break;
            case 41: // 短信验证码请求太过频繁
                resId = R.string.exception_too_frequently;
                break;
            case 42:
                resId = R.string.exception_too_frequently_hour;
                break;
            case 52: // 短信验证码过期
                resId = R.string.exception_verifycode_expired;
                break;
            case 53:
                resId = R.string.exception_incorrect_username;
                break;
            case 54:
                resId = R.string.exception_incorrect_email;
                break;
            case 55:
                resId = R.string.exception_incorrect_mobile;
                break;
            case 56:
                resId = R.string.exception_incorrectpwd;
                break;
            case 57:
                resId = R.string.exception_invalid_nick;
                break;
            case 58:
                resId = R.string.exception_taobao_has_bind;
                break;
            case 59:
                resId = R.string.exception_taobao_auth_succeed;
                break;
            case 61:
                resId = R.string.exception_unkown_err;
                break;
            case 79:
                resId = R.string.exception_wo_auth_succeed;
                break;
            case 88:
                resId = R.string.exception_qq_notbind;
                break;
            case 89:
                resId = R.string.exception_qq_bind;
                break;
            case 90:
                resId = R.string.exception_qq_same;
                break;
            case 91:
                resId = R.string.exception_qq_read_fail;
                break;
            case 113:
                resId = R.string.exception_recomments;
                break;
            case 138:
                resId = R.string.exception_pls_bind;
                break;
            case 143:
                resId = R.string.exception_wx_same;
                break;
            case 146:
                // 146 reuses the unregistered description, the same code that
                // AuthCodeRequestCallback.error treats as an unregistered number.
                resId = R.string.unregister_description;
                break;
            case 266: // 网络错误及重试
                resId = R.string.network_error_and_retry;
                break;
            case 10007: // 无效的短信验证码
                resId = R.string.exception_invalid_verifycode;
                break;
            default: // 其他错误码
                resId = R.string.exception_unkown_err;
                break;
        }

        return AppResources.getInstance().getString(resId);
    }

    /**
     * Handles a JSON reply: code 1 stops AccountManager polling, and a parse error or a server
     * error posts MSG_DISMISS_PROGRESS through the view's handler.
     */
    class QrcodeLoginCallback extends SNSBaseCallback<JSONObject> {

        AutoLoginView autoLoginView;

        @Override
        public void callback(JSONObject object) {
            if (object != null) {
                new StringBuilder("QrcodeLoginCallback callback=").append(object.toString());
                try {
                    int code = object.getInt("code");
                    if (code == 1) {
                        AccountManager.getInstance().stopPolling();
                    }
                } catch (JSONException e) {
                    Logger.log("Exception", e);
                    if (autoLoginView.handler != null) {
                        autoLoginView.handler.sendEmptyMessage(AutoLoginView.MSG_DISMISS_PROGRESS);
                    }
                }
            }
        }

        @Override
        @ServerException.ExceptionType(SNSException.class)
        public void error(ServerException e) {
            super.error(e);
            new StringBuilder("QrcodeLoginCallback  error()").append(e.toString());
            if (autoLoginView.handler != null) {
                autoLoginView.handler.sendEmptyMessage(AutoLoginView.MSG_DISMISS_PROGRESS);
            }
        }
    }
    /**
     * 手机验证码登录及注册回调
     */
    private final com.autonavi.common.Callback<GVerifyCodeLogin> verifycodeLoginCallback = new com.autonavi.common.Callback<GVerifyCodeLogin>() {
                @Override
                public void callback(final GVerifyCodeLogin result) {
                    // All work runs on the UI thread. A null result does nothing, leaving the
                    // progress dialog showing.
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                dismissProgress();
                                int responseCode = result.getReqBase().getCode();
                                if (1 == responseCode) {
                                    String msg = (mode == 1) ? context
                                            .getString(R.string.login_success)
                                            : "恭喜您，注册成功";
                                    // The stored login is cleared, then replaced from the
                                    // response's user info when it is present.
                                    LoginManager.getInstance().clear();
                                    GUserInfo info = result.getpUserInfo();
                                    if(info != null) {
                                        LoginManager.getInstance().setLoginInfo(new LoginInfo(result.getpUserInfo()));
                                        UserSession.setUid(result.getpUserInfo().getUid());
                                        Logger.log("AccountUtil_ZFC",
                                                "userPhoneLogin setUid() = {?}",
                                                info.getUid());
                                    }
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastHelper.show(msg);
                                    }
                                    // The uid is read back from LoginManager rather than the
                                    // response and written to UserSession. An empty uid shows a
                                    // long failure toast and skips onLoginSuccess, even after the
                                    // success toast.
                                    String bindingMobile = LoginManager.getInstance().getBindingMobile();
                                    String uid = LoginManager.getInstance().getUid();
                                    new StringBuilder("loginFinish()  bindingMobile=").append(bindingMobile)
                                            .append(" , uid=").append(uid);
                                    UserSession.setUid(uid);
                                    if (TextUtils.isEmpty(uid)) {
                                        ToastHelper.showLong("登录失败");
                                    } else {
                                        onLoginSuccess();
                                    }
                                } else {
                                    // Other codes go through errorMessage; for example, 10007
                                    // gives the invalid-verify-code text.
                                    ToastHelper.show(errorMessage(result
                                            .getReqBase().getCode()));
                                }
                            }
                        }
                    });
                }

                @Override
                public void error(final Throwable throwable, boolean b) {
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismisses progress and shows the text for the code parsed from the
                            // throwable's message.
                            dismissProgress();
                            ToastHelper.show(errorMessage(parseErrorCode(throwable)));
                            new StringBuilder("登录失败!").append(throwable.getMessage());
                        }
                    });
                }
            };



    private class AuthCodeRequestCallback implements com.autonavi.common.Callback<GVerifycodeRequest> {
        @Override
        public void callback(final GVerifycodeRequest result) {
            // dismissProgress runs on the calling thread, before the UI-thread post.
            dismissProgress();
            if (result != null) {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            int code = result.getReqBase().getCode();
                            // Code 1 starts a fresh 60-second timer and focuses the code field, so
                            // the keypad writes into codeDigits next. Code 10009 offers
                            // registration, and any other code is shown through errorMessage.
                            if (1 == code) {
                                ToastHelper.show(context.getString(R.string.toast_get_authcode_mobile));
                                countDownTimer = new AuthCodeTimer();
                                countDownTimer.start();
                                verifyCodeEdit.requestFocus();
                            } else if (10009 == code) {
                                showUnregisterTip();
                            } else {
                                ToastHelper.show(errorMessage(code));
                            }
                            new StringBuilder("get verify mess:").append(result.getReqBase().getMessage())
                                    .append("  state").append(result.getStatus());
                        }
                    }
                });

            }
        }
        @Override
        public void error(final Throwable throwable, boolean b) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    int code = parseErrorCode(throwable);
                    // In the error path, code 146 parsed from the message is handled like 10009 in
                    // the result path and offers registration.
                    if (code == 146) {
                        throwable.printStackTrace();
                        showUnregisterTip();
                    } else {
                        ToastHelper.show(errorMessage(code));
                    }
                }
            });
        }
    }
}
