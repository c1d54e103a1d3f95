package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Body of the Bluetooth handshake: a device's model info as UTF-8 JSON
 * ({"name", "summary", "icon", "url", "tag"}).
 */
public final class ModelInfoSerializer {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ModelInfoSerializer() {
    }

    /**
     * This unit's model info. A null name stands for the device model; a null summary or url is
     * left out.
     */
    public static byte[] serialize(String name, String summary, String url) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name != null ? name : Build.MODEL);
            json.put("tag", Build.MANUFACTURER);
            if (summary != null) {
                json.put("summary", summary);
            }
            if (url != null) {
                json.put("url", url);
            }
        } catch (JSONException e) {
            Logger2.log("ModelInfoSerializer", "serialize:{?}", e.toString());
        }
        return json.toString().getBytes(UTF8);
    }

    /** Reads the whole stream; fields missing from the JSON stay null. */
    public static ModelInfoHolder deserialize(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        ModelInfoHolder holder = new ModelInfoHolder();
        try {
            JSONObject json = new JSONObject(new String(out.toByteArray(), UTF8));
            holder.name = json.optString("name", null);
            holder.summaryText = json.optString("summary", null);
            holder.iconText = json.optString("icon", null);
            holder.urlText = json.optString("url", null);
            holder.tagText = json.optString("tag", null);
            holder.enabled = true;
        } catch (JSONException e) {
            throw new IOException("bad model info", e);
        }
        return holder;
    }
}
