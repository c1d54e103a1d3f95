package com.autonavi.gbl.biz.bizenum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The overlay (layer) types of the biz layer service; the int parameters that name an overlay type
 * carry AutoOverlayType1 (769 is the overlay of the planned routes, 1313 that of the favourites).
 */
public final class AutoOverlayType {

    private AutoOverlayType() {
    }

    /**
     * Marks an int that is an overlay type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AutoOverlayType1 {
    }
}
