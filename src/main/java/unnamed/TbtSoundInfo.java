/*
 * Holds the fields of one guidance voice prompt, filled from a JSON string by parseJson. These
 * cover the spoken text, scene, sound and camera categories, valid distance range, cruise ring
 * settings, manual-play request and speed-limit data. Parsing is all or nothing: any missing or
 * wrongly typed key makes the whole result null, so a partly filled object is never returned.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航转向信息
 */
public class TbtSoundInfo {
    /**
     * These defaults apply only to objects built directly, because parseJson sets every field
     * before it returns an object.
     */
    public String text = "";

    public int sceneType = -1;

    public int naviType = 0;

    public int soundType = -1;

    public int subSoundType = 0;

    /** 电子眼类型**/
    public int subCameraType = 255;

    public int subCategory = 0;

    public int maxValidDis = 0;

    public int minValidDis = 0;

    /** 巡航播报类型**/
    public int cruiseSoundType = 0;

    /** 巡航铃音**/
    public int ringType = 0;

    public int isManualPlay = 0;

    public int manualRequestID = -1;

    public int soundFlag = 0;

    public int remDistOfGPoint = 0;

    /**电子眼是否超速**/
    public boolean isCameraOverSpeed = false;

    /** 限速 **/
    public int limitSpeed = 0;

    /**
     * parseJson
     *
     * @param jsonString jsonString
     * @return TbtSoundInfo
     */
    public static TbtSoundInfo parseJson(String jsonString) {
        // Null or empty input returns null without logging.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject json;
        // Malformed JSON text is logged together with the raw string and returns null.
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.log("TbtSoundInfo","parse json load error:{?}", jsonString);
            return null;
        }
        TbtSoundInfo soundInfo = new TbtSoundInfo();
        // Each getter throws for an absent key, and getInt also throws for a value that is not a
        // number, so all seventeen keys must be present and well typed.
        try {
            soundInfo.text = json.getString("text");
            soundInfo.sceneType = json.getInt("sceneType");
            soundInfo.naviType = json.getInt("naviType");
            soundInfo.soundType = json.getInt("soundType");
            soundInfo.subSoundType = json.getInt("subSoundType");
            soundInfo.subCameraType = json.getInt("subCameraType");
            soundInfo.subCategory = json.getInt("subCategory");
            soundInfo.maxValidDis = json.getInt("maxValidDis");
            soundInfo.minValidDis = json.getInt("minValidDis");
            soundInfo.cruiseSoundType = json.getInt("cruiseSoundType");
            soundInfo.ringType = json.getInt("ringType");
            soundInfo.isManualPlay = json.getInt("isManualPlay");
            soundInfo.manualRequestID = json.getInt("manualRequestID");
            soundInfo.soundFlag = json.getInt("soundFlag");
            soundInfo.remDistOfGPoint = json.getInt("remDistOfGPoint");

            // getBoolean accepts a JSON boolean or the strings true and false; any other value
            // fails the whole parse.
            soundInfo.isCameraOverSpeed = json.getBoolean("isCameraOverSpeed");
            soundInfo.limitSpeed = json.getInt("limitSpeed");

        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.log("TbtSoundInfo","parse json error:{?}",jsonString);
            return null;
        }

        return soundInfo;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        // Lists every field so a whole prompt can be logged on one line.
        return "TbtSoundInfo{"
                + "text='"
                + text
                + '\''
                + ", sceneType="
                + sceneType
                + ", naviType="
                + naviType
                + ", soundType="
                + soundType
                + ", subSoundType="
                + subSoundType
                + ", subCameraType="
                + subCameraType
                + ", subCategory="
                + subCategory
                + ", maxValidDis="
                + maxValidDis
                + ", minValidDis="
                + minValidDis
                + ", cruiseSoundType="
                + cruiseSoundType
                + ", ringType="
                + ringType
                + ", isManualPlay="
                + isManualPlay
                + ", manualRequestID="
                + manualRequestID
                + ", soundFlag="
                + soundFlag
                + ", remDistOfGPoint="
                + remDistOfGPoint
                + ", isCameraOverSpeed="
                + isCameraOverSpeed
                + ", limitSpeed="
                + limitSpeed
                + '}';
    }
}
