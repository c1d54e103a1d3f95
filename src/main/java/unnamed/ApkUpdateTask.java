package unnamed;

import com.autonavi.map.appdownload.AutoAppUpdateGloabl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * An app update: the offered version (appVersion, channel autoDiv, build), where to download it,
 * its size and MD5, the texts to show (message: the version title; versionText: what is new;
 * versionTag: comma-separated tags), the local APK (apkPath), and the state of the check and of
 * the download. parser reads the update server's answer (the first entry of its "memo" list) or
 * a task written by toJson.
 */
public class ApkUpdateTask {
    public String appVersion = "";
    public String autoDiv = "";
    public String build = "";
    public String buildNumber = "";
    public String downloadUrl = "";
    public String directUrl = "";
    public long fileSize;
    public String md5 = "";
    public String message = "";
    public String versionText = "";
    public String versionTag = "";
    public String apkPath = "";
    public boolean force;
    public AutoAppUpdateGloabl.EDownLoadStatus status = AutoAppUpdateGloabl.EDownLoadStatus.DOWNLOAD_CHECK;
    public AutoAppUpdateGloabl.EDownLoadStatus downloadStatus = AutoAppUpdateGloabl.EDownLoadStatus.DOWNLOAD_CHECK;
    public int downloadProgress;

    public void parser(byte[] data) throws UnsupportedEncodingException, JSONException {
        if (data == null) {
            return;
        }
        JSONObject root = new JSONObject(new String(data, "UTF-8"));
        JSONArray memo = root.optJSONArray("memo");
        if (memo != null) {
            if (memo.length() > 0 && memo.optJSONObject(0) != null) {
                fromJson(memo.getJSONObject(0));
            }
        } else {
            fromJson(root);
        }
    }

    public void fromJson(JSONObject json) {
        appVersion = json.optString("appver", appVersion);
        autoDiv = json.optString("div", autoDiv);
        build = json.optString("build", build);
        buildNumber = build;
        downloadUrl = json.optString("para2", downloadUrl);
        directUrl = json.optString("para3", directUrl);
        versionText = json.optString("para1", versionText);
        String title = json.optString("title", "");
        if (title.length() > 0) {
            message = title;
        }
        versionTag = json.optString("span", versionTag);
        md5 = json.optString("md5", md5);
        fileSize = json.optLong("size", fileSize);
        force = json.optInt("force", force ? 1 : 0) == 1;
        apkPath = json.optString("path", apkPath);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appver", appVersion);
            json.put("div", autoDiv);
            json.put("build", buildNumber);
            json.put("para1", versionText);
            json.put("para2", downloadUrl);
            json.put("para3", directUrl);
            json.put("title", message);
            json.put("span", versionTag);
            json.put("md5", md5);
            json.put("size", fileSize);
            json.put("force", force ? 1 : 0);
            json.put("path", apkPath);
        } catch (JSONException e) {
            // put with a non-null key never fails
        }
        return json;
    }
}
