package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The answer to a "how is the road" question: the road or place asked about, its position and the
 * sentence that tells its traffic status.
 */
public class VoiceRoadStatus implements Serializable {
    private String poiName;
    private double longitude;
    private double latitude;
    private String voiceText;

    /** Fills this from the "traffic" object of the voice result; returns this. */
    public VoiceRoadStatus parse(JSONObject traffic) {
        if (traffic != null) {
            poiName = traffic.optString("poiname", "");
            longitude = traffic.optDouble("longitude", 0);
            latitude = traffic.optDouble("latitude", 0);
            voiceText = traffic.optString("voice_text", "");
        }
        return this;
    }

    public String getPoiName() {
        return poiName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }
}
