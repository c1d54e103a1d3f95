package unnamed;

import android.content.Intent;

/**
 * The answer to request 10058 (set the home or company POI): which one was set (EXTRA_TYPE, 1 home,
 * 2 company) and the result (EXTRA_RESULT, 0 saved, 1 failed).
 */
public class CommonPoiEvent extends BaseBroadcast {
    public static final int ID = 10058;
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";

    public int type;
    public int result;

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_RESULT, result);
        return intent;
    }

    @Override
    public String toString() {
        return "CommonPoiEvent{type=" + type + ", result=" + result + "}";
    }
}
