package com.amap.location.support.bean.gnss;

import android.location.GnssMeasurement;
import android.os.Build;

/**
 * One raw GNSS measurement, as the platform gives it. Optional values that the receiver did not
 * give stay at their unset marks: Double.MAX_VALUE / Long.MAX_VALUE, or -1 for the carrier
 * frequency.
 */
public class AmapGnssMeasurement {
    public int svid;
    public int constellationType;
    public double timeOffsetNanos;
    public int state;
    public long receivedSvTimeNanos;
    public long receivedSvTimeUncertaintyNanos;
    public double cn0DbHz;
    public double pseudorangeRateMetersPerSecond;
    public double pseudorangeRateUncertaintyMetersPerSecond;
    public int accumulatedDeltaRangeState;
    public double accumulatedDeltaRangeMeters;
    public double accumulatedDeltaRangeUncertaintyMeters;
    public float carrierFrequencyHz = -1;
    public long carrierCycles = Long.MAX_VALUE;
    public double carrierPhase = Double.MAX_VALUE;
    public double carrierPhaseUncertainty = Double.MAX_VALUE;
    public int multipathIndicator;
    public double snrInDb = Double.MAX_VALUE;
    public double automaticGainControlLevelDb = Double.MAX_VALUE;
    public String codeType;

    public AmapGnssMeasurement() {
    }

    @SuppressWarnings("deprecation")
    public static AmapGnssMeasurement from(GnssMeasurement m) {
        AmapGnssMeasurement r = new AmapGnssMeasurement();
        r.svid = m.getSvid();
        r.constellationType = m.getConstellationType();
        r.timeOffsetNanos = m.getTimeOffsetNanos();
        r.state = m.getState();
        r.receivedSvTimeNanos = m.getReceivedSvTimeNanos();
        r.receivedSvTimeUncertaintyNanos = m.getReceivedSvTimeUncertaintyNanos();
        r.cn0DbHz = m.getCn0DbHz();
        r.pseudorangeRateMetersPerSecond = m.getPseudorangeRateMetersPerSecond();
        r.pseudorangeRateUncertaintyMetersPerSecond = m.getPseudorangeRateUncertaintyMetersPerSecond();
        r.accumulatedDeltaRangeState = m.getAccumulatedDeltaRangeState();
        r.accumulatedDeltaRangeMeters = m.getAccumulatedDeltaRangeMeters();
        r.accumulatedDeltaRangeUncertaintyMeters = m.getAccumulatedDeltaRangeUncertaintyMeters();
        if (m.hasCarrierFrequencyHz()) {
            r.carrierFrequencyHz = m.getCarrierFrequencyHz();
        }
        if (m.hasCarrierCycles()) {
            r.carrierCycles = m.getCarrierCycles();
        }
        if (m.hasCarrierPhase()) {
            r.carrierPhase = m.getCarrierPhase();
        }
        if (m.hasCarrierPhaseUncertainty()) {
            r.carrierPhaseUncertainty = m.getCarrierPhaseUncertainty();
        }
        r.multipathIndicator = m.getMultipathIndicator();
        if (m.hasSnrInDb()) {
            r.snrInDb = m.getSnrInDb();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && m.hasAutomaticGainControlLevelDb()) {
            r.automaticGainControlLevelDb = m.getAutomaticGainControlLevelDb();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && m.hasCodeType()) {
            r.codeType = m.getCodeType();
        }
        return r;
    }
}
