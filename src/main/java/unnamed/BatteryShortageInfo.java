package unnamed;

import java.io.Serializable;

/**
 * Battery readings of an electric car and the state of the low-battery notices built from them.
 *
 * pct is the remaining charge in percent (14.6 = 14.6 %), warningPct the percentage at which the
 * car wants a reminder, mileage the remaining range, warningInfo the car's own warning text.
 * Negative readings were not reported. remindType 0 reminds by percentage in every scene; any
 * other type reminds once during guidance by range. The notify scene tells where the notice is
 * shown: 0 after start-up (main map), 1 on the route page, 2 during guidance.
 */
public class BatteryShortageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private float pct;
    private float warningPct;
    private int mileage;
    private String warningInfo;
    private int remindType;
    private int notifyScene;
    private boolean fromAutoHelper;
    private boolean scene1Shown;

    /** Copy of the range: the guidance page compares it with the distance left. */
    public int remainMileage;
    /** Copy of the car's warning text. */
    public String description;
    /** Copy of the notify scene. */
    public int type;
    /** The start-up (scene 0) notice was shown. */
    public boolean lowWarningShown;
    /** The guidance (scene 2) notice was shown. */
    public boolean shortageWarningShown;
    /** 1 once the guidance page has taken the reminder over. */
    public int state;
    /** The user closed the battery card. */
    public boolean ignored;

    public BatteryShortageInfo(float pct, float warningPct, int mileage, String warningInfo, int remindType) {
        this.pct = pct;
        this.warningPct = warningPct;
        setMileage(mileage);
        setWarningInfo(warningInfo);
        this.remindType = remindType;
    }

    /**
     * The charge is at or below the warning percentage (both reported).
     */
    public boolean isShortage() {
        return this.pct >= 0 && this.warningPct >= 0 && this.pct <= this.warningPct;
    }

    public float getPct() {
        return this.pct;
    }

    public float getPercent() {
        return this.pct;
    }

    public void setPct(float pct) {
        this.pct = pct;
    }

    public float getWarningPct() {
        return this.warningPct;
    }

    public void setWarningPct(float warningPct) {
        this.warningPct = warningPct;
    }

    public int getMileage() {
        return this.mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
        this.remainMileage = mileage;
    }

    public String getWarningInfo() {
        return this.warningInfo;
    }

    public void setWarningInfo(String warningInfo) {
        this.warningInfo = warningInfo;
        this.description = warningInfo;
    }

    public int getRemindType() {
        return this.remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getType() {
        return this.notifyScene;
    }

    public int getNotifyScene() {
        return this.notifyScene;
    }

    public void setNotifyScene(int scene) {
        this.notifyScene = scene;
        this.type = scene;
    }

    public boolean isFromAutoHelper() {
        return this.fromAutoHelper;
    }

    public void setFromAutoHelper(boolean fromAutoHelper) {
        this.fromAutoHelper = fromAutoHelper;
    }

    public boolean isScene0Shown() {
        return this.lowWarningShown;
    }

    public void setScene0Shown(boolean shown) {
        this.lowWarningShown = shown;
    }

    public boolean isScene1Shown() {
        return this.scene1Shown;
    }

    public void setScene1Shown(boolean shown) {
        this.scene1Shown = shown;
    }

    public boolean isScene2Shown() {
        return this.shortageWarningShown;
    }

    public void setScene2Shown(boolean shown) {
        this.shortageWarningShown = shown;
    }

    /**
     * The guidance reminder no longer needs a notice: the guidance page took it over.
     */
    public boolean isScene2Notified() {
        return this.state == 1;
    }

    @Override
    public String toString() {
        return "BatteryShortageInfo{pct=" + this.pct + ", warningPct=" + this.warningPct + ", mileage=" + this.mileage
                + ", remindType=" + this.remindType + ", scene=" + this.notifyScene + ", fromAutoHelper="
                + this.fromAutoHelper + ", scene0Shown=" + this.lowWarningShown + ", scene1Shown=" + this.scene1Shown
                + ", scene2Shown=" + this.shortageWarningShown + ", state=" + this.state + "}";
    }
}
