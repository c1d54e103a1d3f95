package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Upload of the user's favourites sync data: one batch (with whether it is the last one, done
 * "1"), the device (diu, div), the user's token, the data, its item count and the time stamp of
 * the sync. The params are posted to {@link #getURL()}, signed over batch, time and token.
 */
public class SaveSyncUploadRequest {
    private static final String HOST_KEY = "aos_sns_url";
    private static final String PATH = "ws/sync/favorites/upload/";
    static final String[] SIGN_KEYS = {"batch_id", "ts", "token"};

    final Context context;
    public final String batchId;
    public final String done;
    public final String diu;
    public final String div;
    public final String token;
    public String data;
    public int count;
    public String ts;

    public SaveSyncUploadRequest(Context context, String batchId, String done, String diu, String div, String token) {
        this.context = context;
        this.batchId = batchId;
        this.done = done;
        this.diu = diu;
        this.div = div;
        this.token = token;
    }

    /** The post params, with their signature. */
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("batch_id", batchId);
        params.put("done", done);
        params.put("diu", diu);
        params.put("div", div);
        params.put("token", token);
        params.put("data", data);
        params.put("count", Integer.valueOf(count));
        params.put("ts", ts);
        params.put("sign", SignUtil.sign(UrlUtil.applyParams(SIGN_KEYS, params)));
        return params;
    }

    public String getURL() {
        return UrlUtil.buildUrl(HOST_KEY, PATH);
    }
}
