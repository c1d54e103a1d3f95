package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.CC;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.widget.AutoWebViewFragment;
import com.autonavi.gbl.aos.model.GCarLtdBindResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdCheckTokenResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterResponseParam;
import com.autonavi.gbl.aos.model.GPaymentBindAlipayResponseParam;
import com.autonavi.gbl.aos.model.GPaymentStatusResponseParam;
import com.autonavi.gbl.aos.model.GPaymentUnbindAlipayResponseParam;
import com.autonavi.gbl.aos.service.BLAosPassportObserver;
import com.autonavi.gbl.aos.service.BLAosPassportService;
import com.autonavi.map.unionaccount.quicklogin.AutoQuickLoginPresenter;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnMajorView;
import com.autonavi.view.custom.CustomBtnTopweakView;

/**
 * The quick login page: the car account's phone number, name and head, the service terms, and
 * the buttons to log in with that account (major) or to leave (weak). The presenter binds the
 * widgets once the layout is inflated; logging in sends the car quick login request, whose answer
 * goes to the presenter's QuickLoginResponseCallback.
 */
public class AutoQuickLoginView implements BaseView<AutoQuickLoginPresenter>, View.OnClickListener {
    public final AutoNodeFragment fragment;
    public Context context;
    public View rootView;
    public SkinTextView poorNetworkText;
    public SkinImageView headImage;
    public SkinTextView nameText;
    public SkinTextView agreementText;
    public CustomBtnMajorView userMajorButton;
    public CustomBtnTopweakView userWeakButton;
    private AutoQuickLoginPresenter presenter;
    private ProgressDialog progress;

    public AutoQuickLoginView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(AutoQuickLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        context = fragment.getHostActivity() != null ? fragment.getHostActivity() : fragment.getHostContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.auto_quick_login, null);
        return rootView;
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void onClick(View v) {
        if (v == agreementText) {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putString("auto_webview_url", ConfigerHelper.getInstance().getKeyValue("auto_serviceitem_url"));
            CC.startFragment(AutoWebViewFragment.class, bundle);
        } else if (v == userWeakButton) {
            fragment.hideKeyboardAndRemove();
        } else if (v == userMajorButton) {
            login();
        }
    }

    /** Sends the quick login of the car account; the answer goes to the presenter. */
    private void login() {
        if (presenter == null) {
            return;
        }
        showProgress();
        final AutoQuickLoginPresenter.QuickLoginResponseCallback callback = presenter.new QuickLoginResponseCallback();
        BLAosPassportService service = BLAosPassportService.getInstance();
        service.init(new BLAosPassportObserver() {
            @Override
            public void OnCarLtdQuickLoginResponse(final GCarLtdQuickLoginResponseParam param) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(param);
                    }
                });
            }

            @Override
            public void OnCarLtdBindResponse(GCarLtdBindResponseParam param) {
            }

            @Override
            public void OnCarLtdCheckTokenResponse(GCarLtdCheckTokenResponseParam param) {
            }

            @Override
            public void OnCarLtdQuickRegisterResponse(GCarLtdQuickRegisterResponseParam param) {
            }

            @Override
            public void OnPaymentBindAlipayResponse(GPaymentBindAlipayResponseParam param) {
            }

            @Override
            public void OnPaymentStatusResponse(GPaymentStatusResponseParam param) {
            }

            @Override
            public void OnPaymentUnbindAlipayResponse(GPaymentUnbindAlipayResponseParam param) {
            }
        });
        if (service.requestCarLtdQuickLogin(new GCarLtdQuickLoginRequestParam()) == -1) {
            callback.error(new IllegalStateException("quick login request not sent"), false);
        }
    }

    public void showProgress() {
        if (progress == null && context != null) {
            progress = new ProgressDialog(context);
            progress.setCancelable(false);
        }
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
        hideProgress();
        progress = null;
        rootView = null;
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
        return 0;
    }
}
