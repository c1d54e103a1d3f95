/*
 * Reacts to card open and close events from MapDefaultCardManager by adjusting the fragment's side
 * menu, route name and map overlays. Closing any card shows the route name and, unless the map is
 * moving or the menu is locked, shows the menu with animation. Closing card 10 also restarts the
 * car timeout, closing card 2 clears the destination selection and overlay, and closing card 1
 * redraws the chosen map point. Opening a card ties the route name to whether a card is showing
 * and hides the menu at once for cards 1 and 10.
 */
package com.autonavi.auto;

import com.autonavi.auto.view.AutoDestinationMenuView;
import com.autonavi.common.model.GeoPoint;

import unnamed.MapDefaultCardManager;

final class MapCardEventListener implements MapDefaultCardManager.MapEventListener {
    final MapDefaultFragment fragment;

    MapCardEventListener(MapDefaultFragment mapDefaultFragment) {
        fragment = mapDefaultFragment;
    }

    @Override
    public final void onCardClosed(int i) {
        if (i == 10) {
            fragment.startCarTimeout();
        }
        if (!(fragment.isMoveingMap || fragment.menuLocked)) {
            fragment.defaultMenu.setMenuVisible(true, true);
        }
        MapDefaultFragment.setRouteNameVisible(fragment, true);
        // The destination overlay is taken off the map's overlay bundle before its items are
        // cleared, and the fragment is then told through onDestinationOverlayCleared.
        if (i == 2) {
            AutoDestinationMenuView destinationMenuView = fragment.cardManager.getDestinationMenuView();
            if (destinationMenuView.selectedItem != null) {
                destinationMenuView.selectedItem = null;
            }
            if (fragment.destinationOverlay != null) {
                fragment.getMapView().getOverlayBundle().removeOverlay(fragment.destinationOverlay);
                fragment.destinationOverlay.removeAll();
                fragment.destinationOverlay.clear();
                MapDefaultFragment.onDestinationOverlayCleared(fragment);
            }
        } else if (i != 1 || fragment.isMoveShowTip()) {
        } else {
            // Reached only for card 1 when isMoveShowTip is false, and acts only when the map has
            // a selection, is not being moved, and either a map-center item or a clicked point
            // exists.
            if (fragment.getAutoMapContainer().hasMapSelection && !fragment.isMoveingMap) {
                if (fragment.getMapManager().getMapCenterOverlay().getItem() != null || fragment.mapClickPoint != null) {
                    GeoPoint center;
                    if (fragment.mapClickPoint == null) {
                        center = fragment.getMapView().getMapCenter();
                    } else {
                        center = fragment.mapClickPoint;
                    }
                    // The drawn point is the map-center item's point when that item exists;
                    // otherwise it is the clicked point, which the enclosing check guarantees is
                    // then non-null.
                    GeoPoint point = fragment.getMapManager().getMapCenterOverlay().getItem() != null ? fragment.getMapManager().getMapCenterOverlay().getItem().getPoint() : center;
                    fragment.drawClickCenter(point);
                    if (fragment.mMapCenterClickOverlay != null) {
                        fragment.mMapCenterClickOverlay.savePoi(fragment.selectedPoi);
                    }
                    // The clicked point is kept in saveMapClickCenter before the fragment is
                    // notified, so onMapClickCenterSaved can read it.
                    if (fragment.mapClickPoint != null) {
                        fragment.saveMapClickCenter = fragment.mapClickPoint;
                        MapDefaultFragment.onMapClickCenterSaved(fragment);
                    }
                }
            }
        }
    }

    @Override
    public final void onCardOpened() {
        if (fragment.cardManager == null || !fragment.cardManager.isCardShowing()) {
            MapDefaultFragment.setRouteNameVisible(fragment, true);
        } else {
            MapDefaultFragment.setRouteNameVisible(fragment, false);
        }
        // Visibility 0 is View.VISIBLE, so the menu is hidden without animation only when it is
        // showing and the current card is 1 or 10.
        if (fragment.defaultMenu.getVisibility() == 0 && (fragment.getCurrentCardType() == 1 || fragment.getCurrentCardType() == 10)) {
            fragment.defaultMenu.setMenuVisible(false, false);
        }
    }
}
