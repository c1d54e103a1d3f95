/*
 * Refits the map camera to the route overview. run queues a second runnable on the fragment's
 * static UI handler, with a delay the constructor always sets to zero. That runnable sets the
 * camera padding and view size from the fragment's map size and panel width, centres the car right
 * of the panel, and fits the camera to the main route line's bound.
 */
package com.autonavi.simulatenavi;

final class DelayedCameraUpdateTask implements Runnable
{
    final long delayMillis;
    final SimulteNaviFragment fragment;
    
    DelayedCameraUpdateTask(final SimulteNaviFragment fragment) {
    	this.fragment = fragment;
    	this.delayMillis = 0;
    }
    
    @Override
    public final void run() {
        SimulteNaviFragment.uiHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (DelayedCameraUpdateTask.this.fragment.cameraController != null) {
                    DelayedCameraUpdateTask.this.fragment.cameraController.setPadding(40, 80, 40, 80);
                    DelayedCameraUpdateTask.this.fragment.cameraController.mapView = DelayedCameraUpdateTask.this.fragment.getMapView();
                    final SimulteNaviFragment f = DelayedCameraUpdateTask.this.fragment;
                    if (f.navController != null) {
                        final int panelWidth = f.getPanelWidth();
                        // The car's x is the centre of the area right of the panel. With mapWidth
                        // 1280 and panel width 324, x = 324 + 956 / 2 = 802, and y is half the map
                        // height.
                        f.navController.setCarPosition(panelWidth + (f.mapWidth - panelWidth) / 2, f.mapHeight / 2);
                    }
                    DelayedCameraUpdateTask.this.fragment.cameraController.setViewSize(DelayedCameraUpdateTask.this.fragment.mapWidth - DelayedCameraUpdateTask.this.fragment.getPanelWidth(), DelayedCameraUpdateTask.this.fragment.mapHeight);
                    if (f.navController != null) {
                        DelayedCameraUpdateTask.this.fragment.cameraController.showBound(DelayedCameraUpdateTask.this.fragment.navController.routeOverlays.getMainLineOverlay().getBound());
                    }
                }
            }
        }, this.delayMillis);
    }
}
