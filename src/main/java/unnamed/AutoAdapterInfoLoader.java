package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.regex.Pattern;

/**
 * Reads a head unit's adapter info file (UTF-8 JSON: "version", "channelFlag",
 * "dysmorphismInfo" {"dysmorphismLeft", "dysmorphismRight"}, "resolutionInfo" [{"width",
 * "height"}]) and hands it out only when it is valid: a version, a channel flag "C0" plus ten
 * digits, and at least one resolution with positive width and height.
 */
public class AutoAdapterInfoLoader {
    private static final String TAG = "AutoAdapterInfoLoader";
    private static final Pattern CHANNEL_FLAG_RULE = Pattern.compile("C0\\d{10}");

    private final String path;

    public AutoAdapterInfoLoader(String path) {
        this.path = path;
    }

    /** Null when the file is missing, unreadable or invalid. */
    public AutoAdapterInfo load() {
        JSONObject json = readJson();
        if (json == null) {
            return null;
        }
        try {
            AutoAdapterInfo info = new AutoAdapterInfo();
            info.setVersion(json.optString("version"));
            info.setChannelFlag(json.optString("channelFlag"));
            JSONObject dysmorphism = json.getJSONObject("dysmorphismInfo");
            info.setDysmorphismInfo(new DysmorphismInfo(0, 0, dysmorphism.optInt("dysmorphismRight"), dysmorphism.optInt("dysmorphismLeft")));
            JSONArray resolutions = json.getJSONArray("resolutionInfo");
            if (TextUtils.isEmpty(info.getVersion()) || !isChannelFlagValid(info.getChannelFlag()) || !isResolutionValid(resolutions)) {
                return null;
            }
            Logger2.log(TAG, "load:{?}", info);
            return info;
        } catch (Exception e) {
            Logger2.log(TAG, "load {?}:{?}", path, e.toString());
            return null;
        }
    }

    public String getPath() {
        return path;
    }

    private static boolean isChannelFlagValid(String flag) {
        return !TextUtils.isEmpty(flag) && CHANNEL_FLAG_RULE.matcher(flag).matches();
    }

    private static boolean isResolutionValid(JSONArray resolutions) throws Exception {
        if (resolutions == null || resolutions.length() == 0) {
            return false;
        }
        for (int i = 0; i < resolutions.length(); i++) {
            JSONObject resolution = resolutions.getJSONObject(i);
            if (resolution.optInt("width") <= 0 || resolution.optInt("height") <= 0) {
                return false;
            }
        }
        return true;
    }

    private JSONObject readJson() {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            return new JSONObject(new String(bytes, 0, Math.max(read, 0), "UTF-8"));
        } catch (Exception e) {
            Logger2.log(TAG, "read {?}:{?}", path, e.toString());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // closing failed
                }
            }
        }
    }
}
