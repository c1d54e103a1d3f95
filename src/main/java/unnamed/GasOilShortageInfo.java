package unnamed;

import java.io.Serializable;

/**
 * Fuel readings reported by the car and the state of the low-fuel notices built from them.
 *
 * Readings: pct is the remaining fuel as a fraction (0.15 = 15 %), oilState the car's fuel state
 * (0 normal, 1 low-fuel warning, 2 reserve nearly used up) and mileage the remaining range in km.
 * A negative value means the car did not report it. The notify scene tells where the notice is
 * shown: 0 after start-up (main map), 1 on the route page, 2 during guidance.
 *
 * pct, oilState and mileage may be updated in place; the derived fields (oilPct, rangeKm,
 * typeMask) follow on the next setNotifyScene, setOilState or reset.
 */
public class GasOilShortageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Remaining fuel at or below this fraction counts as a percentage shortage. */
    public static final float LOW_PCT = 0.2f;
    /** Remaining range at or below this many km counts as a range shortage. */
    public static final int LOW_MILEAGE_KM = 50;

    public static final int OIL_STATE_NORMAL = 0;
    public static final int OIL_STATE_LOW = 1;
    public static final int OIL_STATE_EMPTY = 2;

    /** Bits of typeMask and enabledMask. */
    public static final int TYPE_PCT = 1;
    public static final int TYPE_STATE = 2;
    public static final int TYPE_MILEAGE = 4;

    public float pct;
    public int oilState;
    public int mileage;

    /** Copy of pct. */
    public float oilPct;
    /** Copy of mileage: the remaining range in km. */
    public int rangeKm;
    /** Warnings the readings raise (TYPE_* bits). */
    public int typeMask;
    /** Warnings for which the route page limits gas station results to the remaining range. */
    public int enabledMask = TYPE_PCT | TYPE_STATE | TYPE_MILEAGE;

    /** Tip chosen by the route page: -1 none, 0 percentage, 1 low fuel, 2 range. */
    public int tipType = -1;
    public boolean quarterTipShown;
    public boolean mileageTipShown;
    public boolean shortageShown;

    private int notifyScene;
    private boolean oilShortage;
    private boolean mileageShortage;
    /** The low-fuel (state) notice went out. */
    private boolean outputOilStatus;
    /** The percentage notice went out. */
    private boolean outputOilPct;
    private boolean finished;
    private boolean sent;

    public GasOilShortageInfo(float pct, int oilState, int mileage) {
        this.pct = pct;
        this.oilState = oilState;
        this.mileage = mileage;
        refresh();
        this.oilShortage = hasStateWarning();
        this.mileageShortage = hasMileageWarning();
    }

    private void refresh() {
        this.oilPct = this.pct;
        this.rangeKm = this.mileage;
        int mask = 0;
        if (hasPercentWarning()) {
            mask |= TYPE_PCT;
        }
        if (hasStateWarning()) {
            mask |= TYPE_STATE;
        }
        if (hasMileageWarning()) {
            mask |= TYPE_MILEAGE;
        }
        this.typeMask = mask;
    }

    // Readings

    public boolean hasPercentWarning() {
        return this.pct >= 0 && this.pct <= LOW_PCT;
    }

    public boolean hasStateWarning() {
        return this.oilState == OIL_STATE_LOW || this.oilState == OIL_STATE_EMPTY;
    }

    public boolean hasMileageWarning() {
        return this.mileage >= 0 && this.mileage <= LOW_MILEAGE_KM;
    }

    public boolean isGasolineShortage() {
        return hasPercentWarning();
    }

    public boolean isDieselOilShortage() {
        return hasStateWarning();
    }

    public boolean isDistanceShortage() {
        return hasMileageWarning();
    }

    public boolean isPctShortage() {
        return hasPercentWarning();
    }

    public boolean isPctScene() {
        return hasPercentWarning();
    }

    public boolean isOilLow() {
        return this.oilState == OIL_STATE_LOW || hasPercentWarning();
    }

    public boolean isOilEmpty() {
        return this.oilState == OIL_STATE_EMPTY || this.pct == 0f;
    }

    public boolean isMileageLow() {
        return hasMileageWarning();
    }

    /** Low-fuel warning of the car (remind level). */
    public boolean isOilTypeA() {
        return this.oilState == OIL_STATE_LOW;
    }

    /** Reserve nearly used up (warn level). */
    public boolean isOilTypeB() {
        return this.oilState == OIL_STATE_EMPTY;
    }

    public boolean isEmergency() {
        return this.oilState == OIL_STATE_EMPTY;
    }

    /** A low-fuel state that is checked against the commute area before the notice. */
    public boolean isCommuteCheck() {
        return this.oilState == OIL_STATE_LOW;
    }

    public boolean isCritical() {
        return hasStateWarning();
    }

    public boolean isWarning() {
        return hasPercentWarning();
    }

    public boolean hasRange() {
        return this.mileage >= 0;
    }

    /** At least one reading raises a warning. */
    public boolean isDisplayable() {
        return hasPercentWarning() || hasStateWarning() || hasMileageWarning();
    }

    public int getOilState() {
        return this.oilState;
    }

    public void setOilState(int oilState) {
        this.oilState = oilState;
        refresh();
    }

    // Scene and receiver state

    public int getType() {
        return this.notifyScene;
    }

    public void setNotifyScene(int scene) {
        this.notifyScene = scene;
        refresh();
    }

    public boolean isOilShortage() {
        return this.oilShortage;
    }

    public void setOilShortage(boolean oilShortage) {
        this.oilShortage = oilShortage;
    }

    public boolean isMileageShortage() {
        return this.mileageShortage;
    }

    public void setMileageShortage(boolean mileageShortage) {
        this.mileageShortage = mileageShortage;
    }

    // Notices sent

    public boolean isOutputOilStatus() {
        return this.outputOilStatus;
    }

    public boolean isOutputOilPct() {
        return this.outputOilPct;
    }

    public void markHandled() {
        this.outputOilStatus = true;
    }

    public void markPctHandled() {
        this.outputOilPct = true;
    }

    public void setOilNotified(boolean notified) {
        this.outputOilStatus = notified;
    }

    public void setPctNotified(boolean notified) {
        this.outputOilPct = notified;
    }

    public void markFinished() {
        this.finished = true;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void markSent() {
        this.sent = true;
    }

    public boolean isSent() {
        return this.sent;
    }

    public void setShortageShown(boolean shown) {
        this.shortageShown = shown;
    }

    /**
     * Starts the route scene over: no tip chosen, no route tip shown.
     */
    public void reset() {
        this.tipType = -1;
        this.quarterTipShown = false;
        this.mileageTipShown = false;
        this.shortageShown = false;
        refresh();
    }

    @Override
    public String toString() {
        return "GasOilShortageInfo{pct=" + this.pct + ", oilState=" + this.oilState + ", mileage=" + this.mileage
                + ", scene=" + this.notifyScene + ", oilShortage=" + this.oilShortage + ", mileageShortage="
                + this.mileageShortage + ", outputOilStatus=" + this.outputOilStatus + ", outputOilPct="
                + this.outputOilPct + ", tipType=" + this.tipType + "}";
    }
}
