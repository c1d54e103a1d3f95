package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.wechat.IWechatBindView;
import com.autonavi.amapauto.wechat.PollWechatQrParams;
import com.autonavi.amapauto.wechat.UnbindWechatParams;
import com.autonavi.amapauto.wechat.WechatBindViewModel;
import com.autonavi.amapauto.wechat.WechatRequestManager;
import com.autonavi.common.model.Callback;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the WeChat binding page. It first asks which WeChat is linked to the account; when
 * none is, it shows a QR code to scan with WeChat and polls the server until the code is confirmed
 * or runs out. A linked WeChat can be unlinked with the page's button.
 */
public class WechatBindPresenter extends BasePresenter<IWechatBindView>
        implements IWechatBindPresenter, WechatRequestManager.WechatRequestListener {
    private static final String TAG = "WechatBindPresenter";
    /** A QR code is valid for this many seconds. */
    static final int QR_VALID_SECONDS = 120;
    /** Time between two polls of the QR code's state. */
    static final long POLL_INTERVAL_MS = 3000;

    public final WechatBindViewModel model = new WechatBindViewModel(null, null);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String qrcodeId;
    private int secondsLeft;
    private Callback.RequestHandle request;
    private com.autonavi.common.Callback.Cancelable pollRequest;
    private com.autonavi.common.Callback.Cancelable unbindRequest;

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                stopPolling();
                if (view != null) {
                    view.showMessage(string(R.string.wechat_bind_qr_expired));
                    view.setButtonEnabled(true);
                }
                return;
            }
            if (view != null) {
                view.showCountdown(secondsLeft);
            }
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (qrcodeId == null || secondsLeft <= 0) {
                return;
            }
            PollWechatQrParams params = new PollWechatQrParams();
            params.qrcode_id = qrcodeId;
            pollRequest = AppContextHolder2.request(new WechatRequestManager.PollQrStatusCallback(WechatBindPresenter.this), params);
        }
    };

    public WechatBindPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate() {
        if (view != null) {
            view.showLoading();
        }
        request = WechatRequestManager.queryWechatStatus(this);
    }

    @Override
    public void onDestroy() {
        stopPolling();
        if (unbindRequest != null) {
            unbindRequest.cancel();
            unbindRequest = null;
        }
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void requestQrCode() {
        stopPolling();
        if (view != null) {
            view.setButtonEnabled(false);
            view.showLoading();
        }
        request = WechatRequestManager.getWechatQrCode(this);
    }

    @Override
    public void onButtonClick() {
        if (model.bound) {
            if (view != null) {
                view.showLoading();
            }
            unbindRequest = AppContextHolder2.request(new WechatRequestManager.UnbindWechatCallback(this), new UnbindWechatParams());
        } else {
            requestQrCode();
        }
    }

    @Override
    public void close() {
        fragment.finishFragment();
    }

    @Override
    public void onStatusResult(final String avatar, final String nickname, final int errorCode) {
        Logger2.debug(TAG, "status code={?} nickname={?}", errorCode, nickname);
        onUi(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.hideLoading();
                }
                if (errorCode == 1 && !TextUtils.isEmpty(nickname)) {
                    model.bound = true;
                    model.nickname = nickname;
                    model.avatarUrl = avatar;
                    if (view != null) {
                        view.showMessage(fragment.getHostContext().getString(R.string.wechat_bind_bound, nickname));
                        view.setButtonEnabled(true);
                    }
                } else {
                    model.bound = false;
                    requestQrCode();
                }
            }
        });
    }

    @Override
    public void onStatusError() {
        onFailed(-1);
    }

    @Override
    public void onQrResult(final String imgStr, final String id, final int errorCode) {
        onUi(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                Bitmap bitmap = null;
                if (errorCode == 1 && !TextUtils.isEmpty(imgStr)) {
                    try {
                        byte[] bytes = Base64.decode(imgStr, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (IllegalArgumentException e) {
                        Logger2.error(TAG, "bad QR image", e);
                    }
                }
                if (bitmap == null) {
                    view.showErrorCode(errorCode);
                    view.setButtonEnabled(true);
                    return;
                }
                view.showQrCode(bitmap);
                view.showMessage(string(R.string.wechat_bind_scan));
                qrcodeId = id;
                secondsLeft = QR_VALID_SECONDS;
                view.showCountdown(secondsLeft);
                handler.postDelayed(countdownTask, 1000);
                handler.postDelayed(pollTask, POLL_INTERVAL_MS);
            }
        });
    }

    @Override
    public void onQrError() {
        onFailed(-1);
    }

    @Override
    public void onPollResult(final int errorCode) {
        onUi(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 1) {
                    // Confirmed on the phone: show who is linked now.
                    stopPolling();
                    request = WechatRequestManager.queryWechatStatus(WechatBindPresenter.this);
                } else if (secondsLeft > 0) {
                    handler.postDelayed(pollTask, POLL_INTERVAL_MS);
                }
            }
        });
    }

    @Override
    public void onPollError() {
        onPollResult(-1);
    }

    @Override
    public void onUnbindResult(final int errorCode) {
        onUi(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.hideLoading();
                }
                if (errorCode == 1) {
                    model.bound = false;
                    model.nickname = null;
                    model.avatarUrl = null;
                    if (view != null) {
                        view.showToast(string(R.string.wechat_bind_unbound));
                    }
                    requestQrCode();
                } else if (view != null) {
                    view.showErrorCode(errorCode);
                }
            }
        });
    }

    @Override
    public void onUnbindError() {
        onFailed(-1);
    }

    private void onFailed(final int errorCode) {
        onUi(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorCode(errorCode);
                    view.setButtonEnabled(true);
                }
            }
        });
    }

    private void stopPolling() {
        handler.removeCallbacks(countdownTask);
        handler.removeCallbacks(pollTask);
        if (pollRequest != null) {
            pollRequest.cancel();
            pollRequest = null;
        }
        qrcodeId = null;
        secondsLeft = 0;
    }

    private String string(int resId) {
        return fragment.getHostContext().getString(resId);
    }

    private void onUi(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }
}
