/*
 * Runnable that shows the parking POI detail at the stored index in the navigation view, then
 * passes the matching search data to the presenter as the selected POI.
 */
package com.autonavi.auto.drive.navi.presenter;

import com.autonavi.auto.drive.navi.view.DriveNavigationView;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

final class ParkingPoiSelectTask implements Runnable {
   final DriveNavigationPresenter presenter;
   final ISearchPoiData data;
   final int index;

   ParkingPoiSelectTask(DriveNavigationPresenter presenter, int index, ISearchPoiData data) {
      this.presenter = presenter;
      this.index = index;
      this.data = data;
   }

   @Override
   public final void run() {
      ((DriveNavigationView)this.presenter.naviView).showParkingPoiDetail(this.index);
      // The detail view is updated before the presenter reacts to the selection.
      this.presenter.onSearchPoiSelected(this.data);
   }
}
