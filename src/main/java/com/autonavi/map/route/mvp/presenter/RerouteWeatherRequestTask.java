/*
 * Registers a new weather request record for a path after a reroute. It takes the next request id
 * for the path from RouteWeatherManager and builds a RouteWeatherRequest marked as requesting and
 * rerouted. It then stores that request in the presenter's weatherRequests under the path's ID.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.model.result.VariantPath;

import unnamed.RouteWeatherManager;
import unnamed.RouteWeatherRequest;

final class RerouteWeatherRequestTask implements Runnable {
	final RouteCarResultMapPresenter presenter;
	final VariantPath path;

	RerouteWeatherRequestTask(RouteCarResultMapPresenter presenter,
			VariantPath path) {
		this.presenter = presenter;
		this.path = path;
	}

	public final void run() {
		DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
		int requestId = RouteWeatherManager.getInstance().nextRequestId(path);

		RouteWeatherRequest request = new RouteWeatherRequest();
		request.requestId = requestId;
		request.requesting = true;
		request.rerouted = true;
		// Stored under the path ID read from the accessor.
		presenter.weatherRequests.put(accessor.getPathID(), request);

		Logger.logDebug("RouteWeather",
				"handlerWeatherDataWhenReroute!, pathId:{?}, mRequestId:{?}, ",
				Long.valueOf(accessor.getPathID()), Integer.valueOf(requestId));
		// The accessor is recycled only after its last use for the path ID and the log.
		accessor.recycle();
		// Drops one reference on the path once its ID has been read; the path is not used by this
		// task after this.
		path.decRef();
	}
}
