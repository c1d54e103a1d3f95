package com.autonavi.gbl.route.model;

import com.autonavi.gbl.common.model.RectDouble;

/**
 * 限行规则: one restriction rule of a city and the area it covers.
 */
public class RestrictRule {
    private RectDouble ruleBound;

    /** The bounds of the area the rule covers. */
    public RectDouble getRuleBound() {
        return ruleBound;
    }

    public void setRuleBound(RectDouble ruleBound) {
        this.ruleBound = ruleBound;
    }
}
