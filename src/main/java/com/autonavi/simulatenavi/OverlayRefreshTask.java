/*
 * Redraws the fragment's main route line overlay; it is queued on the overlay thread when the map
 * zoom level changes.
 */
package com.autonavi.simulatenavi;

final class OverlayRefreshTask implements Runnable
{
    final SimulteNaviFragment fragment;
    
    OverlayRefreshTask(final SimulteNaviFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        this.fragment.navController.updateMainLine(false);
    }
}
