/*
 * Drives picking a point on the map. Label taps, map taps, the my-location button and favorite
 * taps each set currentPoi, show a card and start a lookup that fills in the name and address. The
 * lookup is a deep-info search when online and the POI has an id, and an online reverse geocode
 * otherwise. It falls back to an offline reverse geocode when offline or when online lookups fail.
 * Each new selection calls cancelPendingQueries, and deep-info answers must match
 * reverseGeocodeRequestId. Callbacks hold the presenter weakly, and offline results reach the view
 * through UiHandler messages 1 and 2.
 */
package com.autonavi.auto.search.fragment.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.global.ReverseGeocodeManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.GeocodePOI;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.gbl.search.model.SearchDeepInfoResult;
import com.autonavi.server.aos.response.ReverseGeocodeResponser;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import java.lang.ref.WeakReference;

import unnamed.AppContextHolder2;
import unnamed.BaseMapPresenter;
import unnamed.DistanceFormatter;
import unnamed.FavoriteBLManager;
import unnamed.MapOverlayManager;
import unnamed.MapSelectionListener;
import unnamed.MapSelectionManager;
import unnamed.OfflineReverseGeocoder;
import unnamed.PoiFactory;
import unnamed.PoiSearchManager;
import unnamed.SelectPoiFromMapContract;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.ViewCallback;

public class AutoSearchSelectPoiFromMapPresenter extends BaseMapPresenter<SelectPoiFromMapContract> implements MapSelectionListener, ViewCallback<SelectPoiFromMapContract> {

	/**
	 * Task id of the deep-info search in flight; -100 means none. cancelPendingQueries cancels the
	 * search only when the id is positive and then resets it. DeepInfoCallback ignores any answer
	 * whose task id differs from this value.
	 */
	int reverseGeocodeRequestId;
	POI currentPoi;
	/**
	 * True while an online lookup is running; onCardTextChanged then shows the "getting address"
	 * text instead of the POI. Each callback path sets it back to false.
	 */
	boolean isReverseGeocoding;
	private PoiSearchManager poiSearchManager;
	/**
	 * Handle of the online reverse geocode in flight, or null when none is pending.
	 */
	private Callback.Cancelable pendingCallback;

	public AutoSearchSelectPoiFromMapPresenter(AutoNodeFragment delegate) {
		super(delegate);
		currentPoi = null;
		reverseGeocodeRequestId = -100;
		isReverseGeocoding = false;
		// The handler is created here, before the view exists, so callbacks from any later lookup
		// have a target.
		handler = new UiHandler(this);
		// The host context must also be a ServiceRegistry, or this cast throws ClassCastException.
		poiSearchManager = new PoiSearchManager((ServiceRegistry) delegate.getHostContext());
	}

	@Override
	public final void onViewCreated(View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);
		// Undone in onDestroy.
		MapSelectionManager.getInstance().registerListener(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		view.refreshView();
	}

	@Override
	public final void onDestroy() {
		// Lookups are cancelled and queued handler messages removed before super.onDestroy, so a
		// queued message 1 or 2 cannot update the card after teardown.
		cancelPendingQueries();
		MapOverlayManager.getInstance().clearOverlays(this.fragment);
		MapSelectionManager.getInstance().unregisterListener(this);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public final void onLabelClick(MapLabelItem mapLabelItem) {
		super.onLabelClick(mapLabelItem);
		// The label's pixel20X and pixel20Y become the point's coordinates.
		currentPoi = PoiFactory.createPoi(mapLabelItem.name,
				new GeoPoint(mapLabelItem.pixel20X, mapLabelItem.pixel20Y));
		// An empty id or the id "0" counts as no id, which later sends showPoiMenu down the
		// reverse-geocode path instead of the deep-info search.
		if (!TextUtils.isEmpty(mapLabelItem.poiid) && !"0".equals(mapLabelItem.poiid)) {
			currentPoi.setId(mapLabelItem.poiid);
		}
		// For a selectable point that is already a favorite, the stored custom and common names
		// are set on the FavoritePOI form of currentPoi so the card can show them.
		if (MapSelectionManager.getInstance().isPoiSelectable(currentPoi)) {
            FavoritePOI favoritePOI = FavoriteBLManager.getInstance().getFavorite(currentPoi.as(
                    FavoritePOI.class));
            if (favoritePOI != null) {
                FavoritePOI favoritePOI2 = currentPoi.as(FavoritePOI.class);
                favoritePOI2.setCustomName(favoritePOI.getCustomName());
                favoritePOI2.setCommonName(favoritePOI.getCommonName());
            }
        }
        // A label with the car icon gets the my-location name. DeepInfoCallback and message 1 of
        // UiHandler replace only that name with a looked-up one.
        if (mapLabelItem.iconID == R.drawable.car) {
            currentPoi.setName(fragment.getHostContext().getResources().getString(R.string.my_location));
        }
		showPoiMenu(currentPoi);
	}

	@Override
	public final void onMyLocationClick() {
		super.onMyLocationClick();
		// Uses the car's latest position. The local POI hides the field, which showPoiMenu then
		// sets through setSelectedPoi.
		final GeoPoint currentFocusPoint = new GeoPoint(
				this.view.getMapView().getCarPosition().getLatestPos());
		POI currentPoi = PoiFactory.createPoi(
                fragment.getResString(R.string.my_location), currentFocusPoint);
		showPoiMenu(currentPoi);
	}

	@Override
	public final void onCardTextChanged(String title, String subTitle) {
		final String str = this.fragment
				.getResString(R.string.getting_address);
		// The placeholder shows in four cases: the title still holds the loading text, a lookup is
		// running, the title is the my-location name with no subtitle, or the subtitle has at most
		// one character. For example, subtitle "" has length 0 and gives the placeholder.
		// Otherwise currentPoi is shown, unless its name is still the my-location string.
		if (title.contains(this.fragment
				.getResString(R.string.poicard_loading_addr))
		        || isReverseGeocoding
				|| (title.equals(this.fragment.getHostContext()
						.getResources()
						.getString(R.string.my_location)) && TextUtils
						.isEmpty(subTitle)) || subTitle.length() <= 1) {
			view.setAddress(str);
		} else {
			if (this.currentPoi.getName().equals(
					this.fragment.getHostContext().getResources()
							.getString(R.string.my_location))) {
				this.view.setAddress(str);
				return;
			}
			this.view.showPoi(this.currentPoi);
		}
	}

	@Override
	public final void onFavoritePoiClick(FavoritePOI favoritePoi) {
		if (favoritePoi == null) {
			return;
		}
		// A favorite already carries its own data, so no lookup starts here and the running flag
		// from an earlier lookup is cleared.
		this.isReverseGeocoding = false;
		Logger.logDebug("[User].AutoSearchSelectPoiFromMapPresenter",
				"OnClickFavoritePoint={?}", favoritePoi.getName());
		this.currentPoi = favoritePoi;
		if (this.currentPoi != null) {
            // The stored names are set on the clicked POI's FavoritePOI form. The stored id is
            // used only when the clicked POI has none.
            FavoritePOI favoritePOI = FavoriteBLManager.getInstance().getFavorite(favoritePoi);
            if (favoritePOI != null) {
                FavoritePOI favoritePOI2 = this.currentPoi.as(FavoritePOI.class);
                favoritePOI2.setCustomName(favoritePOI.getCustomName());
                favoritePOI2.setCommonName(favoritePOI.getCommonName());
                if (TextUtils.isEmpty(this.currentPoi.getId())) {
                    this.currentPoi.setId(favoritePOI.getId());
                }
            }
        }
		// 移动地图至收藏点
		if (this.currentPoi != null) {
			// The map is centered on the favorite before its card is shown.
			this.view.getMapView().moveTo(this.currentPoi.getPoint());
			this.setSelectedPoi(this.currentPoi);
		} else {
			requestReverseGeocode(GeoPoint
					.glGeoPoint2GeoPoint(this.fragment.getDelegate().getCenter()));
		}
	}

	private void showPoiMenu(final POI poi) {
		if (poi == null)
			return;
		cancelPendingQueries();
		setSelectedPoi(poi);
		Logger.logDebug(
				"[User].AutoSearchSelectPoiFromMapPresenter",
				"showPoiMenu poi name = {?} addreass = {?} lat = {?} long = {?}",
				poi.getName(), poi.getAddr(), poi.getPoint().getLatitude(),
				poi.getPoint().getLongitude());
		// Online mode is read from AppContextHolder2 here, while requestReverseGeocode checks
		// network connectivity instead.
		if (AppContextHolder2.isOnlineMode()) {
			this.isReverseGeocoding = true;
			Logger.logDebug("[User].AutoSearchSelectPoiFromMapPresenter",
					"showPoiMenu getReverseGeocodeResult start");
			// A POI with an id gets a deep-info search. Its returned task id is kept so the answer
			// can be matched, and DeepInfoCallback gets the POI's name so it knows whether to
			// replace a my-location name. A POI without an id gets an online reverse geocode of
			// its point, with the handle kept for cancelling.
			if (!TextUtils.isEmpty(poi.getId())) {
				reverseGeocodeRequestId = poiSearchManager.searchDeepInfo(
						poi.getId(), poi.getPoint(), new DeepInfoCallback(
								this, poi.getName()), 2);
			} else {
				pendingCallback = ReverseGeocodeManager
						.getReverseGeocodeResult(poi.getPoint(),
								new ReverseCodeCallback(this));
			}
		} else {
			Logger.logDebug("[User].AutoSearchSelectPoiFromMapPresenter",
					"showPoiMenu startOffLineSearchPOI startOffLineSearchPOI");
			if (poi != null) {
				// Offline, only the address is filled in (addressOnly true), so the name chosen by
				// the caller stays.
				startOffLineSearch(poi, true);
			}
		}
	}

	/**
	 * With addressOnly true, the result's address is copied and its POI is sent along in message
	 * 1. With false, both name and address are rebuilt from the result by DistanceFormatter.
	 */
	final void startOffLineSearch(final POI poi, final boolean addressOnly) {
		if (poi == null) {
			Logger.logDebug("[User].AutoSearchSelectPoiFromMapPresenter",
					"startOffLineSearchPOI poi is null");
			return;
		}
		ReverseGeocodeManager.getOffLineReverseGeoCodeResult(poi,
				new OfflineSearchCallback(this, addressOnly));
	}

	private void requestReverseGeocode(final GeoPoint geoPoint) {
		if (geoPoint == null) {
			return;
		}
		// The card first shows the default name with the loading subtitle; that loading text makes
		// onCardTextChanged keep the placeholder.
		this.view.clearCard();
		final String resString = this.fragment
				.getResString(R.string.poicard_default_name);
		final String resString2 = this.fragment
				.getResString(R.string.poicard_loading_addr);
		this.view.setTitle(resString);
		this.view.setSubtitle(resString2);
		cancelPendingQueries();
		// When offline with no currentPoi, no lookup runs and the loading text stays on the card.
		if (AutoNetworkUtil.isNetworkConnected(this.fragment.getHostContext())) {
			this.isReverseGeocoding = true;
			pendingCallback = ReverseGeocodeManager.getReverseGeocodeResult(
					geoPoint, new ReverseCodeCallback(this));
		} else if (this.currentPoi != null) {
			Logger.logDebug(
					"[User].AutoSearchSelectPoiFromMapPresenter",
					"showPoiMenu poi getReverseGeocodeResult startOffLineSearchPOI");
			startOffLineSearch(this.currentPoi, false);
		}
	}

	private void setSelectedPoi(final POI destPoi) {
		this.view.clearCard();
		// The card is built from the FavoritePOI form of the POI passed in, and that POI becomes
		// currentPoi before pending lookups are cancelled.
		final FavoritePOI favoritePOI = destPoi.as(FavoritePOI.class);
		this.currentPoi = destPoi;
		this.cancelPendingQueries();
		view.showPoiCard(favoritePOI);
	}

	/**
	 * Can be called any number of times: each handle is cancelled only when set and then reset to
	 * its empty value (-100 or null). Resetting the id makes any later deep-info answer for the
	 * old task fail the id check.
	 */
	private void cancelPendingQueries() {
		if (reverseGeocodeRequestId > 0) {
			poiSearchManager.cancel(reverseGeocodeRequestId);
		}
		reverseGeocodeRequestId = -100;
		if (pendingCallback != null) {
			pendingCallback.cancel();
		}
		pendingCallback = null;
		ReverseGeocodeManager.cancelQuery();
	}

	@Override
	public final void onMapClick(GeoPoint point) {
		StatisticsLogger2.log("P00001", "B025");
		final String resString = fragment.getHostContext()
                .getResources()
                .getString(R.string.poicard_default_name);
        // The point starts as a GeocodePOI with the default name and the nearby-point address.
        // Reverse geocoding then replaces these, and the same nearby address is the fallback when
        // a lookup fails.
        final POI poi = PoiFactory.createPoi(resString, point);
        currentPoi = poi.as(GeocodePOI.class);
        currentPoi.setAddr(fragment.getResString(R.string.indoor_mappoint_nearby));
		requestReverseGeocode(point);
	}

	@Override
	public final void onFavoriteDataChanged() {
		final Fragment current = AutoNodeFragment.getCurrentFragment();
		// Favorites are redrawn only while this fragment is the current fragment.
		if (current != null && current.equals(this.fragment)) {
			FavoriteOverlayBLManager.getInstance().showFavoritesOnMap(
					this.view.getMapView());
		}
	}

    /**
     * Carries offline reverse-geocode answers back to the presenter. The presenter is held weakly,
     * so a pending search does not keep it alive, and a cleared reference drops the answer.
     */
    static final class OfflineSearchCallback implements OfflineReverseGeocoder.OfflineReverseListener {
		private WeakReference<AutoSearchSelectPoiFromMapPresenter> presenterRef;
		private boolean isAddressOnly;

		OfflineSearchCallback(final AutoSearchSelectPoiFromMapPresenter presenter,
                              final boolean addressOnly) {
			this.presenterRef = new WeakReference(presenter);
			this.isAddressOnly = addressOnly;
		}

		@Override
		public final void callback(final Object result, final int errCode, final int taskId) {
			POI poi = (POI) result;
			if (presenterRef != null) { // Check initial reference
				AutoSearchSelectPoiFromMapPresenter presenter = presenterRef.get();
				if (presenter != null) {
					// No result sends message 2, which sets the fallback nearby-point address.
					if (poi == null) {
						if (presenter.handler != null) {
							Logger.logDebug("[User].AutoSearchSelectPoiFromMapPresenter", "startOffLineSearchPOI getOffLineReverseGeoCodeResult is null");
							presenter.handler.obtainMessage(2).sendToTarget();
						}
						return;
					}
                    // Address-only mode puts the result POI in the message so UiHandler can take
                    // its name while currentPoi is still named my location.
                    if (isAddressOnly) {
                        presenter.currentPoi.setAddr(poi.getAddr());
						if (presenter.handler != null) {
							presenter.handler.obtainMessage(1, poi)
									.sendToTarget();
						}
                    } else {
                        presenter.currentPoi.setName(DistanceFormatter.getShortName(poi));
                        presenter.currentPoi.setAddr(DistanceFormatter.getFullAddress(poi));
						if (presenter.handler != null) {
							presenter.handler.obtainMessage(1).sendToTarget();
						}
                    }
                    // Entrances and type are copied only when the result has them, and this
                    // happens after the message is queued.
                    if (poi.getEntranceList() != null) {
                        presenter.currentPoi.setEntranceList(poi.getEntranceList());
                    }
                    if (!TextUtils.isEmpty(poi.getType())) {
                        presenter.currentPoi.setType(poi.getType());
                    }
				}
			}
		}

		@Override
		public final void error(final int errCode, final int taskId, final String message,
                                final boolean isCallbackError) {
			Logger.logDebug("[User].AutoSearchSelectPoiFromMapPresenter",
					"startOffLineSearchPOI getOffLineReverseGeoCodeResult error");
			if (this.presenterRef == null) { // Check initial reference
				return;
			}
			final AutoSearchSelectPoiFromMapPresenter presenter = this.presenterRef
					.get();
			if (presenter == null)
				return;
			// An error gets the same fallback as a null result: message 2.
			if (presenter.handler != null) {
				presenter.handler.obtainMessage(2).sendToTarget();
				return;
			}
		}
	}

	/**
	 * Handles online reverse geocoding. The first POI of the answer supplies the "nearby" address,
	 * and the response's short description becomes the name.
	 */
	static class ReverseCodeCallback implements Callback<ReverseGeocodeResponser> {
		private WeakReference<AutoSearchSelectPoiFromMapPresenter> presenterRef;

		public ReverseCodeCallback(AutoSearchSelectPoiFromMapPresenter presenter) {
			presenterRef = new WeakReference<>(presenter);
		}

		@Override
		public void callback(ReverseGeocodeResponser reverseGeocodeResponser) {
			final AutoSearchSelectPoiFromMapPresenter presenter = presenterRef
					.get();
			if (presenter != null) {
				POI safePoi = null;
				if (reverseGeocodeResponser != null
						&& reverseGeocodeResponser.getPoiList() != null
						&& reverseGeocodeResponser.getPoiList().size() > 0) {
					// For example, a first POI named X gives an address of the something_nearby
					// text formatted with X, while the name comes from getShortDesc.
					safePoi = reverseGeocodeResponser
							.getPoiList().get(0);
					String formattedString = presenter.fragment
							.getFormattedString(R.string.something_nearby,
                                    new Object[]{safePoi.getName()});
					// With no point selected yet, the first result itself becomes currentPoi
					// before it is renamed.
					if (presenter.currentPoi == null) {
						presenter.currentPoi = reverseGeocodeResponser.getPoiList()
								.get(0);
					}
					presenter.currentPoi
							.setName(reverseGeocodeResponser.getShortDesc());
					presenter.currentPoi.setAddr(formattedString);
				}
				// With an empty answer and no selection, a default POI at the map center with the
				// nearby-point address is shown, so the card gets content in every case.
				if (presenter.currentPoi == null) {
					final String resString = presenter.fragment
							.getResString(R.string.poicard_default_name);
					final POI fromMap = PoiFactory.createPoi(resString,
							GeoPoint.glGeoPoint2GeoPoint(presenter.fragment.getDelegate()
									.getCenter()));
					presenter.currentPoi = fromMap.as(GeocodePOI.class);
					presenter.currentPoi.setAddr(presenter.fragment
							.getResString(R.string.indoor_mappoint_nearby));
				}
				Logger.logDebug(
						"[User].AutoSearchSelectPoiFromMapPresenter",
						"showPoiMenu poi getReverseGeocodeResult name = {?} address = {?}",
						presenter.currentPoi.getName(), presenter.currentPoi.getAddr());
				presenter.view.showPoiCard(presenter.currentPoi.as(
                        FavoritePOI.class));
				presenter.isReverseGeocoding = false;
			}
		}

		@Override
		public void error(Throwable e, boolean isCallbackError) {
			Logger.logDebug("[User].AutoSearchSelectPoiFromMapPresenter",
					"showPoiMenu poi getReverseGeocodeResult error");
			AutoSearchSelectPoiFromMapPresenter presenter = presenterRef
					.get();
			// An online failure falls back to an offline lookup that rebuilds both the name and
			// the address.
			if (presenter != null) {
				if (presenter.currentPoi != null) {
					presenter.startOffLineSearch(presenter.currentPoi,
							false);
				}
				presenter.isReverseGeocoding = false;
			}
		}
	}

	/**
	 * Handles deep-info answers for a POI that has an id; searchName is the name the POI had when
	 * the search started.
	 */
	static final class DeepInfoCallback implements OfflineReverseGeocoder.DeepInfoCallback {
		private WeakReference<AutoSearchSelectPoiFromMapPresenter> presenterRef;
		private String searchName;

		DeepInfoCallback(final AutoSearchSelectPoiFromMapPresenter presenter,
                              String name) {
			this.presenterRef = new WeakReference(presenter);
			this.searchName = name;
		}

		@Override
		public final void callback(Object mapLabelItem, int errCode, int taskId) {
			SearchDeepInfoResult result = (SearchDeepInfoResult) mapLabelItem;
			if (presenterRef == null) { // Check initial reference
                return;
            }
			final AutoSearchSelectPoiFromMapPresenter presenter = presenterRef.get();
			if (presenter == null) {
                return;
            }
			// Answers with any other task id are ignored without changing state, including every
			// answer after cancelPendingQueries has reset the id to -100.
			if (taskId == presenter.reverseGeocodeRequestId) {
				presenter.isReverseGeocoding = false;
				if (errCode == 0 && result != null) {
					presenter.currentPoi
							.setAddr(result.deepinfoPoi.address);
					presenter.currentPoi
							.setType(result.deepinfoPoi.typecode);
					// Only a POI that started with the my-location name takes the result's name;
					// any other name is kept.
					if (TextUtils.equals(searchName,
                            presenter.fragment
                            .getString(R.string.my_location))) {
                        presenter.currentPoi.setName(
                                result.deepinfoPoi.name);
                    }
					presenter.view
							.showPoiCard(presenter.currentPoi.as(FavoritePOI.class));
				} else {
					// A failed or empty answer goes the error route: an offline lookup of the
					// address only.
					error(-1, -1, "", true);
				}
				Logger.logDebug(
						"[User].AutoSearchSelectPoiFromMapPresenter",
						"showPoiMenu getReverseGeocodeResult name = {?} addreass = {?}",
						new Object[] { presenter.currentPoi.getName(),
								presenter.currentPoi.getAddr() });
			}
		}

		/**
		 * Errors are not checked against the task id, so any error clears the running flag and
		 * starts an address-only offline lookup for currentPoi.
		 */
		@Override
		public final void error(final int errCode, final int taskId, final String message,
                                final boolean isCallbackError) {
			if (presenterRef == null) {
                return;
            }
			final AutoSearchSelectPoiFromMapPresenter presenter = presenterRef.get();
			if (presenter == null) {
                return;
            }
			Logger.logDebug("[User].AutoSearchSelectPoiFromMapPresenter",
					"showPoiMenu getReverseGeocodeResult error");
			if (presenter != null) {
				presenter.isReverseGeocoding = false;
				if (presenter.currentPoi != null) {
					presenter.startOffLineSearch(presenter.currentPoi,
							true);
				}
			}
		}
	}

	/**
	 * Applies offline results to the view. Message 1 shows the found data; message 2 and any other
	 * code set the nearby-point fallback address.
	 */
	static final class UiHandler extends Handler {
		WeakReference<AutoSearchSelectPoiFromMapPresenter> presenterRef;

		/** @param presenter ref to parent */
		UiHandler(AutoSearchSelectPoiFromMapPresenter presenter) {
			presenterRef = new WeakReference<>(presenter);
		}

		@Override
		public final void handleMessage(final Message message) {
			final AutoSearchSelectPoiFromMapPresenter presenter = presenterRef.get();
			// Messages that arrive after the presenter is collected, or once its fragment is no
			// longer created, are dropped.
			if (presenter == null || presenter.fragment == null || !presenter.fragment.created) {
				return;
			}
			super.handleMessage(message);
			switch (message.what) {
			case 1:
				presenter.view.showPoiCard(presenter.currentPoi.as(
                        FavoritePOI.class));
				// Only a POI still named my location takes the name carried by the message. Of the
				// paths shown, only the address-only offline path puts a POI in the message.
				if (presenter.currentPoi.getName().equals(
						presenter.fragment.getResString(R.string.my_location))) {
					if (message.obj != null) {
						POI poi = (POI) message.obj;
						if (poi != null) {
							presenter.currentPoi.setName(poi.getName());
						}
					}
				}
				presenter.isReverseGeocoding = false;
				presenter.view.updatePoiCard(presenter.currentPoi);
				break;
			case 2:{
				presenter.currentPoi.setAddr(presenter.fragment
						.getResString(R.string.indoor_mappoint_nearby));
				presenter.view.updatePoiCard(presenter.currentPoi);
				presenter.isReverseGeocoding = false;
				break;
			}
			default:
				presenter.isReverseGeocoding = false;
				presenter.currentPoi.setAddr(presenter.fragment
						.getResString(R.string.indoor_mappoint_nearby));
				presenter.view.updatePoiCard(presenter.currentPoi);
				break;
			}
		}
	}

	/**
	 * Public and set in the constructor; the callbacks check it for null before sending a message.
	 */
	public UiHandler handler;
}
