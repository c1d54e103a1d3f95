package com.autonavi.gbl.base.guide.cruise;

/**
 * Told when the car marker of the cruise layer is tapped.
 */
public interface CruiseClickListener {
    void onCarOverlayClick();
}
