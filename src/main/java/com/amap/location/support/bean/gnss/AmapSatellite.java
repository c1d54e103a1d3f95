package com.amap.location.support.bean.gnss;

import com.amap.location.type.gnss.Satellite;

/**
 * A satellite in view as the location SDK's GNSS signal reports it.
 */
public class AmapSatellite extends Satellite {
}
