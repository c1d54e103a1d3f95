package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.CC;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.login.presenter.LoginPresenter;
import com.autonavi.map.login.presenter.MobileLoginCallback;
import com.autonavi.service.api.Account;

/**
 * The login page: the QR code to scan with the phone app (type 0), or the phone number and SMS
 * code to log in (type 1) or register (type 2), and the links to the service terms and the privacy
 * terms. The presenter drives the QR code's state (1 expired, 2 loading, 3 shown, 4 failed).
 */
public class LoginView implements BaseView<LoginPresenter>, View.OnClickListener {

    /** Which page of the login shows: 0 QR code, 1 SMS login, 2 SMS register. */
    public static class LoginModel {
        public int type;
    }

    /** Where the page's result goes. */
    public interface ResultCallback {
        void setResult(NodeFragment.ResultType type);
    }

    public final AutoNodeFragment fragment;
    public final LoginModel loginModel = new LoginModel();
    public final ResultCallback resultCallback;
    public View contentView;
    public ImageView qrcodeImage;
    public EditText phoneInput;
    public EditText codeInput;
    public final TextWatcher phoneWatcher = new InputWatcher();
    public final TextWatcher codeWatcher = new InputWatcher();
    /** Keeps the SMS page above the soft keyboard. */
    public final SoftInputManager.SoftInputListener softInputListener = new SoftInputManager.SoftInputListener() {
        @Override
        public void onSoftInputChanged(boolean shown, int height) {
            if (contentView != null) {
                contentView.setPadding(0, 0, 0, shown ? height : 0);
            }
        }
    };
    private LoginPresenter presenter;
    private View qrPage;
    private View smsPage;
    private TextView qrStateText;
    private TextView smsTitle;
    private TextView getCodeButton;
    private TextView loginButton;
    private View closeButton;
    private View toSmsButton;
    private View toQrButton;
    private View serviceItemLink;
    private View privacyLink;
    private ProgressDialog progressDialog;
    private CountDownTimer countdown;

    public LoginView(final AutoNodeFragment fragment) {
        this.fragment = fragment;
        this.resultCallback = new ResultCallback() {
            @Override
            public void setResult(NodeFragment.ResultType type) {
                fragment.setResultType(type);
            }
        };
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    private Context context() {
        Context context = fragment.getHostActivity();
        return context != null ? context : fragment.getHostContext();
    }

    @Override
    public View inflateView() {
        contentView = LayoutInflater.from(context()).inflate(R.layout.fragment_user_login, null);
        qrPage = contentView.findViewById(R.id.login_qr_page);
        smsPage = contentView.findViewById(R.id.login_sms_page);
        qrcodeImage = (ImageView) contentView.findViewById(R.id.login_qrcode);
        qrStateText = (TextView) contentView.findViewById(R.id.login_qr_state);
        smsTitle = (TextView) contentView.findViewById(R.id.login_sms_title);
        phoneInput = (EditText) contentView.findViewById(R.id.login_phone_input);
        codeInput = (EditText) contentView.findViewById(R.id.login_code_input);
        getCodeButton = (TextView) contentView.findViewById(R.id.login_get_code);
        loginButton = (TextView) contentView.findViewById(R.id.login_submit);
        closeButton = contentView.findViewById(R.id.login_close);
        toSmsButton = contentView.findViewById(R.id.login_to_sms);
        toQrButton = contentView.findViewById(R.id.login_to_qr);
        serviceItemLink = contentView.findViewById(R.id.login_service_item);
        privacyLink = contentView.findViewById(R.id.login_privacy);
        for (View v : new View[]{qrcodeImage, qrStateText, getCodeButton, loginButton, closeButton, toSmsButton, toQrButton,
                serviceItemLink, privacyLink}) {
            v.setOnClickListener(this);
        }
        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput.addTextChangedListener(codeWatcher);
        SoftInputManager.getInstance().register(softInputListener);
        switchPage(0);
        return contentView;
    }

    @Override
    public View restoreView() {
        return contentView != null ? contentView : inflateView();
    }

    @Override
    public void onClick(View v) {
        if (presenter == null) {
            return;
        }
        if (v == qrcodeImage || v == qrStateText) {
            presenter.requestQrcodeLogin();
        } else if (v == toSmsButton) {
            presenter.setState(1);
        } else if (v == toQrButton) {
            presenter.resetLogin();
        } else if (v == getCodeButton) {
            presenter.getVerifyCode(false);
        } else if (v == loginButton) {
            login();
        } else if (v == closeButton) {
            presenter.onBackPressed();
        } else if (v == serviceItemLink) {
            presenter.openServiceItem();
        } else if (v == privacyLink) {
            presenter.openPrivacyTerms();
        }
    }

    /** Logs in (or registers) with the number and the code typed. */
    private void login() {
        String phone = getPhoneNumber();
        String code = codeInput.getText().toString().trim();
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtil.show(context().getString(R.string.invalid_phone_number));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(context().getString(R.string.login_code_empty));
            return;
        }
        showProgressDialog(context().getString(R.string.login_waiting));
        AccountLogoutHelper.FeedbackReportRequest.getInstance().mobileLogin(phone, code,
                new MobileLoginCallback(presenter, loginModel.type == 2 ? 2 : 1));
    }

    /** Shows the page of the type: 0 QR code, 1 SMS login, 2 SMS register. */
    public void switchPage(int type) {
        loginModel.type = type;
        if (qrPage == null) {
            return;
        }
        qrPage.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        smsPage.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        smsTitle.setText(type == 2 ? R.string.login_register_title : R.string.login_sms_title);
        updateLoginButton();
    }

    /** The QR code's state: 1 expired, 2 loading, 3 shown, 4 failed (both others: tap to refresh). */
    public void setQrcodeState(int state) {
        if (qrStateText == null) {
            return;
        }
        switch (state) {
            case 1:
                qrStateText.setText(R.string.login_qrcode_expired);
                qrStateText.setVisibility(View.VISIBLE);
                break;
            case 2:
                qrStateText.setText(R.string.login_qrcode_loading);
                qrStateText.setVisibility(View.VISIBLE);
                break;
            case 3:
                qrStateText.setVisibility(View.GONE);
                break;
            default:
                qrStateText.setText(R.string.login_qrcode_failed);
                qrStateText.setVisibility(View.VISIBLE);
                break;
        }
    }

    public String getPhoneNumber() {
        return phoneInput != null ? phoneInput.getText().toString().trim() : "";
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The code was sent: the get-code button waits for the time before it can send again. */
    public void startCountdown(long millis) {
        if (countdown != null) {
            countdown.cancel();
        }
        getCodeButton.setEnabled(false);
        countdown = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                getCodeButton.setText(context().getString(R.string.login_code_countdown, (int) (left / 1000)));
            }

            @Override
            public void onFinish() {
                getCodeButton.setEnabled(true);
                getCodeButton.setText(R.string.login_get_code);
            }
        };
        countdown.start();
    }

    /** The number has no account yet: offers to send the code to register one. */
    public void showVerifyCodeDialog() {
        new AlertDialog.Builder(context())
                .setMessage(R.string.login_register_ask)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.login_register_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switchPage(2);
                        presenter.getVerifyCode(true);
                    }
                })
                .show();
    }

    /** Closes the page; it answers OK when the user is logged in now. */
    public void finishPage() {
        Account account = CC.getAccount();
        if (account != null && account.isLogin()) {
            resultCallback.setResult(NodeFragment.ResultType.OK);
        }
        closePage(false);
    }

    public void closePage(boolean animate) {
        dismissProgressDialog();
        fragment.finishFragment();
    }

    private void updateLoginButton() {
        if (loginButton != null) {
            loginButton.setEnabled(getPhoneNumber().length() > 0 && codeInput.getText().toString().trim().length() > 0);
        }
    }

    /** Enables the login button once both a number and a code are typed. */
    private final class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt("login_type", loginModel.type);
    }

    @Override
    public void release() {
        if (countdown != null) {
            countdown.cancel();
        }
        dismissProgressDialog();
        SoftInputManager.getInstance().unregister(softInputListener);
    }

    @Override
    public void trackTouch(MotionEvent event) {
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
