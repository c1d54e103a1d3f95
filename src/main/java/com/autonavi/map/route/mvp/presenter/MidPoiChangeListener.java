/*
 * Reacts to mid POI changes: a change prepares the presenter and then recalculates with the new
 * mid POIs, while a reset clears the route map control and refreshes the route views.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.common.model.POI;

import java.util.ArrayList;

import unnamed.RouteCarResultManager;

final class MidPoiChangeListener
  implements RouteCarResultManager.MidPoiListener
{
  final RouteCarResultMapPresenter presenter;

  MidPoiChangeListener(RouteCarResultMapPresenter presenter)
  {
	  this.presenter = presenter;
  }

  public final void onMidPoisChanged(ArrayList<POI> midPois)
  {
	  // Preparation runs before the recalculation request.
	  RouteCarResultMapPresenter.prepareRecalculate(presenter);
	  presenter.recalculateWithMidPois(midPois, true);
  }

  public final void onReset()
  {
	  presenter.routeMapControl.clear();
	  presenter.refreshRouteViews();
  }
}
