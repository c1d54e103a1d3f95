/*
 * Holds one app update record and moves it between JSON and public fields. parser lets the
 * inherited parseHeader turn the raw response into a JSONObject, then copies the first element of
 * its "memo" array into the fields through fromJson. toJson writes the same keys back, so feeding
 * a toJson result to fromJson restores every field except msgid. getErrorDesc maps response codes
 * to localized messages.
 */
package com.autonavi.minimap.appdownload;

import com.autonavi.common.CC;
import com.autonavi.minimap.R;
import com.autonavi.server.aos.response.AbstractAOSResponser;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;

public class AppUpdateInfo extends AbstractAOSResponser {
    private static final String TAG = "AppUpdateInfo";
    public String mAppver = "";
    public String mBeta = "";
    public String mBuild = "";
    public String mDataVer = "";
    public String mDays = "";
    public String mDesc = "";
    public boolean mDownload;
    public String mDirectUrl = "";
    public boolean mForce;
    public String mIcon = "";
    public String mIndirectUrl = "";
    public String mLatestVersion = "";
    public String mMD5 = "";
    public String mName = "";
    public String mPackage = "";
    public String mScehme = "";
    public long mSize;
    public String mSpan = "";
    public String mTitle = "";
    public String mUrl = "";
    public String msgid;
    /**
     * False until fromJson runs; fromJson sets it to true whatever the memo contains.
     */
    public boolean isNewVer;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("para1", this.mDesc);
            json.put("para2", this.mIndirectUrl);
            json.put("title", this.mTitle);
            json.put("para3", this.mDirectUrl);
            json.put("div", this.mLatestVersion);
            json.put("appver", this.mAppver);
            json.put("build", this.mBuild);
            json.put("beta", this.mBeta);
            json.put("span", this.mSpan);
            // force is written as 1 or 0 because fromJson reads it with optInt and compares it to
            // 1.
            json.put("force", this.mForce ? 1 : 0);
            json.put("icon", this.mIcon);
            json.put("name", this.mName);
            json.put("url", this.mUrl);
            json.put("download", this.mDownload);
            json.put("package", this.mPackage);
            json.put("days", this.mDays);
            json.put("md5", this.mMD5);
            json.put("dataver", this.mDataVer);
            json.put("size", this.mSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parser(byte[] data) throws UnsupportedEncodingException, JSONException {
        JSONObject parseHeader = parseHeader(data);
        if (parseHeader != null) {
            JSONArray optJSONArray = parseHeader.optJSONArray("memo");
            // A null header or a missing or empty memo array leaves every field at its previous
            // value and isNewVer unchanged.
            if (optJSONArray != null && optJSONArray.length() > 0) {
                JSONObject memo = optJSONArray.getJSONObject(0);
                if (memo != null) {
                    fromJson(memo);
                }
            }
        }
    }

    public void fromJson(JSONObject json) {
        this.isNewVer = true;
        StringBuilder sb = new StringBuilder();
        sb.append("[AppUpdateInfo] fromJson :\n");
        sb.append(" memo = " + json.toString());
        Logger2.log(sb.toString(), new Object[0]);
        // optString gives an empty string for a missing key, so absent text fields become empty
        // rather than null; a missing force, download or size becomes false, false and 0.
        this.mDesc = json.optString("para1");
        this.mTitle = json.optString("title");
        this.mIndirectUrl = json.optString("para2");
        this.mDirectUrl = json.optString("para3");
        this.mLatestVersion = json.optString("div");
        this.mAppver = json.optString("appver");
        this.mBuild = json.optString("build");
        this.mBeta = json.optString("beta");
        this.mSpan = json.optString("span");
        this.mForce = json.optInt("force") == 1;
        this.mIcon = json.optString("icon");
        this.mName = json.optString("name");
        this.mUrl = json.optString("url");
        this.mDownload = json.optBoolean("download");
        this.mPackage = json.optString("package");
        this.mDays = json.optString("days");
        this.mMD5 = json.optString("md5");
        this.mDataVer = json.optString("dataver");
        this.mSize = json.optLong("size");
    }

    @Override
    public String getErrorDesc(int code) {
        String desc = "";
        // Code 2 and any code not listed give an empty string.
        switch (code) {
            case 0:
                return CC.getApplication().getString(R.string.app_download_fail_unknown);
            case 1:
                return CC.getApplication().getString(R.string.app_download_success);
            case 3:
                return CC.getApplication().getString(R.string.app_download_fail_param_error);
            case 4:
                return CC.getApplication().getString(R.string.app_download_fail_sign_error);
            case 5:
                return CC.getApplication().getString(R.string.app_download_fail_verify_error);
            default:
                return desc;

        }
    }
}
