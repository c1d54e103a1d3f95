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
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterResponseParam;
import com.autonavi.gbl.aos.model.GPaymentBindAlipayResponseParam;
import com.autonavi.gbl.aos.model.GPaymentStatusResponseParam;
import com.autonavi.gbl.aos.model.GPaymentUnbindAlipayResponseParam;
import com.autonavi.gbl.aos.service.BLAosPassportObserver;
import com.autonavi.gbl.aos.service.BLAosPassportService;
import com.autonavi.map.unionaccount.quickregister.AutoQuickRegisterPresenter;
import com.autonavi.map.unionaccount.quickregister.QuickRegisterResponseCallback;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnMajorView;
import com.autonavi.view.custom.CustomBtnTopweakView;

/**
 * The quick register page: the car account's phone number, the three agreements (service terms,
 * privacy terms, user agreement), and the buttons to register that number (confirm) or to leave
 * (weak). The presenter binds the widgets once the layout is inflated; registering sends the car
 * quick register request, whose answer goes to QuickRegisterResponseCallback.
 */
public class AutoQuickRegisterView implements BaseView<AutoQuickRegisterPresenter>, View.OnClickListener {
    public final AutoNodeFragment fragment;
    public Context context;
    public View rootView;
    public SkinTextView phoneText;
    public SkinTextView agreementText1;
    public SkinTextView agreementText2;
    public SkinTextView agreementText3;
    public CustomBtnMajorView confirmRegisterButton;
    public CustomBtnTopweakView userWeakButton;
    private AutoQuickRegisterPresenter presenter;
    private ProgressDialog progress;

    public AutoQuickRegisterView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(AutoQuickRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        context = fragment.getHostActivity() != null ? fragment.getHostActivity() : fragment.getHostContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.auto_quick_register, null);
        return rootView;
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void onClick(View v) {
        if (v == agreementText1) {
            openWebPage("auto_serviceitem_url");
        } else if (v == agreementText2) {
            openWebPage("auto_privacy_term_url");
        } else if (v == agreementText3) {
            openWebPage("auto_user_agreement_url");
        } else if (v == userWeakButton) {
            fragment.hideKeyboardAndRemove();
        } else if (v == confirmRegisterButton) {
            register();
        }
    }

    private void openWebPage(String urlKey) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString("auto_webview_url", ConfigerHelper.getInstance().getKeyValue(urlKey));
        CC.startFragment(AutoWebViewFragment.class, bundle);
    }

    /** Sends the quick register of the car account's number; the answer goes to the presenter. */
    private void register() {
        if (presenter == null) {
            return;
        }
        showProgress();
        final QuickRegisterResponseCallback callback = new QuickRegisterResponseCallback(presenter);
        BLAosPassportService service = BLAosPassportService.getInstance();
        service.init(new BLAosPassportObserver() {
            @Override
            public void OnCarLtdQuickLoginResponse(GCarLtdQuickLoginResponseParam param) {
            }

            @Override
            public void OnCarLtdBindResponse(GCarLtdBindResponseParam param) {
            }

            @Override
            public void OnCarLtdCheckTokenResponse(GCarLtdCheckTokenResponseParam param) {
            }

            @Override
            public void OnCarLtdQuickRegisterResponse(final GCarLtdQuickRegisterResponseParam param) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(param);
                    }
                });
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
        if (service.requestCarLtdQuickRegister(new GCarLtdQuickRegisterRequestParam()) == -1) {
            callback.error(new IllegalStateException("quick register request not sent"), false);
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
