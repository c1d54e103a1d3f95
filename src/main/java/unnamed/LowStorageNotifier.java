package unnamed;

import com.autonavi.amapauto.R;

/** Tells the user that the storage is too full to download offline data. */
public final class LowStorageNotifier {
    private LowStorageNotifier() {
    }

    public static void show() {
        ToastUtil.show(R.string.offline_str_storage_no_enough);
    }
}
