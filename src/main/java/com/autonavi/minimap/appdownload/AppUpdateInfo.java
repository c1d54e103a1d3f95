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
    public boolean isNewVer;

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("para1", this.mDesc);
            jSONObject.put("para2", this.mIndirectUrl);
            jSONObject.put("title", this.mTitle);
            jSONObject.put("para3", this.mDirectUrl);
            jSONObject.put("div", this.mLatestVersion);
            jSONObject.put("appver", this.mAppver);
            jSONObject.put("build", this.mBuild);
            jSONObject.put("beta", this.mBeta);
            jSONObject.put("span", this.mSpan);
            jSONObject.put("force", this.mForce ? 1 : 0);
            jSONObject.put("icon", this.mIcon);
            jSONObject.put("name", this.mName);
            jSONObject.put("url", this.mUrl);
            jSONObject.put("download", this.mDownload);
            jSONObject.put("package", this.mPackage);
            jSONObject.put("days", this.mDays);
            jSONObject.put("md5", this.mMD5);
            jSONObject.put("dataver", this.mDataVer);
            jSONObject.put("size", this.mSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    @Override
    public void parser(byte[] bArr) throws UnsupportedEncodingException, JSONException {
        JSONObject parseHeader = parseHeader(bArr);
        if (parseHeader != null) {
            JSONArray optJSONArray = parseHeader.optJSONArray("memo");
            if (optJSONArray != null && optJSONArray.length() > 0) {
                JSONObject jSONObject = optJSONArray.getJSONObject(0);
                if (jSONObject != null) {
                    fromJson(jSONObject);
                }
            }
        }
    }

    public void fromJson(JSONObject jSONObject) {
        this.isNewVer = true;
        StringBuilder sb = new StringBuilder();
        sb.append("[AppUpdateInfo] fromJson :\n");
        sb.append(" memo = " + jSONObject.toString());
        Logger2.log(sb.toString(), new Object[0]);
        this.mDesc = jSONObject.optString("para1");
        this.mTitle = jSONObject.optString("title");
        this.mIndirectUrl = jSONObject.optString("para2");
        this.mDirectUrl = jSONObject.optString("para3");
        this.mLatestVersion = jSONObject.optString("div");
        this.mAppver = jSONObject.optString("appver");
        this.mBuild = jSONObject.optString("build");
        this.mBeta = jSONObject.optString("beta");
        this.mSpan = jSONObject.optString("span");
        this.mForce = jSONObject.optInt("force") == 1;
        this.mIcon = jSONObject.optString("icon");
        this.mName = jSONObject.optString("name");
        this.mUrl = jSONObject.optString("url");
        this.mDownload = jSONObject.optBoolean("download");
        this.mPackage = jSONObject.optString("package");
        this.mDays = jSONObject.optString("days");
        this.mMD5 = jSONObject.optString("md5");
        this.mDataVer = jSONObject.optString("dataver");
        this.mSize = jSONObject.optLong("size");
    }

    @Override
    public String getErrorDesc(int i) {
        String str = "";
        switch (i) {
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
                return str;

        }
    }
}
