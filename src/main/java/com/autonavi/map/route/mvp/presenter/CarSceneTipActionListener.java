/*
 * Handles confirm and cancel on a route tip, and both clear the result panel first. Confirm builds
 * a new destination POI from the tip data and the current end POI's name, keeps the current start
 * and mid POIs, shows a planning progress dialog, and starts a route calculation with the
 * presenter as callback. Tag 101 uses a single POI, while any other tag uses a POI list whose
 * first entry supplies the name, point, id and address. Confirm then logs a statistics event.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.function.carsenesearch.CarSceneData;
import com.autonavi.map.route.routetips.view.AbstractRouteTipView;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.PoiFactory;
import unnamed.RouteCalcManager;
import unnamed.RouteCarResultMapView;
import unnamed.RouteRequestParam;
import unnamed.StatisticsLogger2;

final class CarSceneTipActionListener implements AbstractRouteTipView.TipActionListener {
	final RouteCarResultMapPresenter presenter;

	CarSceneTipActionListener(RouteCarResultMapPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onConfirm(Object tagBody) {
		// tagBody must be a CarSceneData.TagBody, or the cast throws.
		CarSceneData.TagBody tag = (CarSceneData.TagBody) tagBody;
		((RouteCarResultMapView) presenter.routeView)
				.clearPanel();

		presenter.isFirstLoad = false;
		POI startPoi,endPoi;
		ArrayList<POI> midPois;

		startPoi = presenter.routeResult.getFromPOI();
		endPoi = presenter.routeResult.getToPOI();
		midPois = presenter.routeResult.getMidPois();
		if (tag.tag == 101) {
			ArrayList<GeoPoint> entryPoints = new ArrayList<>();
			POI tagPoi = tag.poi;

			if ((tagPoi.getEntranceList() != null)
					&& (tagPoi.getEntranceList().size() > 0)) {
				// Only the tag POI's entrances are used as entry points here, not its own point.
				entryPoints.addAll(tagPoi.getEntranceList());
			}
			// The new destination name joins the end POI's name and the tag POI's name, e.g. "A"
			// and "B" give "AB".
			POI carPoi = PoiFactory.create(endPoi.getName() + tagPoi.getName(),
					tagPoi.getPoint(), tagPoi.getId());
			carPoi.setAddr(tagPoi.getAddr());
			carPoi.setEntranceList(entryPoints);
			RouteRequestParam carParam = new RouteRequestParam(startPoi, carPoi,
					midPois, "plan");
			RouteCarResultMapPresenter.showProgressDialog(presenter,
					AppContextHolder2.appContext
							.getString(R.string.route_planing));

			// Cleared before starting the calculation, in both branches.
			presenter.needResetRect = false;
			RouteCalcManager calcManager = RouteCalcManager.getInstance();
			presenter.fragment.getActivity();
			calcManager.calculate(carParam,
					presenter, false, false);
		} else {
			// The current end POI is saved as showToPoi only in this branch.
			presenter.showToPoi = endPoi;
			ArrayList<GeoPoint> entryPoints = new ArrayList<>();

			List poiList = tag.poiList;
			// Each POI adds its point followed by its entrances, so two POIs with 0 and 2
			// entrances give 4 entry points.
			for (int i = 0; i < poiList.size(); i++) {
				POI tagPoi = (POI) poiList.get(i);
				entryPoints.add(tagPoi.getPoint());

				if ((tagPoi.getEntranceList() != null)
						&& (tagPoi.getEntranceList().size() > 0)) {
					entryPoints.addAll(tagPoi.getEntranceList());
				}
			}
			// poiList must not be empty, since get(0) throws otherwise; its entries are cast to
			// POI in the loop and to ISearchPoiData here, so they must be both.
			POI carPoi = PoiFactory.create(
					endPoi.getName() + ((ISearchPoiData) poiList.get(0)).getName(),
					((ISearchPoiData) poiList.get(0)).getPoint(),
					((ISearchPoiData) poiList.get(0)).getId());
			carPoi.setAddr(((ISearchPoiData) poiList.get(0)).getAddr());
			carPoi.setEntranceList(entryPoints);

			RouteRequestParam carParam = new RouteRequestParam(startPoi, carPoi,
					midPois, "plan");
			// Only the list branch marks the request as coming from voice.
			carParam.fromVoice = true;
			RouteCarResultMapPresenter.showProgressDialog(presenter,
					AppContextHolder2.appContext
							.getString(R.string.route_planing));

			presenter.needResetRect = false;
			RouteCalcManager calcManager = RouteCalcManager.getInstance();
			presenter.fragment.getActivity();
			calcManager.calculate(carParam,
					presenter, false, false);
		}
		// Logged after either branch has started its calculation.
		StatisticsLogger2.log("P00049", "B002");
	}

	@Override
	public final void onCancel(Object tagBody) {
		((RouteCarResultMapView) presenter.routeView).clearPanel();
	}
}
