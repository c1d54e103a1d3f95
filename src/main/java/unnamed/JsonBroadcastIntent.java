package unnamed;

import android.content.Intent;

/**
 * A broadcast to the head unit whose content is one JSON document (data), sent as the extra
 * EXTRA_JSON_DATA; the car position sends the overspeed report this way.
 */
public class JsonBroadcastIntent extends BaseBroadcast {
    public static final String EXTRA_JSON_DATA = "EXTRA_JSON_DATA";

    public String data;
    private int id;

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra(EXTRA_JSON_DATA, data);
        return intent;
    }
}
