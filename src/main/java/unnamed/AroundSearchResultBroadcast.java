package unnamed;

import android.content.Intent;

/**
 * Broadcast 10043: the answer to a search around a point: its state (EXTRA_STATE) and the
 * results as JSON (EXTRA_RESULT).
 */
public class AroundSearchResultBroadcast extends BaseBroadcast {
    public static final int ID = 10043;

    private int status;
    private String result;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_STATE", status);
        if (result != null) {
            intent.putExtra("EXTRA_RESULT", result);
        }
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
