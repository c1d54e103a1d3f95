package unnamed;

import android.text.TextUtils;

/**
 * Tips about offline routing (shown once an offline route arrives).
 */
public final class OfflineTip {

    private OfflineTip() {
    }

    public static void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showLong(message);
        }
    }
}
