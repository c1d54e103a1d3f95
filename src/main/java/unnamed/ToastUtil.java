package unnamed;

import android.view.Gravity;
import android.widget.Toast;

import com.autonavi.common.utils.ToastHelper;

/**
 * Short-hand toasts for pages and presenters: text or a string resource, short unless the name
 * says long, centred for showCenter. Shown through {@link ToastHelper}.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(CharSequence message) {
        ToastHelper.showToast(message);
    }

    public static void show(int resId) {
        ToastHelper.showToast(resId);
    }

    public static void showToast(CharSequence message) {
        ToastHelper.showToast(message);
    }

    public static void showToast(int resId) {
        ToastHelper.showToast(resId);
    }

    public static void showToastRes(int resId) {
        ToastHelper.showToast(resId);
    }

    public static void showRes(int resId) {
        ToastHelper.showToast(resId);
    }

    public static void showResource(int resId) {
        ToastHelper.showToast(resId);
    }

    public static void showInfoToast(int resId) {
        ToastHelper.showToast(resId);
    }

    public static void showLong(CharSequence message) {
        ToastHelper.showLongToast(message);
    }

    public static void showError(CharSequence message) {
        ToastHelper.showToast(message);
    }

    public static void showErrorToast(CharSequence message) {
        ToastHelper.showToast(message);
    }

    public static void showWarning(CharSequence message) {
        ToastHelper.showToast(message);
    }

    public static void showTip(CharSequence message) {
        ToastHelper.showToast(message);
    }

    public static void showText(CharSequence message) {
        ToastHelper.showToast(message);
    }

    public static void showMessage(CharSequence message) {
        ToastHelper.showToast(message);
    }

    public static void showCenter(CharSequence message) {
        ToastHelper.show(message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }
}
