package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.wechat.IWechatBindView;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The WeChat binding page: the QR code to scan with WeChat and the seconds it stays valid, a line
 * of text for the linked WeChat or the state of the request, and one button (new code or unlink).
 */
public class WechatBindView implements IWechatBindView, View.OnClickListener {
    private final AutoNodeFragment fragment;
    private IWechatBindPresenter presenter;
    private View rootView;
    private View backView;
    private ImageView qrImage;
    private TextView messageText;
    private TextView countdownText;
    private TextView button;
    private ProgressBar loading;

    public WechatBindView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(IWechatBindPresenter presenter) {
        this.presenter = presenter;
    }

    private Context context() {
        Context context = fragment.getHostActivity();
        return context != null ? context : fragment.getHostContext();
    }

    @Override
    public View inflateView() {
        rootView = LayoutInflater.from(context()).inflate(R.layout.fragment_wechat_bind, null);
        backView = rootView.findViewById(R.id.wechat_bind_back);
        qrImage = (ImageView) rootView.findViewById(R.id.wechat_bind_qr);
        messageText = (TextView) rootView.findViewById(R.id.wechat_bind_message);
        countdownText = (TextView) rootView.findViewById(R.id.wechat_bind_countdown);
        button = (TextView) rootView.findViewById(R.id.wechat_bind_button);
        loading = (ProgressBar) rootView.findViewById(R.id.wechat_bind_loading);
        backView.setOnClickListener(this);
        button.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (presenter == null) {
            return;
        }
        if (v == backView) {
            presenter.close();
        } else if (v == button) {
            presenter.onButtonClick();
        }
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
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
        return Integer.MAX_VALUE;
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
            boolean bound = presenter instanceof WechatBindPresenter && ((WechatBindPresenter) presenter).model.bound;
            button.setText(bound ? R.string.wechat_bind_unbind : R.string.wechat_bind_refresh);
        }
        if (qrImage != null && presenter instanceof WechatBindPresenter && ((WechatBindPresenter) presenter).model.bound) {
            qrImage.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCountdown(int seconds) {
        if (countdownText != null) {
            countdownText.setVisibility(View.VISIBLE);
            countdownText.setText(context().getString(R.string.wechat_bind_countdown, seconds));
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        showMessage(context().getString(R.string.wechat_bind_failed, errorCode));
    }

    @Override
    public void showMessage(String message) {
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        if (qrImage != null) {
            qrImage.setVisibility(View.VISIBLE);
            qrImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showQrCodeUrl(String url) {
        showQrCode(QrCodeGenerator.createQrCode(url));
    }

    @Override
    public void showToast(String text) {
        ToastUtil.show(text);
    }
}
