package com.amap.location.support.security.gnssrtk;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;

import java.util.ArrayList;
import java.util.List;

/**
 * One epoch of raw GNSS observations (the receiver clock and its measurements), handed to the
 * native RTK and 3D-mapping solvers of NativeCore.
 */
public class GnssObservation {
    public AmapGnssClock clock;
    public List<AmapGnssMeasurement> measurements = new ArrayList<AmapGnssMeasurement>();
}
