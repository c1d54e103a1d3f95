/*
 * Starts the simulated drive once the route is ready: it prepares the overlay manager, then starts
 * the engine's emulator through the fragment.
 */
package com.autonavi.simulatenavi;

final class EmulatorStartTask implements Runnable
{
    final SimulteNaviFragment fragment;
    
    EmulatorStartTask(final SimulteNaviFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        this.fragment.navController.prepareNavi(false);
        this.fragment.startEmulatorNavi2();
    }
}
