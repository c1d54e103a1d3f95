/*
 * Loads a device adapter description from a JSON file and turns it into an AutoAdapterInfo,
 * returning it only when it passes validation. getAdapterInfoJson reads and parses the file.
 * parseAdapterInfo then copies the version, the channel flag, the dysmorphism left and right
 * values and the resolution list into the model. The private checks decide whether the result is
 * usable. A missing file, a read or parse failure, or a failed check yields null rather than an
 * exception.
 */
package com.autonavi.amapauto.business.devices.adapterinfo;

import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.adapterinfo.model.AutoAdapterInfo;
import com.autonavi.amapauto.business.devices.adapterinfo.model.DysmorphismInfo;
import com.autonavi.amapauto.business.devices.adapterinfo.model.ResolutionInfo;
import com.autonavi.core.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoAdapterInfoDealer {
    /**
     * Must match the whole flag: a C, a 0, then exactly ten digits, as in C01234567890.
     */
    private static final String CHANNEL_FLAG_RULE = "C0\\d{10}";
    private String adapterInfoFilePath;
    private String tag = "AutoAdapterInfoDealer";

    public AutoAdapterInfoDealer(String filePath) {
        this.adapterInfoFilePath = filePath;
    }

    public AutoAdapterInfo parseAdapterInfo() {
        JSONObject adapterInfoJson = getAdapterInfoJson();
        if (adapterInfoJson != null) {
            try {
                AutoAdapterInfo autoAdapterInfo = new AutoAdapterInfo();
                autoAdapterInfo.setVersion(adapterInfoJson.optString("version"));
                autoAdapterInfo.setChannelFlag(adapterInfoJson.optString("channelFlag"));
                // optJSONObject and optJSONArray return null when the key is absent; the next use
                // then throws, and the catch below turns that into a null result.
                JSONObject dysmorphismJson = adapterInfoJson.optJSONObject("dysmorphismInfo");
                DysmorphismInfo dysmorphismInfo = new DysmorphismInfo();
                dysmorphismInfo.setDysmorphismLeft(dysmorphismJson.optInt("dysmorphismLeft"));
                dysmorphismInfo.setDysmorphismRight(dysmorphismJson.optInt("dysmorphismRight"));
                autoAdapterInfo.setDysmorphismInfo(dysmorphismInfo);
                JSONArray resolutionArray = adapterInfoJson.optJSONArray("resolutionInfo");
                boolean valid = false;
                ResolutionInfo[] resolutionInfoArr = new ResolutionInfo[resolutionArray.length()];
                // Filled from the last index down, but each entry keeps the same index as its JSON
                // element, so the order matches the file.
                for (int length = resolutionInfoArr.length - 1; length >= 0; length--) {
                    ResolutionInfo resolutionInfo = new ResolutionInfo();
                    JSONObject resolutionJson = resolutionArray.getJSONObject(length);
                    resolutionInfo.setWidth(resolutionJson.optInt("width"));
                    resolutionInfo.setHeight(resolutionJson.optInt("height"));
                    resolutionInfoArr[length] = resolutionInfo;
                }
                autoAdapterInfo.setResolutionInfo(resolutionInfoArr);
                if (isAdapterInfoValid(autoAdapterInfo)) {
                    valid = true;
                }
                if (valid) {
                    Logger.logDebug(this.tag, "parseAdapterInfo = {?}", autoAdapterInfo.toString());
                    return autoAdapterInfo;
                }
            } catch (Exception e) {
                Logger.logError(this.tag, "parseAdapterInfo", e, new Object[0]);
            }
        }
        return null;
    }

    /**
     * Requires a non-empty version, a channel flag matching CHANNEL_FLAG_RULE and a valid
     * resolution list; the dysmorphism values are not checked.
     */
    private boolean isAdapterInfoValid(AutoAdapterInfo autoAdapterInfo) {
        return autoAdapterInfo != null && !TextUtils.isEmpty(autoAdapterInfo.getVersion()) && isChannelFlagValid(autoAdapterInfo.getChannelFlag()) && isResolutionInfoValid(autoAdapterInfo.getResolutionInfo());
    }

    private boolean isChannelFlagValid(String channelFlag) {
        if (TextUtils.isEmpty(channelFlag)) {
            return false;
        }
        return Pattern.compile(CHANNEL_FLAG_RULE).matcher(channelFlag).matches();
    }

    /**
     * An empty array is invalid, and one entry with a width or height of zero or less rejects the
     * whole list; for example, 1920x720 passes while 1920x0 fails.
     */
    private boolean isResolutionInfoValid(ResolutionInfo[] resolutionInfoArr) {
        if (resolutionInfoArr == null || resolutionInfoArr.length == 0) {
            return false;
        }
        for (int length = resolutionInfoArr.length - 1; length >= 0; length--) {
            if (resolutionInfoArr[length].getWidth() <= 0 || resolutionInfoArr[length].getHeight() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when the file does not exist or cannot be read or parsed. The buffer is sized
     * by available(), filled by one read and decoded as UTF-8. Once the stream is opened, the
     * finally block closes it on every path.
     */
    private JSONObject getAdapterInfoJson() {
        FileInputStream fileInputStream = null;
        try {
            if (!new File(this.adapterInfoFilePath).exists()) {
                return null;
            }
            fileInputStream = new FileInputStream(this.adapterInfoFilePath);
            byte[] bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            return new JSONObject(new String(bytes, "UTF-8"));
        } catch (Exception e) {
            Logger.logError(this.tag, "getAdapterInfoJson", e, new Object[0]);
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    Logger.logError(this.tag, "getAdapterInfoJson close input", e, new Object[0]);
                }
            }
        }
    }
}
