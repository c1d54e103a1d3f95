package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * The guidance information broadcast (type 10001) in bundle form, for head units that read the
 * guide data as one bundle: the intent carries the bundle's entries as extras.
 */
public class BundleBroadcast extends BaseBroadcast {
    public static final int ID = 10001;

    public Bundle bundle;

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
