/*
 * Declares the screen operations a presenter calls on the binding page: loading, button state,
 * countdown, errors, messages, toasts and a QR code shown as a bitmap or as a URL, plus an enum of
 * numeric code types.
 */
package com.autonavi.amapauto.wechat;

import android.graphics.Bitmap;

import unnamed.BaseView;
import unnamed.IWechatBindPresenter;

public interface IWechatBindView extends BaseView<IWechatBindPresenter> {

    interface UserConstant {
        /**
         * Each constant carries a fixed integer that getCodeType returns; the values run 1 to 5
         * and then skip to 9.
         */
        enum CodeType {
        REGISTER(1),
        RESET_PASSWORD(2),
        BIND_MOBILE(3),
        BIND_EMAIL(4),
        CAR_VERIFY(5),
        MOBILE_LOGIN(9);

        private int codeType;

        CodeType(int code) {
            this.codeType = code;
        }

        public final int getCodeType() {
            return this.codeType;
        }
    }

    }

    void hideLoading();

    void setButtonEnabled(boolean enabled);

    void showCountdown(int seconds);

    void showErrorCode(int errorCode);

    void showLoading();

    void showMessage(String message);

    void showQrCode(Bitmap bitmap);

    void showQrCodeUrl(String url);

    void showToast(String text);
}
