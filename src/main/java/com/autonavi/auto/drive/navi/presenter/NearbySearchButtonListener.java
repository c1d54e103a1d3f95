/*
 * Dialog button handler that starts a nearby search of the stored search type, centred on the
 * presenter's current center point.
 */
package com.autonavi.auto.drive.navi.presenter;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.minimap.navigation.search.NavigationSearchController;

import unnamed.PoiFactory;

final class NearbySearchButtonListener implements NodeAlertDialogFragment.ButtonListener {
   final DriveNavigationPresenter presenter;
   final NavigationSearchController.SearchType type;

   NearbySearchButtonListener(DriveNavigationPresenter presenter, NavigationSearchController.SearchType type) {
      this.presenter = presenter;
      this.type = type;
   }

   @Override
   public final void onClick(NodeAlertDialogFragment fragment) {
      // The search runs only when ensureSearchController returns true. Otherwise the click does
      // nothing.
      if(this.presenter.ensureSearchController()) {
         GeoPoint centerPoint = this.presenter.getCenterPoint();
         // The center point is wrapped as a named POI with a fixed label, and searchNearby
         // receives it together with the type chosen when the listener was built.
         this.presenter.searchController.searchNearby(this.type, PoiFactory.createNamedPoi("中心点", centerPoint));
      }

   }
}
